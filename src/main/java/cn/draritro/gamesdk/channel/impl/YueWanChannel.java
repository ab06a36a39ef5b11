/*
 * Adapts the common SDK interface and order step to the GameSDKApi channel SDK. Payment takes
 * three calls in order: login stores the username, getOrderId asks the game's order service
 * through the callback and keeps the sign found in its reply, and charge hands both to the SDK pay
 * screen. init registers one global pay-status listener and reports success at once, so payment
 * results come back through that listener and not through charge. Role events go to the SDK with a
 * numeric type, and the last role data is kept so that exiting or destroying can report it with
 * type 5.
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

import com.game.sdk.GameSDKApi;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.OnExitCallBack;
import com.game.sdk.domain.OnLoginListener;
import com.game.sdk.domain.OnPayStatusChanged;
import com.game.sdk.domain.PayResult;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.RolecallBack;
import com.game.sdk.domain.onRoleListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悦玩渠道
 */
public class YueWanChannel implements CommonInterface, IOrder {
    /**
     * Set only in init, so login, charge, controlFlow and sendRoleInfo all need init to have run
     * first.
     */
    GameSDKApi gameSdkApi;
    ImplCallback callback;
    /**
     * The most recent role passed to a role event. It stays null until one arrives, and the exit
     * reports depend on it.
     */
    private KKKGameRoleData roleData;
    /**
     * Filled by a successful login and sent as uId on every payment; it stays "" until then.
     */
    private String username = "";
    /**
     * Replaced only when an order reply contains ext_channel_resp.sign, so a reply without it
     * leaves the previous order's sign in place.
     */
    private String sign = "";

    public YueWanChannel() {

    }

    @Override
    public String getChannelName() {
        return "yuewan";
    }

