/*
 * Connects the 9377 JSMaster SDK to the shared channel interface in two stages. initGamesApi
 * configures the SDK for the Application and reads the screen orientation from manifest meta-data.
 * init then binds the SDK to the game Activity, registers the float-view account-switch listener
 * and stores the ImplCallback. Login, account-switch, exit and pay results all return from SDK
 * callbacks to that stored callback, and login data always passes through handleLoginResult. Role
 * create, level-up and login share submitRoleData and differ only in the action tag, while each
 * Activity lifecycle method is forwarded to the same SDK singleton.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.AppUtils;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterConfig;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterCpUserInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;
import com.lib.jsmaster.sdk.JSMasterSDK;

import org.json.JSONObject;

/**
 * 渠道Android版:9377
 */
public class JSMasterChannel implements CommonInterface, IApplication, IActivityCycle {
    /**
     * Set only in init and read by every SDK listener in this class, so listeners that fire before
     * init would find it null.
     */
    private ImplCallback callback;

    @Override
    public String getChannelName() {
        return "9377";
    }

    @Override
    public String getChannelVersion() {
        return "1.1";
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        // Stored first so that the account-switch listener registered below already has a callback
        // to report to.
        this.callback = callback;
        JSMasterSDK.getInstance().initGameActivity(activity);
        JSMasterSDK.getInstance().onCreate(activity);

        // A successful switch from the floating view logs the new user in through
        // handleLoginResult and then reports relogin code 4. A failed switch reports code 3
        // without touching login state.
        JSMasterSDK.getInstance().setFloatViewSwitchAccountListener(activity, new JSMasterCallBack<JSMasterGotUserInfo>() {
            @Override
            public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
                Logger.d("floatView on success");
                handleLoginResult(jsMasterGotUserInfo);
                JSMasterChannel.this.callback.reloginOnFinish(4, "浮标切换账号");
            }

            public void onFailed(final JSMasterErrorInfo jsMasterErrorInfo) {
                Logger.d("floatView on fail");
                JSMasterChannel.this.callback.reloginOnFinish(3, "浮标切换账号");
            }
        });
        // Success is reported unconditionally; initInfo is not checked.
        callback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void initGamesApi(Application application) {
        JSMasterConfig config = new JSMasterConfig();
        // The authorisation prompt is turned off, and orientation comes from the IS_LANDSCAPE
        // manifest flag, which is false when the flag is absent.
        config.setOpenAccredit(false);
        config.setLandscape(isLandscape(application));
        JSMasterSDK.getInstance().initApplication(application, config);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // On success the user data goes through handleLoginResult. On failure the SDK's code and
        // message are only logged, and the shared layer receives a fixed -1.
        JSMasterSDK.getInstance().login(activity, new JSMasterCallBack<JSMasterGotUserInfo>() {
            @Override
            public void onSuccess(JSMasterGotUserInfo jsMasterGotUserInfo) {
                handleLoginResult(jsMasterGotUserInfo);
            }

            public void onFailed(JSMasterErrorInfo jsMasterErrorInfo) {
                Logger.d("login on fail ,  code : " + jsMasterErrorInfo.getErrorCode() + " , msg : " + jsMasterErrorInfo.getErrorMsg());
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Runs the same SDK login, so a relogin reports through the same success and failure paths
        // as a first login.
        this.login(activity, sdkLoginInfo);

    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }


    @Override
    public boolean hasExitView() {
        // Answers with what the SDK reports about its own quit screen rather than a fixed value.
        return JSMasterSDK.getInstance().hadPlatformQuitUI();
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Cancel maps to -1 and quit maps to 0; showExitView returns true as soon as the quit
        // request is handed to the SDK.
        JSMasterQuitCallBack jsMasterQuitCallBack = new JSMasterQuitCallBack() {
            public void cancel() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }

            public void quit() {
                callback.exitViewOnFinish(0, "退出游戏");
            }
        };
        JSMasterSDK.getInstance().quit(activity, jsMasterQuitCallBack);
        return true;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.submitRoleData(activity, kkkGameRoleData, JSMasterGameAction.CREATE_ROLE);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.submitRoleData(activity, kkkGameRoleData, JSMasterGameAction.LEVEL_UP);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.submitRoleData(activity, kkkGameRoleData, JSMasterGameAction.LOGIN);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        JSMasterSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        // The Activity's destroy is forwarded first, and then the SDK itself is torn down with
        // destroySDK.
        JSMasterSDK.getInstance().onDestroy(activity);
        JSMasterSDK.getInstance().destroySDK(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        JSMasterSDK.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        JSMasterSDK.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        JSMasterSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        JSMasterSDK.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        JSMasterSDK.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        JSMasterSDK.getInstance().onStop(activity);
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        JSMasterCpPayInfo jsMasterCpPayInfo = new JSMasterCpPayInfo();
        JSMasterCpUserInfo.Builder builder = new JSMasterCpUserInfo.Builder();
        // The player profile attached to the order uses the shared uid as the SDK user name and
        // lastMoney as the balance.
        builder
                .setRoleName(kkkGameChargeInfo.getRoleName())
                .setRoleId(kkkGameChargeInfo.getRoleId())
                .setUserName(kkkGameChargeInfo.getUid())
                .setGameLevel(kkkGameChargeInfo.getRoleLevel())
                .setVipLevel(kkkGameChargeInfo.getVipLevel())
                .setZoneName(kkkGameChargeInfo.getServerName())
                .setBalance(kkkGameChargeInfo.getLastMoney());
        jsMasterCpPayInfo.setCpUserInfo(builder.build());
        jsMasterCpPayInfo.setDeveloperUrl(kkkGameChargeInfo.getChannelNotifyUrl());
        // The amount is integer-divided by 100 and sent as a string, so 650 becomes "6" and any
        // amount under 100 becomes "0".
        jsMasterCpPayInfo.setAmount(kkkGameChargeInfo.getAmount() / 100 + "");
        jsMasterCpPayInfo.setRatio(kkkGameChargeInfo.getRate());
        jsMasterCpPayInfo.setProductName(kkkGameChargeInfo.getProductName());
        jsMasterCpPayInfo.setProductId(kkkGameChargeInfo.getProductIdCp());
        jsMasterCpPayInfo.setAppName(AppUtils.getAppName(activity));
        jsMasterCpPayInfo.setZoneId(kkkGameChargeInfo.getServerId());
        jsMasterCpPayInfo.setZoneName(kkkGameChargeInfo.getServerName());
        // The shared callback info travels as extraData. The item is sent as a single unit, with
        // count 1 and the product name repeated as the name without count.
        jsMasterCpPayInfo.setExtraData(kkkGameChargeInfo.getCallBackInfo());
        jsMasterCpPayInfo.setProductNameNoCount(kkkGameChargeInfo.getProductName());
        jsMasterCpPayInfo.setCount(1);

        //set pay callback
        JSMasterCallBack<Bundle> jsMasterCallBack = new JSMasterCallBack<Bundle>() {

            // Every failure is reported as -1 after the SDK's code and message are logged.
            public void onFailed(final JSMasterErrorInfo jsMasterErrorInfo) {
                Logger.d("do pay fail" + " , code : " + jsMasterErrorInfo.getErrorCode() + " , msg : " +  jsMasterErrorInfo.getErrorMsg());
                callback.onPayFinish(-1);
            }

            @Override
            public void onSuccess(final Bundle bundle) {
                Logger.d("do pay success");
                Logger.d("tradeId : " + bundle.getString("key_order_id"));
                callback.onPayFinish(0);
            }
        };
        JSMasterSDK.getInstance().doPayBySDK(activity, jsMasterCpPayInfo, jsMasterCallBack);
    }


    @Override
    public void attachBaseContext(Application application, Context context) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isAdult) {

    }

    /**
     * Puts the SDK token, timestamp and age into a JSON object, then reports success with an empty
     * user id and name and two null arguments. Any exception is caught and only printed, so in
     * that case neither success nor failure reaches the callback.
     */
    private void handleLoginResult(JSMasterGotUserInfo jsMasterGotUserInfo) {
        try {
            JSONObject object = new JSONObject();
            object.put("access_token", jsMasterGotUserInfo.getToken());
            object.put("timestamp", jsMasterGotUserInfo.getTimestamp());
            object.put("age", jsMasterGotUserInfo.getAge());
            callback.onLoginSuccess("", "", object,null
                    ,null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the role record for the action given by the three role methods. Guild title, power,
     * profession and gender are fixed to 0 or "无". Integer.parseInt on partyId and Long.parseLong
     * on roleCTime throw NumberFormatException for null or non-numeric text. Nothing here catches
     * it, so the submit is skipped and the exception reaches the caller.
     */
    private void submitRoleData(Activity activity, KKKGameRoleData kkkGameRoleData, JSMasterGameAction action) {
        JSMasterPlatformSubUserInfo.Builder builder = new JSMasterPlatformSubUserInfo.Builder();

        builder
                .setGuildId(Integer.parseInt(kkkGameRoleData.getPartyId()))
                .setGuildName(kkkGameRoleData.getPartyName())
                .setGuildTitleId(0)
                .setGuildTitleName("无")
                .setFriendsList(null)
                .setPower(0)
                .setProfessionId(0)
                .setProfession("无")
                .setGender("无")
                .setVipLevel(kkkGameRoleData.getVipLevel())
                .setUserName(CommonBackLoginInfo.getInstance().userId)
                .setRoleId(kkkGameRoleData.getRoleId())
                .setRoleName(kkkGameRoleData.getRoleName())
                .setGameLevel(kkkGameRoleData.getRoleLevel())
                .setZoneId(kkkGameRoleData.getServerId())
                .setZoneName(kkkGameRoleData.getServerName())
                .setRoleCTime(Long.parseLong(kkkGameRoleData.getRoleCTime()));

        JSMasterPlatformSubUserInfo jsMasterPlatformSubUserInfo = builder.build();
        JSMasterSDK.getInstance().submitUserInfo(activity, action, jsMasterPlatformSubUserInfo);
    }


    /**
     * Reads the boolean IS_LANDSCAPE from the application's manifest meta-data. Bundle.getBoolean
     * yields false when the key is missing, and a NameNotFoundException is printed and also leaves
     * the result false; no other exception is caught.
     */
    private boolean isLandscape(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        boolean isLandscape = false;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            isLandscape = metaData.getBoolean("IS_LANDSCAPE");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return isLandscape;
    }
}
