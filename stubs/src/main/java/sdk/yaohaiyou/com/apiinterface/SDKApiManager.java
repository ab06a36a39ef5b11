// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONObject;

import sdk.yaohaiyou.com.apiinterface.listener.SDKInitCallBack;
import sdk.yaohaiyou.com.apiinterface.listener.SDKLoginCallBack;
import sdk.yaohaiyou.com.apiinterface.listener.SDKRechargeCallBack;

/**
 * Callbacks fire at once on the calling thread: init succeeds, login makes a new SDKUserInfo,
 * recharge fails unless paid is set and then returns the last login's user (null before any
 * login), and the statistics and lifecycle methods do nothing.
 */
public class SDKApiManager {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final SDKApiManager INSTANCE = new SDKApiManager();

    private String appId;
    private String appKey;
    private SDKUserInfo userInfo;

    public static SDKApiManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String appId, String appKey, SDKInitCallBack callBack, boolean debug, int orientation) {
        this.appId = appId;
        this.appKey = appKey;
        callBack.initSuccess(0, new SDKChannelInfo(), new JSONObject());
    }

    /** Logs in the account of this app; uid and sign are derived from the app id and package name. */
    public void login(Activity activity, SDKLoginCallBack callBack) {
        String uid = "xl" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        userInfo = new SDKUserInfo(uid, timestamp, "s" + Math.abs((uid + timestamp + appKey).hashCode()), false);
        callBack.loginSuccess(userInfo);
    }

    public void recharge(Activity activity, SDKRechargeInfo rechargeInfo, SDKRechargeCallBack callBack) {
        if (paid) {
            callBack.rechargeSuccess(userInfo);
        } else {
            callBack.rechargeFaile(-1, "recharge cancelled");
        }
    }

    public void sendGameStatics(Activity activity, String type, String uid, String serverId, String serverName,
                                String roleId, String roleName, String roleLevel, String vipLevel,
                                String balance, String partyName, String extra) {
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

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
