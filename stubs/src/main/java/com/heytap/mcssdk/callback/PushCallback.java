// Stand-in for the HeyTap (OPPO) push SDK (not available here): only the members the channel adapter calls.
package com.heytap.mcssdk.callback;

public interface PushCallback {
    void onRegister(int responseCode, String registerID);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);
}
