// Stand-in for the Weibo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.weibo.game.sdk;

import android.app.Activity;

import com.weibo.game.sdk.callback.SinaUser;
import com.weibo.game.sdk.callback.SinaGameCallBack;

/**
 * Answers at once on the calling thread: login (status 1, with a SinaUser) and exit (status 1)
 * succeed. Pay is cancelled (status 3) unless a test set {@link #paid}.
 */
public class WeiboGameSDKAPI {
    /** Set only by tests: pay then succeeds (status 1). */
    public static boolean paid;

    public static void init(Activity activity) {
    }

    public static void login(Activity activity, SinaGameCallBack callBack) {
        String deviceId = "d" + Math.abs(activity.getPackageName().hashCode());
        String suid = "u" + Math.abs((deviceId + ":weibo").hashCode());
        String token = "t" + Math.abs((suid + ":" + System.currentTimeMillis()).hashCode());
        callBack.onResult(1, new SinaUser(suid, "n" + suid, deviceId, token));
    }

    public static void logout(Activity activity) {
    }

    public static void pay(Activity activity, int amount, String productName, String productDesc, String ext,
            SinaGameCallBack callBack) {
        if (paid) {
            callBack.onResult(1, "pay success");
        } else {
            callBack.onResult(3, "pay cancelled");
        }
    }

    public static void exit(Activity activity, SinaGameCallBack callBack) {
        callBack.onResult(1, "exit");
    }
}
