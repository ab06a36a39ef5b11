/*
 * Connects the host game's CommonInterface and IActivityCycle calls to the ZSDK singleton. init
 * stores the activity, callback and app id, then posts message 100 to a Handler with a one-second
 * delay; the Handler registers sdkCallback and starts the SDK. After that, login, logout and
 * payment results arrive asynchronously through sdkCallback rather than from the calls that start
 * them. Role events share sendRoleInfo with a type code, and every lifecycle method refreshes the
 * stored activity before forwarding it.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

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

import com.zsdk.openapi.ZSDK;
import com.zsdk.sdklib.open.IZSDKCallback;
import com.zsdk.sdklib.open.IZSDKExitCallback;
import com.zsdk.sdklib.open.IZSDKInitCallback;
import com.zsdk.sdklib.open.reqinfo.OrderReq;
import com.zsdk.sdklib.open.reqinfo.RoleInfoReq;
import com.zsdk.sdklib.open.respinfo.UserResp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支乐渠道
 */
public class ZhileChannel implements CommonInterface, IActivityCycle {

    /**
     * Set in init. Both sdkCallback and the Handler use it, so init must run before any SDK result
     * can arrive.
     */
    private ImplCallback callback;

    private Activity activity;

    /**
     * App id read from metadata. Its only use is as the prefix of each order's cpInfo.
     */
    private String appId;

    @Override
    public String getChannelName() {
        return "zhile";
    }

    @Override
    public String getChannelVersion() {
        return "4.0.3";
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        this.appId = MetaDataUtil.getZhiLeAppId(activity);
        // SDK initialisation is deferred by one second through the handler, which reports its result
        handler.sendEmptyMessageDelayed(100, 1000);
    }

    /**
     * One listener, registered when the delayed init runs, receives results for login, reLogin,
     * logout and every payment.
     */
    private IZSDKCallback sdkCallback = new IZSDKCallback() {

        @Override
        public void onLogout() {
            Logger.d("onLogout");
            // A logout from the SDK's floating button is reported as a relogin with code 0.
            callback.reloginOnFinish(0, "浮标切换账号");
        }

        @Override
        public void onLoginSuccess(UserResp userRespResp) {
            Logger.d("onLoginSuccess");
            JSONObject extraJsonObject = new JSONObject();
            try {
                extraJsonObject.put("token", userRespResp.getToken());
                // The SDK uid is passed as the user id argument, and only the token goes into the
                // JSON.
                callback.onLoginSuccess(userRespResp.getUid(), "", extraJsonObject, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoginFailure(int arg0, String arg1) {
            Logger.d("onLoginFailure code : " + arg0 + " msg : " + arg1);
            callback.onLoginFail(-1);
        }

        @Override
        public void onPayResponse() {
            Logger.d("onPayResponse");
            // A pay response counts as success (0), and any pay failure is reported as -2.
            callback.onPayFinish(0);
        }

        @Override
        public void onPayFailure(int arg0, String arg1) {
            Logger.d("onPayFailure code : " + arg0 + " , msg : " + arg1);
            callback.onPayFinish(-2);
        }
    };

    /**
     * A Handler built with the no-argument constructor binds to the Looper of the thread that
     * creates this object, so handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message 100, posted by init, triggers SDK setup. Any other message is ignored.
            if (msg.what == 100) {
                Logger.d("Handler 初始化zhile set callback");
                // Registered before initSDK so the listener is in place before the SDK can report
                // anything.
                ZSDK.getInstance().setZSDKCallback(sdkCallback);
                ZSDK.getInstance().initSDK(activity, new IZSDKInitCallback() {
                    @Override
                    public void onInitResponse(int code, String msg) {
                        Logger.d("onInitResponse code : " + code + " , msg : " + msg);
                        // Code 0 is success. Any other code is reported to the host as -1 with a
                        // fixed message.
                        if (code == 0) {
                            callback.initOnFinish(0, "初始化成功");
                        } else {
                            callback.initOnFinish(-1, "初始化失败");
                        }
                    }
                });
            }
        }
    };

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Nothing is returned here. The outcome reaches the host through sdkCallback.
        ZSDK.getInstance().login(activity);
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo gameChargeInfo) {
        this.activity = activity;
        OrderReq orderReq = new OrderReq();
        // The amount is passed as given, with no scaling.
        orderReq.setAmount(gameChargeInfo.getAmount()); //订单金额
        orderReq.setOrderId(gameChargeInfo.getOrderId()); //游戏订单号
        orderReq.setGoodsName(gameChargeInfo.getProductName()); //商品名称
        orderReq.setGoodsDesc(gameChargeInfo.getDes()); //商品描述
        // Joins the app id and order id with "||", so app id "a1" and order "o9" give "a1||o9".
        orderReq.setCpInfo(this.appId + "||" + gameChargeInfo.getOrderId());
        ZSDK.getInstance().pay(activity, orderReq);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean getAdult(Activity activity) {
        // Always reports not adult.
        return false;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        ZSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        ZSDK.getInstance().onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        ZSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        ZSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        ZSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        ZSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        ZSDK.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        ZSDK.getInstance().onResume(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Simply starts a new login, and its result arrives like any other login through
        // sdkCallback. The null loginInfo is never read by login.
        login(activity, null);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        // Type codes used by sendRoleInfo: 1 for role login, 2 for level update, 3 for role
        // creation.
        sendRoleInfo(gameRoleData, 3);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        sendRoleInfo(gameRoleData, 2);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        sendRoleInfo(gameRoleData, 1);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Cancelling the SDK's exit dialog maps to -1 (keep playing) and confirming it maps to 0
        // (quit).
        ZSDK.getInstance().onExit(activity, new IZSDKExitCallback() {
            @Override
            public void onCancel() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }

            @Override
            public void onExit() {
                callback.exitViewOnFinish(0, "退出游戏");
            }
        });
        // true tells the host that the channel supplies its own exit dialog, which matches
        // hasExitView.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    /**
     * No flow control is applied for this channel.
     */
    @Override
    public void controlFlow(Activity activity, boolean cash) {

    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    /**
     * Level and VIP level must be numeric strings, because Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, and that exception propagates out of
     * roleCreate, roleLevelUpdate and roleLogin. Balance is always sent as 0, and the server id
     * and name fill the zone fields.
     */
    private void sendRoleInfo(KKKGameRoleData gameRoleData, int type) {
        RoleInfoReq roleInfoReq = new RoleInfoReq();
        roleInfoReq.setBalance(0);
        roleInfoReq.setRoleId(gameRoleData.getRoleId());
        roleInfoReq.setRoleName(gameRoleData.getRoleName());
        roleInfoReq.setRoleLevel(Integer.parseInt(gameRoleData.getRoleLevel()));
        roleInfoReq.setRoleVipLevel(Integer.parseInt(gameRoleData.getVipLevel()));
        roleInfoReq.setZone(gameRoleData.getServerId());
        roleInfoReq.setZoneName(gameRoleData.getServerName());
        roleInfoReq.setType(type);
        ZSDK.getInstance().setRoleData(roleInfoReq);
    }
}
