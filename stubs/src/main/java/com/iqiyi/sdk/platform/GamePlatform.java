// Stand-in for the iQiyi (PPS) game platform sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.iqiyi.sdk.platform;

import android.app.Activity;
import android.app.Application;

import com.iqiyi.sdk.listener.GamePlatformInitListener;
import com.iqiyi.sdk.listener.LoginListener;
import com.iqiyi.sdk.listener.PayListener;

public class GamePlatform {

    /** Only tests set this; while false every payment reports code -1 (failed). */
    public static boolean paid;

    private static final GamePlatform INSTANCE = new GamePlatform();

    private String gameId;
    private LoginListener loginListener;
    private PayListener payListener;

    public static GamePlatform getInstance() {
        return INSTANCE;
    }

    public void initApplication(Application application) {
    }

    public void initPlatform(Activity activity, String gameId, GamePlatformInitListener listener) {
        this.gameId = gameId;
        listener.onSuccess();
    }

    public void addLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public void addPaymentListener(PayListener listener) {
        this.payListener = listener;
    }

    /** Logs in the account of this game id and app; uid, time and sign are derived from them. */
    public void iqiyiUserLogin(Activity activity) {
        GameUser user = new GameUser();
        user.uid = "u" + Math.abs((gameId + ":" + activity.getPackageName()).hashCode());
        user.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        user.sign = "s" + Math.abs((user.uid + ":" + user.timestamp).hashCode());
        loginListener.loginResult(0, user);
    }

    /** Logs the account out, then logs the same derived account in again. */
    public void iqiyiChangeAccount(Activity activity) {
        loginListener.logout();
        iqiyiUserLogin(activity);
    }

    /** The player confirms leaving: the login listener hears exitGame. */
    public void iqiyiUserLogout(Activity activity) {
        loginListener.exitGame();
    }

    public void iqiyiPayment(Activity activity, int money, String roleId, String serverId, String developerInfo,
            String orderId) {
        payListener.paymentResult(paid ? 0 : -1);
    }

    public void initSliderBar(Activity activity) {
    }

    public void enterGame(Activity activity, String serverId) {
    }
}
