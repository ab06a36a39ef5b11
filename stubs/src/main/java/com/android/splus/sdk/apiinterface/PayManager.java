// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

/**
 * Answers at once on the calling thread: init and login succeed, a switch logs in again with the
 * switch flag set. Recharge fails unless a test set {@link #paid}.
 */
public class PayManager {
    /** Set only by tests: recharge then succeeds. */
    public static boolean paid;

    private static final PayManager INSTANCE = new PayManager();

    private final FuctionManager fuctionManager = new FuctionManager();
    private Integer appId;
    private String appKey;
    private String sdkChanelInfo;
    private LoginCallBack loginCallBack;
    private UserAccount account;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Integer appId, String appKey, InitCallBack callBack, boolean debug,
            int orientation) {
        this.appId = appId;
        this.appKey = appKey;
        sdkChanelInfo = "splus:" + appId;
        callBack.initSuccess(0, new JSONObject());
    }

    public String getSdkChanelInfo() {
        return sdkChanelInfo;
    }

    public FuctionManager getFuctionManager() {
        return fuctionManager;
    }

    public void login(Activity activity, LoginCallBack callBack) {
        loginCallBack = callBack;
        loginAs(activity, false);
    }

    public void switchAccountSDK(Activity activity) {
        loginAs(activity, true);
    }

    private void loginAs(Activity activity, boolean switchAccount) {
        String uid = "u" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "s" + Math.abs((uid + ":" + timestamp + ":" + appKey).hashCode());
        account = new UserAccount(uid, "n" + uid, timestamp, sign, switchAccount);
        loginCallBack.loginSuccess(account);
    }

    public void rechargeByQuota(Activity activity, RechargeBean bean, RechargeCallBack callBack) {
        if (paid) {
            callBack.rechargeSuccess(account);
        } else {
            callBack.rechargeFaile(-1, "recharge cancelled");
        }
    }

    public void creatFloatButton(Activity activity, boolean show, int position, float y) {
    }

    public void sendGameStatics(Activity activity, String type, String serverId, String uid, String serverName,
            String roleId, String roleName, String roleLevel, String vipLevel, String money, String extra1,
            String extra2) {
    }

    public void exitSDK() {
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
