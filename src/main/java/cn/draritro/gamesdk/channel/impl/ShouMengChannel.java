/*
 * Bridges the game's common SDK interface to the ShouMengSDKManager channel SDK, turning each game
 * call into an SDK request and each OnSDKListener callback into a call on the stored ImplCallback.
 * init must run first: it stores the callback, caches the manager and registers the listener, and
 * onDestroy and controlFlow rely on that cached manager. Login results and logouts arrive
 * asynchronously through the listener. The listener shares the userId and gameLogout fields with
 * the game-facing methods, which is how it tells a logout the game asked for from one started from
 * the floating ball.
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

import com.sdklm.entity.CallbackInfo;
import com.sdklm.entity.GameRoleInfo;
import com.sdklm.entity.SDKInitInfo;
import com.sdklm.entity.SDKLoginInfo;
import com.sdklm.entity.SDKPaymentInfo;
import com.sdklm.listener.OnSDKListener;
import com.sdklm.shoumeng.sdk.app.GameApplication;
import com.sdklm.shoumeng.sdk.game.ShouMengSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ShouMengChannel implements CommonInterface, IApplication {

    /**
     * Refreshed by nearly every game-facing call, so the listener's login handler shows the float
     * on the most recently seen activity.
     */
    private Activity activity;
    private ImplCallback callback;
    private ShouMengSDKManager sdkManager;
    /**
     * Stays null until the first successful login, and controlFlow uses that to decide whether the
     * float may be toggled.
     */
    private String userId;
    private String loginAccount;

    /**
     * Set only by reLogin just before it logs out, and cleared again when the matching logout
     * callback succeeds.
     */
    private boolean gameLogout;//游戏主动退出:true、浮标角度退出:false


    @Override
    public String getChannelName() {
        return "shoumeng";
    }

    @Override
    public String getChannelVersion() {
        return "2.8.7";
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo,
                     ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // Cached here for onDestroy and controlFlow; other methods fetch the instance again with
        // the activity they are given.
        sdkManager = ShouMengSDKManager.getInstance(this.activity);
        SDKInitInfo sdkInitInfo = new SDKInitInfo();
        sdkInitInfo.setContext(this.activity);
        sdkInitInfo.setDebug(false);
        sdkInitInfo.setSdkListener(sdkListener);

        // The layout orientation reaches the SDK as a JSON string in the ext field. A put failure
        // is only printed, so the SDK then gets "{}".
        JSONObject obj = new JSONObject();
        try {
            if (initInfo.isLandScape()) {
                obj.put("sdkIslandspace", true);//设置布局方向
            } else {
                obj.put("sdkIslandspace", false);//设置布局方向
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        sdkInitInfo.setExtStr(obj.toString());

        sdkManager.sdkInit(sdkInitInfo);
    }

    @Override
    public void initGamesApi(Application app) {
        GameApplication.init(app);
    }

    /**
     * Each handler treats code 0 as success. The results go to the callback that init saved, so
     * none of them may fire before init.
     */
    private OnSDKListener sdkListener = new OnSDKListener() {

        @Override
        public void onPay(int i) {
            // Any nonzero pay code is reported as -2 rather than mapped one by one.
            if (i != 0) {
                callback.onPayFinish(-2);
            } else {
                callback.onPayFinish(0);
            }
        }

        @Override
        public void onLogout(int i) {
            Logger.d("isGameLogout = " + gameLogout + " , onLogout code = " + i);
            // Nonzero logout codes are ignored. On success, a logout started by reLogin only
            // clears the flag, because reLogin already calls login itself. Any other successful
            // logout is reported as a relogin so the game can return to its login flow.
            if (i == 0) {
                if(gameLogout){//游戏主动调用账号注销
                    Logger.d("on game logout success");
                    gameLogout = false;
                }else {//通过浮标切换账号
                    Logger.d("on float ball logout success");
                    callback.reloginOnFinish(0, "浮标切换账号");
                }
            }
        }

        @Override
        public void onLogin(CallbackInfo callbackInfo, int i) {
            if (i != 0) {
                callback.onLoginFail(-1);
            } else {

                // The SDK user id fills both the user id and the account argument, while the
                // extension JSON carries the separate account and token fields.
                userId = callbackInfo.getUserId();
                loginAccount = userId;
                JSONObject obj = new JSONObject();
                try {
                    obj.put("user_id", callbackInfo.getUserId());
                    obj.put("login_account", callbackInfo.getUserAccount());
                    obj.put("session_id", callbackInfo.getTokenInfo());
                    obj.put("platform_api_version",2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                callback.onLoginSuccess(userId, loginAccount, obj, null, null);

                //登陆成功显示浮标
                ShouMengSDKManager.getInstance(activity).sdkFloat(true);
            }
        }

        @Override
        public void onInit(int i) {
            if (i == 0) {
                callback.initOnFinish(0, "初始化成功");
            } else {
                callback.initOnFinish(-1, "初始化失败,获取参数失败");
            }
        }

        @Override
        public void onExit(int i) {
            // Code 201 means the player stays in the game; any code other than 0 or 201 produces
            // no exit callback at all.
            if (i == 0) {
                callback.exitViewOnFinish(0, "游戏退出");
            } else if (201 == i) {
                callback.exitViewOnFinish(-1, "继续游戏");
            }

        }
    };

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        SDKPaymentInfo paymentInfo = new SDKPaymentInfo();
        paymentInfo.setCpOrderId(chargeInfo.getOrderId());
        paymentInfo.setGameGold(chargeInfo.getProductName());
        // The amount is divided as an integer, so 650 becomes 6. Pay type 0 is chosen only when
        // the raw amount is exactly 0; an amount of 50 still gets type 1 with money 0.
        paymentInfo.setMoney(chargeInfo.getAmount() / 100);
        paymentInfo.setRate(chargeInfo.getRate());
        if (chargeInfo.getAmount() == 0) {
            paymentInfo.setPayType(0);
        } else {
            paymentInfo.setPayType(1);
        }

        paymentInfo.setProductName(chargeInfo.getProductName());
        paymentInfo.setRoleId(chargeInfo.getRoleId());
        paymentInfo.setRoleName(chargeInfo.getRoleName());

        // The server id travels inside the JSON ext string because the payment object has no field
        // for it.
        JSONObject obj = new JSONObject();
        try {
            obj.put("serverId", chargeInfo.getServerId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        paymentInfo.setExtStr(obj.toString());

        ShouMengSDKManager.getInstance(activity).sdkPay(paymentInfo);
    }

    @Override
    public String getUserId() {
        // Reads the shared login record rather than the userId field set by the listener.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        SDKLoginInfo shouMengLoginInfo = new SDKLoginInfo();
        shouMengLoginInfo.setActivity(activity);
        ShouMengSDKManager.getInstance(activity).sdkLogin(shouMengLoginInfo);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Must be set before sdkLogout so the resulting onLogout callback is not reported to the
        // game as a float-ball account switch.
        gameLogout = true;
        ShouMengSDKManager.getInstance(activity).sdkLogout();
        login(activity, loginInfo);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setCreationTime(roleData.getRoleCTime());
        gameRoleInfo.setRoleName(roleData.getRoleName());
        gameRoleInfo.setServerId(roleData.getServerId());
        ShouMengSDKManager.getInstance(this.activity).sdkRoleInfo(gameRoleInfo);

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;

        // The result arrives later through onExit; true tells the caller that the SDK draws its
        // own exit dialog.
        ShouMengSDKManager.getInstance(this.activity).exit();
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        sdkManager.sdkDestroy();
    }

    @Override
    public void controlFlow(Activity activity, boolean isShow) {
        this.activity = activity;
        // The float is toggled only once a login has succeeded, but the SDK is told to resume or
        // pause in every case.
        if (userId != null) {
            if (isShow) {
                ShouMengSDKManager.getInstance(activity).sdkFloat(true);
            } else {
                ShouMengSDKManager.getInstance(activity).sdkFloat(false);
            }
        }
        if (isShow) {//窗口显示
            sdkManager.onSdkResume(activity);
        } else {//窗口隐藏
            sdkManager.onSdkPause(activity);
        }
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void attachBaseContext(Application app, Context base) {

    }
}
