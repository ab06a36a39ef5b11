// Stand-in for the JD game (asyx jdsdk) SDK (not available here): only the members the channel adapter calls.
package com.asyx.jdsdk;

import android.app.Activity;

/**
 * Answers at once, on the calling thread: loading, login and exit succeed; pay fails unless a test
 * set {@link #paid}. The player is derived from the cp id and game id given to login.
 */
public class ASGameSDK {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    public static void loadGame(Activity activity, LoadingListener listener) {
        listener.loadingFinsh();
    }

    public static void login(String cpId, String gameId, String appKey, Activity activity,
            LoginResultListener listener) {
        String playerId = "" + Math.abs((cpId + ":" + gameId + ":jd").hashCode());
        listener.loginSuccess(playerId, "jd" + playerId);
    }

    public static void pay(String cpId, String gameId, String appKey, String playerId,
            String playerName, String money, String productName, String appName, String extra,
            String roleId, String roleName, String serverId, String serverName, String callBackInfo,
            Activity activity, PayResultListener listener) {
        if (paid) {
            listener.paySuccess();
        } else {
            listener.payFail();
        }
    }

    public static void exitGame(Activity activity, ExitGameListener listener) {
        listener.exitGameSuccess();
    }

    public static void submitRoleMessage(String cpId, String gameId, String appKey, String playerId,
            RoleData roleData) {
    }
}
