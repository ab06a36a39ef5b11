/*
 * Adapts the Xmw SDK (XmwMatrix) to the shared CommonInterface contract, and also forwards
 * Activity lifecycle events and takes part in order creation. State moves in a fixed order. init
 * stores the callback, app id and orientation. login passes the SDK authorization code to the
 * shared layer, which returns an access token to tokenHandler. getOrderId sends that token and
 * copies the returned serial and order id into the charge info, and charge builds the SDK payment
 * from those fields. The stored token also decides whether the floating icon is shown on resume
 * and hidden on pause.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.xmwsdk.control.XmwMatrix;
import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.GameRoleInfo;
import com.xmwsdk.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class XmwChannelImpl implements CommonInterface, IActivityCycle, IOrder {

    /**
     * Orientation copied from initInfo in init; it is passed to SDK initialisation and to every
     * login dialog, so it is false until init sets it.
     */
    boolean landScape = false;
    protected ImplCallback callback;
    private Activity activity;
    /**
     * App id read from metadata. It is sent as client_id at login and prefixed to app_ext1 in
     * charge, and an empty value stops init early.
     */
    private String xmwAppId;
    /**
     * 鉴权 token
     */
    String accessToken = null;

    /**
     * Without an app id, init reports -1 and returns before the SDK is touched, so the change-user
     * listener is never registered either. Otherwise the SDK's own result decides: code 0 maps to
     * 0, and any other code maps to -1.
     */
    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        this.xmwAppId = MetaDataUtil.getXMWAppId(activity);

        if (TextUtils.isEmpty(this.xmwAppId)) {
            callback.initOnFinish(-1, "初始化失败,参数为空");
            return;
        }
        landScape = initInfo.isLandScape();
        XmwMatrix.getInstance().initxmw(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String msg) {

                if (code == 0) {
                    implCallback.initOnFinish(0, "初始化成功");
                } else {//失败处理
                    implCallback.initOnFinish(-1, "初始化失败");
                }
            }
        }, landScape);


        // Listens for account switches made from the floating icon; only code 1 is forwarded, as a
        // successful relogin (0), and other codes are only logged.
        XmwMatrix.getInstance().setChangeUserCallBack(new XmwIDispatcherCallback() {

            @Override
            public void onFinished(int code, String msg) {
                Logger.d("浮标切换账号 code = " + code + " msg = " + msg);
                if (code == 1) {
                    implCallback.reloginOnFinish(0, "浮标切换账号成功");
                }
            }
        });
    }

    @Override
    public String getChannelName() {
        return "xmwan";
    }

    @Override
    public String getChannelVersion() {
        return "3.0.2";
    }

    /**
     * Repeats the normal login flow; no separate switch-account call is made.
     */
    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        login(activity, loginInfo);
    }

    /**
     * Code 99 is reported as a cancelled login (2), and any other code is treated as success. On
     * success msg must be JSON carrying a non-empty authorization_code, otherwise -1 is reported.
     * The code is wrapped with client_id, grant_type and platform_api_version 2 for the shared
     * layer. tokenHandler is passed along to receive the resulting token.
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        XmwMatrix.getInstance().invokeLogin(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String msg) {
                if (code == 99) {
                    callback.loginOnFinish(2, "取消登陆");
                } else {

                    String authorizationCode = null;
                    JSONObject params;
                    try {
                        authorizationCode = new JSONObject(msg).optString("authorization_code", "");
                        // optString falls back to "", so both a missing key and an empty value end
                        // here.
                        if ("".equalsIgnoreCase(authorizationCode)) {
                            callback.onLoginFail(-1);
                            return;
                        }

                        params = new JSONObject();
                        // A failure while filling params is only printed; onLoginSuccess still
                        // runs with whatever fields were added.
                        try {
                            params.put("client_id", xmwAppId);
                            params.put("grant_type", "authorization_code");
                            params.put("code", authorizationCode);
                            params.put("refresh_token", "");
                            params.put("platform_api_version", 2);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        callback.onLoginSuccess("", "", params, null, tokenHandler);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onLoginFail(-1);
                    }


                }
            }
        }, landScape);

    }

    /**
     * Receives the shared layer's login response, whose Bundle "data" string must be JSON
     * containing access_token. If parsing fails or the key is missing, the exception is printed
     * and accessToken keeps its previous value. Built with the no-argument Handler constructor, so
     * it runs on the Looper of the thread that created this object.
     */
    private Handler tokenHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle data = msg.getData();
            if (data != null) {
                String message = data.getString("data");

                try {
                    JSONObject jsonObject = new JSONObject(message);
                    accessToken = jsonObject.getString("access_token");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Opens the SDK exit dialog and returns true before the user answers. Code 0 later reports a
     * confirmed exit (0), and any other code reports a cancelled exit (2).
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;


        XmwMatrix.getInstance().exitAndChangeXMW(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String msg) {
                Logger.d("code:" + code + "data:" + msg);

                if (code == 0) {
                    callback.exitViewOnFinish(0, "退出");
                } else {
                    callback.exitViewOnFinish(2, "取消退出");
                }
            }
        });

        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    /**
     * Depends on getOrderId having run first: the purchase serial is the value it stored through
     * setVivoSign, and the order id may already be the server's app_order_id. The user id sent is
     * the role id as text.
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        PayInfo payInfo = new PayInfo();
        payInfo.setPurchase_serial(chargeInfo.getVivoSign());
        // The amount is divided by 100 before conversion to text, e.g. 600 gives 6.
        payInfo.setAmount(chargeInfo.getAmount() / 100 + "" );
        payInfo.setApp_subject(chargeInfo.getProductName());
        // Uses the same divided amount times the rate, followed directly by the product name; e.g.
        // amount 600, rate 10 and name Gems give 60 then Gems.
        payInfo.setApp_description(chargeInfo.getAmount() / 100 * chargeInfo.getRate() + chargeInfo.getProductName());
        // Joins app id and order id with "||", e.g. id A and order 42 give A||42.
        payInfo.setApp_ext1(xmwAppId + "||" + chargeInfo.getOrderId());
        payInfo.setApp_order_id(chargeInfo.getOrderId());
        payInfo.setApp_user_id("" + chargeInfo.getRoleId());

        XmwMatrix.getInstance().invokePay(activity, new XmwIDispatcherCallback() {
            @Override
            public void onFinished(int code, String msg) {
                // Code 0 reports success and every code other than 0 or 1 reports -2; code 1
                // (cancel) returns without calling the callback.
                switch (code) {
                    case 0://支付成功
                        callback.onPayFinish(0);
                        break;
                    case 1://支付取消
                        break;
                    default://支付失败
                        callback.onPayFinish(-2);
                        break;
                }
            }
        }, payInfo);
    }



    /**
     * A role login registers the role with the SDK (reportRole flag 0).
     */
    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {

        this.activity = activity;
        reportRole(0, gameRoleData);
    }

    /**
     * Role creation is not reported to the SDK.
     */
    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
    }

    /**
     * A level change is sent as a role update (reportRole flag 1).
     */
    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        reportRole(1, gameRoleData);

    }

    /**
     * The if guards only the next statement: the floating icon is hidden only once a token exists,
     * while the SDK's onPause runs every time.
     */
    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        if (!TextUtils.isEmpty(accessToken))
        XmwMatrix.getInstance().dismissXMWFloating();
        XmwMatrix.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onRestart();
    }

    /**
     * Mirrors onPause: the icon is shown only after a token has arrived, and the SDK's onResume
     * always runs.
     */
    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        if (!TextUtils.isEmpty(accessToken))
        XmwMatrix.getInstance().showXMWFloating();
        XmwMatrix.getInstance().onResume();
    }


    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        XmwMatrix.getInstance().onStop();
    }

    /**
     * Closes the SDK for this Activity before forwarding onDestroy to it.
     */
    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;

        XmwMatrix.getInstance().closeXmw(activity);
        XmwMatrix.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        XmwMatrix.getInstance().onNewIntent(intent);
    }

    /**
     * Forwarded unchanged so the SDK receives activity results.
     */
    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        XmwMatrix.getInstance().onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Copies the role data into the SDK role model, using the role id as the account id and a
     * fixed diamond count of "0". Flag 0 sets the current role and flag 1 updates it; any other
     * flag builds the model but sends nothing.
     */
    private void reportRole(int flag, KKKGameRoleData gameRoleData) {
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setAccountid(gameRoleData.getRoleId());
        roleInfo.setServerid(gameRoleData.getServerId());
        roleInfo.setServername(gameRoleData.getServerName());
        roleInfo.setRolename(gameRoleData.getRoleName());//角色名字
        roleInfo.setRolelv(gameRoleData.getRoleLevel());//游戏角色等级
        roleInfo.setRolevip(gameRoleData.getVipLevel());//角色vip等级
        roleInfo.setGold(gameRoleData.getUserMoney());//角色金币
        roleInfo.setDiamond("0");//角色钻石
        roleInfo.setProfession(gameRoleData.getProfession());
        if (flag == 0)   //游戏角色登录时调用
        {
            XmwMatrix.getInstance().setGameRole(roleInfo);
        } else if (flag == 1)  //游戏角色升级的时候调用
        {
            XmwMatrix.getInstance().upDataRole(roleInfo);
        }

    }


    /**
     * The parameter named callback shadows the field: this.callback performs the request, and
     * callback is the caller's listener. The stored token and app id are sent. If building that
     * JSON throws, the error is only printed and the caller is never notified.
     */
    @Override
    public void getOrderId(Activity activity, final KKKGameChargeInfo chargeInfo, final IRequestCallback callback) {

        JSONObject json = new JSONObject();
        try {
            json.put("access_token", accessToken);
            json.put("client_id", "" + MetaDataUtil.getXMWAppId(activity));
            this.callback.getOrderId(json, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {

                    if (!TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo.data);

                            // When ext_channel_resp is present, its serial (empty if absent) and
                            // any app_order_id are written into chargeInfo so that charge uses
                            // them.
                            if (jsonObject.has("ext_channel_resp")){
                                JSONObject extChannelResp = jsonObject.getJSONObject("ext_channel_resp");

                                String serial = extChannelResp.optString("serial");
                                chargeInfo.setVivoSign(serial);
                                if (extChannelResp.has("app_order_id")){
                                    chargeInfo.setOrderId(extChannelResp.getString("app_order_id"));
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Runs after chargeInfo has been updated, so a charge started from this
                    // response sees the new serial and order id. It is also reached when data is
                    // empty or fails to parse.
                    callback.onResponse(resultInfo);

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Debug mode is ignored for this channel.
     */
    @Override
    public void setDebug(boolean isDebug) {

    }

    /**
     * Reads the user id from the shared login-info singleton rather than from any state held here.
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
