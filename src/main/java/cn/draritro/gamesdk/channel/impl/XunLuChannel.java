/*
 * Adapts the XunLu channel to the shared game SDK interface by forwarding init, login, payment,
 * role statistics, permission results and activity lifecycle calls to SDKApiManager. Most SDK
 * callbacks are moved onto the UI thread with activity.runOnUiThread before the game's
 * ImplCallback is called, and the stored activity is replaced by the one passed to most entry
 * points. init must run first, because it stores the callback that every later result goes to. A
 * successful login records userUid, which the three role-statistics calls then send, and an SDK
 * account switch is reported to the game as a logout instead of a login.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IActivityOnRequestPermissionsResult;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;

import org.json.JSONObject;

import sdk.yaohaiyou.com.apiinterface.SDKApiManager;
import sdk.yaohaiyou.com.apiinterface.SDKChannelInfo;
import sdk.yaohaiyou.com.apiinterface.SDKRechargeInfo;
import sdk.yaohaiyou.com.apiinterface.SDKUserInfo;
import sdk.yaohaiyou.com.apiinterface.listener.SDKInitCallBack;
import sdk.yaohaiyou.com.apiinterface.listener.SDKLoginCallBack;
import sdk.yaohaiyou.com.apiinterface.listener.SDKRechargeCallBack;

/**
 * XunLu 渠道
 */
public class XunLuChannel implements CommonInterface,IActivityCycle,IActivityOnRequestPermissionsResult {

    /**
     * The SDK callbacks call runOnUiThread on this field, so it holds the last activity passed in
     * by init, charge, login or the role methods.
     */
    private Activity activity;
    protected ImplCallback callback;
    /**
     * Set on every successful login, switch or not; it stays null until then, and role statistics
     * sent earlier carry a null uid.
     */
    private String userUid;

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        Logger.d(LogMode.PAY,"XunLu charge");
        this.activity = activity;
        // A null charge info ends the call without any onPayFinish.
        if(chargeInfo != null){
            SDKRechargeInfo mRechargeInfo = new SDKRechargeInfo();
            // The amount is divided by 100 before it reaches the SDK, so an amount of 600 is sent
            // as 6.
            mRechargeInfo.setMoney(chargeInfo.getAmount()/100);
            mRechargeInfo.setOutOrderid(chargeInfo.getOrderId());
            mRechargeInfo.setPext(chargeInfo.getCallBackInfo());
            mRechargeInfo.setProductId(chargeInfo.getProductId());
            mRechargeInfo.setProductName(chargeInfo.getProductName());
            mRechargeInfo.setRoleId(chargeInfo.getRoleId());
            mRechargeInfo.setRoleName(chargeInfo.getRoleName());
            mRechargeInfo.setServerId(chargeInfo.getServerId());
            mRechargeInfo.setServerName(chargeInfo.getServerName());
            mRechargeInfo.setVipLevel(chargeInfo.getVipLevel());
            SDKApiManager.getInstance().recharge(this.activity, mRechargeInfo, new SDKRechargeCallBack() {
                @Override
                public void rechargeFaile(int i, String s) {
                    // The failure code and message from the SDK are dropped; the game only
                    // receives -2, on the UI thread.
                    XunLuChannel.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(LogMode.PAY,"XunLu charge -> rechargeFaile");
                            callback.onPayFinish(-2);
                        }
                    });
                }

