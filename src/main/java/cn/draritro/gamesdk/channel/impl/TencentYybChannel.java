/*
 * Connects QQ login through the Tencent open SDK and the Unipay payment plug-in to the common
 * channel interface. init reads the app id and zone id and sets up both SDKs, and login then fills
 * a shared QQuserInfo whose tokens every later payment call reads. A charge goes in two steps:
 * getOrderId stores the coin rate and asks the game server for an order, which may switch the
 * charge to an H5 page. charge then either opens that page or starts Unipay. Unipay answers
 * through unipayCallBack, which builds a report for the merchant server and passes the pay result
 * to handler.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.QQuserInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.channel.entry.PayChannelInfo;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.unipay.plugsdk.IUnipayServiceCallBack;
import com.tencent.unipay.plugsdk.UnipayPlugAPI;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:应用宝SDK接入
 */
public class TencentYybChannel implements CommonInterface, IOrder {
    /**
     * Null until init finds an app id; login and reLogin use it directly.
     */
    private Tencent tencent;
    //权限列表
    private String loginScope = "all";
    // 计费SDK
    private UnipayPlugAPI unipayApi = null;
    /**
     * Sent as "type" in both the order request and the payment report; init sets it to "online"
     * again.
     */
    private String payType = "online";
    /**
     * Nothing in this class sets it to true, so reports carry income_way equal to the channel
     * name.
     */
    private Boolean needOpen = false;
    /**
     * The server sequence number from meta-data, sent as zoneid to Unipay and in the order
     * request.
     */
    private String zoneId;
    private String appId;
    //订单号
    private String orderId;
    /**
     * Stored by charge together with orderId and read back in unipayCallBack, so each payment
     * result is reported against the most recent charge.
     */
    private String notifyUrl;
    /**
     * Created in init and filled by login; charge, getOrderId and unipayCallBack read its tokens,
     * so login has to succeed before paying.
     */
    private QQuserInfo userInfo;
    ImplCallback callback;
    /**
     * 现金和游戏币关系
     */
    private int rate;//现金对游戏币的比例


    @Override
    public String getChannelName() {
        return "yyb3k";
    }

    @Override
    public String getChannelVersion() {
        return "2.4.1";
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.callback = callback;
        // 获得Application ID.
        appId = MetaDataUtil.getAppIdTX(activity);
        //获取服务号
        zoneId = MetaDataUtil.getServerSeqNum(activity);
        // Without an app id init reports -1 and sets up neither tencent nor unipayApi.
        if (TextUtils.isEmpty(appId)) {
            callback.initOnFinish(-1, "初始化失败");
        } else {
            Logger.d("appId = " + appId);
            tencent = Tencent.createInstance(appId, activity.getApplicationContext());
            // An instance already made by controlFlow is reused rather than replaced.
            if (unipayApi == null) {
                unipayApi = new UnipayPlugAPI(activity);
            }
            unipayApi.setNumVisible(true);
            // Registers unipayCallBack, the only place Unipay results are handled, then binds the
            // service and uses the app id as offer id.
            unipayApi.setCallBack(unipayCallBack);
            unipayApi.bindUnipayService();
            unipayApi.setOfferId(appId);
            payType = "online";
            unipayApi.setEnv("release");
            unipayApi.setLogEnable(false);
            userInfo = new QQuserInfo();
            callback.initOnFinish(0, "初始化成功");
        }

    }

