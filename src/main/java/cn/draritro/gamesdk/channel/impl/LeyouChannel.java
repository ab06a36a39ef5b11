/*
 * Adapts the channel's MGSDKManager to the common channel interface and forwards Activity
 * lifecycle events to it. init creates the manager and registers listeners for floating-button
 * logout and account switching. Every other method calls into that manager, so init must run
 * before any of them. Results flow back through the ImplCallback stored in init: login and account
 * switching report onLoginSuccess, exit reports exitViewOnFinish, and charge reports onPayFinish.
 * Role login, level update and creation share updateRoleData, differing only in the create flag.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.moge.sdk.MGSDKManager;
import com.moge.sdk.bean.RoleInfo;
import com.moge.sdk.listener.LoginResult;
import com.moge.sdk.listener.OnExitListener;
import com.moge.sdk.listener.OnLoginListener;
import com.moge.sdk.listener.OnPaymentListener;
import com.moge.sdk.listener.OnSwitchAccountListener;
import com.moge.sdk.listener.OnUserLogoutListener;
import com.moge.sdk.listener.PaymentResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 乐游平台
 */
public class LeyouChannel implements CommonInterface, IActivityCycle {

    /**
     * Assigned only in init and dereferenced by nearly every other method, so init must come
     * first.
     */
    private MGSDKManager sdkManager;
    private ImplCallback callback;

    @Override
    public String getChannelName() {
        return "leyou";
    }

    @Override
    public String getChannelVersion() {
        return "2.3.1";
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        this.callback = callback;
        sdkManager = MGSDKManager.getInstance(activity);
        sdkManager.init(activity);
        sdkManager.onCreate();
        // Success is reported as soon as init and onCreate return, without waiting for any SDK
        // result.
        callback.initOnFinish(0, "初始化成功");
        // A successful logout from the floating button is reported as reloginOnFinish with 0; a
        // failed one is only logged.
        sdkManager.setUserLogoutListener(new OnUserLogoutListener() {
            @Override
            public void onLogoutFailure(int code, String msg) {
                Logger.d("浮标注销失败,code = " + code + " msg = " + msg);
            }

            @Override
            public void onLogoutSuccess(int code, String msg) {
                Logger.d("浮标注销成功,code = " + code + " msg = " + msg);
                LeyouChannel.this.callback.reloginOnFinish(0, "浮标切换账号成功, 登录界面已打开");
            }
        });
        // An account switch reports a login the same way login does, except that the fourth
        // argument is "1" instead of null; failure and cancel are only logged.
        sdkManager.setSwitchAccountListener(new OnSwitchAccountListener() {
            @Override
            public void onFailure(int code, String msg) {
                Logger.d("onFailure");
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                Logger.d("onSuccess");
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("username", loginResult.username);
                    extra.put("memkey", loginResult.memkey);
                    LeyouChannel.this.callback.onLoginSuccess(loginResult.username, "", extra, "1", null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
                Logger.d("onCancel");

            }
        });
    }

    @Override
    public String getUserId() {
        // Always returns null; the user id reaches the game only through onLoginSuccess.
        return null;
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public void login(final Activity activity, SdkLoginInfo info) {
        sdkManager.login(activity, true, new OnLoginListener() {

            @Override
            public void onLoginSuccess(LoginResult result) {
                Logger.d("登陆成功回调");
                // The username becomes the user id, and username and memkey go into the extra
                // JSON; a JSONException is only printed and reports nothing.
                Logger.d("userName = " + result.username + " timeStamp =" + result.logintime);
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("username", result.username);
                    extra.put("memkey", result.memkey);
                    callback.onLoginSuccess(result.username, "", extra, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFailure(int code, String msg) {
                Logger.d("登陆失败, code = " + code + " msg = " + msg);
                // Every failure is reported as -1; the SDK's own code and message are only logged.
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        // Logout is called and login started straight away, with no callback between them.
        sdkManager.logout();
        login(activity, info);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Each lifecycle hook passes the event straight to the manager, dropping the Activity
        // argument.
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        sdkManager.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        sdkManager.onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        sdkManager.onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        sdkManager.onResume();
    }

    @Override
    public void onStart(Activity activity) {
        sdkManager.onStart();
    }

    @Override
    public void onStop(Activity activity) {
        sdkManager.onStop();
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Returns true at once while the outcome arrives later, and only success reaches the
        // callback through exitViewOnFinish.
        sdkManager.exit(activity, new OnExitListener() {
            @Override
            public void onSuccess() {
                Logger.d("退出游戏");
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onFailure() {
                Logger.d("退出失败");
            }
        });
        return true;
    }


    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        // Role, server and product data are passed positionally, the amount is divided by 100
        // before becoming the price string, and the game's callback info travels with the order.
        // Success reports 0 and any failure -2.
        sdkManager.pay(activity, kkkGameChargeInfo.getRoleId(), kkkGameChargeInfo.getRoleName(), kkkGameChargeInfo.getRoleLevel(), String.valueOf(kkkGameChargeInfo.getAmount() / 100), kkkGameChargeInfo.getServerId(), kkkGameChargeInfo.getProductName(), kkkGameChargeInfo.getDes(), kkkGameChargeInfo.getCallBackInfo(), new OnPaymentListener() {
            @Override
            public void onPaySuccess(PaymentResult result) {
                Logger.d("充值成功");
                callback.onPayFinish(0);
            }

            @Override
            public void onPayFailure(int code, String money, String msg) {
                Logger.d("充值失败,code = " + code + " money = " + money + " msg = " + msg);
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean isGameScene) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        // Role login and level update both send an update with the create flag off.
        updateRoleData(activity, kkkGameRoleData, false);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        updateRoleData(activity, kkkGameRoleData, false);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        // Only role creation sets the create flag.
        updateRoleData(activity, kkkGameRoleData, true);
    }

    @Override
    public void onDestroy(final Activity activity) {
        // The manager is told to destroy, but the field itself keeps its reference.
        sdkManager.onDestroy();
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    /**
     * 更新角色数据
     */
    private void updateRoleData(Activity activity, KKKGameRoleData kkkGameRoleData, boolean create) {
        // Copies the role data into a RoleInfo and hands it to the manager; the balance is always
        // sent as an empty string.
        RoleInfo info = new RoleInfo();
        info.setCreateRole(create);
        info.setPartyName(kkkGameRoleData.getPartyName());
        info.setRoleBalance("");//当前角色拥有的货币数量
        info.setRoleCreateTime(kkkGameRoleData.getRoleCTime());//角色创建时间
        info.setRoleID(kkkGameRoleData.getRoleId());//游戏内的角色ID
        info.setRoleLevel(kkkGameRoleData.getRoleLevel());//角色等级
        info.setRoleName(kkkGameRoleData.getRoleName());//游戏内的角色名称
        info.setServerID(kkkGameRoleData.getServerId());//游戏内的区服ID
        info.setServerName(kkkGameRoleData.getServerName());//游戏内的区服名称
        info.setVipLevel(kkkGameRoleData.getVipLevel());//角色vip等级
        sdkManager.updateGameRoleData(activity, info);
    }


}