    @Override
    public String getChannelVersion() {
        return "5.5";
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo,
                     final ImplCallback callback) {
        this.callback = callback;
        gameSdkApi = GameSDKApi.getInstance(activity);
        // The listener is static on GameSDKApi, so it outlives this call and captures the init
        // callback. Code 0 (the pay screen closed) is only logged and sends no result, 1 is
        // reported as success (0), and every other code as failure (-1).
        GameSDKApi.setOnPayStatusChanged(new OnPayStatusChanged() {

            @Override
            public void onPayStatusChanged(PayResult payResult) {
                Logger.d("onPayStatusChanged code : " + payResult.getResultCode() + " , msg : " + payResult.getMsg());
                switch (payResult.getResultCode()) {
                    case 0:
                        Logger.d("支付界面关闭");
                        break;
                    case 1:
                        callback.onPayFinish(0);
                        Logger.d("支付成功");
                        break;
                    default:
                        callback.onPayFinish(-1);
                        break;
                }
            }
        });

        // Success is reported as soon as the listener is set; nothing here waits for the SDK.
        callback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        try {

            JSONObject extObj = new JSONObject();
            extObj.put("platform_api_version", 2);
            // The order request goes through the game's callback with platform_api_version 2 in
            // the extension. The reply's data is parsed as JSON, and a reply without
            // ext_channel_resp marks the charge info's state false.
            callback.getOrderId(extObj, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject make_order_object = new JSONObject(resultInfo.data);
                            Logger.d("make_order_object = " + make_order_object.toString());
                            if (make_order_object.has("ext_channel_resp")) {
                                JSONObject ext_channel_resp = make_order_object.getJSONObject("ext_channel_resp");
                                if (ext_channel_resp.has("sign")) {
                                    sign = ext_channel_resp.getString("sign");
                                    Logger.d("sign = " + sign);
                                }
                            } else {
                                chargeInfo.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Logger.d("resultInfo为空");
                    }
                    // Reached on every path, including a null or empty result and a JSON parse
                    // error, so the caller always gets the raw result back.
                    requestCallback.onResponse(resultInfo);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        HashMap<String, String> callbackInfo = new HashMap<String, String>();
        // 角色id
        callbackInfo.put("roleId", chargeInfo.getRoleId());
        // 支付金额
        String money = String.valueOf(chargeInfo.getAmount()/ 100);
        callbackInfo.put("money", money);
        // 服务器id
        callbackInfo.put("serverId", chargeInfo.getServerId());
        // 商品标题(道具)
        callbackInfo.put("productName", chargeInfo.getProductName());
        // 商品描述
        callbackInfo.put("productDesc", chargeInfo.getDes());
        callbackInfo.put("attach", chargeInfo.getCallBackInfo());
        callbackInfo.put("uId", username);
        // Without a sign from getOrderId the SDK pay screen is never opened, and the game gets
        // failure (-1) straight away.
        if(TextUtils.isEmpty(sign)){
            Logger.d("签名的sign不能为空");
            callback.onPayFinish(-1);
            return;
        }else{
            callbackInfo.put("sign", sign);
        }
        gameSdkApi.showPay(activity, callbackInfo);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        gameSdkApi.showLogin(activity, true, new OnLoginListener() {
            @Override
            public void loginSuccess(LogincallBack logincallBack) {
                // Kept for charge; the same username is passed as both user id and account, and
                // the SDK token goes in the extension JSON.
                username = logincallBack.username;

                JSONObject extObj = new JSONObject();
                try {
                    extObj.put("token", logincallBack.udtoken);
                    extObj.put("platform_api_version",2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Logger.d(" loginSuccess : " + logincallBack.toString());
                callback.onLoginSuccess(username, username, extObj, null, null);
            }

            @Override
            public void loginError(LoginErrorMsg errorMsg) {
                Logger.d("loginError code : " + errorMsg.code + " , msg : " + errorMsg.msg);
                callback.onLoginFail(-1);
            }
        });

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // Simply shows the login screen again without logging out first.
        login(activity, loginInfo);
    }

    @Override
    public boolean showExitView(final Activity activity) {
        GameSDKApi.showExitView(activity, new OnExitCallBack() {

            //客户调用退出游戏接口，回调在此方法中执行
            @Override
            public void exit(boolean isExit) {
                if (isExit) {
                    // Type 5 is the same exit report onDestroy sends, made before the game is told
                    // it may exit. It uses roleData, which may still be null here, and
                    // sendRoleInfo then sends placeholder values.
                    sendRoleInfo(activity, 5, roleData);
                    callback.exitViewOnFinish(0, "退出游戏");
                } else {
                    callback.exitViewOnFinish(-1, "继续游戏");
                }
            }
        });

        // Returns false even though hasExitView reports true; the real answer comes later through
        // exitViewOnFinish.
        return false;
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
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // Each role event first stores the role, so a later exit or destroy reports the latest
        // state. Creation uses type 1, login type 3 and level change type 4.
        this.roleData = roleData;
        sendRoleInfo(activity, 1, roleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.roleData = roleData;
        sendRoleInfo(activity, 3, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.roleData = roleData;
        sendRoleInfo(activity, 4, roleData);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Guarded so that no exit report is sent when no role event ever happened.
        if (roleData != null) {
            sendRoleInfo(activity, 5, roleData);
            Logger.d("sendRole TYPE_EXIT_GAME");
        }
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        if (isShow) {
            gameSdkApi.showFloatView();
        } else {
            gameSdkApi.removeFloatView();
        }
    }

    private void sendRoleInfo(final Activity activity, int type, KKKGameRoleData roleData) {
        RoleInfo roleInfo = new RoleInfo();

        // Tests the field but reads the parameter. Every caller passes either the field itself or
        // the role it has just stored there, so both name the same data.
        if (this.roleData != null) {
            roleInfo.setRoleID(roleData.getRoleId());
            roleInfo.setRoleName(roleData.getRoleName());
            roleInfo.setRoleVIP(roleData.getVipLevel());
            roleInfo.setRoleLevel(roleData.getRoleLevel());
            roleInfo.setServerID(roleData.getServerId());
            roleInfo.setServerName(roleData.getServerName());
        } else {
            // With no stored role the SDK still gets a report, with role id "0" and empty strings
            // for the other fields.
            roleInfo.setRoleID("0");
            roleInfo.setRoleName("");
            roleInfo.setRoleVIP("");
            roleInfo.setRoleLevel("");
            roleInfo.setServerID("");
            roleInfo.setServerName("");
        }

        // Both outcomes are only logged, so a failed role report never reaches the game.
        gameSdkApi.getRoleInfo(activity, roleInfo, type, new onRoleListener() {

            @Override
            public void onSuccess(RolecallBack rolecallBack) {
                Logger.d("getRoleInfo onSuccess code : " + rolecallBack.code + " , msg : " + rolecallBack.msg);
            }

            @Override
            public void onError(RolecallBack rolecallBack) {
                Logger.d("getRoleInfo onError code : " + rolecallBack.code + " , msg : " + rolecallBack.msg);
            }
        });
    }
}
