/*
 * Adapts the GamePlatform SDK to CommonInterface. init keeps the activity and ImplCallback, starts
 * the platform and, once it reports success, registers login and payment listeners that turn SDK
 * results into ImplCallback calls. Role creation and role login ask the game server for a channel
 * server id through ServerIdCallback, which stores it in serverChannelId and runs EnterGameTask to
 * build serverId and call enterGame. charge then sends that serverId. accountSwitching is shared
 * between reLogin and the logout listener to tell an in-game account switch from one started from
 * the floating bar.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;
import com.iqiyi.sdk.platform.GamePlatform;
import com.iqiyi.sdk.platform.GameUser;

import org.json.JSONException;
import org.json.JSONObject;

public class PpsChannel implements CommonInterface, IApplication {

    /**
     * Written by ServerIdCallback from the server response; stays 0 until the first response
     * arrives.
     */
    int serverChannelId = 0;
    /**
     * Built by EnterGameTask on a background thread as the prefix plus serverChannelId, e.g. 25
     * gives "ppsmobile_s25". It is null until roleCreate or roleLogin has finished that round
     * trip, and charge sends whatever value it holds.
     */
    String serverId;

    /**
     * Assigned in init; login, charge and reLogin call it directly, so they rely on init having
     * run first.
     */
    GamePlatform platform;

    private Activity activity;
    /**
     * Set by reLogin and cleared by the next logout or successful login callback.
     */
    private boolean accountSwitching = false;
    ImplCallback callback;

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Concatenating with an empty string turns the app id from the manifest metadata into the
        // string initPlatform takes.
        String gameIdStr = "" + MetaDataUtil.getAppId(activity);
        Logger.d("pps initPlatform gameId = " + gameIdStr);
        platform = GamePlatform.getInstance();
        platform.initPlatform(activity, gameIdStr, new GamePlatformInitListener() {
            @Override
            public void onFail(String s) {
                Logger.d("pps初始化失败");
                callback.initOnFinish(-1, "初始化失败");
            }

            @Override
            public void onSuccess() {
                Logger.d("pps初始化成功");
                callback.initOnFinish(0, "初始化成功");
                // Listeners are added only inside onSuccess, so after a failed init no login,
                // logout, exit or payment events reach the callback.
                platform.addLoginListener(new LoginListener() {
                    @Override
                    public void loginResult(int loginCode, GameUser gameUser) {
                        if (loginCode != 0) {
                            callback.onLoginFail(-1);
                            return;
                        }
                        // A JSONException here is only printed, so success is still reported with
                        // whatever fields were added before it.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("uid", gameUser.uid);
                            jsonObject.put("time", gameUser.timestamp);
                            jsonObject.put("sign", gameUser.sign);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onLoginSuccess(gameUser.uid, "", jsonObject, null, null);
                        // Uses the activity stored by init, not one tied to this login.
                        platform.initSliderBar(PpsChannel.this.activity);
                        accountSwitching = false;
                    }

                    @Override
                    public void changeAccountCancle() {

                    }

                    @Override
                    public void exitGame() {
                        Logger.d("exitGame");
                        callback.exitViewOnFinish(0, "退出游戏");
                    }

                    @Override
                    public void logout() {
                        Logger.d("logout");
                        // A logout that follows reLogin only clears the flag. Any other logout is
                        // reported as a switch from the floating bar with code 4.
                        if (accountSwitching) {
                            Logger.d("游戏内切换账号");
                            accountSwitching = false;
                        } else {
                            callback.reloginOnFinish(4, "浮标切换账号");
                        }
                    }
                });

                platform.addPaymentListener(new PayListener() {
                    @Override
                    public void paymentResult(int i) {
                        Logger.d("paymentResult code " + i);
                        // Any non-zero SDK code, e.g. 1 or -1, is reported as -2.
                        if (i == 0) {
                            callback.onPayFinish(0);
                        } else {
                            callback.onPayFinish(-2);
                        }
                    }

                    @Override
                    public void leavePlatform() {

                    }
                });
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        // Returns false whether or not platform exists. exitViewOnFinish is sent only from the
        // exitGame listener.
        if (platform != null) {
            platform.iqiyiUserLogout(activity);
        }
        return false;
    }

    @Override
    public boolean hasExitView() {
        return platform != null;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        Logger.d("serverIdPPS = " + serverId);
        // The amount is divided by 100 before it is passed, e.g. 600 becomes 6. The order id and
        // callback info travel unchanged.
        platform.iqiyiPayment(activity, kkkGameChargeInfo.getAmount() / 100, kkkGameChargeInfo.getRoleId(), serverId, kkkGameChargeInfo.getCallBackInfo(), kkkGameChargeInfo.getOrderId());
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        enterGame(activity, gameRoleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
        enterGame(activity, gameRoleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Set before iqiyiChangeAccount so that a logout callback arriving during the switch is
        // treated as in-game and not forwarded.
        accountSwitching = true;
        platform.iqiyiChangeAccount(this.activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        Logger.d("pps iFlex.init ");
        if (application == null) {
            Logger.d("application is null");
        } else {
            Logger.d("application is " + application.toString());
        }
        GamePlatform.getInstance().initApplication(application);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        platform.iqiyiUserLogin(activity);
    }

    // Resolves the channel server id, then reports entering the game
    private void enterGame(Activity activity, KKKGameRoleData gameRoleData) {
        // ServerIdCallback keeps this channel and the activity, so the later enterGame call uses
        // the activity of this role event.
        callback.getGameServerId(gameRoleData, new ServerIdCallback(this, activity));
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public String getChannelVersion() {
        return "7.4.0";
    }

    @Override
    public String getChannelName() {
        return "pps";
    }

    @Override
    public void initGamesApi(Application application) {

    }
}
