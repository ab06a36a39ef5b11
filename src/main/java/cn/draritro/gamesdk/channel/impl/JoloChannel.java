/*
 * Connects the Jolo SDK to the common channel interface: init starts JoloSDK with the app id from
 * metadata, login and reLogin open the Jolo login screen, and charge builds an RSA-signed order
 * string and starts payment. Both login and payment results come back through onActivityResult,
 * which the host must forward; request 102 fills userInfo and reports the login, and request 103
 * reports the payment outcome. charge reads the session and user code from userInfo, so it depends
 * on a completed login. Role events and exit only record the Activity, most lifecycle hooks are
 * empty, and onDestroy releases the SDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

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
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.RsaSign;
import cn.draritro.gamesdk.channel.entry.JoloUserInfo;
import cn.draritro.gamesdk.channel.entry.PayOrderInfo2;
import cn.draritro.tools.MathUtils;

import com.jolo.sdk.JoloSDK;

import org.json.JSONObject;

public class JoloChannel implements CommonInterface, IActivityCycle {

    private Activity activity;
    /**
     * Login data from the last accepted login result; reLogin clears it to null until the next
     * result arrives.
     */
    private JoloUserInfo userInfo;
    ImplCallback callback;

    /**
     * Time of the last accepted login result in epoch milliseconds; it starts at 0, so the first
     * result always passes the 1500 ms gate.
     */
    private long lastLoginTime;

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;
        String des;
        // Coin count is the amount in yuan times the rate: 600 cents at rate 10 gives 6.0 × 10 =
        // 60, used only for the fallback description such as "60Gold".
        int coins = (int) MathUtils.mul(MathUtils.div(kkkGameChargeInfo.getAmount(), 100.0), kkkGameChargeInfo.getRate());
        des = coins + kkkGameChargeInfo.getProductName();
        PayOrderInfo2 orderInfo = new PayOrderInfo2();

        orderInfo.setAppId(MetaDataUtil.getAppIdSting(activity));
        orderInfo.setAppName(PhoneInfoUtil.getAppName(activity));
        orderInfo.setOrderId(kkkGameChargeInfo.getOrderId());
        orderInfo.setNotifyUrl(kkkGameChargeInfo.getChannelNotifyUrl());
        // 以分为单位
        orderInfo.setAmount("" + kkkGameChargeInfo.getAmount());
        // A description supplied by the game wins; an empty or null one falls back to the computed
        // coin text.
        if (TextUtils.isEmpty(kkkGameChargeInfo.getDes())) {
            orderInfo.setDescription(des);
        } else {
            orderInfo.setDescription(kkkGameChargeInfo.getDes());
        }
        orderInfo.setProductName(kkkGameChargeInfo.getProductName());
        // The product id is derived from the amount alone: 600 becomes "No600.0", since the text
        // is parsed by Float.valueOf and printed with one decimal.
        orderInfo.setProductId("No" + Float.valueOf("" + kkkGameChargeInfo.getAmount()));
        // userInfo must have been filled by a login result; before any login, or after reLogin
        // cleared it, it is null and this line throws.
        orderInfo.setUserCode(userInfo.getUserCode());
        orderInfo.setUserSession(userInfo.getUserSession());

        String order = orderInfo.toOrderString();
        Logger.d("order..****" + order);
        // The order string is signed with RSA using the app key from metadata; the payment result
        // returns through onActivityResult with request 103.
        JoloSDK.startPay(activity, order, RsaSign.sign(order, MetaDataUtil.getAppkey(activity)));
    }

    @Override
    public void controlFlow(Activity activity, boolean isOpen) {
        this.activity = activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        Logger.d(" 111111 id : " + MetaDataUtil.getAppIdSting(activity));
        // If the metadata app id is empty, init reports -1 and JoloSDK is never initialized.
        if (!TextUtils.isEmpty(MetaDataUtil.getAppIdSting(activity))) {
            JoloSDK.initJoloSDK(this.activity, MetaDataUtil.getAppIdSting(activity));
            implCallback.initOnFinish(0, "初始化成功");
        } else {
            implCallback.initOnFinish(-1, "初始化失败");
        }
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        JoloSDK.login(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 支付结果
            case 103:
                // Payment counts as success (0) only when the result is OK, an Intent is present
                // and it carries a non-empty order; every other case reports -2.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String order = data.getStringExtra("pay_resp_order");
                    String sign = data.getStringExtra("pay_resp_sign");
                    if (!TextUtils.isEmpty(order)) {
                        callback.onPayFinish(0);
                    } else {
                        callback.onPayFinish(-2);
                    }
                } else {
                    callback.onPayFinish(-2);
                }
                break;
            // 登录结果
            case 102:

                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A result arriving within 1500 ms of the last accepted one is dropped with a
                    // log and no callback, for example a second result 800 ms after the first.
                    if (System.currentTimeMillis() - lastLoginTime >= 1500) {
                        lastLoginTime = System.currentTimeMillis();
                        Logger.d(" code : " + resultCode);
                        String name = data.getStringExtra("user_name");
                        String id = data.getStringExtra("user_id");
                        String session = data.getStringExtra("user_session");
                        String gameSignature = data.getStringExtra("game_signature");
                        String signatureString = data.getStringExtra("signature_string");
                        JoloUserInfo newUserInfo = new JoloUserInfo();
                        newUserInfo.setUserName(name);
                        newUserInfo.setUserSession(session);
                        newUserInfo.setUserId(id);
                        newUserInfo.setGameSignature(gameSignature);
                        newUserInfo.setSignatureString(signatureString);
                        // userInfo is replaced before the id check, so even a result without a
                        // user id overwrites the previous login data.
                        userInfo = newUserInfo;
                        Logger.d("onAccount account = " + signatureString);
                        Logger.d("onAccount account_sign = " + gameSignature);
                        // An empty user id reports neither success nor failure.
                        if (!TextUtils.isEmpty(id)) {
                            try {
                                JSONObject jsonParam = new JSONObject();
                                // Only the session id is passed on in the login JSON; the id and
                                // name go as separate arguments.
                                jsonParam.put("sessionid", session);
                                callback.onLoginSuccess(id, name, jsonParam, null, null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        Log.e("commonsdk", "调用登录间隔太快");
                    }
                } else {
                    // A cancelled or data-less login result fails with -1 and leaves userInfo and
                    // lastLoginTime unchanged.
                    callback.onLoginFail(-1);
                }
                break;
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        JoloSDK.releaseJoloSDK();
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
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Clears the previous login data so the next login result replaces it; until that result
        // arrives, charge has no user data to read.
        userInfo = null;
        JoloSDK.login(activity);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getChannelName() {
        return "jolo";
    }

    @Override
    public String getChannelVersion() {
        return "6.30.0008";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }


}
