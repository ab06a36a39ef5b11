/*
 * Adapts the BlueStacks game SDK to the common channel interface, turning its integer result codes
 * into calls on the ImplCallback stored by init. init must run first. It stores the callback,
 * reads the app id and app key from meta-data, starts the SDK and resolves the host IP. charge
 * later packs those fields into a PayData through buildPayData. Login and re-login go through the
 * SDK's own UI and report back asynchronously, while exit, personal view, role and destroy hooks
 * do nothing here.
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
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.shunwang.bluestack.open.BSCallbackListener;
import com.shunwang.bluestack.open.BSEnvironment;
import com.shunwang.bluestack.open.BSGameSDK;
import com.shunwang.bluestack.open.BSOrientation;
import com.shunwang.bluestack.open.LoginResult;
import com.shunwang.bluestack.open.PayData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:蓝色渠道SDK
 */
public class BlueStacksChannel implements CommonInterface {

    /**
     * Set only in init; the init, login and charge listeners report through it, so init has to
     * come first.
     */
    private ImplCallback callback;
    private String appKey;
    //CP API Identifier
    private String appId;
    //cp游戏方的渠道号
    private String partnerId = "298";
    //Host IP Address
    private String hostIp;

    @Override
    public String getChannelName() {
        return "bluestacks";
    }

    @Override
    public String getChannelVersion() {
        return "1.1";
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.callback = callback;
        //获取CP游戏方自定义的AppKey
        appKey = MetaDataUtil.getAppkey(activity);
        // The key itself is never logged, only "***" when present or an empty string when missing.
        Logger.d("get appkey = " + (TextUtils.isEmpty(appKey) ? "" : "***"));
        // A string app id in meta-data wins; only when it is empty is the integer form read and
        // turned into text, e.g. an integer 123 becomes "123".
        appId = MetaDataUtil.getAppIdSting(activity);
        Logger.d("get string appid = " + appId);
        if (TextUtils.isEmpty(appId)) {
            appId = "" + MetaDataUtil.getAppId(activity);
            Logger.d("get int appid = " + appId);
        }
        BSGameSDK.getInstance().initSdk(activity, appId, partnerId, BSOrientation.SENSOR, new BSCallbackListener<String>() {

            @Override
            public void callback(int code, String msg) {
                Logger.d("BSGameSDK init callBack code = " + code + " , msg =" + msg);
                // Only codes 0 and -1 are forwarded; any other init code is logged and nothing
                // reaches the callback.
                switch (code) {
                    case 0:
                        callback.initOnFinish(0, "SDK初始化成功");
                        break;
                    case -1:
                        callback.initOnFinish(-1, "SDK初始化失败");
                        break;
                }
            }
        }, BSEnvironment.ONLINE);
        //获取hostIp
        hostIp = PhoneInfoUtil.GetHostIp(activity);
        // An empty lookup falls back to the loopback address, so once init has run buildPayData
        // never sends an empty client IP.
        if (TextUtils.isEmpty(hostIp)) {
            hostIp = "127.0.0.1";
        } else {
            Logger.d("Host IP Address = " + hostIp);
        }
    }

    @Override
    public String getUserId() {
        // Reads the shared login-info singleton rather than anything stored by this class.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo info) {
        BSGameSDK.getInstance().login(activity, new BSCallbackListener<LoginResult>() {
            @Override
            public void callback(int i, LoginResult loginResult) {
                Logger.d("BSGameSDK login callBack code = " + i);
                // Code -10 becomes a login failure reported as -1 and 0 a success; any other code
                // produces no callback.
                switch (i) {
                    case -10:
                        callback.onLoginFail(-1);
                        break;
                    case 0:
                        try {
                            // The guid serves as the user id and also goes with the access token
                            // into the extra JSON; a JSONException is only printed, so neither
                            // success nor failure is reported in that case.
                            JSONObject extra = new JSONObject();
                            //获取用户标志
                            extra.put("bs_guid", loginResult.getGuid());
                            //获取用户Token
                            extra.put("bs_token", loginResult.getAccessToken());
                            callback.onLoginSuccess(loginResult.getGuid(), "", extra, null, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void reLogin(final Activity activity, final SdkLoginInfo info) {
        // A fresh login starts only when logout reports 0; -1 or any other code ends there with no
        // further call.
        BSGameSDK.getInstance().logout(activity, new BSCallbackListener<String>() {
            @Override
            public void callback(int code, String msg) {
                Logger.d("BSGameSDK logout callBack code = " + code + " , msg =" + msg);
                switch (code) {
                    case -1:
                        break;
                    case 0:
                        login(activity, info);
                        break;
                }
            }
        });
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
        BSGameSDK.getInstance().pay(activity, buildPayData(kkkGameChargeInfo), new BSCallbackListener<String>() {
            @Override
            public void callback(int code, String msg) {
                Logger.d("BSGameSDK charge callBack code = " + code + " , msg = " + msg);
                // Success maps to 0, the codes -10, -1 and -20 all collapse to -1, and any other
                // code sends nothing.
                switch (code) {
                    case 0:
                        BlueStacksChannel.this.callback.onPayFinish(0);
                        break;
                    case -10:
                        BlueStacksChannel.this.callback.onPayFinish(-1);
                        break;
                    case -1:
                        BlueStacksChannel.this.callback.onPayFinish(-1);
                        break;
                    case -20:
                        BlueStacksChannel.this.callback.onPayFinish(-1);
                        break;
                }
            }
        }
        );
    }

    @Override
    public void controlFlow(Activity activity, boolean isGameScene) {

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

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    /**
     * 组装充值数据
     */
    private PayData buildPayData(KKKGameChargeInfo chargeInfo) {
        // Fills PayData from the fields init set (appId, hostIp, appKey) plus partnerId and the
        // charge info, so init must have run. The amount is read as hundredths: 650 divided by
        // 100f gives "6.5" for both goods price and order money, with the goods count fixed at
        // "1".
        PayData payData = new PayData();
        payData.setCp_api_identifier(appId);
        payData.setCallback_url(chargeInfo.getChannelNotifyUrl());
        payData.setCp_client_ip(hostIp);
        Logger.d("setBlueStacksPayDatas" + chargeInfo.getOrderId());
        payData.setCp_order_no(chargeInfo.getOrderId());
        // Joins app id and order id with "||", e.g. app id "10" and order "A7" give "10||A7".
        payData.setExtra(appId + "||" + chargeInfo.getOrderId());
        payData.setFrost_type("2");
        // The game_name field is filled with the role id, not a game title.
        payData.setGame_name(chargeInfo.getRoleId());
        payData.setGoods_name(chargeInfo.getProductName());
        payData.setGoods_nums("1");
        payData.setGoods_price(String.valueOf(chargeInfo.getAmount() / 100f));
        payData.setOrder_money(String.valueOf(chargeInfo.getAmount() / 100f));
        Logger.d("order_money" + payData.getOrder_money());
        payData.setPartner(partnerId);
        payData.setRole_name(chargeInfo.getRoleName());
        // The timestamp is the current time in milliseconds, as text.
        payData.setCp_timestamp(System.currentTimeMillis() + "");
        payData.setCp_signature(appKey);

        return payData;
    }
}
