/*
 * Bridges the LBSDK plugin classes (LBSDK, LBUser, LBPay, LBData) to the CommonInterface and
 * IActivityCycle contracts. init registers one ILBSDKListener that turns LBSDK responses into
 * ImplCallback calls, so login, payment, logout and exit results all flow back through it; init
 * therefore has to come first. Every entry point records its Activity in the activity field, which
 * charge later uses to read the game id from metadata. The username from a successful login is
 * kept in userId and attached to the role data sent at role creation and level-up.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.lb.sdk.LBSDK;
import com.lb.sdk.bean.LoginResult;
import com.lb.sdk.bean.PayParams;
import com.lb.sdk.bean.Response;
import com.lb.sdk.bean.UserExtraData;
import com.lb.sdk.listener.ILBSDKListener;
import com.lb.sdk.plugin.LBData;
import com.lb.sdk.plugin.LBPay;
import com.lb.sdk.plugin.LBUser;
import com.lb.sdk.plugin.LBVersion;

import org.json.JSONException;
import org.json.JSONObject;

public class LbChannel implements CommonInterface, IActivityCycle {

    /**
     * The most recent Activity passed to any method; charge reads the game id from its metadata.
     */
    private Activity activity;
    private String username;

    /**
     * Username from the last successful login; it stays empty until then and is sent as the uid in
     * submitRoleData.
     */
    public String userId = "";

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;
        // A non-null description replaces the product name, but only for the product description
        // field; setProductName still receives the plain name.
        String productName = kkkGameChargeInfo.getProductName();
        if (kkkGameChargeInfo.getDes() != null) {
            productName = kkkGameChargeInfo.getDes();
        }
        PayParams payParams = new PayParams();
        payParams.setRoleId(kkkGameChargeInfo.getRoleId());
        payParams.setRoleName(kkkGameChargeInfo.getRoleName());
        payParams.setRoleLevel(kkkGameChargeInfo.getRoleLevel());
        payParams.setServerId(kkkGameChargeInfo.getServerId());
        payParams.setServerName(kkkGameChargeInfo.getServerName());
        // A null or empty product id is sent as "-1".
        if (TextUtils.isEmpty(kkkGameChargeInfo.getProductId())) {
            payParams.setProductId("-1");
        } else {
            payParams.setProductId(kkkGameChargeInfo.getProductId());
        }
        payParams.setProductName(kkkGameChargeInfo.getProductName());
        payParams.setProductDesc(productName);
        // Divides the amount by 100 and converts the result to text for the price.
        payParams.setPrice(kkkGameChargeInfo.getAmount() / 100 + "");
        // Joins the metadata game id and the order id with "||"; for example, game id 12 and order
        // A1 give "12||A1".
        payParams.setAttach(MetaDataUtil.getLBGameId(this.activity) + "||" + kkkGameChargeInfo.getOrderId());
        Logger.d("Attach====" + MetaDataUtil.getLBGameId(this.activity) + "||" + kkkGameChargeInfo.getOrderId());
        LBPay.getInstance().pay(payParams);
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {
        this.activity = activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getChannelName() {
        return "lb";
    }

    @Override
    public String getChannelVersion() {
        return "5.1.15";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        // Exit support is queried from LBUser with the "exit" feature key, and showExitView relies
        // on this answer.
        return LBUser.getInstance().isSupport("exit");
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.activity = activity;
        // The SDK is initialised with the Activity and then given onCreate before the listener is
        // attached and the version is checked.
        LBSDK.getInstance().init(activity);
        LBSDK.getInstance().onCreate();
        // This listener receives every asynchronous LBSDK result and captures the ImplCallback
        // passed to this init.
        LBSDK.getInstance().setSDKListener(new ILBSDKListener() {
            @Override
            public void onExit(Response response) {
                // Exit code 1 reports 0 (quit); any other code reports -1 (keep playing).
                if (response.getCode() != 1) {
                    callback.exitViewOnFinish(-1, "继续游戏");
                } else {
                    callback.exitViewOnFinish(0, "游戏退出");
                }
            }

            @Override
            public void onLoginResult(final LoginResult loginResult) {
                // A login with any code other than 1 reports a login failure.
                if (loginResult.getCode() == 1) {
                    // The username serves as both user id and user name. Login time and sign go
                    // into the JSON passed to onLoginSuccess. If a put throws, the exception is
                    // printed and no login result is reported.
                    userId = loginResult.getUsername();
                    username = loginResult.getUsername();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("username", loginResult.getUsername());
                        jsonObject.put("logintime", loginResult.getLogintime());
                        jsonObject.put("sign", loginResult.getSign());
                        callback.onLoginSuccess(userId, username, jsonObject, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onLoginFail(-1);
                }
            }

            @Override
            public void onLogout(final Response response) {
                Logger.d("注销回调 " + response.getCode());
                // Logout code 1 reports 0 and any other code reports -1; this is the only result
                // reLogin produces.
                if (response.getCode() == 1) {
                    callback.logoutOnFinish(0, "切换账号成功");
                } else {
                    callback.logoutOnFinish(-1, "切换账号失败");
                }

            }

            @Override
            public void onPayResult(final Response response) {
                Logger.d("onPayResult : code = " + response.getCode() + " msg = " + response.getMsg());
                // Pay code 1 reports 0 and any other code reports -2.
                if (response.getCode() != 1) {
                    callback.onPayFinish(-2);
                } else {
                    callback.onPayFinish(0);
                }
            }

            @Override
            public void onResult(Response response) {
                // General results are only logged, and no ImplCallback method is invoked for them.
                Logger.d("普通回调 " + response.getCode());
                response.getCode();
            }
        });
        LBVersion.getInstance().checkVersion();
        // Success is reported as soon as the calls above return, without waiting for any LBSDK
        // answer.
        callback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;

        Logger.d("登陆开始--");
        // The result arrives asynchronously in onLoginResult.
        LBUser.getInstance().login();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        LBSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        LBSDK.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        LBSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        LBSDK.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        LBSDK.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        LBSDK.getInstance().onResume();
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        LBSDK.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        LBSDK.getInstance().onStop();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Only logs out; onLogout reports the outcome, and no new login is started here.
        LBUser.getInstance().logout();
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        // Role creation sends data type 4 and level-up sends 5; roleLogin sends nothing at all.
        submitRoleData(4, kkkGameRoleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        submitRoleData(5, kkkGameRoleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        boolean hasExitView = false;
        // Exit runs only when supported. The user's choice comes back through onExit, so the
        // return value only says whether the exit view was shown.
        if (this.hasExitView()) {
            LBUser.getInstance().exit();
            hasExitView = true;
        }
        return hasExitView;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }


    private void submitRoleData(int dataType, KKKGameRoleData kkkGameRoleData) {
        UserExtraData data = new UserExtraData();
        int userMoney = 0;
        try {
            // A null or non-integer money string makes parseInt throw NumberFormatException; the
            // exception is printed and the money stays 0.
            userMoney = Integer.parseInt(kkkGameRoleData.getUserMoney());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        data.setDataType(dataType);
        data.setRoleID(kkkGameRoleData.getRoleId());
        data.setRoleName(kkkGameRoleData.getRoleName());
        data.setRoleLevel(kkkGameRoleData.getRoleLevel());
        data.setServerID(kkkGameRoleData.getServerId());
        data.setServerName(kkkGameRoleData.getServerName());
        data.setMoneyNum(userMoney);
        data.setUid(userId);
        // The attach field is always the fixed text "none".
        data.setAttach("none");
        LBData.getInstance().submitUserData(data);
    }
}
