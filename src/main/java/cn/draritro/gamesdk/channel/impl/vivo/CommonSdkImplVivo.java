/*
 * Connects the common game SDK calls to the vivo union SDK. initGamesApi runs first with the
 * Application: it reads appId and cpId from metadata, starts the vivo SDK, stores the ad channel
 * info when it arrives and registers a handler that checks missed orders with the server. init
 * then needs cpId to be set and copies the channel info into constants.ext_ad. A charge needs the
 * signature and notifyUrl that getOrderId stores from the server reply, and it refuses to pay
 * until notifyUrl is set. Login registers one account callback that forwards results to the
 * ImplCallback. channelUpdate signs a version query with HMAC-SHA256 and opens the vivo game store
 * update page when the server reports a newer version.
 */
package cn.draritro.gamesdk.channel.impl.vivo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IChannelUpdate;
import cn.draritro.gamesdk.base.inter.IDataShare;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.device.DeviceInfoUtils;

import com.alibaba.fastjson.JSON;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSdkImplVivo implements CommonInterface, IApplication,
        IDataShare, IOrder, IChannelUpdate {
    /**
     * Holds the activity from the most recent entry point. channelUpdate and openVivoGameUpdate
     * read it, and while it is still null they throw inside their try blocks and do nothing.
     */
    public Activity activity;
    Constants constants;
    /**
     * Set only by init. Login, pay, exit and server requests all report through it, so init must
     * run before them.
     */
    protected ImplCallback callback;
    /**
     * Created on the first login and registered with vivo once; later logins reuse it.
     */
    VivoAccountCallback accountCallback;

    private String orderId;
    /**
     * The vivo signature from the last getOrderId reply that carried one. A reply with no data
     * resets it to empty.
     */
    private String signature = "";

    private String appId = null;
    private String cpId = null;
    private String transOrderId;
    /**
     * Filled asynchronously by the getChannelInfo callback, so it may still be null when init or
     * getDataJson reads it.
     */
    private String channelInfo;

    /**
     * The payment notify URL from the last getOrderId reply. While it is null or empty, charge
     * shows a toast instead of paying.
     */
    String notifyUrl = null;

    /**
     * The list most recently handed to the missed-order handler, which clears it after queuing a
     * query for each order.
     */
    List<OrderResultInfo> missOrders;

    @Override
    public void channelUpdate(final String channelID) {
        try {
            // If activity has not been set yet, this throws, the outer catch swallows it and no
            // request is sent.
            final String pkgName = activity.getPackageName();
            final String androidVersion = Build.VERSION.RELEASE;
            final String model = DeviceInfoUtils.getModel();
            final int localVersionCode = AppUtils.getVersionCode(activity);
            String vivoAccount = MetaDataUtil.getVivoAccount(activity);
            String appkey = MetaDataUtil.getAppkey(activity);
            // The same timestamp goes into both the request body and the signature, so the two
            // match.
            long timestamp = System.currentTimeMillis();
            // Without both the account and the app key in metadata, no request is made.
            if (!TextUtils.isEmpty(vivoAccount) && !TextUtils.isEmpty(appkey)) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("account", vivoAccount);
                jsonObject.put("timestamp", timestamp);
                jsonObject.put("method", "getOnlineVersion");
                // The signature covers account, timestamp, method and the three bizParam values,
                // so each value must be the same one placed in the JSON below.
                String sign = buildSign(appkey, vivoAccount, timestamp, "getOnlineVersion", pkgName, androidVersion, model);
                jsonObject.put("sign", sign);

                JSONObject bizParam = new JSONObject();
                bizParam.put("packageName", pkgName);
                bizParam.put("androidVersion", androidVersion);
                bizParam.put("model", model);
                jsonObject.put("bizParam", bizParam);
                callback.callRequest("getVivoOnlineVersion", jsonObject, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo info) {
                        // Two success checks: info.code for the common request layer, then the
                        // code field inside the returned data.
                        if (info.code == 0) {
                            try {
                                JSONObject result = new JSONObject(info.data);
                                if (result.getInt("code") == 0) {
                                    JSONObject data = result.getJSONObject("data");
                                    String downloadToken = data.getString("token");
                                    // versionCode arrives as a string. A non-numeric value throws,
                                    // the catch swallows it and the update is skipped.
                                    int onlineVersionCode = Integer.parseInt(data.getString("versionCode"));
                                    // The local version code was read before the request; the
                                    // comparison itself happens in openVivoGameUpdate.
                                    openVivoGameUpdate(onlineVersionCode, localVersionCode, downloadToken);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // notifyUrl is set only by getOrderId, so calling charge without a successful getOrderId
        // reply cancels the payment.
        if (TextUtils.isEmpty(notifyUrl)) {
            ToastUtil.toastInfo(activity, "回调地址为空取消支付");
        } else {
            // The amount is divided by 100, then multiplied by the rate, and the product name is
            // appended directly; for amount 600 and rate 10 the number is 6 × 10 = 60.
            String chargeDes = chargeInfo.getAmount() / 100 * chargeInfo.getRate() + chargeInfo.getProductName();
            VivoUnionSDK.payV2(activity,
                    new VivoPayInfo.Builder().setAppId(appId)
                            .setCpOrderNo(chargeInfo.getOrderId())
                            .setProductPrice(chargeInfo.getAmount() + "")
                            .setProductDes(chargeDes)
                            .setProductName(chargeInfo.getProductName())
                            .setNotifyUrl(notifyUrl).setVivoSignature(signature)
                            .setExtUid(getUserId()).build(),
                    new VivoPayCallback() {
                        @Override
                        public void onVivoPayResult(int code, OrderResultInfo info) {
                            Logger.d(LogMode.PAY, "onVivoPayResult: " + info.getTransNo());
                            // Only code 0 counts as paid; every other code is reported as -1.
                            // After a success the vivo transaction number is confirmed through
                            // reportOrder.
                            if (code == 0) {
                                callback.onPayFinish(0);
                                // 确认补单信息
                                reportOrder(info.getTransNo());
                            } else {
                                callback.onPayFinish(-1);
                            }
                        }

                    });
        }

    }

    @Override
    public void controlFlow(Activity activity, boolean showWindow) {
        // Only records the activity; no vivo call is made. The same holds for getAdult, onDestroy,
        // roleCreate, roleLevelUpdate and showPersonView.
        this.activity = activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public JSONObject getDataJson(Activity activity, String json) {
        // The json argument is ignored. With org.json, putting a null channelInfo removes the key,
        // so the result is an empty object until the channel info has arrived.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelInfo", channelInfo);
        } catch (JSONException e) {
            Logger.d("vivo put ext JSONException");
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public HashMap<String, String> getDataMap(Activity activity, String json) {
        // No map data for this channel; callers receive null.
        return null;
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productName", chargeInfo.getProductName());
            // Same description formula as in charge, so the server and vivo see the same text.
            String chargeDes = chargeInfo.getAmount() / 100 * chargeInfo.getRate() + chargeInfo.getProductName();
            jsonObject.put("productDesc", chargeDes);
            // API version 2 marks this payment request; the login payload uses 1.
            jsonObject.put("platform_api_version", 2);

            callback.getOrderId(jsonObject, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo info) {
                    // A null reply or empty data counts as failure: the order fields are cleared
                    // and the state is set to false.
                    if (info != null && !TextUtils.isEmpty(info.data)) {
                        try {
                            JSONObject result = new JSONObject(info.data);
                            // Without ext_channel_resp the state becomes false, and the signature
                            // and notifyUrl from any earlier order are left as they were.
                            if (result.has("ext_channel_resp")) {
                                chargeInfo.setState(true);
                                JSONObject data = result.getJSONObject("ext_channel_resp");
                                // Each field is overwritten only when present, so a reply lacking
                                // one keeps the earlier value.
                                if (data.has("signature")) {
                                    signature = data.getString("signature");
                                }

                                if (data.has("notifyUrl")) {
                                    notifyUrl = data.getString("notifyUrl");
                                }
                            } else {
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        orderId = "";
                        signature = "";
                        transOrderId = "";
                        chargeInfo.setOrderId("");
                        chargeInfo.setState(false);
                    }

                    // Every path that reaches this point forwards the same info, so the caller
                    // reads chargeInfo's state to decide whether to pay.
                    requestCallback.onResponse(info);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getUserId() {
        // Read from the shared login singleton, which the logout callback below clears to an empty
        // string.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        constants = initInfo.getConfig().getConstants();
        Logger.d(LogMode.INIT, "cpid = " + cpId);
        Logger.d(LogMode.INIT, "CHANNEL_VERSION = 4.6.0.1");
        // cpId is set only in initGamesApi, so init reports -1 unless initGamesApi ran first and
        // the metadata held a CP id.
        if (TextUtils.isEmpty(cpId)) {
            callback.initOnFinish(-1, "参数为空");
        } else {
            // The channel info arrives asynchronously; if it has not come yet, ext_ad is left
            // unset.
            if (!TextUtils.isEmpty(channelInfo)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("channelInfo", channelInfo);
                    Logger.d(LogMode.INIT, "init ext_ad : " + jsonObject.toString());
                    constants.ext_ad = jsonObject;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Logger.d(LogMode.INIT, "未获取到vivo投放广告信息");
            }
            // Success is reported whether or not ext_ad was set.
            callback.initOnFinish(0, "初始化成功");
        }
    }

    @Override
    public void initGamesApi(Application application) {
        Logger.d(LogMode.INIT, "vivo init sdk");
        // Concatenating with "" always yields a non-null String; a null from metadata becomes the
        // text "null".
        appId = "" + MetaDataUtil.getAppIdSting(application);
        cpId = MetaDataUtil.getCPIDByString(application);
        VivoUnionSDK.initSdk(application, appId, false);
        Logger.d(LogMode.INIT, "获取vivo投放广告信息");
        // This callback may fire after init has run, which is why init tolerates a missing
        // channelInfo.
        VivoUnionSDK.getChannelInfo(new ChannelInfoCallback() {
            @Override
            public void onReadResult(String info) {
                channelInfo = info;
                Logger.d(LogMode.INIT, "vivo投放广告信息获取回调");
            }
        });
        // Each listed order is checked against the server by its CP order number. The list is
        // cleared afterwards even when queryOrderState skipped the orders because callback was
        // still null.
        VivoUnionSDK.registerMissOrderEventHandler(application, new MissOrderEventHandler() {
            @Override
            public void process(List orderList) {
                missOrders = orderList;
                if (missOrders != null && missOrders.size() > 0) {
                    Logger.d(LogMode.PAY, "vivo 检查补单程序开始... size=" + missOrders.size());
                    for (OrderResultInfo info : missOrders) {
                        queryOrderState(info);
                    }
                    missOrders.clear();
                }
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // The callback is registered only once; vivo login itself is started on every call.
        if (accountCallback == null) {
            accountCallback = new VivoAccountCallback() {
                @Override
                public void onVivoAccountLogin(String account, String openId, String authToken) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("openid", openId);
                        jsonObject.put("authtoken", authToken);
                        jsonObject.put("platform_api_version", 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // openId is passed as the user id and account as the second argument. The JSON
                    // carries openid and authtoken, tagged with API version 1.
                    callback.onLoginSuccess(openId, account, jsonObject, null, null);

                    // Asks vivo for missed orders belonging to this openId right after each
                    // successful login.
                    VivoUnionSDK.queryMissOrderResult(openId);
                }

                @Override
                public void onVivoAccountLoginCancel() {
                    callback.onLoginFail(-1);
                }

                @Override
                public void onVivoAccountLogout(int code) {
                    // Logout clears the shared user id and reports the switch as successful, with
                    // code 0.
                    CommonBackLoginInfo.getInstance().userId = "";
                    callback.reloginOnFinish(0, "切换成功");
                }
            };
            VivoUnionSDK.registerAccountCallback(activity, accountCallback);
        }
        VivoUnionSDK.login(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }


    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Re-login repeats the normal login flow; the registered account callback is reused.
        login(activity, loginInfo);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData roleData) {
        // A new thread is started for each call, so roleLogin returns before the report is made.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare gives this worker thread a Looper, which the SDK needs if it creates a
                // Handler here. loop() then handles the messages already queued and returns.
                Looper.prepare();
                VivoUnionSDK.reportRoleInfo(
                        new VivoRoleInfo(roleData.getRoleId(), roleData
                                .getRoleLevel(), roleData.getRoleName(),
                                roleData.getServerId(), "无"));
                // Only messages already due when quitSafely is called are handled; delayed or
                // later-posted messages are dropped.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void setDebug(boolean debug) {
    }

    /**
     * @return true 展示退出界面，false 直接退出
     */
    @Override
    public boolean showExitView(Activity activity) {
        // vivo's exit dialog reports asynchronously: confirm sends 0 and cancel sends -1 through
        // exitViewOnFinish.
        VivoUnionSDK.exit(activity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void onExitCancel() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });
        // Because the dialog has been shown, the caller should wait for exitViewOnFinish rather
        // than quit at once.
        return true;
    }

    @Override
    public void attachBaseContext(Application application, Context base) {

    }

    @Override
    public boolean hasExitView() {
        // True, matching showExitView, which always shows vivo's dialog.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }
    /*****************************Vivo 方法开始************************************/

    /**
     * 上报订单
     */
    public void reportOrder(String transOrderId) {
        // An empty or null transaction number is ignored.
        if (!TextUtils.isEmpty(transOrderId)) {
            List<String> transNos = new ArrayList<>();
            transNos.add(transOrderId);
            // Passes false here, while the missed-order path in queryOrderState passes true.
            VivoUnionSDK.reportOrderComplete(transNos, false);
        }
    }

    /**
     * 补单方法，查询订单状态
     */
    private void queryOrderState(final OrderResultInfo orderInfo) {
        // If init has not yet set callback, the order is skipped without any query.
        if (callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // The server looks the order up by its CP order number, sent as fuseOrderId.
                jsonObject.put("fuseOrderId", orderInfo.getCpOrderNumber());
                callback.callRequest("getOrderStateByVivo", jsonObject, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo info) {
                        try {
                            if (!TextUtils.isEmpty(info.data)) {
                                JSONObject result = new JSONObject(info.data);
                                int status = result.getInt("status");
                                Logger.d(LogMode.PAY, "getOrderStateByVivo status: " + status);
                                // Statuses 0 and 1 are only logged. Status 2 confirms the vivo
                                // transaction number as complete, and any other status is ignored.
                                switch (status) {
                                    case 0:
                                    case 1:
                                        Logger.d(LogMode.PAY, "查询的订单[" + orderInfo.getCpOrderNumber() + "]未支付或不存在");
                                        break;
                                    case 2:
                                        Logger.d(LogMode.PAY, "查询的订单[" + orderInfo.getCpOrderNumber() + "]支付成功，通知vivo");
                                        List<String> transNos = new ArrayList<>();
                                        transNos.add(orderInfo.getTransNo());
                                        VivoUnionSDK.reportOrderComplete(transNos, true);
                                        break;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 生成签名数据
     */
    private String buildSign(String appKey, String account, long timestamp, String method, String packageName, String androidVersion, String model) {
        // The top-level map can be unordered because buildSignString sorts its keys. bizParam is a
        // TreeMap, so its entries iterate in key order when serialized.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("account", account);
        params.put("timestamp", timestamp);
        params.put("method", method);
        Map<String, Object> bizParam = new TreeMap<String, Object>();
        bizParam.put("packageName", packageName);
        bizParam.put("androidVersion", androidVersion);
        bizParam.put("model", model);
        params.put("bizParam", bizParam);
        String signStr = buildSignString(params);
        // The app key is the HMAC key. The result is the lowercase hex HMAC-SHA256 of the sign
        // string, or null if hashing fails.
        return hmacSha256(signStr, appKey);
    }

    /**
     * 构造签名字符串
     */
    private static String buildSignString(Map<String, Object> params) {
        List<String> keys = new ArrayList<>(params.keySet());
        // Keys are sorted so the string is stable. For example, the four keys give
        // "account=A&bizParam={...}&method=getOnlineVersion&timestamp=123".
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            // A sign entry never enters the string; the map built by buildSign has none.
            if ("sign".equals(key)) {
                continue;
            }
            Object val = params.get(key);
            // A null value drops both its key and its separator.
            if (val == null) {
                continue;
            }
            sb.append(key).append("=");
            if ("bizParam".equals(key)) {
                // bizParam is serialized as JSON with fastjson; every other value uses its
                // toString form.
                sb.append(JSON.toJSONString(val)).append("&");
            } else {
                sb.append(val).append("&");
            }
        }
        // Removes the trailing "&"; an empty map yields an empty string.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * HmacSHA256
     */
    private static String hmacSha256(String signStr, String appKey) {
        // Stays null if any step below throws, and that null becomes the sign.
        String hmacSha256 = null;
        try {
            byte[] data = appKey.getBytes(Charset.forName("UTF-8"));
            SecretKeySpec secret_key = new SecretKeySpec(data, "HmacSHA256");
            Mac mac;
            mac = Mac.getInstance("HmacSHA256");
            mac.init(secret_key);
            hmacSha256 = toHex(mac.doFinal(signStr.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hmacSha256;
    }

    /**
     * 16进制转化
     */
    private static String toHex(final byte[] data) {
        final int dataLength = data.length;
        final StringBuilder stringBuilder = new StringBuilder(2 * dataLength);
        for (int i = 0; i < dataLength; i++) {
            int v = data[i];
            // Java bytes range from -128 to 127, and one addition of 256 maps negatives to
            // 128..255; for example -1 becomes 255, which prints as "ff".
            while (v < 0) {
                v += 256;
            }
            // Pads single-digit values so each byte gives exactly two characters; for example 10
            // becomes "0a".
            if (v < 16) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toString(v, 16));
        }
        // A 32-byte HMAC-SHA256 digest yields 64 hex characters.
        return stringBuilder.toString();
    }

    private void openVivoGameUpdate(int onlineVersionCode, int localVersionCode, String downloadToken) {
        try {
            String pkgName = activity.getPackageName();
            // Opens the page only when the online version is strictly newer and a token exists;
            // online 12 against local 11 opens it, while equal versions do nothing.
            if (onlineVersionCode > localVersionCode && downloadToken != null) {
                Uri uri = new Uri.Builder()
                        .scheme("vivogame")
                        .authority("game.vivo.com")
                        .appendPath("openjump")
                        .appendQueryParameter("j_type", "1")
                        .appendQueryParameter("action", "1")
                        .appendQueryParameter("update", "1")
                        .appendQueryParameter("pkgName", pkgName)
                        .appendQueryParameter("t_from", pkgName)
                        .appendQueryParameter("spPkgName", "gamecp.vivo.com.cn")
                        .appendQueryParameter("cpPkgName", pkgName)
                        .appendQueryParameter("downloadToken", downloadToken)
                        .build();
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(uri);
                // Starts the target in a new task and clears activities above it if it is already
                // running.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            // If nothing handles the intent, the exception is caught here and the update is
            // skipped.
            e.printStackTrace();
        }
    }

    /**
     * @return 渠道名
     */
    @Override
    public String getChannelName() {
        return "vivo";
    }

    /**
     * 获取SDK版本
     *
     * @return sdk版本号
     */
    @Override
    public String getChannelVersion() {
        // The same version string is logged in init, so the two must be changed together.
        return "4.6.0.1";
    }
}
