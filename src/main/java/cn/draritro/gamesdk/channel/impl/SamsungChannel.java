/*
 * Connects the game's common channel interface to IAppPay for login and payment, and to
 * SamsungNoticeSdk for notices and the exit dialog. init must come first: it reads five metadata
 * values into fields, initializes IAppPay with the screen orientation, and builds loginParams.
 * login and charge both pass loginParams. charge serializes its order with appKey and accepts a
 * successful result only if the signature checks out against platformKey. Login success reports an
 * app id and token JSON with an empty user id, while charge reads the user id from
 * CommonBackLoginInfo. Role reports, debug and destroy do nothing.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.samsung.interfaces.callback.ILoginResultCallback;
import com.samsung.interfaces.callback.IPayResultCallback;
import com.samsung.sdk.main.IAppPay;
import com.samsung.sdk.main.IAppPayOrderUtils;
import com.samsung.sdk.notice.SamsungNoticeSdk;
import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;
import com.samsung.sdk.notice.main.SamsungNoticeSignUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SamsungChannel implements CommonInterface {
    protected ImplCallback callback;
    /**
     * Ware id for the current charge, parsed from the product id on each call and never left at 0.
     */
    private int waresId;
    private String packageName, appId, appKey, platformKey, clientId,
            clientSecret;
    private String loginParams;
    /**
     * Set in init: 1 for portrait, 0 for landscape.
     */
    int orientation;

    public SamsungChannel() {
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        // Examples: "5" gives 5, an empty id gives 1, "0" gives 1 through the check below, and a
        // non-numeric id makes parseInt throw out of charge before any payment starts.
        if (!TextUtils.isEmpty(chargeInfo.getProductId())) {
            Logger.d("product id " + chargeInfo.getProductId());
            waresId = Integer.parseInt(chargeInfo.getProductId());
        } else {
            waresId = 1;
        }
        // The description from Utils.getDes is passed to buildPayOrder as the product name.
        String des = Utils.getDes(chargeInfo);
        if (waresId == 0) {
            waresId = 1;
        }
        Logger.d("调用支付--");

        // The amount is divided by 100 into a double price, so 600 becomes 6.0.
        IAppPay.startPay(activity, loginParams, buildPayOrder(chargeInfo.getChannelNotifyUrl(), getUserId(), chargeInfo.getCallBackInfo(), waresId, chargeInfo.getAmount() / 100D, chargeInfo.getOrderId(), des), new IPayResultCallback() {
            @Override
            public void onPayResult(int resultCode, String signValue, String resultInfo) {
                Logger.d("onPayResult resultCode = " + resultCode);
                // A result whose signature fails the check against platformKey is reported as -2,
                // and any other nonzero result code is reported as -1.
                if (resultCode == 0) {
                    if (IAppPayOrderUtils.checkPayResult(signValue, platformKey)) {
                        callback.onPayFinish(0);
                    } else {
                        callback.onPayFinish(-2);
                    }
                } else {
                    callback.onPayFinish(-1);
                }
                Logger.d("requestCode:" + resultCode + ",signvalue:"
                        + signValue + ",resultInfo:" + resultInfo);
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean showBtns) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public String getChannelName() {
        return "samsungyx";
    }

    @Override
    public String getChannelVersion() {
        return "4.3.6_2.0";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo info, ImplCallback callback) {
        this.callback = callback;
        // Assumes the metadata array has at least five entries in this fixed order; a shorter
        // array throws ArrayIndexOutOfBoundsException.
        String[] samsungdata = MetaDataUtil.getSamsungData(activity);
        appId = samsungdata[0];
        appKey = samsungdata[1];
        platformKey = samsungdata[2];
        clientId = samsungdata[3];
        clientSecret = samsungdata[4];
        Logger.d("AB_APP_ID = " + appId);
        // secrets are not written to the log, only whether they are set
        Logger.d("AB_APPV_KEY = " + (TextUtils.isEmpty(appKey) ? "" : "***"));
        Logger.d("AB_PLATP_KEY = " + platformKey);
        Logger.d("clientID = " + clientId);
        Logger.d("clientSecret = " + (TextUtils.isEmpty(clientSecret) ? "" : "***"));
        // 1: portrait, 0: landscape
        orientation = 1;
        if (info.isLandScape()) {
            orientation = 0;
        }
        // Orientation and app id are passed to IAppPay here, before loginParams is built from app
        // id, package name and app key.
        IAppPay.init(activity, orientation, appId, "999");
        packageName = activity.getPackageName();
        // Computed only once here; login and charge both pass it, so calling them before init
        // passes null.
        this.loginParams = IAppPayOrderUtils.getLoginParams(appId, packageName,
                appKey);
        Logger.d("packName : " + packageName + " , loginParams : "
                + loginParams);
        // Success is reported whenever the setup above returns without throwing; no SDK result is
        // awaited.
        callback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo loginInfo) {
        // The notice signature is built at the start of each login and is used only by the login
        // notice shown after success.
        final String signData = SamsungNoticeSignUtils.getNoticeParams(appId,
                packageName, appKey);
        Logger.d("signData = " + signData);
        IAppPay.startLogin(activity, loginParams, new ILoginResultCallback() {
            @Override
            public void onSuccess(String params, Map<String, String> tokenExData) {
                Logger.d("三星游戏startLogin.onSuccess signValue=" + params);
                JSONObject json = new JSONObject();
                try {
                    json.put("Appid", SamsungChannel.this.appId);
                    json.put("Token", params);
                    json.put("platform_api_version", 2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onLoginSuccess("", "", json, null,null);
                SamsungNoticeSdk.showLoginNotice(activity, appId,
                        signData, new SamsungNoticeLoginCallback() {
                            @Override
                            public void noticeLoginCallBack(int code, String msg) {
                                Logger.d("showLoginNotice : code = " + code
                                        + " msg = " + msg);
                            }
                        });
            }

            @Override
            public void onFaild(String errorCode, String errorMessage) {
                Logger.d("三星游戏startLogin.onFaild  errorCode = " + errorCode
                        + " errorMessage = " + errorMessage);
                // Failure and cancel both report -1, so the game cannot tell them apart.
                callback.onLoginFail(-1);
            }

            @Override
            public void onCanceled() {
                Logger.d("三星游戏startLogin.onCanceled");
                callback.onLoginFail(-1);
            }
        });
        Logger.d("三星游戏登陆开始--");
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // Clears the shared user id before logging in again, so getUserId returns an empty string
        // in the meantime.
        CommonBackLoginInfo.getInstance().userId = "";
        login(activity, loginInfo);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public void setDebug(boolean isTest) {

    }

    @Override
    public boolean showExitView(final Activity activity) {
        SamsungNoticeSdk.showQuitNotice(activity, new SamsungNoticeQuitCallback() {
            @Override
            public void noticeQuitCallBack(int code, String msg) {
                Logger.d("noticeQuitCallBack : code = " + code + " msg = "
                        + msg);
                // Code 1 reports -1 (continue) and code 2 reports 0 (exit); any other code sends
                // nothing to callback.
                switch (code) {
                    case 1:// 1：继续游戏；2：退出游戏
                        callback.exitViewOnFinish(-1, "继续游戏");
                        break;
                    case 2:
                        callback.exitViewOnFinish(0, "退出游戏");
                        break;
                    default:
                        break;
                }
            }
        });
        // Returns true at once; the player's choice comes back through the quit callback.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
    }

    /**
     * Fills the IAppPay order from the fields set in init and the charge values, then returns the
     * string that getTransdata produces with appKey, which charge passes to startPay.
     */
    private String buildPayOrder(String payNoticeUrl, String userId,
                                 String payCallbackInfo, int wavesId, double price,
                                 String orderId, String productName) {
        IAppPayOrderUtils payOrderUtils = new IAppPayOrderUtils();
        payOrderUtils.setAppid(appId);
        payOrderUtils.setWaresid(wavesId);
        payOrderUtils.setCporderid(orderId);
        payOrderUtils.setAppuserid(userId);
        payOrderUtils.setPrice(price);
        payOrderUtils.setWaresname(productName);
        payOrderUtils.setCpprivateinfo(payCallbackInfo);
        payOrderUtils.setNotifyurl(payNoticeUrl);
        return payOrderUtils.getTransdata(appKey);
    }
}
