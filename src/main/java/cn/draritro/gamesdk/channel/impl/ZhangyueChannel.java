/*
 * Bridges the Zhangyue account, pay and game-event SDKs to the common channel interface. init only
 * reads the app id, store id and game private key from metadata and always reports success. login
 * opens the account dialog through AccountHelper; on success the open uid is stored, and a
 * background thread with its own Looper reports the login, configures and initializes
 * ZyGameManager and shows the start event. charge sends PayTask a JSON order that embeds the
 * stored open uid, and onResume passes the app id and open uid to ZyGameManager.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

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

import com.zhangyue.game.IZyGameEventsListener;
import com.zhangyue.game.ZyGameEventLocation;
import com.zhangyue.game.ZyGameManager;
import com.zhangyue.iReader.account.AccountHelper;
import com.zhangyue.iReader.account.IAccountProviderListener;
import com.zhangyue.pay.PayListener;
import com.zhangyue.pay.PayTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhangyueChannel implements CommonInterface, IActivityCycle {

    /**
     * Overwritten by most entry points; accountLogin and the start event use whichever Activity
     * was set last.
     */
    private Activity activity;
    private String appId = "";
    /**
     * Loaded from the app key metadata entry and sent as merId on each charge.
     */
    private String storeId = "";

    /**
     * Passed to the account dialog; init, reLogin and every accountLogin call set it to true, so
     * it is true on each login.
     */
    boolean firstLogin = true;
    /**
     * Open uid from the last successful authorization; null before any login.
     */
    private String openUid;
    /**
     * Game private key from metadata, handed to the account dialog on each login.
     */
    private String gamePrivateKey = "";
    protected ImplCallback callback;

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;
        JSONObject json = new JSONObject();
        try {
            json.put("merId", storeId);
            json.put("appId", appId);
            json.put("desc", kkkGameChargeInfo.getProductName());
            json.put("name", kkkGameChargeInfo.getProductName());
            json.put("merOrderId", kkkGameChargeInfo.getOrderId());
            // 以元为单位
            json.put("fee", "" + kkkGameChargeInfo.getAmount() / 100);
            // extend is JSON text built by concatenation, carrying the open uid and the game's
            // callback info as an embedded object string.
            json.put("extend", "{\"open_uid\":\"" + openUid + "\",\"ext\":\"" + kkkGameChargeInfo.getCallBackInfo() + "\"}");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the error path reaches the callback here, always as -2, with the SDK message
        // logged.
        new PayTask(this.activity).pay(json.toString(), new PayListener() {
            @Override
            public void onPayError(int code, String message) {
                Log.e("LOG", message);
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean isOpen) {
        this.activity = activity;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        firstLogin = true;
        appId = MetaDataUtil.getAppIdSting(this.activity);
        storeId = MetaDataUtil.getAppkey(this.activity);
        gamePrivateKey = MetaDataUtil.getGamePrivateKey(this.activity);
        Logger.d("appId = " + appId);
        Logger.d("storeId = " + storeId);
        // Success is reported regardless of the metadata values, because no SDK call is made
        // during init.
        implCallback.initOnFinish(0, "初始化成功");
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // 开始登陆逻辑
        accountLogin(firstLogin);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {
        Logger.d("onResume-------");
        // Forwards the resume to ZyGameManager with the current app id and open uid; before login
        // the uid is null.
        ZyGameManager.getInstance().onResumeEvent(activity, this.appId, this.openUid);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Forces the first-login dialog again and then runs the normal login path.
        firstLogin = true;
        login(activity, sdkLoginInfo);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getChannelName() {
        return "zhangyue";
    }

    @Override
    public String getChannelVersion() {
        return "1.5";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    private void accountLogin(boolean firstLogin) {
        // A fresh AccountHelper is built on each login with the current Activity and app id; its
        // listener turns the result into a login success or a -1 failure.
        AccountHelper accountHelper = new AccountHelper(activity, appId, new IAccountProviderListener() {
            @Override
            public void onResult(boolean success, String uid, final String accessToken) {
                if (success) {
                    // Stored before the thread starts, so charge and onResume see the new uid.
                    openUid = uid;
                    Logger.d("授权成功，去服务器校验登陆 ");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Gives this worker thread a message queue before the SDK calls;
                            // Looper.loop at the end then blocks and keeps the thread processing
                            // that queue.
                            Looper.prepare();
                            JSONObject jsonParam = new JSONObject();
                            try {
                                jsonParam.put("open_uid", openUid);
                                jsonParam.put("app_id", appId);
                                jsonParam.put("access_token", accessToken);
                                jsonParam.put("version", getChannelVersion());
                                Logger.d("new Thread hasCheck");
                                // The open uid is sent as both id and name, with the app id,
                                // access token and channel version in the JSON.
                                callback.onLoginSuccess(openUid, openUid, jsonParam, null, null);
                                // ZyGameManager receives the app id and open uid before init, and
                                // the start event is shown only after init.
                                ZyGameManager.getInstance().setGameParams("app_id", appId);
                                ZyGameManager.getInstance().setGameParams("open_uid", openUid);
                                ZyGameManager.getInstance().init(activity);
                                showStartEvent();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Looper.loop();
                        }
                    }).start();
                } else {
                    // Both an unsuccessful result and onError report -1 to the game.
                    callback.onLoginFail(-1);
                }
            }

            @Override
            public void onError(int error) {
                Log.e("LOG", "ERROR:" + error);
                callback.onLoginFail(-1);
            }
        });

        // The dialog result arrives later on the listener above.
        accountHelper.getAccountWithDlg(activity, firstLogin, gamePrivateKey);
        this.firstLogin = true;
    }

    private void showStartEvent() {
        // The exit and join buttons of the start event are only logged; no game callback is made.
        ZyGameManager.getInstance().showEvent(activity, ZyGameEventLocation.ByStart, new IZyGameEventsListener() {
            @Override
            public void onExit(int buttonType) {
                Logger.d("exit:" + buttonType);
            }

            @Override
            public void onJoin() {
                Logger.d("join");
            }
        });
    }


}
