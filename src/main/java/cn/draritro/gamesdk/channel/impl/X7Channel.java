/*
 * Connects the shared channel interface to SMPlatformManager for init, login, payment and exit,
 * and adds an IOrder step that asks the shared layer for an order before payment. getOrderId fills
 * guid and gameSign from the user id and the server reply, and charge copies both into PayInfo, so
 * getOrderId is expected to run before each charge. Every listener reports through the
 * ImplCallback captured in init, which makes init a precondition for all other calls. Role
 * reporting does nothing here, and onDestroy is empty.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.smwl.smsdk.abstrat.SMInitListener;
import com.smwl.smsdk.abstrat.SMLoginListener;
import com.smwl.smsdk.abstrat.SMLoginOutListener;
import com.smwl.smsdk.abstrat.SMPayListener;
import com.smwl.smsdk.app.SMPlatformManager;
import com.smwl.smsdk.bean.PayInfo;
import com.smwl.smsdk.bean.SMUserInfo;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class X7Channel implements CommonInterface, IOrder {
    /**
     * Token key from the last login success; it is the only value placed in the login JSON.
     */
    private String token;
    /**
     * User id captured by getOrderId and sent as game_guid by charge; it is null until getOrderId
     * has run.
     */
    private String guid;
    /**
     * Sign taken from ext_channel_resp.game_sign in the order reply. It is cleared to empty when
     * the reply is missing, and kept unchanged when the reply lacks the key.
     */
    private String gameSign;
    /**
     * App key read from manifest metadata during init and passed to the platform.
     */
    private String appKey;

    private ImplCallback callback;

    @Override
    public void charge(final Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        // Builds PayInfo from the order plus the guid and gameSign cached by the preceding
        // getOrderId.
        Logger.d("charge game_sign: " + gameSign);
        final PayInfo payInfo = new PayInfo();
        payInfo.extends_info_data = kkkGameChargeInfo.getCallBackInfo();
        payInfo.game_level = kkkGameChargeInfo.getRoleLevel();
        payInfo.game_role_id = kkkGameChargeInfo.getRoleId();
        payInfo.game_role_name = kkkGameChargeInfo.getRoleName();
        payInfo.game_area = kkkGameChargeInfo.getServerName();
        payInfo.game_orderid = kkkGameChargeInfo.getOrderId();
        // Converts the amount from hundredths to a two-decimal string; for example, 650 becomes
        // "6.50" and 1 becomes "0.01".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String price = decimalFormat.format(kkkGameChargeInfo.getAmount() / 100f);
        Logger.d(" price : " + price);
        payInfo.game_price = price;
        // The notify id is always the fixed value "-1".
        payInfo.notify_id = "-1";
        payInfo.subject = kkkGameChargeInfo.getProductName();
        payInfo.game_sign = gameSign;
        payInfo.game_guid = guid;

        // The pay call is posted to the UI thread, so charge returns before payment starts.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SMPlatformManager.getInstance().pay(activity, payInfo, new SMPayListener() {
                    @Override
                    public void onPaySuccess(Object o) {
                        // Success reports 0, while failure and cancellation both report -2.
                        Logger.d("回调了成功：" + (String) o);
                        callback.onPayFinish(0);
                    }

                    @Override
                    public void onPayFailed(Object o) {
                        Logger.d("回调了失败:" + (String) o);
                        callback.onPayFinish(-2);
                    }

                    @Override
                    public void onPayCancell(Object o) {
                        Logger.d("回调了取消：" + (String) o);
                        callback.onPayFinish(-2);
                    }
                });
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getChannelName() {
        return "x7";
    }

    @Override
    public String getChannelVersion() {
        return "6.54.0";
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.callback = callback;
        // The app key must be present in metadata before init, because it is passed straight to
        // the platform.
        appKey = MetaDataUtil.getAppkey(activity);
        Logger.d(appKey);

        Logger.d("x7 初始化开始");
        // The init result arrives asynchronously: success reports 0, and failure reports -1 and
        // logs the reason.
        SMPlatformManager.getInstance().init(activity, appKey, new SMInitListener() {
            @Override
            public void onSuccess() {
                Logger.d("x7 初始化回调 onSuccess");
                callback.initOnFinish(0, "初始化成功");
            }

            @Override
            public void onFail(String s) {
                Logger.d("x7 初始化回调 onFail" + s);
                callback.initOnFinish(-1, "初始化失败");
                Logger.d("初始化失败原因: " + s);
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // A new listener is registered on each login. Besides login results, it receives logout
        // success, which reports logoutOnFinish 0.
        SMPlatformManager.getInstance().login(activity, new SMLoginListener() {
            @Override
            public void onLoginSuccess(SMUserInfo smUserInfo) {
                // Keeps the token and sends only tokenkey in the JSON; user id and user name are
                // passed as empty strings. Failure and cancellation both report -1.
                token = smUserInfo.getTokenkey();
                Logger.d("onLoginSuccess");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("tokenkey", token);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onLoginSuccess("", "", jsonObject, null, null);
            }

            @Override
            public void onLoginFailed(String s) {
                callback.onLoginFail(-1);
                Logger.d("onLoginFailed" + s);
            }

            @Override
            public void onLoginCancell(String s) {
                callback.onLoginFail(-1);
                Logger.d("onLoginCancell" + s);
            }

            @Override
            public void onLogoutSuccess() {
                Logger.d("onLogoutSuccess");
                callback.logoutOnFinish(0, "注销账号成功");
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        Logger.d("logout");
        // Only logs out, and the outcome arrives through onLogoutSuccess of the listener
        // registered in login.
        SMPlatformManager.getInstance().logout();
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        // Exit success reports 0, while failure and cancellation report -1; the method itself
        // always returns true.
        SMPlatformManager.getInstance().exitApp(new SMLoginOutListener() {

            @Override
            public void loginOutSuccess() {
                Logger.d("loginOutSuccess");
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void loginOutFail(String s) {
                Logger.d("loginOutFail : " + s);
                callback.exitViewOnFinish(-1, "退出游戏失败");
            }

            @Override
            public void loginOutCancel() {
                Logger.d("loginOutCancel");
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void getOrderId(final Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {

        JSONObject params = new JSONObject();
        // Proceeds only when the shared login info holds a user id; otherwise nothing is requested
        // and requestCallback is never called.
        if (getUserId() != null) {
            try {
                // Caches the user id as guid so the following charge sends the same value.
                guid = getUserId();
                params.put("game_area", chargeInfo.getServerName());
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                // Uses the same two-decimal format as charge, so the order price and the pay price
                // match.
                String price = decimalFormat.format(chargeInfo.getAmount() / 100f);
                Logger.d("getOderId price : " + price);
                params.put("game_price", price);
                params.put("game_guid", guid);
                params.put("subject", chargeInfo.getProductName());
                params.put("platform_api_version", 3);

                // The shared layer performs the order request, and its reply is examined here
                // before it is passed on to the caller.
                this.callback.getOrderId(params, chargeInfo, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        // A non-empty reply is parsed as JSON. If ext_channel_resp is present, the
                        // order state becomes true and its game_sign, when present, is stored for
                        // charge; otherwise the state becomes false.
                        if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                            try {
                                JSONObject jsonObject = new JSONObject(resultInfo.data);
                                if (jsonObject.has("ext_channel_resp")) {
                                    chargeInfo.setState(true);
                                    JSONObject signObject = jsonObject.getJSONObject("ext_channel_resp");
                                    Logger.d("signObject: " + signObject.toString());
                                    if (signObject.has("game_sign")) {
                                        gameSign = signObject.getString("game_sign");
                                        Logger.d("game_sign: " + gameSign);
                                    }
                                } else {
                                    chargeInfo.setState(false);
                                }
                            } catch (JSONException e) {
                                // On malformed JSON the exception is printed, and state and
                                // gameSign keep their earlier values.
                                e.printStackTrace();
                            }
                        } else {
                            // A null reply or empty data clears gameSign and marks the order as
                            // failed.
                            gameSign = "";
                            chargeInfo.setState(false);
                            Logger.d("resultInfo = null");
                        }
                        // The caller is informed once the request answers, whatever the outcome of
                        // the parsing above.
                        requestCallback.onResponse(resultInfo);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
