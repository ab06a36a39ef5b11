/*
 * Adapts the Lenovo game SDK to the shared CommonInterface contract. Each call is forwarded to
 * LenovoGameApi, and the SDK's asynchronous results are turned into calls on the ImplCallback that
 * init stores. init must run first, because login, exit and charge all report through that stored
 * callback. A successful login hands on a JSON object holding the SDK token and app id. Quit
 * confirmation is relayed through a Handler, and payment result codes are mapped to 0 or -2; most
 * remaining methods only record the latest Activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.lenovo.lsf.gamesdk.GamePayRequest;
import com.lenovo.lsf.gamesdk.IAuthResult;
import com.lenovo.lsf.gamesdk.IPayResult;
import com.lenovo.lsf.gamesdk.LenovoGameApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 联想 SDK
 */
public class LenovoChannelImpl implements CommonInterface {

    /**
     * Set only in init; every SDK result listener below reports through it, so it is null until
     * init has run.
     */
    protected ImplCallback callback;
    /**
     * Latest Activity passed to any method; the toast in charge's error path shows on it.
     */
    private Activity activity;

    /**
     * 退出 SDK 的 Handler
     */
    private Handler exitHandler = new Handler() {
        // Ignores the message content, so any message, such as the empty one sent by showExitView,
        // reports exit code 0. The Handler is built with the no-argument constructor when the
        // object is created, so this runs on the Looper of the thread that constructed the
        // instance.
        @Override
        public void handleMessage(Message msg) {
            callback.exitViewOnFinish(0, "退出游戏");
        }
    };


    @Override
    public String getChannelName() {
        return "lenovo";
    }

    @Override
    public String getChannelVersion() {
        return "2.8.2";//联想SDK 版本号
    }

    /**
     * Stores the Activity and callback, then initialises the SDK with the metadata app id; the ""
     * + prefix turns a null id into the text "null" instead of passing null. Success is reported
     * at once, without any result from the SDK.
     */
    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        String appid = MetaDataUtil.getAppidLenovo(activity);
        LenovoGameApi.doInit(activity, "" + appid);
        implCallback.initOnFinish(0, "初始化成功");

    }

    /**
     * Runs the SDK auto-login. On success the returned data string is passed on as lpsust, with
     * the app id as realm and empty strings for the first two arguments; on failure -1 is
     * reported. A JSONException while building the params is only printed, so neither success nor
     * failure is reported in that case.
     */
    @Override
    public void login(final Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;

        LenovoGameApi.doAutoLogin(activity, new IAuthResult() {
            @Override
            public void onFinished(boolean success, String data) {
                if (success) {
                    Logger.d(data);
                    final JSONObject params = new JSONObject();
                    try {
                        params.put("lpsust", data);
                        params.put("realm", MetaDataUtil.getAppidLenovo(activity));
                        callback.onLoginSuccess("", "", params, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    callback.onLoginFail(-1);
                }
            }
        });


    }

    /**
     * Repeats the same auto-login as login; there is no separate account-switch path.
     */
    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        login(activity, loginInfo);
    }

    /**
     * No personal centre exists for this channel, so false tells the caller nothing was shown.
     */
    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Opens the SDK quit dialog and returns true at once, before the user answers. Only a
     * confirmed quit is reported, through exitHandler; a declined quit produces no callback.
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        LenovoGameApi.doQuit(activity, new IAuthResult() {
            @Override
            public void onFinished(boolean confirmed, String data) {
                if (confirmed) {
                    exitHandler.sendEmptyMessage(0);
                }
            }
        });
        return true;
    }

    /**
     * Always true, matching showExitView, which always opens the SDK's own quit dialog.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    /**
     * The product id must parse as a decimal integer: "1005" becomes 1005, while "abc" makes
     * Integer.parseInt throw. That exception lands in the catch, which shows a toast and reports
     * -2. The game order id is sent as exorderno.
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        GamePayRequest request = new GamePayRequest();
        try {

            Log.i("commonsdk", "chargeInfo.getProductId() = " + chargeInfo.getProductId());

            request.addParam("notifyurl", "");
            request.addParam("appid", MetaDataUtil.getAppidLenovo(activity));
            request.addParam("waresid", Integer.parseInt(chargeInfo.getProductId()));
            request.addParam("exorderno", chargeInfo.getOrderId());
            request.addParam("price", chargeInfo.getAmount());
            request.addParam("cpprivateinfo", "none");

            // 开始支付!
            LenovoGameApi.doPay(this.activity, MetaDataUtil.getAppkey(this.activity), request, new IPayResult() {

                @Override
                public void onPayResult(int code, String orderid, String outorderid) {

                    // Only 1001 maps to success (0); cancel 1003 and every other code report -2,
                    // so the result code alone does not separate cancel from failure.
                    switch (code) {
                        case 1001:// 当前支付成功
                            callback.onPayFinish(0);
                            break;

                        case 1003:// 支付取消
                            callback.onPayFinish(-2);
                            Logger.d("return cancel");
                            break;

                        default:
                            Logger.d("支付失败");
                            callback.onPayFinish(-2);

                            break;
                    }
                }
            });
        } catch (Exception e) {

            // A toast must be shown from the main thread, and this catch runs on whichever thread
            // called charge.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toastInfo(LenovoChannelImpl.this.activity, "支付参数异常");
                }
            });
            e.printStackTrace();
            callback.onPayFinish(-2);
        }
    }

    /**
     * Debug mode is ignored for this channel.
     */
    @Override
    public void setDebug(boolean isDebug) {

    }

    /**
     * Role events only record the Activity; nothing is sent to the Lenovo SDK.
     */
    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    /**
     * Reads the user id from the shared login-info singleton; this class keeps no user state of
     * its own.
     */
    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * Always reports not adult, without asking the SDK.
     */
    @Override
    public boolean getAdult(Activity a) {
        this.activity = a;
        return false;
    }

    @Override
    public void controlFlow(Activity a, boolean isShow) {
        this.activity = a;
    }

}
