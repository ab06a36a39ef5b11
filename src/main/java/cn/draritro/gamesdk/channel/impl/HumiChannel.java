/*
 * Adapts the common SDK interfaces to K3ChannelSdk. init builds a layout JSON and a K3Callback
 * whose handlers turn channel results into ImplCallback calls, while login, reLogin, charge and
 * the UI methods forward to the same K3ChannelSdk singleton. init must run first, since it sets
 * the callback and newLoginMode that getOrderId, login and reLogin rely on. getOrderId stores the
 * server's "channel" object in channelExtra, which charge then hands to setPayConfig, so an order
 * id request comes before each charge. The switchedAccount flag is set by onSwitchUser and cleared
 * by onLogin, and it picks which login screen login and reLogin open.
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

public class HumiChannel implements CommonInterface, IActivityCycle, IOrder {

    /**
     * True after the channel reports a user switch (code 1), until the next onLogin result. While
     * set, login in new mode and reLogin open the login chooser with auto login cancelled.
     */
    private boolean switchedAccount;
    protected Activity activity;
    protected ImplCallback callback;
    /**
     * 标识当前是否新用渠道登录方式
     */
    private boolean newLoginMode;
    /**
     * Channel user id parsed from the login JSON's user_id; charge sends it as uid. It stays null
     * until an onLogin parse succeeds.
     */
    public String userId = null;

    /**
     * Pay config from the latest order response. getOrderId resets it to null at its start, so a
     * response without a "channel" object leaves it null.
     */
    private JSONObject channelExtra;

    /**
     * Passed to onLoginSuccess together with the login result. Per its log, case 119 is a failed
     * fuse login that restores the previous channel session, and case 200 confirms the login
     * success to the channel.
     */
    private  Handler callbackHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 119: {
                    if (msg.obj != null) {
                        Logger.d(LogMode.INIT, "humi 融合登录失败 Handler msg = " + msg.obj.toString());
                        // The finally block calls resetPreviousSession even when the JSON is bad,
                        // using whatever was read before the failure (null and 0 by default).
                        String previousUserId = null;
                        int actionChannelLoginUserInfo = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(msg.obj.toString());
                            if (jsonObject.has("previousUserId")) {
                                previousUserId = jsonObject.getString("previousUserId");
                            }
                            // getInt throws if the key is absent, which leaves
                            // actionChannelLoginUserInfo at 0.
                            actionChannelLoginUserInfo = jsonObject.getInt("actionChannelLoginUserInfo");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            K3ChannelSdk.getInstance().resetPreviousSession(previousUserId, actionChannelLoginUserInfo);
                        }
                    }
                }
                break;
                case 200:
                    K3ChannelSdk.getInstance().notifyLoginSuccess();
                    break;
            }
        }
    };

    @Override
    public void charge(Activity activity, KKKGameChargeInfo gameChargeInfo) {
        this.activity = activity;
        Logger.d(LogMode.PAY, "3k pay");

        // Set by the preceding getOrderId response; null if that response had no channel object.
        K3ChannelSdk.getInstance().setPayConfig(channelExtra);

        Bundle bundle = new Bundle();
        bundle.putString("out_order_id", gameChargeInfo.getOrderId());
        bundle.putString("uid", userId);
        // Amount and timestamp are sent as strings built by concatenation.
        bundle.putString("fee", "" + gameChargeInfo.getAmount());
        bundle.putString("server_id", gameChargeInfo.getServerId());
        bundle.putString("server_name", gameChargeInfo.getServerName());
        bundle.putString("role_id", gameChargeInfo.getRoleId());

        bundle.putString("callback_info", gameChargeInfo.getOrderId());
        bundle.putString("notify_url", gameChargeInfo.getChannelNotifyUrl());
        bundle.putString("timestamp", "" + System.currentTimeMillis());
        K3ChannelSdk.getInstance().pay(activity, bundle);
    }

    @Override
    public void controlFlow(Activity activity, boolean open) {
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            // 没取到userId时，传false给融合层，标识此时没登录
            open = false;
        }
        K3ChannelSdk.getInstance().controlFlow(activity, open);
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        // Always reports not adult; the only side effect is recording the activity.
        return false;
    }

    @Override
    public String getChannelName() {
        return "humi";
    }

    @Override
    public String getChannelVersion() {
        return K3ChannelSdk.getInstance().getVersionName();
    }

    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {
        // Cleared first, so a pay config from an earlier order cannot carry over when this
        // response has no channel object or fails to parse.
        channelExtra = null;
        // Delegates to the fuse callback with a null activity. It wraps the caller's callback so
        // the channel object is captured before the result is passed on unchanged.
        this.callback.getOrderId(null, chargeInfo, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                if (!TextUtils.isEmpty(resultInfo.data)) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);
                        if (jsonObject.has("channel")) {
                            channelExtra = jsonObject.getJSONObject("channel");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for every response, including ones with empty data or unparsable JSON.
                callback.onResponse(resultInfo);
            }
        });
    }

    @Override
    public boolean hasExitView() {
        // True because showExitView always hands exit to the channel dialog, whose choice arrives
        // through onExit.
        return true;
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo user id, not this class's userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // login and reLogin both branch on this flag, so init must run before them.
        this.newLoginMode = gameInitInfo.isNewLoginMode;
        K3ChannelSdk.getInstance().setDebug(gameInitInfo.isDebug());

        //登录界面参数,K3ChannelSdk.getInstance()需要传json格式
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("isLandScape",gameInitInfo.isLandScape());
            jsonObject.put("floatPosition",gameInitInfo.getFloatPosition());
            jsonObject.put("layoutLeft",gameInitInfo.isLayoutLeft());
            // The key is sent spelled as yLacation, and the y position is sent as a string, unlike
            // the other values.
            jsonObject.put("yLacation",String.valueOf(gameInitInfo.getyLocation()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        K3Callback k3Callback = new K3Callback() {
            @Override
            public void onExit(int resultCode, String msg) {
                // Channel exit code 0 maps to fuse code 0 (quit game); any other code becomes 2
                // (keep playing).
                if (resultCode == 0) {
                    HumiChannel.this.callback.exitViewOnFinish(0, "退出游戏");
                } else {
                    HumiChannel.this.callback.exitViewOnFinish(2, "继续游戏");
                }
            }

            @Override
            public void onInit(int resultCode, String msg) {
                // For an H5 game a successful channel init is not forwarded; per the log, it waits
                // for the fuse init. Failures, and any result for a non-H5 game, go straight to
                // initOnFinish.
                if (MetaDataUtil.getH5GameFlag(activity) && resultCode == 0) {
                    Logger.d(LogMode.INIT, "微端H5游戏渠道初始化成功,等待融合初始化");
                } else {
                    HumiChannel.this.callback.initOnFinish(resultCode, msg);
                }
            }

            @Override
            public void onLogin(int resultCode, String msg) {
                // Cleared on every login result, so later login and reLogin calls use the normal
                // screen until the next switch.
                HumiChannel.this.switchedAccount = false;
                Logger.d(LogMode.LOGIN_REGISTER, "onLogin code : " + resultCode + " , msg : " + msg);
                // Any non-zero channel code becomes fuse failure -1 without msg being read.
                if (resultCode != 0) {
                    HumiChannel.this.callback.onLoginFail(-1);
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                String extendFunctionName = null;
                // msg is the login JSON. A missing key throws and skips the remaining steps, and
                // login fails.
                try {
                    JSONObject object = new JSONObject(msg);
                    HumiChannel.this.userId = object.getString("user_id");
                    String time = object.getString("time");
                    String sign = object.getString("sign");
                    int regType = object.getInt("reg_type");
                    String phoneNumber = object.getString("phone");
                    // A switch-account login sets extendFunctionName to "1" and sets isChangeUser,
                    // and it selects the first flag set below.
                    boolean isSwitchAccountLogin = object.getBoolean("is_switch_account_login");
                    if (isSwitchAccountLogin) {
                        extendFunctionName = "1";
                    }
                    CommonBackLoginInfo.getInstance().isChangeUser = isSwitchAccountLogin;
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        CommonBackLoginInfo.getInstance().phone = phoneNumber;
                        CommonBackLoginInfo.getInstance().is_bind_phone_channel = 1;
                    }
                    // A positive age from the channel counts as real-name verified; 0 or less
                    // leaves is_realname as it was.
                    int age = K3ChannelSdk.getInstance().getUserAge();
                    if (age > 0) {
                        CommonBackLoginInfo.getInstance().is_realname = 1;
                    }
                    jsonObject.put("uid", HumiChannel.this.userId);
                    jsonObject.put("time", time);
                    jsonObject.put("sign", sign);
                    jsonObject.put("reg_type", regType);
                    jsonObject.put("channel", HumiChannel.this.getChannelName());
                    jsonObject.put("game_id", MetaDataUtil.getGameId(HumiChannel.this.activity));

                    // Both branches ask to reset the last login user info. They differ in whether
                    // the fuse layer should call back on failure and in actionChannelLoginUserInfo
                    // (1 for a switch, 2 otherwise), the same key the 119 handler case reads.
                    if (isSwitchAccountLogin){
                        jsonObject.put("isLoginFailCallBack", false);
                        jsonObject.put("isResetLastLoginUserInfo", true);
                        jsonObject.put("actionChannelLoginUserInfo", 1);
                    }else {
                        jsonObject.put("isLoginFailCallBack",true);
                        jsonObject.put("isResetLastLoginUserInfo",true);
                        jsonObject.put("actionChannelLoginUserInfo", 2);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    HumiChannel.this.callback.onLoginFail(-1);
                    return;
                }
                // callbackHandler goes along with the result; its 119 and 200 cases handle the
                // fuse layer's reply.
                HumiChannel.this.callback.onLoginSuccess(HumiChannel.this.userId, "", jsonObject, extendFunctionName, callbackHandler);
            }

            @Override
            public void onPayFinish(int resultCode, String msg) {
                Logger.d(LogMode.PAY, "onPayFinish code : " + resultCode + " , msg : " + msg);
                // Channel pay code 0 maps to fuse 0; every other code becomes -2.
                if (resultCode == 0) {
                    HumiChannel.this.callback.onPayFinish(0);
                } else {
                    HumiChannel.this.callback.onPayFinish(-2);
                }
            }

            @Override
            public void onSwitchUser(int resultCode, String msg) {
                Logger.d(LogMode.LOGIN_REGISTER, "onSwitchUser code : " + resultCode + " , msg : " + msg);
                // Only code 1 counts as a switch; other codes are just logged. The new login mode
                // reports it as a logout, the old mode as a relogin.
                if (resultCode == 1) {
                    HumiChannel.this.switchedAccount = true;
                    if (newLoginMode) {
                        HumiChannel.this.callback.logoutOnFinish(0, "账号注销成功");
                    } else {
                        HumiChannel.this.callback.reloginOnFinish(0, "修改密码成功");
                    }
                }
            }

            @Override
            public void onRealName(int resultCode, String msg) {
                Logger.d(LogMode.LOGIN_REGISTER, "humi实名回调融合 code:" + resultCode);
                // On success the user is marked verified and age is copied if msg carries it. Both
                // onRealNameFinish notifications fire even when msg is empty or unparsable.
                if (resultCode == 0) {
                    CommonBackLoginInfo.getInstance().is_realname = 1;
                    if (!TextUtils.isEmpty(msg)) {
                        try {
                            Logger.d(LogMode.LOGIN_REGISTER, "humi实名回调融合 : " + msg);
                            JSONObject jsonObject = new JSONObject(msg);
                            if (Utils.hasJsonKey(jsonObject, "age")) {
                                CommonBackLoginInfo.getInstance().age = jsonObject.getInt("age");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    HumiChannel.this.callback.extendFunctionOnFinish("onRealNameFinish", null);
                    HumiChannel.this.callback.callRequest("onRealNameFinish", null, null);
                }
            }

            @Override
            public void onRequestFuseRealName(final Activity activity, String realName, String idNumber, String userId, IRequestCallback requestCallback) {
                Logger.d(LogMode.USER_CENTER, "humi个人中心调用融合实名接口，userId=" + userId);
                // A request with a null activity or any empty field is dropped without
                // requestCallback being called.
                if (activity != null
                        && !TextUtils.isEmpty(realName)
                        && !TextUtils.isEmpty(idNumber)
                        && !TextUtils.isEmpty(userId)
                ) {
                    // 调用融合实名接口
                    try {
                        JSONObject data = new JSONObject();
                        data.put("realName", realName);
                        data.put("idNumber", idNumber);
                        data.put("userId", userId);
                        HumiChannel.this.callback.callRequest(activity,
                                "requestFuseRealName",
                                data, requestCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        // The layout JSON is passed as a string. If a put above failed, the keys added before it
        // are still sent.
        K3ChannelSdk.getInstance().init(activity, k3Callback, jsonObject.toString());
    }

    /**
     * Static, so the channel's user age can be read without an instance.
     */
    public static int getUserAge() {
        return K3ChannelSdk.getInstance().getUserAge();
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkInfo) {
        this.activity = activity;
        // Only the new login mode after a switch opens the login chooser with auto login
        // cancelled; every other case calls plain login.
        if (newLoginMode) {
            if (switchedAccount) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("showFragment", "LoginChoose");
                map.put("isCancelAutoLogin", "true");
                K3ChannelSdk.getInstance().reLoginWithParams(activity, map);
            } else {
                K3ChannelSdk.getInstance().login(activity);
            }
        } else {
            K3ChannelSdk.getInstance().login(activity);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        K3ChannelSdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Destroys the channel SDK, then blanks the stored 3k_uid preference. Any exception is
        // swallowed, so a failure in the first step also skips the reset.
        try {
            K3ChannelSdk.getInstance().onDestroy(activity);
            SharedPreferences.Editor overrideEditor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            overrideEditor.putString("3k_uid", "");
            // commit writes synchronously, so the value is cleared before this method returns.
            overrideEditor.commit();
        } catch (Exception e) {
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkInfo) {
        this.activity = activity;
        // After a switch the chooser opens without auto login, and no change-account event is
        // tracked. Otherwise new mode opens from the account center, old mode calls plain reLogin,
        // and the change-account event is recorded.
        if (switchedAccount) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("showFragment", "LoginChoose");
            map.put("isCancelAutoLogin", "true");
            K3ChannelSdk.getInstance().reLoginWithParams(activity, map);
        } else {
            if (newLoginMode) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("fromPage", "AccountCenter");
                K3ChannelSdk.getInstance().reLoginWithParams(activity, map);
            } else {
                K3ChannelSdk.getInstance().reLogin(activity);
            }
            EventTrackManager.getInstance().invokeTrackEvent(activity, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_GAME_CHANGE_ACCOUNT);
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        K3ChannelSdk.getInstance().roleCreate(roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        K3ChannelSdk.getInstance().roleLogin(roleData);
    }

    @Override
    public void setDebug(boolean isDebug) {
        K3ChannelSdk.getInstance().setDebug(isDebug);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        K3ChannelSdk.getInstance().showExit(activity);
        // Returns true because exit is left to the channel dialog; the player's choice comes back
        // through onExit.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        K3ChannelSdk.getInstance().showPersonView(activity);
        return true;
    }

    /**
     * 把初始化信息解析为JSON后交给渠道SDK
     *
     * @param jsonInfo JSON格式的初始化信息
     */
    public static void sysInitInfo(String jsonInfo) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.d(LogMode.INIT, "humi jsonInit = " + jsonObject.toString());
        K3ChannelSdk.getInstance().initSysInfo(jsonObject);
    }

    /**
     * 角色上线上报
     *
     * @param data
     */
    public static void roleOnline(String data) {
        // Passes the role data string through unparsed.
        K3ChannelSdk.getInstance().roleOnline(data);
    }

}
