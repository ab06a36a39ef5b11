/*
 * Adapts the Douyu game SDK to the common channel interfaces. init stores the ImplCallback that
 * every later SDK result is reported through, and it registers a global SDK callback that handles
 * account switching. Payment takes two steps in order: getOrderId asks the shared callback for an
 * order and keeps the sign returned in ext_channel_resp, then charge sends that sign with the
 * order to the SDK pay call. Login and account-switch results both turn the SDK's reply text into
 * a sid and pass it on in a JSON object with the SDK version. The welcome screen gets a splash
 * bitmap chosen by the current orientation.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.douyu.gamesdk.DouyuCallback;
import com.douyu.gamesdk.DouyuGameSdk;
import com.douyu.gamesdk.DouyuSdkParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DouyuChannel implements CommonInterface, IWelcome,IOrder {

    /**
     * Set by initWelcomeActivity from the activity's orientation and passed to the splash lookup;
     * nothing else reads it.
     */
    private boolean portrait;
    /**
     * Order signature from the last getOrderId response, which charge sends as is. It stays null
     * until an order has been fetched, and it is cleared to an empty string when a fetch returns
     * no data.
     */
    private String sign = null;
    /**
     * Assigned in init, and every SDK callback in this class reports through it, so init must run
     * before login, charge, the exit dialog or getOrderId.
     */
    ImplCallback callback;

    @Override
    public boolean hasExitView() {
        // Returning true tells the caller that this channel supplies its own exit dialog, shown by
        // showExitView.
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        // The dialog's success path reports code 0 and its error path reports code 2, so the exit
        // choice is carried by which SDK callback fires.
        DouyuGameSdk.getInstance().showExitDialog(activity, new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onError(String code, String reason) {
                callback.exitViewOnFinish(2, "继续游戏");
            }
        });
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean showFloatView) {

    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLogin(Activity context, KKKGameRoleData roleData) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void onDestroy(Activity context) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void charge(Activity context, KKKGameChargeInfo chargeInfo) {
        Logger.d("douyuSign = " + sign);
        Logger.d("charge----------");
        Logger.d("third_order_id=" + chargeInfo.getOrderId());
        Logger.d("amount=" + chargeInfo.getAmount());
        Logger.d("area_id=" + chargeInfo.getServerId());
        Logger.d("role_name=" + chargeInfo.getRoleName());
        Logger.d("title=" + chargeInfo.getProductName());
        // The amount is turned into a string by concatenation, so an amount of 6 becomes "6". The
        // sign comes from the earlier getOrderId call.
        DouyuSdkParams params = new DouyuSdkParams().put("method_version", "v2")
                .put("third_order_id", chargeInfo.getOrderId())
                .put("area_id", chargeInfo.getServerId())
                .put("role_name", chargeInfo.getRoleName())
                .put("title", chargeInfo.getProductName())
                .put("amount", "" + chargeInfo.getAmount())
                .put("sign", sign)
                .put("callback", chargeInfo.getCallBackInfo());
        // Success reports 0 to the shared callback; an error is logged and reports -2.
        DouyuGameSdk.getInstance().pay(params, new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {
                callback.onPayFinish(0);
            }

            @Override
            public void onError(String code, String msg) {
                Logger.d("pay onError code=" + code + "   msg=" + msg);
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // The incoming login info is dropped, and a relogin simply runs a fresh login.
        login(activity, null);
    }

    @Override
    public void login(Activity context, SdkLoginInfo sdkLoginInfo) {
        DouyuGameSdk.getInstance().login(context, new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {
                Logger.d("login result = " + douyuSdkParams.toString());
                // The sid is cut out of the params' text form by removing the leading "{sid=" and
                // every closing brace, so "{sid=abc}" becomes "abc". Any other keys in that text
                // would stay in the result.
                String sid = douyuSdkParams.toString().replace("{sid=", "").replace("}", "");
                Logger.d("login sid = " + sid);
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("sid", sid);
                    jobj.put("sdk_version", DouyuGameSdk.getSDKVersion());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // User id and name are left empty; the sid and SDK version travel in the JSON
                // extra for the caller to resolve.
                callback.onLoginSuccess("", "", jobj, null, null);
            }

            @Override
            public void onError(String code, String reason) {
                Logger.d("login err  code=" + code + "  msg=" + reason);
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public String getUserId() {
        // The user id is read from the shared login-info singleton, not from this channel's SDK.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public String getChannelName() {
        return "douyu";
    }

    @Override
    public String getChannelVersion() {
        return "3.0.7";
    }

    @Override
    public void init(Activity context, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.callback = callback;
        // The global SDK callback acts only on errors. Code -107 is handled as an account switch
        // and reported as a new login; any other error code reports relogin finished with code 0.
        DouyuGameSdk.getInstance().setSdkCallback(new DouyuCallback() {
            @Override
            public void onSuccess(DouyuSdkParams douyuSdkParams) {

            }

            @Override
            public void onError(String code, String reason) {
                if ("-107".equals(code)) {//切换账号
                    Logger.d("setSdkCallback onError CODE_SWITCH_ACCOUNT ");
                    Logger.d("login result = " + reason);
                    // Here the sid is parsed out of the error reason text, in the same way as in
                    // login.
                    String sid = reason.replace("{sid=", "").replace("}", "");
                    Logger.d("login sid = " + sid);
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("sid", sid);
                        jobj.put("sdk_version", DouyuGameSdk.getSDKVersion());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Unlike a normal login, this call passes "1" as the fourth argument.
                    DouyuChannel.this.callback.onLoginSuccess("", "", jobj, "1", null);
                } else {
                    Logger.d("setSdkCallback onError code=" + code);
                    callback.reloginOnFinish(0, "切换账号成功");
                }
            }
        });
        // Init is reported as successful at once, without waiting for any SDK result.
        callback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void initWelcomeActivity(Activity activity, ICallback iCallback) {
        if (activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            portrait = true;
        } else {
            portrait = false;
        }
        Logger.d("DOUYU WelcomeActivity isPortrait = " + portrait);
        // The bitmap is fetched even when iCallback is null, but it is delivered only when a
        // callback is present.
        Bitmap bitmap = DouyuGameSdk.getInstance().getSplashBitmap(activity, portrait);
        if (iCallback != null) {
            iCallback.onLoadImage(bitmap);
        }
    }

    @Override
    public void getOrderId(Activity context, final KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {
        // Request body for the order server: the amount, area id, role name and title from the
        // charge info.
        JSONObject params = new JSONObject();
        try {
            params.put("amount", chargeInfo.getAmount());
            params.put("area_id", chargeInfo.getServerId());
            params.put("role_name", chargeInfo.getRoleName());
            params.put("title", chargeInfo.getProductName());
            // The request goes through the ImplCallback stored in init. Inside the listener, the
            // name callback refers to the caller's IRequestCallback parameter, which hides the
            // field.
            this.callback.getOrderId(params, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // Non-empty data is parsed as JSON. If it contains ext_channel_resp, the order
                    // is marked valid and its sign is kept when present; for example,
                    // {"ext_channel_resp":{}} sets the state to true but leaves sign at its old
                    // value. Without that key the order is marked invalid. If the data fails to
                    // parse, state and sign are left unchanged.
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject data = new JSONObject(resultInfo.data);
                            if (data.has("ext_channel_resp")) {
                                chargeInfo.setState(true);
                                JSONObject ext_channel_resp = data.getJSONObject("ext_channel_resp");
                                if (ext_channel_resp.has("sign")) {
                                    sign = ext_channel_resp.getString("sign");
                                }
                            } else {
                                chargeInfo.setState(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null result or empty data clears the sign and order id and marks the
                        // charge invalid.
                        sign = "";
                        chargeInfo.setOrderId("");
                        chargeInfo.setState(false);
                    }
                    // The caller always receives the raw result, whichever branch ran.
                    callback.onResponse(resultInfo);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
