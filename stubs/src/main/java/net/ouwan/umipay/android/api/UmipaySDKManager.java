// Stand-in for the Umipay (ouwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package net.ouwan.umipay.android.api;

import android.app.Activity;

/**
 * Answers at once on the calling thread: init and login succeed (login goes to the account
 * listener given to initSDK), exit confirms. Pay fails unless a test set {@link #paid}.
 */
public class UmipaySDKManager {
    /** Set only by tests: pay then succeeds (code 2). */
    public static boolean paid;

    private static GameParamInfo gameParam;
    private static AccountCallbackListener accountListener;

    public static void initSDK(Activity activity, GameParamInfo param, InitCallbackListener initListener,
            AccountCallbackListener listener) {
        gameParam = param;
        accountListener = listener;
        initListener.onSdkInitFinished(0, "init success");
    }

    public static void showLoginView(Activity activity) {
        String openId = "u" + Math.abs((gameParam.appId + ":" + activity.getPackageName()).hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "s" + Math.abs((openId + ":" + timestamp + ":" + gameParam.appSecret).hashCode());
        accountListener.onLogin(0, new GameUserInfo(openId, timestamp, sign));
    }

    public static void showPayView(Activity activity, UmipaymentInfo info, PayCallbackListener listener) {
        listener.onPay(paid ? 2 : 1);
    }

    public static void exitSDK(Activity activity, ExitDialogCallbackListener listener) {
        listener.onExit(4);
    }

    public static void setGameRolerInfo(Activity activity, int type, GameRolerInfo info) {
    }
}
