// Stand-in for the Muzhi (zty) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package zty.sdk.game;

import android.app.Activity;

import zty.sdk.listener.ChangeUsnListener;
import zty.sdk.listener.ExitListener;
import zty.sdk.listener.ExitQuitListener;
import zty.sdk.listener.GameSDKLoginListener;

public class GameSDK {

    private static final GameSDK INSTANCE = new GameSDK();

    private static Activity activity;
    private static GameSDKLoginListener loginListener;

    public static GameSDK getInstance(Activity activity) {
        return INSTANCE;
    }

    /** Reports init through the listener with a null message. */
    public static void initSDK(Activity activity, GameSDKLoginListener listener, boolean debug) {
        GameSDK.activity = activity;
        loginListener = listener;
        listener.onLoginSucess("", "", 0, null);
    }

    /** Logs in the account of this app; player id and token are derived from the package name. */
    public static void Login() {
        int playerId = Math.abs((activity.getPackageName() + ":muzhi").hashCode());
        loginListener.onLoginSucess("mz" + playerId, "t" + Math.abs((playerId + ":token").hashCode()), playerId, "login success");
    }

    public static void ChangeUsn(Activity activity, ChangeUsnListener listener, boolean show) {
        listener.changeUsnSucc(true);
    }

    public static void ChangeLogin(Activity activity) {
        GameSDK.activity = activity;
        Login();
    }

    /** No result is reported for a payment. */
    public static void startPay(Activity activity, String serverId, String roleId, int roleLevel, String serverName,
                                String roleName, String orderId, int money, int payType, String desc, String payInfo) {
    }

    public static void afdfOut(Activity activity, ExitListener exitListener, ExitQuitListener quitListener, Object extra) {
        exitListener.onExit(null);
    }

    public static void afdf2Self(String serverId, String serverName, String roleName, int roleLevel) {
    }

    public static void showFloat(Activity activity) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
