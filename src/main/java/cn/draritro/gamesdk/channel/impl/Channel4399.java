/*
 * Adapts the OperateCenter channel SDK to the CommonInterface contract, with every result going
 * back through the ImplCallback that init stores. init builds an OperateCenterConfig and registers
 * a global listener. Both login and that listener's account-switch path end in notifyLoginSuccess,
 * which reads the shared user and idCardState fields and fills uid and loginInfo. init must run
 * first: it sets the callback every result path uses and sets operateCenter, which charge reads.
 * An account switch sets hasChangeUser and updates the CommonBackLoginInfo singleton, and
 * controlFlow later reports that login again when the game signals exit.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;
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
import cn.m4399.operate.OperateCenter;
import cn.m4399.operate.OperateCenterConfig;
import cn.m4399.operate.User;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel4399 implements CommonInterface {

    /**
     * Set only by init; every SDK listener in this class reports through it.
     */
    ImplCallback callback;
    /**
     * Non-null only after init; showExitView and roleLogin skip their SDK call while it is null.
     */
    OperateCenter operateCenter;
    private String uid = null;
    /**
     * Extra login data sent with the repeated login in controlFlow. An account switch first resets
     * it to an empty object, then notifyLoginSuccess replaces it with the
     * uid/state/key/idCardState object.
     */
    JSONObject loginInfo;
    private User user;
    /**
     * Real-name state copied from the SDK User before notifyLoginSuccess puts it in the login
     * JSON; it stays 0 until a login or switch delivers one.
     */
    private int idCardState = 0;
    /**
     * Set by an account switch and cleared once controlFlow has reported that login again.
     */
    private boolean hasChangeUser;

    @Override
    public boolean hasExitView() {
        // Returning true tells the caller that the channel shows its own exit dialog through
        // showExitView.
        return true;
    }

    @Override
    public boolean showExitView(Activity a) {
        if (operateCenter != null) {
            // The quit answer arrives later on this listener: true maps to code 0 and false, the
            // player cancelling, to -1. The method itself returns true at once, before the player
            // answers.
            OperateCenter.getInstance().shouldQuitGame(a, new OperateCenter.OnQuitGameListener() {
                @Override
                public void onQuitGame(boolean b) {
                    if (b) {
                        callback.exitViewOnFinish(0, "退出游戏成功");
                    } else {
                        callback.exitViewOnFinish(-1, "取消退出游戏");
                    }
                }
            });
        }
        return true;
    }

    @Override
    public boolean showPersonView(Activity a) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isExitGame) {
        // Acts only on an exit-game call that follows an account switch. It reports the switched
        // user's id and name from CommonBackLoginInfo with the flag "1", and clearing the flag
        // stops a second report.
        if (isExitGame && hasChangeUser) {
            Logger.d("controlFlow.hasChangeUser");
            callback.onLoginSuccess(CommonBackLoginInfo.getInstance().userId,
                    CommonBackLoginInfo.getInstance().userName, loginInfo, "1", null);
            hasChangeUser = false;
        }
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onDestroy(Activity a) {

    }

    @Override
    public String getChannelName() {
        return "4399";
    }

    @Override
    public String getChannelVersion() {
        return "2.37.0.211";
    }

    @Override
    public void charge(Activity a, final KKKGameChargeInfo chargeInfo) {
        // Refuses the charge before any SDK call when no user is logged in.
        if (!operateCenter.isLogin()) {
            callback.chargeOnFinish(-1, "请先登录");
            return;
        }
        // Amount is in fen, 1/100 yuan, so anything below 100 is under one yuan and is refused.
        if (chargeInfo.getAmount() < 100) {
            callback.chargeOnFinish(-1, "充值金额要大于等于1元");
            return;
        }
        // Integer division to whole yuan, so 1999 becomes 19 and the remaining 99 is dropped.
        int amount = chargeInfo.getAmount() / 100;
        OperateCenter.getInstance().recharge(a, amount, chargeInfo.getOrderId(), chargeInfo.getProductName(), new OperateCenter.OnRechargeFinishedListener() {
            @Override
            public void onRechargeFinished(boolean success, int code, String message) {
                Logger.d("Pay: [" + success + ", " + code + ", " + message + "]");
                // Only the success flag decides the result. The code and message are just logged.
                if (success) {
                    callback.onPayFinish(0);
                } else {
                    callback.onPayFinish(-2);
                }
            }
        });
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.callback = callback;
        // The manifest app id, as a string, is the game key; an empty key ends init with code -1
        // before the SDK is touched.
        String key = String.valueOf(MetaDataUtil.getAppId(activity));
        if (TextUtils.isEmpty(key)) {
            this.callback.initOnFinish(-1, "初始化失败,initInfo为空");
            return;
        }
        boolean isLandScape = initInfo.isLandScape();
        int orient = 0;
        // Portrait gets orientation 1 and landscape keeps 0.
        if (!isLandScape) {
            orient = 1;
        }
        operateCenter = OperateCenter.getInstance();
        OperateCenterConfig config = new OperateCenterConfig.Builder(activity)
                .setDebugEnabled(false)
                .setOrientation(orient)
                .setPopLogoStyle(OperateCenterConfig.PopLogoStyle.POPLOGOSTYLE_ONE)
                .setPopWinPosition(OperateCenterConfig.PopWinPosition.POS_LEFT)
                .setSupportExcess(false)
                .setGameKey(key)
                .build();
        // The config goes onto the singleton before init is called on it.
        OperateCenter.getInstance().setConfig(config);
        OperateCenter.getInstance().init(activity, new OperateCenter.OnInitGloabListener() {
            @Override
            public void onInitFinished(boolean b, User user) {
                Channel4399.this.callback.initOnFinish(0, "初始化成功");
            }

            /**
             * 实现小退生命周期接口，在这里更新用户信息。
             */
            @Override
            public void onSwitchUserAccountFinished(boolean b, User user) {
                Logger.d("onSwitchUserAccountFinished");
                // A switch with no user or an empty uid is treated as a logout: the game is asked
                // to log in again with code 0, and no stored user state changes.
                if (user == null || TextUtils.isEmpty(user.getUid())) {
                    Logger.d("onSwitchUserAccountFinished ReloginOnFinish 0");
                    Channel4399.this.callback.reloginOnFinish(0, "切换账号");

                    return;
                }
                Channel4399.this.user = user;
                Logger.d("onSwitchUserAccountFinished get sdkuid");
                Channel4399.this.uid = user.getUid();
                // Updating the shared singleton lets getUserId and controlFlow see the new
                // account.
                CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
                loginInfo.userId = user.getUid();
                loginInfo.isChangeUser = true;
                loginInfo.userName = user.getName();
                loginInfo.timestamp = System.currentTimeMillis() + "";
                // Arms controlFlow so it reports this login again.
                hasChangeUser = true;
                Channel4399.this.loginInfo = new JSONObject();

                Channel4399.this.idCardState = user.getIdCardState();

                // The switch is also reported as a login right away, so controlFlow may report the
                // same account a second time.
                Channel4399.this.notifyLoginSuccess(activity);
            }

            @Override
            public void onUserAccountLogout(boolean b) {
                Logger.d("onUserAccountLogout");
                // A logout reaches the game as a relogin request with code 0.
                Channel4399.this.callback.reloginOnFinish(0, "账号注销");
            }
        });
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo loginInfo) {
        OperateCenter.getInstance().login(activity, new OperateCenter.OnLoginFinishedListener() {
            @Override
            public void onLoginFinished(boolean success, int code, final User user) {
                // The user is stored before the success check, so a failed login still replaces
                // the previous User.
                Channel4399.this.user = user;
                Logger.d(OperateCenter.getResultMsg(code) + ": " + user);
                if (success) {
                    // The real-name state must be copied before notifyLoginSuccess builds the
                    // JSON.
                    Channel4399.this.idCardState = user.getIdCardState();
                    Channel4399.this.notifyLoginSuccess(activity);
                } else {
                    Channel4399.this.callback.onLoginFail(-1);
                }
            }
        });
    }

    @Override
    public void reLogin(Activity a, SdkLoginInfo loginInfo) {
        // Relogin opens the SDK login again without logging out first.
        login(a, loginInfo);
    }

    @Override
    public void roleCreate(Activity a, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity a, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLogin(final Activity a, final KKKGameRoleData roleData) {
        // setServer runs on a new thread that prepares its own Looper. Looper.loop() handles the
        // messages already queued and returns, so the thread then ends.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        Looper.prepare();
                        if (operateCenter != null) {
                            OperateCenter.getInstance().setServer(roleData.getServerId() + "");
                        }
                        Looper.myLooper().quitSafely();
                        Looper.loop();
                    }
                }
        ).start();
    }

    /**
     * Needs user set by login or an account switch. It builds the login JSON, caches it in
     * loginInfo and reports the uid with the nickname; a null nickname becomes the text "null"
     * through concatenation.
     */
    private void notifyLoginSuccess(Activity activity) {
        uid = user.getUid();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("state", user.getState());
            jsonObject.put("key", MetaDataUtil.getAppId(activity));
            jsonObject.put("idCardState", idCardState);
            // loginInfo is replaced only when every put succeeds, but on a JSONException the
            // partly built object is still sent to the callback.
            loginInfo = jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onLoginSuccess(uid, user.getNick() + "", jsonObject, null, null);
    }
}
