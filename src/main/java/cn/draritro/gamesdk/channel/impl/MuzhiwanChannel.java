/*
 * Bridges the common channel interface to MzwSdkController. init starts the SDK with the screen
 * orientation, login shows the SDK login and reports a token plus app key, and charge sends an
 * MzwOrder whose extern field carries the app key and the game order id. The ImplCallback stored
 * by init receives the pay and login results and reports init itself, so init must come before
 * login or charge. Login results are handed to the UI thread of the Activity most recently passed
 * to any method. onDestroy shuts the SDK down; the role and view methods only record the Activity.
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

import com.muzhiwan.sdk.core.MzwSdkController;
import com.muzhiwan.sdk.core.callback.MzwInitCallback;
import com.muzhiwan.sdk.core.callback.MzwLoignCallback;
import com.muzhiwan.sdk.core.callback.MzwPayCallback;
import com.muzhiwan.sdk.service.MzwOrder;

import org.json.JSONException;
import org.json.JSONObject;

public class MuzhiwanChannel implements CommonInterface {
    private Activity activity;
    /**
     * Assigned in init and used by the pay and login callbacks.
     */
    protected ImplCallback callback;

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        Logger.d("发起支付请求");
        this.activity = activity;
        MzwOrder order = new MzwOrder();
        // Converts cents to whole units with integer division, so an amount of 650 becomes 6.
        int amount = chargeInfo.getAmount() / 100;
        order.setMoney(amount);
        String productName = chargeInfo.getProductName();
        order.setProductname(productName);
        String desc = chargeInfo.getDes();
        // An empty or null description falls back to the product name.
        order.setProductdesc(TextUtils.isEmpty(desc) ? productName : desc);
        String appkey = MetaDataUtil.getMzwAppKey(this.activity);
        // The app key and order id are joined by a double bar; with order id 42 the field reads as
        // the app key followed by ||42.
        order.setExtern(appkey + "||" + chargeInfo.getOrderId());
        Logger.d("订单信息:money_" + order.getMoney() + ",name_" + order.getProductname() + ",desc_" + order.getProductdesc()
                + ",extern_" + order.getExtern());
        MzwSdkController.getInstance().doPay(order, new MzwPayCallback() {
            @Override
            public void onResult(int code, MzwOrder order) {
                Logger.d("支付结果:" + code + "_order:" + order);
                // Only code 1 reports success 0. Codes -1 and 5 are logged without any callback,
                // and every other code reports failure -2.
                switch (code) {
                    case -1:
                        Logger.d("支付发起");
                        break;
                    case 1:
                        Logger.d("支付成功");
                        callback.onPayFinish(0);
                        break;
                    case 5:
                        Logger.d("支付完成");
                        break;
                    default:
                        Logger.d("支付失败");
                        callback.onPayFinish(-2);
                        break;
                }
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean visibility) {
        this.activity = activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getChannelName() {
        return "muzhiwan";
    }

    @Override
    public String getChannelVersion() {
        return "3.3.7.0";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // 设置横竖屏：2 横屏，1 竖屏
        int screentStatus =
                initInfo.isLandScape() ? 2 : 1;
        MzwSdkController.getInstance().init(this.activity, screentStatus, new MzwInitCallback() {

            @Override
            public void onResult(int code, String msg) {
                // Success is reported whatever code and message the SDK returns.
                callback.initOnFinish(0, "初始化成功");
            }
        });
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        MzwSdkController.getInstance().doLogin(new MzwLoignCallback() {
            @Override
            public void onResult(final int code, final String token) {
                Logger.d("登录结果:" + code + "_" + token);
                // If no Activity has been stored, the result is dropped and neither login callback
                // fires.
                if (MuzhiwanChannel.this.activity != null) {
                    // The result is moved onto the UI thread before it reaches ImplCallback or
                    // restarts login.
                    MuzhiwanChannel.this.activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            switch (code) {
                                case 1:
                                    Logger.d("登录成功");
                                    JSONObject j = new JSONObject();
                                    try {
                                        j.put("token", token);
                                        j.put("appkey", MetaDataUtil.getMzwAppKey(MuzhiwanChannel.this.activity));
                                        // Both user ids are passed empty, so the JSON with the
                                        // token and app key is the only login data handed on.
                                        callback.onLoginSuccess("", "", j, null, null);
                                    } catch (JSONException e) {
                                        // If building the JSON fails, the exception is only
                                        // printed and no callback is sent.
                                        e.printStackTrace();
                                    }
                                    break;
                                case 6:
                                    Logger.d("切换账号");
                                    // Code 6 starts a fresh login instead of reporting a result,
                                    // so the game hears back only when that new login ends.
                                    login(MuzhiwanChannel.this.activity, sdkLoginInfo);
                                    break;
                                case 4:
                                    Logger.d("取消登录");
                                    // A cancel (code 4) and every unlisted code both report
                                    // failure -1.
                                    callback.onLoginFail(-1);
                                    break;
                                default:
                                    Logger.d("登录失败");
                                    callback.onLoginFail(-1);
                                    break;
                            }
                        }

                    });
                }
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        login(activity, sdkLoginInfo);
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
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void setDebug(boolean debug) {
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
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // Tears down the SDK singleton. The stored Activity is set just before and is not cleared.
        MzwSdkController.getInstance().destory();
    }
}
