// Stand-in for the Xiaomi game center SDK (not available here): only the members the channel adapter calls.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

/**
 * Answers at once, on the calling thread: Init ends its splash; login 0 with an account computed
 * from the app id given to Init and the package name; exit 10001; pay -18004 (cancelled) unless a
 * test set {@link #paid}, then 0. The bonus check finds nothing and reports nothing.
 */
public class MiCommplatform {
    /** Set only by tests: makes miUniPay() answer success. */
    public static boolean paid = false;

    private static final MiCommplatform instance = new MiCommplatform();
    private static String appId = "";

    public static void Init(Application application, MiAppInfo appInfo, OnInitProcessListener listener) {
        appId = appInfo.getAppId();
        listener.onMiSplashEnd();
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void checkBonus(Activity activity, RewardListener listener) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        long uid = Math.abs((long) (appId + ":" + activity.getPackageName()).hashCode());
        String sessionId = "s" + Math.abs((uid + ":session").hashCode());
        listener.finishLoginProcess(0, new MiAccountInfo(uid, sessionId, "mi_" + uid));
    }

    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        listener.finishPayProcess(paid ? 0 : -18004);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(10001);
    }

    public void submitRoleData(Activity activity, RoleData data) {
    }

    public void onMainActivityDestory() {
    }
}
