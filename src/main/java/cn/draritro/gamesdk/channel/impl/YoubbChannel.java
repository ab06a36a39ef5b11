/*
 * Adapts the shared channel interfaces to the GMcenter SDK, whose results arrive through listeners
 * that setListeners registers once during init. Login, pay and exit calls start SDK actions, and
 * the listeners turn the SDK replies into ImplCallback calls. Two flags decide what a logout
 * means. A logout started by reLogin runs login again, while a logout from the SDK floating window
 * reports reloginOnFinish, and the next reLogin then goes straight to login. Role data is
 * submitted on a new thread, and Activity lifecycle calls are passed on to GMcenter.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.yyjia.sdk.center.GMcenter;
import com.yyjia.sdk.listener.ExitGameListener;
import com.yyjia.sdk.listener.InitListener;
import com.yyjia.sdk.listener.LoginListener;
import com.yyjia.sdk.listener.PayListener;

import org.json.JSONObject;

public class YoubbChannel implements CommonInterface, IActivityCycle {

    /**
     * The listeners use this to reach the GMcenter instance, so it must be set before setListeners
     * runs.
     */
    private Activity activity;
    private ImplCallback callback;
    /**
     * Tells logoutSuccessed that reLogin started the logout, so login should run again; login and
     * loginSuccessed clear it.
     */
    private boolean innerGameRelogin = false;
    /**
     * Set when a logout is not started by reLogin; the next reLogin then calls login directly, and
     * login clears it.
     */
    private boolean floatWindowRelogin = false;

    /**
     * Saved so that logoutSuccessed can rerun login with the same request.
     */
    SdkLoginInfo loginInfo;

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // init never calls initOnFinish itself; the InitListener registered here reports it.
        setListeners();

        GMcenter.getInstance(activity).onCreate(activity);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        this.loginInfo = sdkLoginInfo;
        // A fresh login clears both relogin flags.
        innerGameRelogin = false;
        floatWindowRelogin = false;
        // The result comes back through the LoginListener's loginSuccessed.
        GMcenter.getInstance(activity).checkLogin();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        this.loginInfo = sdkLoginInfo;

        // Example trace: with both flags false, this sets innerGameRelogin, logs out,
        // logoutSuccessed sees the flag and calls login, and loginSuccessed then reports the new
        // account.
        innerGameRelogin = true;
        if (!floatWindowRelogin) {
            GMcenter.getInstance(activity).logout();
            innerGameRelogin = true;
        } else {
            login(activity, sdkLoginInfo);
        }

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRole(activity, roleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRole(activity, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRole(activity, roleData);
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;

        // Amount divided by 100, for example 650 becomes 6.5.
        float price = kkkGameChargeInfo.getAmount() / 100f;
        String productName =kkkGameChargeInfo.getProductName();
        String sid = kkkGameChargeInfo.getServerId();
        String roleId = kkkGameChargeInfo.getRoleId();
        String orderId = kkkGameChargeInfo.getOrderId();
        String ext = kkkGameChargeInfo.getCallBackInfo();

        GMcenter.getInstance(activity).pay(activity,price,productName,sid,roleId,orderId,ext,new PayListener() {
            @Override
            public void paySuccessed(String code, String cpOrderId) {
                Logger.d("paySuccessed code : " + code + " cpOrderId : " + cpOrderId);
                // Only code "1" counts as success (0); any other code reports -2.
                if(code.equals("1")){
                    callback.onPayFinish(0);
                }else {
                    callback.onPayFinish(-2);
                }

            }

            @Override
            public void payGoBack() {
                Logger.d("payGoBack");
                // Leaving the pay page reports the same -2 as a failure.
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Returns true at once; the outcome arrives through the ExitGameListener.
        GMcenter.getInstance(activity).exitDialog(activity);
       return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public String getChannelName() {
        return "99youbb";
    }

    @Override
    public String getChannelVersion() {
        return "5.4.9";
    }

    @Override
    public void controlFlow(Activity activity, boolean display) {
        this.activity = activity;
        if(display){
            GMcenter.getInstance(activity).showFloatingView(activity);
        }else {
            GMcenter.getInstance(activity).hideFloatingView(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        // Each lifecycle call records the Activity and passes it to the matching GMcenter method.
        GMcenter.getInstance(activity).onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        GMcenter.getInstance(activity).onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        GMcenter.getInstance(activity).onResume(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        GMcenter.getInstance(activity).onDestroy(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        GMcenter.getInstance(activity).onStop(activity);
    }

    @Override
    public void onActivityResult(Activity activity,int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        GMcenter.getInstance(activity).onActivityResult(activity,requestCode,resultCode,data);

    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        GMcenter.getInstance(activity).onRestart(activity);
    }

    private void setListeners(){
        GMcenter.getInstance(activity).setInitListener(new InitListener() {
            @Override
            public void onSuccess(int i) {
                Logger.d("onSuccess code : " + i);
                callback.initOnFinish(0, "初始化成功");

            }

            @Override
            public void onFailure(int i, String s) {
                // These codes only change the log text; every failure reports -1.
                if (i == 1){
                    Logger.d("获取AppId失败");
                }else if (i == 408){
                    Logger.d("网络连接超时");
                }else if (i == 500){
                    Logger.d("服务端返回数据错误");
                }
                Logger.d("onFailure code : " + i + " , msg : " + s);
                callback.initOnFinish(-1, "初始化失败");
            }
        });

        GMcenter.getInstance(activity).setLoginListener(new LoginListener() {
            @Override
            public void loginSuccessed(String code) {
                Logger.d("loginSuccessed :" + code);
                // A completed login ends any relogin started by reLogin.
                innerGameRelogin = false;
                // Session, uid and name are read from GMcenter, not from the code argument.
                String sessionid = GMcenter.getInstance(activity).getSid();
                String uid = String.valueOf(GMcenter.getInstance(activity).getUid());
                String userName = GMcenter.getInstance(activity).getUsername();
                // 不在日志中输出 sessionid 本身
                Logger.d("sessionid : " + (sessionid == null ? "null" : "***"));
                Logger.d("uid : " + uid);
                Logger.d("username : " + userName);
                // With any code other than "1", nothing is sent to the callback.
                if (code.equals("1")){
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // Sent to the server as extra login data along with the session id.
                        jsonObject.put("sdkversion","5.4");
                        jsonObject.put("sessionid",sessionid);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    callback.onLoginSuccess(uid,userName,jsonObject,null,null);

                    // The floating view is shown only after a successful login.
                    GMcenter.getInstance(activity).showFloatingView(activity);//显示悬浮窗
                }
            }

            @Override
            public void logoutSuccessed(String s) {
                Logger.d("logoutSuccessed msg : " + s);
                // True only when reLogin started this logout, so login runs again with the saved
                // request.
                if (innerGameRelogin) {
                    Logger.d("inner game relogin");
                    login( activity,loginInfo);
                } else {
                    Logger.d("float window relogin");
                    // Lets the next reLogin skip the logout, because the user has already logged
                    // out from the floating window.
                    floatWindowRelogin = true;
                    callback.reloginOnFinish(0, "切换账号");
                }


            }

            @Override
            public void logcancelSuccessed(String s) {
                // Only logged; no callback is made.
                Logger.d("logcancelSuccessed msg : " + s);
            }
        });

        GMcenter.getInstance(activity).setExitGameListener(new ExitGameListener() {
            @Override
            public void onSuccess() {
                Logger.d("ExitGame onSuccess");
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onFailure() {
                Logger.d("ExitGame onFailure");
                // Failure and cancel both report -1 and keep the game running.
                callback.exitViewOnFinish(-1, "退出游戏失败");
            }

            @Override
            public void onCancel() {
                Logger.d("ExitGame onCancel");
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });
    }


    /**
     * Runs the submit on a new thread that prepares a Looper first, so the SDK call has one on
     * that thread.
     */
    private void submitRole(Activity activity, KKKGameRoleData kkkGameRoleData){
        new Thread(new Runnable() {
            public void run() {

                //提交游戏信息
                Looper.prepare();
                // Arguments are positional: the role id goes in as lastServerId and the role name
                // as playerId.
                String serverID = kkkGameRoleData.getServerId();
                String serverName = kkkGameRoleData.getServerName();
                String lastServerId = kkkGameRoleData.getRoleId();
                String playerId = kkkGameRoleData.getRoleName();
                String guanlevel = kkkGameRoleData.getRoleLevel();
                String rolecreatetime = kkkGameRoleData.getRoleCTime();
                GMcenter.getInstance(activity).submitRoleInfo(
                        serverID, serverName,
                        lastServerId,playerId,
                        guanlevel,rolecreatetime
                );
                // loop() handles the messages already queued by submitRoleInfo, then returns so
                // the thread ends.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

}
