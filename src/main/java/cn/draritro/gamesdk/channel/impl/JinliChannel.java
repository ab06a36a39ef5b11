/*
 * Connects the game framework's shared channel interfaces to the GamePlatform and GamePayManager
 * SDK classes, reporting every result through the ImplCallback saved by init. initGamesApi starts
 * the SDK with the manifest app key, and init then places the floating box and reports success at
 * once. login and reLogin open the SDK account flow and forward the account with a JSON of signing
 * fields. Payment takes two calls that share the orderData field: getOrderId asks the game server
 * for an order and keeps the channel's order payload, then charge hands that payload to
 * GamePayManager and clears it when the payment ends.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.gionee.gamesdk.floatwindow.AccountInfo;
import com.gionee.gamesdk.floatwindow.GamePayCallBack;
import com.gionee.gamesdk.floatwindow.GamePayManager;
import com.gionee.gamesdk.floatwindow.GamePlatform;
import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;
import com.jinli.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 金立渠道
 */
public class JinliChannel implements CommonInterface, IApplication, IActivityCycle, IOrder {

    /**
     * Latest Activity handed to any method; the login listeners read it to look up the app key.
     */
    private Activity activity;
    /**
     * Overwritten on each successful login or reLogin; getUserId does not read it.
     */
    private String userId;
    /**
     * Assigned only in init, and the login, pay, exit and order paths all call through it, so init
     * has to run before any of them.
     */
    ImplCallback callback;

    @Override
    public boolean hasExitView() {
        // True because showExitView opens the SDK quit dialog and reports the choice through
        // exitViewOnFinish.
        return true;
    }

