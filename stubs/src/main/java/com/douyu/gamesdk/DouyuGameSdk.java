// Stand-in for the Douyu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.douyu.gamesdk;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * Answers at once, on the calling thread, through the callback each call is handed: login
 * succeeds with a sid derived from the activity's package, the exit dialog confirms the exit, and
 * pay answers onError (not paid) unless a test set {@link #paid}. The SDK-wide callback is never
 * raised. The splash is a 1x1 blank bitmap.
 */
public class DouyuGameSdk {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final DouyuGameSdk instance = new DouyuGameSdk();

    public static DouyuGameSdk getInstance() {
        return instance;
    }

    public static String getSDKVersion() {
        return "";
    }

    public void setSdkCallback(DouyuCallback callback) {
    }

    public Bitmap getSplashBitmap(Activity activity, boolean portrait) {
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    public void login(Activity activity, DouyuCallback callback) {
        String sid = "s" + Math.abs((activity.getPackageName() + ":douyu").hashCode());
        callback.onSuccess(new DouyuSdkParams().put("sid", sid));
    }

    public void pay(DouyuSdkParams params, DouyuCallback callback) {
        if (paid) {
            callback.onSuccess(new DouyuSdkParams());
        } else {
            callback.onError("-1", "pay cancelled");
        }
    }

    public void showExitDialog(Activity activity, DouyuCallback callback) {
        callback.onSuccess(new DouyuSdkParams());
    }
}
