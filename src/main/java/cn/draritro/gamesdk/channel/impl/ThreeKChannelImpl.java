/*
 * Adapts the K3ChannelSdk singleton to the CommonInterface, IActivityCycle and IOrder contracts:
 * calls from the game are forwarded to it, and its K3Callback events become ImplCallback calls.
 * init must run first, because it stores the activity and ImplCallback and registers the
 * K3Callback. That callback's onLogin fills userId and hands back a Handler that later takes
 * message 119 (reset the previous session) or 200 (confirm the login). getOrderId keeps the
 * order's channel object in channelParams, and charge passes it to setPayConfig, so an order
 * request should come before each charge. switchedUser and newLoginMode together pick the screen
 * that login and reLogin open.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.K3Callback;
import cn.draritro.gamesdk.base.track.EventTrackManager;
import cn.draritro.gamesdk.base.track.EventTrackTag;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.channel.impl.k3bridge.K3ChannelSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeKChannelImpl implements CommonInterface, IActivityCycle, IOrder {

    /**
     * Last activity handed in by init, charge, login and the other entry points; onLogin reads it
     * to look up the game id.
     */
    protected Activity activity;
    /**
     * Filled from user_id by each successful onLogin and sent as uid by charge, so it is null
     * before the first login; getUserId reads CommonBackLoginInfo instead of this field.
     */
    public String userId = null;
    protected ImplCallback callback;

    /**
     * Parses initInfo as JSON, logs it and passes the parsed object to K3ChannelSdk.initSysInfo;
     * static, so it works without an instance.
     */
    public static void sysInitInfo(String initInfo) {

        JSONObject jsonInit = null;
        try {
            jsonInit = new JSONObject(initInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(LogMode.INIT, "3k jsonInit = " + jsonInit.toString());

        K3ChannelSdk.getInstance().initSysInfo(jsonInit);
    }

    public static void roleOnline(String onlineTime) {
        K3ChannelSdk.getInstance().roleOnline(onlineTime);
    }

    /**
     * 3K 获取实名信息
     */
    public static int getUserAge() {
        return K3ChannelSdk.getInstance().getUserAge();
    }

    /**
     * True once onSwitchUser reports code 1 and false again at the start of every onLogin; while
     * true, reLogin (and login in new login mode) opens LoginChoose with auto login cancelled.
     */
    private boolean switchedUser;
    /**
     * Channel object from the most recent order response; null while an order request is pending
     * or when the response had no channel key.
     */
    private JSONObject channelParams;
    /**
     * Copied from isNewLoginMode in init; it decides whether a code-1 switch is reported as a
     * logout or as a relogin, and which screen login and reLogin open.
     */
    private boolean newLoginMode;


    /**
     * Passed to ImplCallback.onLoginSuccess with each successful login; the no-argument
     * constructor binds it to the Looper of the thread that creates this object, and what values
     * other than 119 and 200 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // A null obj does nothing; otherwise obj is read as JSON text in which
                // previousUserId is optional, and a missing actionChannelLoginUserInfo or
                // unparsable text keeps the defaults null and 0.
                case 119:
                    if (msg.obj != null) {
                        Logger.d(LogMode.INIT, "CommonSdkImpl3k 融合登录失败 Handler msg = " + msg.obj.toString());
                        String previousUserId = null;
                        int actionChannelLoginUserInfo = 0;
                        try {
                            JSONObject jsonLoginUserInfo = new JSONObject(
                                    msg.obj.toString());
                            if (jsonLoginUserInfo.has("previousUserId")) {
                                previousUserId = jsonLoginUserInfo
                                        .getString("previousUserId");
                            }

                            actionChannelLoginUserInfo = jsonLoginUserInfo.getInt("actionChannelLoginUserInfo");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Runs in finally, so the reset happens even after a parse error; for
                            // example, {"previousUserId":"u1"} without the int key leads to
                            // resetPreviousSession("u1", 0).
                            K3ChannelSdk.getInstance().resetPreviousSession(previousUserId, actionChannelLoginUserInfo);
                        }

                    }
                    break;
                case 200:
                    K3ChannelSdk.getInstance().notifyLoginSuccess();
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public String getChannelName() {
        return "3k";
    }

    @Override
    public void setDebug(boolean isDebug) {
        K3ChannelSdk.getInstance().setDebug(isDebug);
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#init(android.app.Activity, cn.draritro.gamesdk.base.entity.KKKGameInitInfo, cn.draritro.gamesdk.base.inter.ImplCallback)
     */
    @Override
    public void init(final Activity activity, final KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        // Stores the activity and callback that every K3Callback event below reports to, so this
        // must run before any other call.
        this.activity = activity;
        this.callback = callback;
        newLoginMode = kkkGameInitInfo.isNewLoginMode;

        K3ChannelSdk.getInstance().setDebug(kkkGameInitInfo.isDebug());
        // Display options for the channel UI travel as a JSON string in the last argument of
        // K3ChannelSdk.init; the y location is sent as a string under the key yLacation.
        JSONObject jsonInit = new JSONObject();
        try {
            jsonInit.put("isLandScape", kkkGameInitInfo.isLandScape());
            jsonInit.put("floatPosition", kkkGameInitInfo.getFloatPosition());
            jsonInit.put("layoutLeft", kkkGameInitInfo.isLayoutLeft());
            jsonInit.put("yLacation", String.valueOf(kkkGameInitInfo.getyLocation()));

        } catch (JSONException e) {
            e.printStackTrace();
        }


        K3ChannelSdk.getInstance().init(activity, new K3Callback() {

            @Override
            public void onInit(int code, String response) {
                // In an H5 micro-client build, a successful channel init (code 0) is only logged
                // and initOnFinish is held back; failures, and all results in other builds, go to
                // initOnFinish at once.
                if (MetaDataUtil.getH5GameFlag(activity) && code == 0) {
                    Logger.d(LogMode.INIT, "微端H5游戏渠道初始化成功,等待融合初始化");
                } else {
                    ThreeKChannelImpl.this.callback.initOnFinish(code, response);
                }
            }

            @Override
            public void onLogin(int code, String response) {
                // Cleared before the code is checked, so even a failed login ends the
                // switched-user state.
                switchedUser = false;
                Logger.d(LogMode.LOGIN_REGISTER, "onLogin code : " + code + " , msg : " + response);
                // Any non-zero code becomes onLoginFail(-1) without reading the response.
                if (code != 0) {
                    ThreeKChannelImpl.this.callback.onLoginFail(-1);
                    return;
                }
                JSONObject jsonLogin = new JSONObject();

                String switchUserMark = null;
                try {
                    // Any missing key throws before jsonLogin is complete, and login fails.
                    JSONObject jso = new JSONObject(response);
                    userId = jso.getString("user_id");
                    String time = jso.getString("time");
                    String sign = jso.getString("sign");
                    int regType = jso.getInt("reg_type");

                    String phone = jso.getString("phone");
                    boolean is_switch_account_login = jso.getBoolean("is_switch_account_login");

                    // The mark is "1" only for a switch-account login and otherwise null; it
                    // travels as the fourth argument of onLoginSuccess.
                    if (is_switch_account_login) {
                        switchUserMark = "1";
                    }
                    CommonBackLoginInfo.getInstance().isChangeUser = is_switch_account_login;
                    // An empty phone leaves any phone and binding flag already in
                    // CommonBackLoginInfo as they were.
                    if (!TextUtils.isEmpty(phone)) {
                        CommonBackLoginInfo.getInstance().phone = phone;
                        CommonBackLoginInfo.getInstance().is_bind_phone_channel = 1;
                    }
                    // Any positive age from the channel SDK counts as real-name verified; zero or
                    // a negative age leaves is_realname untouched rather than clearing it.
                    int age = K3ChannelSdk.getInstance().getUserAge();
                    if (age > 0) {
                        CommonBackLoginInfo.getInstance().is_realname = 1;
                    }

                    jsonLogin.put("uid", userId);
                    jsonLogin.put("time", time);
                    jsonLogin.put("sign", sign);
                    jsonLogin.put("reg_type", regType);
                    jsonLogin.put("channel", getChannelName());
                    jsonLogin.put("game_id", MetaDataUtil.getGameId(ThreeKChannelImpl.this.activity));
                    // Both kinds of login set isResetLastLoginUserInfo true. A switch-account
                    // login sends isLoginFailCallBack false with actionChannelLoginUserInfo 1, and
                    // a normal login sends true with 2.
                    if (is_switch_account_login) {
                        jsonLogin.put("isLoginFailCallBack", false);
                        jsonLogin.put("isResetLastLoginUserInfo", true);
                        jsonLogin.put("actionChannelLoginUserInfo", 1);
                    } else {
                        jsonLogin.put("isLoginFailCallBack", true);
                        jsonLogin.put("isResetLastLoginUserInfo", true);
                        jsonLogin.put("actionChannelLoginUserInfo", 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ThreeKChannelImpl.this.callback.onLoginFail(-1);
                    return;
                }
                // The second argument is always empty for this channel; the handler goes along so
                // that messages 119 and 200 can reach it.
                ThreeKChannelImpl.this.callback.onLoginSuccess(userId, "", jsonLogin, switchUserMark, handler);


            }

            @Override
            public void onPayFinish(int code, String response) {
                Logger.d(LogMode.PAY, "onPayFinish code : " + code + " , msg : " + response);
                // Code 0 maps to 0 and every other code to -2, so cancellation and failure look
                // the same to the caller.
                if (code == 0) {
                    ThreeKChannelImpl.this.callback.onPayFinish(0);
                } else {
                    ThreeKChannelImpl.this.callback.onPayFinish(-2);
                }
            }

            @Override
            public void onRealName(int code, String response) {
                Logger.d(LogMode.LOGIN_REGISTER, "3k实名回调融合 code:" + code);
                // Only code 0 is acted on, and other codes are just logged. age is copied only
                // when the response is JSON with an age key; a parse failure is swallowed, and
                // is_realname stays 1.
                if (code == 0) {
                    CommonBackLoginInfo.getInstance().is_realname = 1;
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            Logger.d(LogMode.LOGIN_REGISTER, "3k实名回调融合 : " + response);
                            JSONObject jsonBean = new JSONObject(response);
                            if (Utils.hasJsonKey(jsonBean, "age")) {
                                CommonBackLoginInfo.getInstance().age = jsonBean.getInt("age");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Both notifications go out with null payloads whether or not an age was read.
                    ThreeKChannelImpl.this.callback.extendFunctionOnFinish("onRealNameFinish", null);

                    ThreeKChannelImpl.this.callback.callRequest("onRealNameFinish", null, null);


                }
            }

            @Override
            public void onSwitchUser(int code, String response) {
                Logger.d(LogMode.LOGIN_REGISTER, "onSwitchUser code : " + code + " , msg : " + response);
                // Only code 1 acts. In new login mode it reports a logout, otherwise a relogin,
                // both with result 0; codes 0, 2 and any others are ignored.
                switch (code) {
                    case 0:

                        break;
                    case 1:
                        switchedUser = true;
                        if (newLoginMode) {
                            ThreeKChannelImpl.this.callback.logoutOnFinish(0, "账号注销成功");
                        } else {
                            ThreeKChannelImpl.this.callback.reloginOnFinish(0, "修改密码成功");
                        }
                        break;
                    case 2:
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onExit(int code, String response) {

                // Code 0 reports 0 (leave the game); any other code reports 2 (keep playing).
                if (code == 0) {
                    ThreeKChannelImpl.this.callback.exitViewOnFinish(0, "退出游戏");
                } else {
                    ThreeKChannelImpl.this.callback.exitViewOnFinish(2, "继续游戏");
                }

            }

            @Override
            public void onRequestFuseRealName(Activity activity, String realName, String idNumber, String userId, IRequestCallback requestCallback) {
                Logger.d(LogMode.USER_CENTER, "3k个人中心调用融合实名接口，userId=" + userId);
                // The request goes out only when the activity and all three strings are present;
                // otherwise, or if building the JSON throws, requestCallback is never called.
                if (null != activity && !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(idNumber) && !TextUtils.isEmpty(userId)) {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("realName", realName);
                        json.put("idNumber", idNumber);
                        json.put("userId", userId);
                        ThreeKChannelImpl.this.callback.callRequest(activity, "requestFuseRealName", json, requestCallback);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, jsonInit.toString());
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#charge(android.app.Activity, cn.draritro.gamesdk.base.entity.KKKGameChargeInfo)
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        // uid comes from the last onLogin. The order id is sent twice, as out_order_id and as
        // callback_info, and the timestamp is the current time in milliseconds as a string.
        this.activity = activity;
        Logger.d(LogMode.PAY, "3k pay");
        // channel parameters returned with the order request
        K3ChannelSdk.getInstance().setPayConfig(channelParams);
        Bundle bundle = new Bundle();
        bundle.putString("out_order_id", chargeInfo.getOrderId());
        bundle.putString("uid", userId);
        bundle.putString("fee", String.valueOf(chargeInfo.getAmount()));
        bundle.putString("server_id", chargeInfo.getServerId());
        bundle.putString("server_name", chargeInfo.getServerName());
        bundle.putString("role_id", chargeInfo.getRoleId());
        bundle.putString("callback_info", chargeInfo.getOrderId());
        bundle.putString("notify_url", chargeInfo.getChannelNotifyUrl());
        bundle.putString("timestamp", "" + System.currentTimeMillis());
        K3ChannelSdk.getInstance().pay(activity, bundle);
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#login(android.app.Activity, cn.draritro.gamesdk.base.entity.SdkLoginInfo)
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // Only new login mode combined with a pending user switch opens LoginChoose; every other
        // case calls the plain channel login.
        this.activity = activity;
        if (newLoginMode) {
            if (switchedUser) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("showFragment", "LoginChoose");
                params.put("isCancelAutoLogin", "true");
                K3ChannelSdk.getInstance().reLoginWithParams(activity, params);
            } else {
                K3ChannelSdk.getInstance().login(activity);
            }
        } else {
            K3ChannelSdk.getInstance().login(activity);
        }
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#onDestroy(android.app.Activity)
     */
    @Override
    public void onDestroy(Activity activity) {
        // Any exception from the channel SDK or from preferences is swallowed. The 3k_uid entry is
        // overwritten with an empty string rather than removed, and commit writes it
        // synchronously.
        try {
            K3ChannelSdk.getInstance().onDestroy(activity);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor edit = sp.edit();
            edit.putString("3k_uid", "");
            edit.commit();
        } catch (Exception e) {
        }
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#showExitView(android.app.Activity)
     */
    @Override
    public boolean showExitView(Activity activity) {
        // Always returns true; the player's choice arrives later through onExit.
        this.activity = activity;
        K3ChannelSdk.getInstance().showExit(activity);
        return true;
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#hasExitView()
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#reLogin(android.app.Activity, cn.draritro.gamesdk.base.entity.SdkLoginInfo)
     */
    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // After a user switch, LoginChoose opens and no tracking event is sent. Otherwise new
        // login mode opens from AccountCenter, old mode calls plain reLogin, and the
        // change-account event is tracked in both cases.
        if (switchedUser) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("showFragment", "LoginChoose");
            params.put("isCancelAutoLogin", "true");
            K3ChannelSdk.getInstance().reLoginWithParams(activity, params);
        } else {
            if (newLoginMode) {
                Map<String, String> params = new HashMap<String, String>();
                params.put("fromPage", "AccountCenter");
                K3ChannelSdk.getInstance().reLoginWithParams(activity, params);
            } else {
                K3ChannelSdk.getInstance().reLogin(activity);
            }
            // 发送切换账号事件
            EventTrackManager.getInstance().invokeTrackEvent(activity, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_GAME_CHANGE_ACCOUNT);
        }
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#roleCreate(android.app.Activity, cn.draritro.gamesdk.base.entity.KKKGameRoleData)
     */
    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        K3ChannelSdk.getInstance().roleCreate(roleData);
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#roleLogin(android.app.Activity, cn.draritro.gamesdk.base.entity.KKKGameRoleData)
     */
    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        K3ChannelSdk.getInstance().roleLogin(roleData);
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#roleLevelUpdate(android.app.Activity, cn.draritro.gamesdk.base.entity.KKKGameRoleData)
     */
    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {

    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#getUserId()
     */
    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo, not the userId field that onLogin fills.
        return CommonBackLoginInfo.getInstance().userId;
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#controlFlow(android.app.Activity, boolean)
     */
    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        CommonBackLoginInfo info = CommonBackLoginInfo.getInstance();
        // With no logged-in user (null or empty id), the floating view is hidden whatever isShow
        // asks.
        if (TextUtils.isEmpty(info.userId)) {
            isShow = false;
        }
        K3ChannelSdk.getInstance().controlFlow(activity, isShow);
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#showPersonView(android.app.Activity)
     */
    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        K3ChannelSdk.getInstance().showPersonView(activity);
        return true;
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#getAdult(android.app.Activity)
     */
    @Override
    public boolean getAdult(Activity activity) {
        // Always false; the age from getUserAge is not consulted here.
        this.activity = activity;
        return false;
    }

    /* (non-Javadoc)
     * @see cn.draritro.gamesdk.base.inter.CommonInterface#getChannelVersion()
     */
    @Override
    public String getChannelVersion() {
        return K3ChannelSdk.getInstance().getVersionName();
    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The only activity-cycle hook forwarded to the channel SDK; the others do nothing.
        K3ChannelSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, IRequestCallback requestCallback) {
        // Cleared before the request, so a charge cannot pick up the previous order's channel
        // parameters.
        channelParams = null;
        // The request goes through ImplCallback.getOrderId with a null activity; the wrapper
        // stores the channel object, if any, and then forwards res to requestCallback even after a
        // parse error.
        this.callback.getOrderId(null, chargeInfo, new IRequestCallback() {

            @Override
            public void onResponse(ResultInfo res) {
                // Empty data leaves channelParams null, so the next charge sends null to
                // setPayConfig.
                if (!TextUtils.isEmpty(res.data)) {
                    try {
                        JSONObject jsonOrder = new JSONObject(res.data);
                        if (jsonOrder.has("channel")) {
                            channelParams = jsonOrder.getJSONObject("channel");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                requestCallback.onResponse(res);
            }
        });
    }

}
