// Stand-in for the HeyTap (OPPO) push SDK (not available here): only the members the channel adapter calls.
package com.heytap.mcssdk.callback;

public class PushAdapter implements PushCallback {
    public PushAdapter() {
    }

    @Override
    public void onRegister(int responseCode, String registerID) {
    }

    @Override
    public void onGetPushStatus(int responseCode, int status) {
    }

    @Override
    public void onGetNotificationStatus(int responseCode, int status) {
    }
}