    @Override
    public String getUserId() {
        // Reads the shared login-info singleton rather than the openid kept in userInfo.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public void login(Activity activity, SdkLoginInfo info) {
        tencent.login(activity, loginScope, new IUiListener() {
            @Override
            public void onCancel() {
                Logger.d("onCancel");
                // Cancel is passed on with code 2, while errors use -1.
                notifyLoginError(2);
            }

            @Override
            public void onComplete(Object obj) {
                try {
                    Logger.d("onComplete");
                    // Every key is read with getString, so a missing access_token, openid,
                    // pay_token, expires_in, pf or pfkey throws and becomes onLoginFail(-1);
                    // expires_in is only checked, not kept. The openid becomes the user id.
                    JSONObject jo = new JSONObject(obj.toString());
                    userInfo.accessToken = jo.getString("access_token");
                    userInfo.openid = jo.getString("openid");
                    userInfo.payToken = jo.getString("pay_token");
                    jo.getString("expires_in");
                    userInfo.pf = jo.getString("pf");
                    userInfo.pkey = jo.getString("pfkey");
                    userInfo.openid = jo.getString("openid");
                    callback.onLoginSuccess(userInfo.openid, "", null, null, null);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onLoginFail(-1);
                }
            }

            @Override
            public void onError(UiError arg0) {
                Logger.d("onError");
                Logger.d(arg0);
                notifyLoginError(-1);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo info) {
        // Logout is synchronous here, so login follows immediately.
        tencent.logout(activity);
        login(activity, info);
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.orderId = kkkGameChargeInfo.getOrderId();
        this.notifyUrl = kkkGameChargeInfo.getChannelNotifyUrl();
        // payChannelInfo is whatever the latest getOrderId left; it is set only when the server
        // returned charge_type 1, and then the H5 page opens with its channel id and Unipay is
        // skipped.
        if (payChannelInfo != null) {
            Logger.d("is kkk Pay = true");
            PayUrlBuilder.startH5Pay(activity, kkkGameChargeInfo, payChannelInfo.payChannelId);
        } else {
            try {
                // The icon is looked up by the name "pay_icon" among the app's drawables and
                // passed to Unipay as PNG bytes at quality 100.
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(),
                        activity.getResources().getIdentifier("pay_icon",
                                "drawable", activity.getPackageName()));

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] bitmapByte = baos.toByteArray();

                // When the amount is at least 100, the coin count is (amount / 100) × rate, e.g.
                // 600 with rate 10 gives 60; smaller amounts call the variant without a count.
                if (kkkGameChargeInfo.getAmount() / 100 >= 1) {
                    unipayApi.SaveGameCoinsWithNum(userInfo.openid, userInfo.payToken, "openid", "kp_actoken", zoneId, userInfo.pf, userInfo.pkey, "common", ((kkkGameChargeInfo.getAmount() / 100) * kkkGameChargeInfo.getRate()) + "", false, bitmapByte);
                } else {
                    unipayApi.SaveGameCoinsWithoutNum(userInfo.openid, userInfo.payToken, "openid", "kp_actoken", zoneId, userInfo.pf, userInfo.pkey, "common", bitmapByte);

                }
            } catch (RemoteException e) {
                // A RemoteException is only printed, and no pay result is reported for it.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void controlFlow(Activity activity, boolean isGameScene) {
        // 按需实例化，并根据场景绑定或解绑计费服务
        if (unipayApi == null) {
            unipayApi = new UnipayPlugAPI(activity);
        }
        // The Unipay service is bound in a game scene and unbound otherwise; unipayApi is created
        // here if init has not made one.
        if (isGameScene) {
            unipayApi.bindUnipayService();
        } else {
            unipayApi.unbindUnipayService();
        }
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    void notifyLoginError(int code) {

    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * this object, moving pay results off the Binder callback. what 9000 becomes onPayFinish(0)
     * and anything else -2.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 9000) {
                callback.onPayFinish(0);
            } else {
                callback.onPayFinish(-2);
            }
        }
    };

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    IUnipayServiceCallBack.Stub unipayCallBack = new IUnipayServiceCallBack.Stub() {
        @Override
        public void UnipayCallBack(int resultCode, int payChannel,
                                   int payState, int providerState, int saveNum, String resultMsg,
                                   String extendInfo) throws RemoteException {
            // As a Binder stub this is called by the Unipay service; it gathers the raw result
            // fields together with the stored order, coin rate and login data into sendData.
            JSONObject sendData = new JSONObject();
            try {
                sendData.put("resultCode", resultCode);
                sendData.put("payChannel", payChannel);
                sendData.put("payState", payState);
                sendData.put("providerState", providerState);
                sendData.put("saveNum", saveNum);
                sendData.put("resultMsg", resultMsg);
                sendData.put("extendInfo", extendInfo);

                sendData.put("order_id", orderId);
                // Coins are turned back into money by integer division, e.g. saveNum 60 with rate
                // 10 gives 6, and 65 also gives 6.
                sendData.put("amount", saveNum / rate);
                sendData.put("appid", appId);
                sendData.put("openkey", userInfo.accessToken);
                sendData.put("pay_token", userInfo.payToken);
                sendData.put("openid", userInfo.openid);
                sendData.put("pf", userInfo.pf);
                sendData.put("pfkey", userInfo.pkey);
                sendData.put("type", payType);

                sendData.put("zoneid", zoneId);
                sendData.put("isNeedOpen", needOpen);
                if (needOpen) {
                    sendData.put("income_way", "3k");
                } else {
                    sendData.put("income_way", getChannelName());
                }
            } catch (JSONException e) {
                // A JSONException stops filling sendData, but the result is still reported with
                // the fields put so far.
                e.printStackTrace();
            }
            // Only resultCode 0 counts as paid: handler gets 9000 and noticeOrder passes openid,
            // channel name, notify URL and sendData to the game server; other codes send 0, which
            // handler turns into -2.
            if (resultCode == 0) {
                // 支付成功，通知商户服务器
                handler.sendEmptyMessage(9000);
                callback.noticeOrder(userInfo.openid, getChannelName(), notifyUrl, sendData);
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void UnipayNeedLogin() throws RemoteException {
            Logger.d("UnipayNeedLogin");
        }
    };


    private PayChannelInfo payChannelInfo;

    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo kkkGameChargeInfo, final IRequestCallback requestCallback) {
        // Clearing first means an H5 decision from an earlier order never carries into this one.
        payChannelInfo = null;
        // Kept for unipayCallBack, which divides saveNum by it, so this must run before a payment
        // result arrives.
        rate = kkkGameChargeInfo.getRate();
        JSONObject params = new JSONObject();
        try {
            params.put("appid", appId);
            params.put("openkey", userInfo.accessToken);
            params.put("openid", userInfo.openid);
            params.put("pf", userInfo.pf);
            params.put("type", payType);
            // Uses the same coin formula as charge, e.g. amount 600 and rate 10 give "60".
            params.put("saveNum", ((kkkGameChargeInfo.getAmount() / 100) * kkkGameChargeInfo.getRate()) + "");
            params.put("zoneid", zoneId);
            params.put("login_type", "qq");
            params.put("pfkey", userInfo.pkey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.getOrderId(params, kkkGameChargeInfo, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultInfo) {
                // Only non-empty data holding a "kkk" object with charge_type 1 enables H5 pay;
                // any parse error leaves payChannelInfo null, so charge falls back to Unipay.
                if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(resultInfo.data);
                        boolean hasConfig = Utils.hasJsonKey(json, "kkk");
                        if (hasConfig) {
                            JSONObject config = json.getJSONObject("kkk");
                            int chargeType = config.getInt("charge_type");
                            if (chargeType == 1) {
                                payChannelInfo = new PayChannelInfo();
                                payChannelInfo.payChannelId = config.getInt("pay_channel_id");
                                payChannelInfo.chargeType = config.getInt("charge_type");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The caller gets the response unchanged, including a null or empty one.
                requestCallback.onResponse(resultInfo);
            }
        });
    }

}
