// Stand-in for the HeyTap (OPPO) push SDK (not available here): only the members the channel adapter calls.
package com.heytap.mcssdk;

import android.app.Application;

import com.heytap.mcssdk.callback.PushCallback;

/**
 * This device does not support push. If registered anyway, registration answers 0 with an id
 * computed from the app key and package name, and the push and notification statuses answer 0
 * (on) through the registered callback.
 */
public class PushManager {
    private static final PushManager instance = new PushManager();

    private PushCallback callback;
    private String registerID = "";

    public static PushManager getInstance() {
        return instance;
    }

    public static boolean isSupportPush(Application application) {
        return false;
    }

    public void requestNotificationPermission() {
    }

    public void register(Application application, String appKey, String appSecret, PushCallback callback) {
        this.callback = callback;
        callback.onRegister(0, "r" + Math.abs((appKey + ":" + application.getPackageName()).hashCode()));
    }

    public void setRegisterID(String registerID) {
        this.registerID = registerID;
    }

    public String getRegisterID() {
        return registerID;
    }

    public void getPushStatus() {
        if (callback != null) {
            callback.onGetPushStatus(0, 0);
        }
    }

    public void getNotificationStatus() {
        if (callback != null) {
            callback.onGetNotificationStatus(0, 0);
        }
    }

    public void openNotificationSettings() {
    }

    public String getPushVersionName() {
        return "";
    }

    public int getPushVersionCode() {
        return 0;
    }
}