    @Override
    public String getUserId() {
        // Comes from the shared login info kept by the framework, not from the userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        // No age check is made; every user is reported as not adult.
        return false;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;

        // Location codes with no mapping leave the box position unset.
        setFloatingBoxPosition(kkkGameInitInfo);

        GamePlatform.requestFloatWindowsPermission(activity);

        // Reported synchronously without waiting on any SDK result; GamePlatform itself was
        // started earlier in initGamesApi.
        implCallback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;

        // The listener below matches reLogin's except for the log text; the two calls differ only
        // in this boolean argument.
        GamePlatform.loginAccount(activity, true, new GamePlatform.LoginListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                String playerId = accountInfo.mPlayerId;
                String token = accountInfo.mToken;
                userId = accountInfo.mUserId;
                JSONObject extraJson = new JSONObject();
                try {
                    // Milliseconds as a decimal string, for example 1700000000000 becomes
                    // "1700000000000".
                    String timestamp = "" + System.currentTimeMillis();
                    // First eight characters of a random string. If anything in this block throws,
                    // login still succeeds with only the keys put before the failure.
                    String nonce = StringUtil.randomStr().substring(0, 8);
                    extraJson.put("id", MetaDataUtil.getAppkey(JinliChannel.this.activity));
                    extraJson.put("ts", timestamp);
                    extraJson.put("nonce", nonce);
                    extraJson.put("AmigoToken", token);
                    // The same version number is sent with order requests in getOrderId.
                    extraJson.put("platform_api_version", 3);
                } catch (Exception e) {

                }
                // The last two arguments are always null for this channel.
                callback.onLoginSuccess(userId, accountInfo.mNickName, extraJson, null, null);
            }

            @Override
            public void onError(Object obj) {
                Logger.d("login onError , code : " + obj);
                // Errors and cancels both report -1, so the caller cannot tell them apart.
                callback.onLoginFail(-1);
            }

            @Override
            public void onCancel() {
                Logger.d("login onCancel");
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;

        // Same flow as login, with false as the second argument.
        GamePlatform.loginAccount(activity, false, new GamePlatform.LoginListener() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                String playerId = accountInfo.mPlayerId;
                String token = accountInfo.mToken;
                userId = accountInfo.mUserId;
                JSONObject extraJson = new JSONObject();
                try {
                    String timestamp = "" + System.currentTimeMillis();
                    String nonce = StringUtil.randomStr().substring(0, 8);
                    extraJson.put("id", MetaDataUtil.getAppkey(JinliChannel.this.activity));
                    extraJson.put("ts", timestamp);
                    extraJson.put("nonce", nonce);
                    extraJson.put("AmigoToken", token);
                    extraJson.put("platform_api_version", 3);
                } catch (Exception e) {

                }
                callback.onLoginSuccess(userId, accountInfo.mNickName, extraJson, null, null);
            }

            @Override
            public void onError(Object obj) {
                Logger.d("relogin onError , code : " + obj);
                callback.onLoginFail(-1);
            }

            @Override
            public void onCancel() {
                Logger.d("relogin onCancel");
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;
        // isState was set by getOrderId's response: true for code 0, otherwise false with the
        // server message saved.
        if (kkkGameChargeInfo.isState()) {
            // orderData is null when getOrderId never ran, the response lacked channel_result, or
            // an earlier payment has already finished and cleared it.
            if (orderData != null) {
                Logger.d("充值orderData: " + orderData);
                // orderData is the channel_result text taken from the order response.
                GamePayManager.getInstance().pay(activity, orderData, new GamePayCallBack() {

                    @Override
                    public void onCreateOrderSuccess(String code) {
                        // Only logged; the game learns the result from onPaySuccess or onPayFail.
                        Logger.d("charge onCreateOrderSuccess , code : " + code);
                    }

                    @Override
                    public void onPaySuccess() {
                        Logger.d("charge onPaySuccess");
                        callback.onPayFinish(0);
                        // Clearing the payload means the next charge needs a fresh getOrderId.
                        orderData = null;
                    }

                    @Override
                    public void onPayFail(Exception e) {
                        Logger.d("charge onPayFail , code : " + e);
                        // Failure is reported as -2, success as 0.
                        callback.onPayFinish(-2);
                        orderData = null;
                    }
                });
            } else {
                // No onPayFinish is sent on this path, only the toast.
                ToastUtil.toastInfo(activity, "订单异常");
            }
        } else {
            // Shows the message getOrderId copied from the failed server response.
            ToastUtil.toastInfo(activity, kkkGameChargeInfo.getMsg());
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The method returns true immediately; the player's choice arrives later in these
        // callbacks.
        GamePlatform.quitGame(activity, new QuitGameCallback() {

            @Override
            public void onQuit() {
                // Quit reports 0 and cancel reports -1, so the game only exits on 0.
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onCancel() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });

        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // No personal center view exists for this channel.
        return false;
    }

    @Override
    public String getChannelName() {
        return "jinli";
    }

    @Override
    public String getChannelVersion() {
        return "5.1.1.d";
    }

    @Override
    public void controlFlow(Activity activity, boolean display) {
        // The display flag is ignored; the SDK floating box is not toggled here.
        this.activity = activity;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    /**
     * Maps the init location code onto the SDK floating box corner.
     */
    private void setFloatingBoxPosition(KKKGameInitInfo kkkGameInitInfo) {
        int location = kkkGameInitInfo.getLocation();
        // 0 左上, 3 右上, 2 左下, 5 右下；其他值不设置
        switch (location) {
            case 0:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_TOP);
                break;
            case 3:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_TOP);
                break;
            case 2:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.LEFT_BOTTOM);
                break;
            case 5:
                GamePlatform
                        .setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel.RIGHT_BOTTOM);
                break;
            // Codes such as 1 or 4 fall through here and change nothing.
            default:
                break;
        }
    }

    /**
     * Shared between getOrderId, which fills it on a successful response, and charge, which reads
     * it and clears it once a payment finishes.
     */
    private String orderData = null;

    /**
     * Builds the order parameters, sends them through the framework callback, and updates
     * chargeInfo before passing the response on to the caller.
     */
    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, IRequestCallback callback) {
        try {
            JSONObject params = new JSONObject();
            params.put("deliver_type", "1");
            // Both time fields are the current local time as 14 digits in yyyyMMddHHmmss form; the
            // two separate calls can differ when a second boundary passes between them.
            params.put("expire_time", getTimestamp());
            // TextUtils.isEmpty is true for null or "", so an absent description falls back to the
            // product name.
            if (TextUtils.isEmpty(chargeInfo.getDes())) {
                params.put("subject", chargeInfo.getProductName());
            } else {
                params.put("subject", chargeInfo.getDes());
            }
            params.put("api_key", MetaDataUtil.getAppkey(activity));
            params.put("deliver_type", "1");
            params.put("submit_time", getTimestamp());

            params.put("platform_api_version", 3);

            // Inside the listener, callback refers to this method's IRequestCallback parameter,
            // which shadows the ImplCallback field.
            this.callback.getOrderId(params, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // Only code 0 counts as success; any other code marks the charge as failed.
                    if (resultInfo.code == 0) {
                        chargeInfo.setState(true);
                        try {
                            JSONObject tempJson = new JSONObject(resultInfo.data);
                            if (tempJson.has("ext_channel_resp")) {
                                tempJson = tempJson.getJSONObject("ext_channel_resp");
                                if (tempJson.has("channel_result")) {
                                    // Android's getString returns the nested object's JSON text,
                                    // and that text is what charge passes to GamePayManager.
                                    orderData = tempJson.getString("channel_result");
                                    tempJson = tempJson.getJSONObject("channel_result");
                                    if (tempJson.has("out_order_no")) {
                                        // The channel's out_order_no replaces the order id on
                                        // chargeInfo.
                                        chargeInfo.setOrderId(tempJson.getString("out_order_no"));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // If the response cannot be parsed, the state stays true but orderData
                            // may be unset, and charge then shows the order toast.
                            e.printStackTrace();
                        }
                    } else {
                        // charge shows this message instead of paying.
                        chargeInfo.setState(false);
                        chargeInfo.setMsg(resultInfo.msg);
                    }
                    // Forwarded only after chargeInfo and orderData are updated, so a charge
                    // started from the response sees the new values.
                    callback.onResponse(resultInfo);
                }
            });
        } catch (JSONException e) {
            // When the parameters fail to build, no request is sent and no callback is called.
            e.printStackTrace();
        }
    }

    private static String getTimestamp() {
        Date d = new Date();
        // Uses the default locale and time zone; a new formatter is made on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(d);
    }

    @Override
    public void initGamesApi(Application app) {
        // Runs at the Application stage, before any Activity calls init.
        GamePlatform.init(app, MetaDataUtil.getAppkey(app));
    }

    @Override
    public void attachBaseContext(Application app, Context base) {

    }
}
