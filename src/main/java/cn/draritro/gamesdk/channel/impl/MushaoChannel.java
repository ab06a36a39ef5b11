/*
 * Adapts the Squirrel SDK to the common channel interfaces, and also forwards activity lifecycle
 * events and handles application setup. init configures the SDK from manifest metadata and, once
 * that succeeds, registers listeners for logout and real-name results. Login finishes in two
 * steps: login only stores the SDK's LoginResponse, and the real-name listener later reports
 * success with that response and any verified identity data. isRelogin and loggedOut coordinate
 * reLogin with the logout listener, so a logout started by reLogin is not reported as a user
 * switch. Role events are reported from a short-lived thread with its own Looper.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.nut.android.sdk.entity.SdkConfig;
import com.sdk.model.LoginResponse;
import com.sdk.model.RealNameInfo;
import com.sdk.model.TSOrderInfo;
import com.sdk.model.TSRoleInfo;
import com.squirrel.sdk.Squirrel;
import com.squirrel.sdk.SquirrelApplication;
import com.squirrel.sdk.listener.SquirrelInitListener;
import com.squirrel.sdk.listener.SquirrelLoginListener;
import com.squirrel.sdk.listener.SquirrelLogoutListener;
import com.squirrel.sdk.listener.SquirrelPayListener;
import com.squirrel.sdk.listener.SquirrelRealNameListener;
import com.squirrel.sdk.listener.SquirrelReportListener;

import org.json.JSONObject;

public class MushaoChannel implements CommonInterface, IActivityCycle, IApplication {

    /**
     * Stored in init and used by every listener, so init must run before any other call that
     * reports a result.
     */
    private ImplCallback callback;

    /**
     * True only while a logout started by reLogin is pending. While it is set, the logout listener
     * stays silent, and the listener clears it after each logout result.
     */
    private boolean isRelogin = false;

    /**
     * Set when the SDK logs out on its own, so that reLogin skips sending its own logout; login
     * clears it.
     */
    private boolean loggedOut = false;

    /**
     * Holds the last successful login until the real-name result arrives and notifyLoginSuccess
     * reads it.
     */
    private LoginResponse loginResponse = null;

    /**
     * Real-name fields start empty at each login. They are overwritten only by non-empty data from
     * a verified result.
     */
    private String age = "";
    private String realName = "";
    private String idCardNo = "";
    private String birthDay = "";

    @Override
    public void init(final Activity context, final KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.callback = callback;

        Squirrel.setDebug(false);

        SdkConfig config = new SdkConfig();

        // Concatenating with an empty string turns the app id into a String whatever type
        // MetaDataUtil returns.
        String appId = "" + MetaDataUtil.getAppId(context);
        String appKey = MetaDataUtil.getAppkey(context);
        String gameKey = MetaDataUtil.getGamePublicKey(context);
        Logger.d("appId : " + appId + " , " + " gameKey : " + gameKey);
        config.setProductCode(appId);
        config.setProductKey(appKey);
        config.setGameKey(gameKey);

        // Landscape maps to orientation value 2, and anything else maps to 1.
        if (initInfo.isLandScape()) {
            config.setScreenOrientation(2);
        } else {
            config.setScreenOrientation(1);
        }

        config.setAutoToolball(true);
        config.setAutoOpenLoginPage(false);
        config.setShowLog(false);
        Squirrel.init(context, config, new SquirrelInitListener() {
            @Override
            public void onInitFailure(String s) {
                Logger.d("onInitFailure msg : " + s);
                callback.initOnFinish(-1, "初始化失败");
            }

            @Override
            public void onInitSuccess() {
                Logger.d("onInitSuccess111111");

                callback.initOnFinish(0, "初始化成功");

                // These listeners are registered only after a successful init, so a failed init
                // leaves logout and real-name events unhandled.
                Squirrel.addLogoutListener(new SquirrelLogoutListener() {
                    @Override
                    public void onLogoutSuccess() {
                        Logger.d("onLogoutSuccess");

                        // A logout that reLogin did not start marks the session as logged out and
                        // reports a relogin with code 0. In both cases the flag is then cleared
                        // for the next logout.
                        if (!isRelogin) {
                            loggedOut = true;
                            callback.reloginOnFinish(0, "切换账号");
                        }
                        isRelogin = false;
                    }

                    @Override
                    public void onLogoutFailure(String error) {
                        Logger.d("onLogoutFailure msg : " + error);
                        isRelogin = false;
                    }
                });

                Squirrel.addRealNameListener(new SquirrelRealNameListener() {
                    @Override
                    public void onRealNameResult(RealNameInfo realNameInfo) {

                        // Identity data is copied only when getIsRealName is 1. Age is always
                        // copied in that case, but the text fields are copied only when non-empty,
                        // so empty values keep the defaults cleared at login.
                        if (realNameInfo.getIsRealName() == 1) {
                            age = "" + realNameInfo.getAge();

                            if (!TextUtils.isEmpty(realNameInfo.getRealName())) {
                                realName = realNameInfo.getRealName();
                            }

                            if (!TextUtils.isEmpty(realNameInfo.getIDCardNo())) {
                                idCardNo = realNameInfo.getIDCardNo();
                            }

                            if (!TextUtils.isEmpty(realNameInfo.getBirthDay())) {
                                birthDay = realNameInfo.getBirthDay();
                            }

                            Logger.d("isRealName age : " + age + " , realName : " + realName + " , idcardNo : " + idCardNo + " , " +
                                    "birthday : " + birthDay);
                        }

                        // Success is reported on every real-name result, verified or not, using
                        // the response that login stored.
                        notifyLoginSuccess(loginResponse);
                    }
                });
            }
        });
    }

    @Override
    public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
        // The logout flag and the real-name fields are reset so each login starts clean.
        loggedOut = false;
        age = "";
        realName = "";
        idCardNo = "";
        birthDay = "";

        // A successful login stores the response but reports nothing; the report comes later from
        // the real-name listener.
        Squirrel.login(context, new SquirrelLoginListener() {
            @Override
            public void onLoginSuccess(LoginResponse loginResponse) {
                MushaoChannel.this.loginResponse = loginResponse;
            }

            @Override
            public void onLoginFailure(String msg) {
                Logger.d("onLoginFailure msg : " + msg);
                // A failed login reports -1 and leaves any earlier loginResponse in place.
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelName() {
        return "mushao";
    }

    @Override
    public String getChannelVersion() {
        return "1.0.18";
    }

    @Override
    public boolean getAdult(Activity context) {
        return false;
    }

    @Override
    public void controlFlow(Activity context, boolean showFloatView) {
        if (showFloatView) {
            // A true showFloatView shows the SDK toolbar, and false hides it.
            Squirrel.showToolbar();
        } else {
            Squirrel.hideToolbar();
        }
    }

    @Override
    public void roleLogin(Activity context, KKKGameRoleData roleData) {
        // Role login, level update and creation all send the same report through submitRoleInfo.
        submitRoleInfo(roleData);
    }

    @Override
    public void roleLevelUpdate(Activity context, KKKGameRoleData roleData) {
        submitRoleInfo(roleData);
    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData roleData) {
        submitRoleInfo(roleData);
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean showExitView(Activity context) {
        return false;
    }

    @Override
    public void charge(Activity context, KKKGameChargeInfo chargeInfo) {
        // The whole charge is sent as one unit: the quantity is 1, and the unit and total prices
        // are both set to the charge amount. For example, an amount of 30 gives 1 × 30 = 30.
        TSOrderInfo tsOrderInfo = new TSOrderInfo();
        tsOrderInfo.setCpOrderNo(chargeInfo.getOrderId());
        tsOrderInfo.setOrderTitle("充值");
        tsOrderInfo.setOrderRemark("");
        tsOrderInfo.setItemCode(chargeInfo.getProductIdCp());
        tsOrderInfo.setItemName(chargeInfo.getProductName());
        tsOrderInfo.setItemDesc(chargeInfo.getDes());
        tsOrderInfo.setUnitPrice(chargeInfo.getAmount());
        tsOrderInfo.setAmount(1);
        tsOrderInfo.setTotalPrice(chargeInfo.getAmount());
        tsOrderInfo.setAreaCode(chargeInfo.getServerId());
        tsOrderInfo.setAreaName(chargeInfo.getServerName());
        tsOrderInfo.setRoleCode(chargeInfo.getRoleId());
        tsOrderInfo.setRoleName(chargeInfo.getRoleName());
        tsOrderInfo.setCallBackData(chargeInfo.getCallBackInfo());

        // Success reports 0, while cancel and failure both report -2, so the caller cannot tell
        // those two apart by code.
        Squirrel.pay(tsOrderInfo, new SquirrelPayListener() {
            @Override
            public void onPaySuccess(String s) {
                Logger.d("onPaySuccess CpOrderNo : " + s);
                callback.onPayFinish(0);
            }

            @Override
            public void onPayCancel(String s) {
                Logger.d("onPayCancel CpOrderNo : " + s);
                callback.onPayFinish(-2);
            }

            @Override
            public void onPayFailure(String cpOrderNo, String msg) {
                Logger.d("onPayFailure CpOrderNo : " + cpOrderNo + " , msg : " + msg);
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public boolean showPersonView(Activity context) {
        return false;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Activity results, intents and the lifecycle callbacks below are forwarded to the SDK
        // unchanged.
        Squirrel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroying the activity calls the SDK's exit.
        Squirrel.exit();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        Squirrel.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        Squirrel.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Squirrel.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Squirrel.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Squirrel.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Squirrel.onStop(activity);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // When the SDK has already logged out, no logout is sent. Otherwise isRelogin is set first
        // so the logout listener ignores this logout. login then runs at once, without waiting for
        // the logout result.
        if (!loggedOut) {
            isRelogin = true;
            Squirrel.logout();
        }

        login(activity, sdkLoginInfo);
    }

    private void notifyLoginSuccess(LoginResponse loginResponse) {
        Logger.d("onLoginSuccess");
        // This depends on login having stored a response before the real-name result arrives.
        Logger.d("UserCode : " + loginResponse.getUserCode());

        // The extra carries the user code and token with the four real-name fields; any field that
        // was never filled is sent as an empty string.
        JSONObject extra = new JSONObject();
        try {
            extra.put("UserCode", loginResponse.getUserCode());
            extra.put("UserToken", loginResponse.getUserToken());
            extra.put("Age", age);
            extra.put("RealName", realName);
            extra.put("IDCardNo", idCardNo);
            extra.put("BirthDay", birthDay);

        } catch (Exception e) {
            e.printStackTrace();
            callback.onLoginFail(-1);
        }
        callback.onLoginSuccess("", "", extra, null, null);
    }

    private void submitRoleInfo(final KKKGameRoleData roleData) {
        // Each call starts its own thread, so reports for separate role events may run at the same
        // time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare gives this thread a Looper, so the SDK listener has a message queue to
                // be delivered through. The looper is captured so the listener can stop it.
                Looper.prepare();
                final Looper looper = Looper.myLooper();
                TSRoleInfo info = new TSRoleInfo();
                info.setAreaCode(roleData.getServerId());
                info.setAreaName(roleData.getServerName());
                info.setRoleCode(roleData.getRoleId());
                info.setRoleName(roleData.getRoleName());
                info.setRoleLevel(roleData.getRoleLevel());
                info.setRoleCreateDate(roleData.getRoleCTime());
                info.setRoleSex(roleData.getGender());
                // The profession id is turned into a String by concatenation, and the party
                // chairman is always sent empty.
                info.setProCode(roleData.getProfessionId() + "");
                info.setProName(roleData.getProfession());
                info.setPartyCode(roleData.getPartyId());
                info.setPartyName(roleData.getPartyName());
                info.setPartyLevel(roleData.getPartyLevel());
                info.setPartyChairman("");
                info.setVipLevel(roleData.getVipLevel());
                info.setGoldValue(roleData.getUserMoney());

                Squirrel.report(info, new SquirrelReportListener() {
                    @Override
                    public void onSuccess(String msg) {
                        Logger.d("submitRoleInfo onSuccess msg : " + msg);
                        looper.quit();
                    }

                    @Override
                    public void onFailure(String error) {
                        Logger.d("submitRoleInfo onFailure msg : " + error);
                        looper.quit();
                    }
                });

                // This blocks to process the thread's messages, so the report listener can be
                // delivered here. The listener quits the loop, so the thread then ends.
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }

    @Override
    public void initGamesApi(Application application) {
        // Hands the Application to the SDK's application class.
        SquirrelApplication.setContext(application);
    }
}
