// Stand-in for the Coolpad account SDK (not available here): only the members the channel adapter calls.
package com.coolcloud.uac.android.api;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.coolcloud.uac.android.gameassistplug.GameAssistApi;
import com.coolcloud.uac.android.gameassistplug.GameAssistConfig;

/**
 * Answers at once, on the calling thread: login and loginNew report a Bundle whose "code" is an
 * auth code computed from the app id given to get() and the package name.
 */
public class Coolcloud {
    private final String appId;

    private Coolcloud(String appId) {
        this.appId = appId;
    }

    public static Coolcloud get(Activity activity, String appId) {
        return new Coolcloud(appId);
    }

    public GameAssistApi getGameAssistApi(Activity activity, GameAssistConfig config) {
        return new GameAssistApi();
    }

    public void login(Activity activity, Bundle options, Handler handler, OnResultListener listener) {
        listener.onResult(authResult(activity));
    }

    public void loginNew(Activity activity, Bundle options, Handler handler, OnResultListener listener) {
        listener.onResult(authResult(activity));
    }

    public void logout(Activity activity) {
    }

    private Bundle authResult(Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("code", "c" + Math.abs((appId + ":" + activity.getPackageName()).hashCode()));
        return bundle;
    }
}
