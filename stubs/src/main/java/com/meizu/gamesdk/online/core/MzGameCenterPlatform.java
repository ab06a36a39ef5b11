// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.online.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;

/**
 * Answers at once, on the calling thread: login 0 with an account computed from the app id given
 * to init and the package name; logout -1; auth info 1 (an adult, 18); real-name check 0; exit 1
 * (exit); pay 2 (cancelled) unless a test set {@link #paid}, then 0.
 */
public class MzGameCenterPlatform {
    /** Set only by tests: makes payOnline() answer success. */
    public static boolean paid = false;

    private static String appId = "";

    public static void init(Application application, String id, String key) {
        appId = id;
    }

    public static void login(Activity activity, MzLoginListener listener) {
        String uid = "mz" + Math.abs((appId + ":" + activity.getPackageName()).hashCode());
        String session = "s" + Math.abs((uid + ":session").hashCode());
        listener.onLoginResult(0, new MzAccountInfo(uid, session, "mz_" + uid), "");
    }

    public static void logout(Activity activity, MzLoginListener listener) {
        listener.onLoginResult(-1, null, "logout");
    }

    public static void getMzAuthInfo(Activity activity, String appId, MzAccountInfo accountInfo, MzAuthInfoListener listener) {
        listener.onSuccess(1, new MzAuthInfo(18));
    }

    public static void authenticateID(Activity activity, MzAuthenticateListener listener) {
        listener.onAuthenticateIDResult(0, "success");
    }

    public static void payOnline(Activity activity, Bundle buyInfo, MzPayListener listener) {
        if (paid) {
            listener.onPayResult(0, buyInfo, "");
        } else {
            listener.onPayResult(2, buyInfo, "cancel");
        }
    }

    public static void exitSDK(Activity activity, MzExitListener listener) {
        listener.callback(1, "exit");
    }

    public static void submitRoleInfo(Activity activity, Bundle roleInfo) {
    }
}
