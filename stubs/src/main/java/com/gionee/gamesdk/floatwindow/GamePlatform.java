// Stand-in for the Gionee (Jinli) game SDK (not available here): only the members the channel adapter calls.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;
import android.app.Application;

import com.gionee.gameservice.ui.QuitGameCallback;
import com.gionee.gsp.GnEFloatingBoxPositionModel;

/**
 * Answers at once, on the calling thread: login succeeds with an account computed from the app
 * key given to init and the package name; quit is confirmed.
 */
public class GamePlatform {
    private static String appKey = "";

    public interface LoginListener {
        void onSuccess(AccountInfo accountInfo);

        void onError(Object obj);

        void onCancel();
    }

    public static void init(Application application, String key) {
        appKey = key;
    }

    public static void requestFloatWindowsPermission(Activity activity) {
    }

    public static void setFloatingBoxOriginPosition(GnEFloatingBoxPositionModel position) {
    }

    public static void loginAccount(Activity activity, boolean autoLogin, LoginListener listener) {
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.mUserId = "jl" + Math.abs((appKey + ":" + activity.getPackageName()).hashCode());
        accountInfo.mPlayerId = "p" + Math.abs((accountInfo.mUserId + ":player").hashCode());
        accountInfo.mToken = "t" + Math.abs((accountInfo.mUserId + ":token").hashCode());
        accountInfo.mNickName = "jinli_" + accountInfo.mUserId;
        listener.onSuccess(accountInfo);
    }

    public static void quitGame(Activity activity, QuitGameCallback callback) {
        callback.onQuit();
    }
}
