/*
 * The fuse-layer side that a channel adapter calls. It takes result notices for init, login,
 * logout, exit and charge, plus requests such as order ids, server ids and token refresh, whose
 * answers come through IRequestCallback. ChannelManager keeps the instance passed to init and uses
 * it itself to fetch order ids.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONObject;

import java.util.HashMap;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;

/**
 * How a channel adapter reports back to the fuse layer
 */
public interface ImplCallback {

    void initOnFinish(int code, String msg);

    void onLoginSuccess(String uid, String userName, JSONObject channelAccount, String changeFlag, Handler handler);

    void onLoginFail(int errorCode);

    void loginOnFinish(int code, String msg);

    void reloginOnFinish(int code, String msg);

    void logoutOnFinish(int code, String msg);

    void exitViewOnFinish(int code, String msg);

    void chargeOnFinish(int code, String msg);

    void onPayFinish(int result);

    void extendFunctionOnFinish(String function, String jsonData);

    /**
     * ChannelManager.getOrderId calls this with a null paySign for channels that are not IOrder.
     */
    void getOrderId(JSONObject paySign, KKKGameChargeInfo chargeInfo, IRequestCallback callback);

    void getGameServerId(KKKGameRoleData roleData, IRequestCallback callback);

    void noticeOrder(String sdkUid, String channelName, String notifyUrl, JSONObject extra);

    void noticeOrderWithResult(JSONObject extra, IRequestCallback callback);

    void refreshToken(JSONObject channelAccount);

    void callRequest(String tag, JSONObject json, IRequestCallback callback);

    void callRequest(Activity context, String tag, JSONObject json, IRequestCallback callback);

    JSONObject getPaySign(JSONObject paySign);

    void onInit(String tag, HashMap<String, String> map);

    /**
     * Each of these takes a string map and returns text directly rather than through a callback.
     */
    String postQuXuanQRCodeState(HashMap<String, String> map);

    String postQuXuanWeChatState(HashMap<String, String> map);

    String postQuXuanSvipState(HashMap<String, String> map);

    String postQuXuanInviteState(HashMap<String, String> map);

    String postQuXuanInviteFunc(HashMap<String, String> map);
}