                @Override
                public void rechargeSuccess(SDKUserInfo sdkUserInfo) {
                    XunLuChannel.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(LogMode.PAY,"XunLu charge -> rechargeSuccess");
                            callback.onPayFinish(0);
                        }
                    });
                }

                @Override
                public void rechargeOrderId(String s) {

                }
            });
        }
    }

    @Override
    public boolean getAdult(Activity currentActivity) {
        activity = currentActivity;
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(final Activity currentActivity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback implCallback) {
        // A null activity returns before the callback is stored, so no init result is ever
        // reported.
        if(currentActivity == null){
            return ;
        }

        this.activity = currentActivity;
        this.callback = implCallback;

        String[] param = MetaDataUtil.getXunLuParam(currentActivity);
        String appId=null,appKey=null;
        // Both values come from metadata only when exactly two entries are present; any other
        // result leaves appId and appKey null and passes them on as null.
        if(param != null && param.length == 2){
            appId = param[0];
            appKey = param[1];
        }

        // Only whether the key is null is logged, never its value.
        Logger.d(LogMode.INIT,"XunLu init. gameId="+appId+", gameKey="+(appKey == null ? "null" : "***"));

        // onCreate is forwarded before init so the SDK is attached to the activity before it
        // starts.
        SDKApiManager.getInstance().onCreate(activity);
        SDKApiManager.getInstance().init(activity, appId, appKey, new SDKInitCallBack() {

            @Override
            public void initFaile(int i, String s) {
                Logger.d(LogMode.INIT,"XunLu init->fail. code="+i+", msg="+s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.initOnFinish(-1, "初始化失败");
                    }
                });

            }

            @Override
            public void initSuccess(int i, SDKChannelInfo sdkChannelInfo, JSONObject jsonObject) {
                Logger.d(LogMode.INIT,"XunLu init->success");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.initOnFinish(0, "初始化成功");
                    }
                });
            }
        }, false, kkkGameInitInfo.isLandScape() ? 0:1);

    }

    @Override
    public void onStart(Activity activity) {
        SDKApiManager.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        SDKApiManager.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        SDKApiManager.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        SDKApiManager.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        SDKApiManager.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        SDKApiManager.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        SDKApiManager.getInstance().onNewIntent(intent);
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
    public void roleLogin(Activity currentActivity, KKKGameRoleData roleData) {
        this.activity = currentActivity;
        if(roleData != null){
            // Event code "1" is sent for role login, "2" for role creation and "4" for level up,
            // each with the stored userUid and the role's server, name, level and VIP level.
            SDKApiManager.getInstance().sendGameStatics(currentActivity, "1", userUid,
                    roleData.getServerId(), roleData.getServerName(), roleData.getRoleId(), roleData.getRoleName(), roleData.getRoleLevel(), roleData.getVipLevel(), "0", "","");
        }
    }

    @Override
    public void roleCreate(Activity currentActivity, KKKGameRoleData roleData) {
        this.activity = currentActivity;
        if(roleData != null){
            SDKApiManager.getInstance().sendGameStatics(currentActivity, "2", userUid,
                    roleData.getServerId(), roleData.getServerName(), roleData.getRoleId(), roleData.getRoleName(), roleData.getRoleLevel(), roleData.getVipLevel(), "0", "","");
        }
    }

    @Override
    public void roleLevelUpdate(Activity currentActivity, KKKGameRoleData roleData) {
        this.activity = currentActivity;
        if(roleData != null){
            SDKApiManager.getInstance().sendGameStatics(currentActivity, "4", userUid, roleData.getServerId(), roleData.getServerName(), roleData.getRoleId(), roleData.getRoleName(), roleData.getRoleLevel(), roleData.getVipLevel(), "0", "","");
        }
    }

    /**
     * Leaves the stored activity unchanged, unlike the other entry points.
     */
    @Override
    public void controlFlow(Activity currentActivity, boolean isFlowControl) {

    }

    @Override
    public void reLogin(final Activity currentActivity, SdkLoginInfo sdkLoginInfo) {
        Logger.d(LogMode.LOGIN_REGISTER,"XunLu reLogin");
        this.activity = currentActivity;
        // No SDK call is made; the game is told straight away that the user logged out, and it is
        // then expected to call login again.
        callback.logoutOnFinish(0,"切换账号");
    }

    @Override
    public void login(Activity currentActivity, SdkLoginInfo sdkLoginInfo) {
        Logger.d(LogMode.LOGIN_REGISTER,"XunLu login");
        this.activity = currentActivity;
        SDKApiManager.getInstance().login(activity, new SDKLoginCallBack() {
            @Override
            public void loginFaile(int i, String s) {
                Logger.d(LogMode.LOGIN_REGISTER,"XunLu login->fail. code="+i+", errorMsg="+s);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoginFail(-1);
                    }
                });

            }

            @Override
            public void loginSuccess(SDKUserInfo sdkUserInfo) {
                Logger.d(LogMode.LOGIN_REGISTER,"XunLu login->success");
                try {
                    userUid = sdkUserInfo.getUserUid();
                    // A switch-account result is reported as a logout on the UI thread, and no
                    // login success is sent.
                    if(sdkUserInfo.isSwitchAccount()){//切换账号
                        Logger.d(LogMode.LOGIN_REGISTER,"XunLu 切换账号回调");
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.logoutOnFinish(0, "切换账号");
                            }
                        });
                    }else{
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("uid", sdkUserInfo.getUserUid());
                        jsonObject.put("timeStamp", sdkUserInfo.getTimestamp());
                        jsonObject.put("sign", sdkUserInfo.getSign());

                        // This path calls the game directly from the SDK callback thread, without
                        // runOnUiThread, and passes no handler.
                        callback.onLoginSuccess("","", jsonObject, null, null);

                    }
                } catch (Exception e) {
                    // Any exception here, including a JSON error, is only printed, so the game
                    // receives neither success nor failure.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public boolean showPersonView(Activity currentActivity) {
        activity = currentActivity;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SDKApiManager.getInstance().onActivityResult(requestCode,  resultCode,  data);
    }

    @Override
    public String getChannelName() {
        return "xunlu";
    }

    @Override
    public String getChannelVersion() {
        return "2.0";
    }

    /**
     * Copies the boxed grant results into an int array for the SDK; a null array stays null, and
     * each element is unboxed, so no element may be null.
     */
    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        int[] intGrantResults = null;
        if(grantResults != null){
            intGrantResults = new int[grantResults.length];
            for(int i = 0; i<grantResults.length; i++){
                intGrantResults[i] = grantResults[i];
            }
        }
        SDKApiManager.getInstance().onRequestPermissionsResult(requestCode, permissions, intGrantResults);
    }
}
