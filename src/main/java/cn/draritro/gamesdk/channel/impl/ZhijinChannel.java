/*
 * Adapts the CommonSdkManger singleton to the common, order, lifecycle and permission interfaces.
 * Calls from the game are forwarded to the singleton, often after copying entity fields across,
 * while sdkCallBack receives its results and translates them into ImplCallback calls. The activity
 * field is refreshed by most calls and is read later by hasExitView and when building the login
 * payload. init must set callback before any SDK result arrives. Role creation, login and level-up
 * share sendRoleData, which picks the SDK method from a type code.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.gowan.commonsdk.CommonSdkManger;
import cn.gowan.commonsdk.api.CommonSdkCallBack;
import cn.gowan.commonsdk.entry.CommonSdkChargeInfo;
import cn.gowan.commonsdk.entry.CommonSdkExtendData;
import cn.gowan.commonsdk.entry.CommonSdkInitInfo;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IActivityOnRequestPermissionsResult;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhijinChannel implements CommonInterface, IActivityCycle,
        IOrder, IActivityOnRequestPermissionsResult {

    /**
     * Set in init and read by every sdkCallBack method. getOrderId reaches it through
     * this.callback because its parameter has the same name.
     */
    protected ImplCallback callback;
    /**
     * Last activity handed to init, login, reLogin, charge, getAdult, showExitView or
     * showPersonView; null until one of them runs.
     */
    protected Activity activity;


    /**
     * Passed to initCommonSdk. It reads the callback field when each event fires, so init assigns
     * that field first.
     */
    private CommonSdkCallBack sdkCallBack = new CommonSdkCallBack() {

        @Override
        public void initOnFinish(String data, int code) {
            // The SDK gives data then code; ImplCallback takes them in the opposite order.
            callback.initOnFinish(code, data);
        }

        @Override
        public void loginOnFinish(String data, int code) {
            // Non-zero codes report a login failure.
            if (code == 0) {
                try {
                    Logger.d("渠道登录返回：" + data);
                    // Every key read below must be present with a usable type. A missing one
                    // throws JSONException, which is only printed, so neither success nor failure
                    // is reported.
                    JSONObject json = new JSONObject(data);
                    String userId = json.getString("userId");
                    String timestamp = json.getString("timestamp");
                    String guid = json.getString("guid");
                    String new_sign = json.getString("new_sign");
                    String cp_ext = json.getString("cp_ext");
                    // platformChanleId is read only to require it; its value is not kept.
                    json.getInt("platformChanleId");
                    // The reply is rebuilt from scratch: the five fields plus the channel name and
                    // the game id from the stored activity's metadata.
                    json = new JSONObject();
                    json.put("guid", guid);
                    json.put("cp_ext", cp_ext);
                    json.put("timestamp", timestamp);
                    json.put("userId", userId);
                    json.put("new_sign", new_sign);
                    json.put("channel", getChannelName());
                    json.put("game_id", MetaDataUtil.getGameId(activity));
                    callback.onLoginSuccess(userId, "", json, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                callback.onLoginFail(-1);
            }
        }

        @Override
        public void exitViewOnFinish(String data, int code) {
            // Only code 0 is forwarded; other codes produce no callback.
            if (code == 0) {
                callback.exitViewOnFinish(0, "退出游戏");
            }
        }

        @Override
        public void ReloginOnFinish(String data, int code) {
            // 切换账号之后回调此接口
            callback.reloginOnFinish(code, data);
        }

        @Override
        public void realNameOnFinish(int code) {

        }

        @Override
        public void getAdultOnFinish(String data, int code) {

        }

        @Override
        public void chargeOnFinish(String data, int code) {
            if (code == 0) {
                callback.onPayFinish(0);
            } else {
                callback.onPayFinish(-2);
            }
        }

        @Override
        public void logoutOnFinish(String data, int code) {
            // A successful logout is reported as reloginOnFinish with code 0; other codes are
            // ignored.
            if (code == 0) {
                callback.reloginOnFinish(0, "注销成功");
            }
        }
    };

    // roleType 创建：0   登陆：1   升级：2
    private void sendRoleData(Activity activity,
                              KKKGameRoleData gameRoleData, int roleType) {
        // All role fields are copied before the type is checked, so any roleType other than 0, 1
        // or 2 builds the data and sends nothing.
        CommonSdkExtendData extendData = new CommonSdkExtendData();
        extendData.setRoleId(gameRoleData.getRoleId());
        extendData.setRoleName(gameRoleData.getRoleName());
        extendData.setRoleLevel(gameRoleData.getRoleLevel());
        extendData.setServceId(gameRoleData.getServerId());
        extendData.setServceName(gameRoleData.getServerName());
        extendData.setVipLevel(gameRoleData.getVipLevel());
        extendData.setUserMoney(gameRoleData.getUserMoney());
        extendData.setRoleCTime(gameRoleData.getRoleCTime());
        switch (roleType) {
            case 0:
                CommonSdkManger.getInstance().sendExtendDataRoleCreate(activity,
                        extendData);
                break;
            case 1:
                CommonSdkManger.getInstance().sendExtendData(activity, extendData);
                break;
            case 2:
                CommonSdkManger.getInstance().sendExtendDataRoleLevelUpdate(
                        activity, extendData);
                break;
            default:
                break;
        }
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo gameChargeInfo) {
        this.activity = activity;
        CommonSdkChargeInfo chargeInfo = new CommonSdkChargeInfo();
        // The uid comes from the shared login info singleton, not from gameChargeInfo.
        chargeInfo.setUid(getUserId());
        chargeInfo.setServerId(gameChargeInfo.getServerId());
        chargeInfo.setRoleId(gameChargeInfo.getRoleId());
        chargeInfo.setRoleName(gameChargeInfo.getRoleName());
        chargeInfo.setRate(gameChargeInfo.getRate());
        chargeInfo.setProductName(gameChargeInfo.getProductName());
        chargeInfo.setServerName(gameChargeInfo.getServerName());
        chargeInfo.setCallBackInfo(gameChargeInfo.getCallBackInfo());
        chargeInfo.setProductId(gameChargeInfo.getProductId());
        // The channel notify URL becomes the SDK callback URL and the game order id becomes the CP
        // order id. The amount is passed as given.
        chargeInfo.setCallbackURL(gameChargeInfo.getChannelNotifyUrl());
        chargeInfo.setCpOrderId(gameChargeInfo.getOrderId());
        chargeInfo.setLastMoney(gameChargeInfo.getLastMoney());
        chargeInfo.setRoleLevel(gameChargeInfo.getRoleLevel());
        chargeInfo.setSociaty(gameChargeInfo.getSociaty());
        chargeInfo.setVipLevel(gameChargeInfo.getVipLevel());
        chargeInfo.setAmount(gameChargeInfo.getAmount());
        CommonSdkManger.getInstance().showChargeView(activity, chargeInfo);
    }

    @Override
    public void controlFlow(Activity activity, boolean flag) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo info,
                           IRequestCallback callback) {
        // Passes null as the order JSON and hands the caller's request callback through untouched.
        this.callback.getOrderId(null, info, callback);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        // Uses the stored activity, so the answer depends on which activity was last recorded.
        return CommonSdkManger.getInstance().hasExitView(activity);
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo,
                     ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        CommonSdkInitInfo info = new CommonSdkInitInfo();
        // Only the orientation is copied into the SDK init info.
        info.setLandScape(gameInitInfo.isLandScape());
        CommonSdkManger.getInstance().initCommonSdk(activity, info, sdkCallBack);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // The SdkLoginInfo is not passed on; the SDK receives null.
        CommonSdkManger.getInstance().showLoginView(activity, null);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        CommonSdkManger.getInstance().onActivityResult(requestCode, resultCode,
                data);
    }

    @Override
    public void onDestroy(Activity activity) {
        CommonSdkManger.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        CommonSdkManger.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        // Pause hides the SDK's floating view through controlFlowView, and resume shows it again.
        CommonSdkManger.getInstance().controlFlowView(activity, false);
    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode,
                                           String[] permissions, Integer[] grantResults) {
        // The SDK takes a primitive array, so each boxed result is unboxed into a new array of the
        // same length. An empty array passes through as empty.
        int[] intGrantResults = new int[grantResults.length];
        for (int i = 0; i < grantResults.length; i++) {
            intGrantResults[i] = grantResults[i];
        }
        CommonSdkManger.getInstance().onRequestPermissionsResult(requestCode,
                permissions, intGrantResults);
    }

    @Override
    public void onRestart(Activity activity) {
        CommonSdkManger.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        CommonSdkManger.getInstance().controlFlowView(activity, true);
    }

    @Override
    public void onStart(Activity activity) {
        CommonSdkManger.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        CommonSdkManger.getInstance().onStop(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // loginInfo is not forwarded; the SDK's relogin view gets null.
        CommonSdkManger.getInstance().showReLogionView(activity, null);

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        sendRoleData(activity, gameRoleData, 0);

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
        sendRoleData(activity, gameRoleData, 2);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
        sendRoleData(activity, gameRoleData, 1);

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        CommonSdkManger.getInstance().ShowExitView(activity);
        // Always returns true; the exit outcome comes back through exitViewOnFinish.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // Returns true without calling the SDK; only the activity is recorded.
        return true;
    }

    @Override
    public void setDebug(boolean enabled) {

    }

    @Override
    public String getChannelVersion() {
        return "3.0.2";
    }

    @Override
    public String getChannelName() {
        return "zhijin";
    }

}
