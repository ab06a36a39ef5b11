/*
 * Adapts the Yixin game and pay SDKs to CommonInterface and IOrder. A single listener registered
 * in init receives init, login and logout results as numeric codes and turns them into
 * ImplCallback calls, storing the game id and access token along the way. getOrderId sends an
 * order through ImplCallback and keeps the returned trade id and pay URL in fields, which charge
 * then hands to YXPayApi, so getOrderId must complete before charge. reLogin sets logoutPending
 * before logging out, so the logout event is answered with a fresh login instead of a relogin
 * notice.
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

import im.yixin.gamesdk.api.YXGameApi;
import im.yixin.gamesdk.api.YXGameApiFactory;
import im.yixin.gamesdk.api.YXGameCallbackListener;
import im.yixin.paysdk.api.YXPayApi;
import im.yixin.paysdk.api.YXPayDelegate;
import im.yixin.paysdk.api.YXTrade;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class YixinChannel implements CommonInterface, IOrder {
    private ImplCallback callback;
    private YXGameApi gameApi;
    /**
     * Set when the listener reports code 1000 and sent with each order request; null until the
     * first login.
     */
    private String accessToken;
    /**
     * tradeId and payGateUrl come from the latest order response. They are cleared only when that
     * response is null or empty; otherwise a missing key keeps the value from an earlier order.
     */
    private String tradeId;
    private String payGateUrl;
    /**
     * True only between reLogin and the next 1001 event.
     */
    private boolean logoutPending = false;
    private SdkLoginInfo loginInfo;
    private String gameId;

    @Override
    public String getChannelName() {
        return "163game";
    }

    @Override
    public String getChannelVersion() {
        return "4.13.0";
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, ImplCallback callback) {
        this.callback = callback;
        // This listener receives codes for every SDK event, not only initialisation, so each case
        // below is handled whenever it arrives.
        gameApi = YXGameApiFactory.init(activity, new YXGameCallbackListener<Void>() {
            @Override
            public void callback(int resultCode, Void data) {
                switch (resultCode) {
                    case 0:
                        callback.initOnFinish(0, "SDK初始化成");
                        // Read only after code 0, so gameId stays null when init fails;
                        // JSONObject.put with a null value removes the key, so orders then carry
                        // no gameid.
                        gameId = gameApi.getGameId();
                        Logger.d("yxGameid = " + gameId);
                        break;
                    case -2:
                        callback.initOnFinish(-1, "SDK初始化失败");
                        break;
                    case 1001:
                        if (logoutPending) {
                            Logger.d("game logout");
                            logoutPending = false;
                            // Reuses the login info stored by reLogin and the activity given to
                            // init, so the game receives onLoginSuccess for the new account rather
                            // than reloginOnFinish.
                            login(activity, loginInfo);
                        } else {
                            Logger.d("悬浮窗内退出账户");
                            callback.reloginOnFinish(0, "浮标切换账号");
                        }
                        break;
                    case 1000:
                        // The uid is passed empty; only the token in the JSON identifies the user.
                        accessToken = gameApi.getToken();
                        try {
                            JSONObject obj = new JSONObject();
                            obj.put("access_token", accessToken);
                            callback.onLoginSuccess("", "", obj, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1002:
                        Logger.d("用户缓存信息不一致");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.loginInfo = sdkLoginInfo;
        gameApi.login(activity);
    }

    @Override
    public void charge(final Activity activity, KKKGameChargeInfo chargeInfo) {

        Logger.d("tradeId = " + tradeId + " , payGateUrl = " + payGateUrl);
        YXTrade yxTrade = new YXTrade();
        // Only the trade id and gate URL stored by getOrderId are used; none of chargeInfo's
        // fields are read here.
        yxTrade.setId(tradeId);
        yxTrade.setGateUrl(payGateUrl);
        yxTrade.setResult(0);
        YXPayApi payApi = new YXPayApi(activity, new YXPayDelegate() {
            @Override
            public void onTradeComplete(int result) {
                Logger.d("YXPayResultCode = " + result);
                // Any non-zero result is reported as -2.
                if (result != 0) {
                    callback.onPayFinish(-2);
                } else {
                    callback.onPayFinish(0);
                }
            }
        });
        payApi.pay(yxTrade);
    }

    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        // The amount is divided by 100 and printed with two decimals, e.g. 600 gives "6.00" and
        // 1999 gives "19.99".
        float price = chargeInfo.getAmount() / 100f;
        DecimalFormat df = new DecimalFormat("0.00");
        String priceText = df.format(price);
        Logger.d("price " + priceText);
        JSONObject order = new JSONObject();
        try {
            order.put("tradeName", chargeInfo.getProductName());
            order.put("access_token", accessToken);
            order.put("goodscount", "1");
            order.put("v", 16);
            order.put("price", priceText);
            order.put("gameid", gameId);
            callback.getOrderId(order, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo info) {
                    if (info != null && !TextUtils.isEmpty(info.data)) {
                        try {
                            JSONObject resp = new JSONObject(info.data);
                            // A response carrying ext_channel_resp marks the order usable. Either
                            // inner key may be missing, in which case the earlier value stays.
                            if (resp.has("ext_channel_resp")) {
                                chargeInfo.setState(true);
                                JSONObject rsp_obj = resp.getJSONObject("ext_channel_resp");
                                if (rsp_obj.has("trade_serialid")) {
                                    tradeId = rsp_obj.getString("trade_serialid");
                                }

                                if (rsp_obj.has("pay_url")) {
                                    payGateUrl = rsp_obj.getString("pay_url");
                                }
                            } else {
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        tradeId = "";
                        payGateUrl = "";
                        chargeInfo.setState(false);
                    }
                    // The caller always gets the raw info, including null, whichever branch ran
                    // above.
                    requestCallback.onResponse(info);
                }
            });
        } catch (JSONException e) {
            // If building the order fails, neither ImplCallback nor requestCallback is called.
            e.printStackTrace();
        }
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.loginInfo = sdkLoginInfo;
        Logger.d("游戏内退出");
        // Set before logout so that a 1001 event that follows calls login again with the stored
        // info.
        logoutPending = true;
        gameApi.logout();
    }

    @Override
    public boolean showExitView(Activity activity) {
        gameApi.exit(activity, new YXGameCallbackListener<Boolean>() {
            @Override
            public void callback(int resultCode, Boolean msg) {
                Logger.d("showExitView callBack code = " + resultCode + " , msg = " + msg);
                // The Boolean decides the result: true reports exit with 0 and false reports
                // continue with -1. resultCode is only logged.
                if (msg) {
                    callback.exitViewOnFinish(0, "退出游戏");
                } else {
                    callback.exitViewOnFinish(-1, "继续游戏");
                }
            }
        });
        // Returns true at once; the choice arrives later through the listener.
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean flag) {

    }

    @Override
    public void setDebug(boolean enabled) {
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {

    }
}
