// Stand-in for the 37wan (SQwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sqwan.msdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

/**
 * Answers at once, on the calling thread, through the listener each call is handed: init, login,
 * changeAccount and logout succeed, the login bundle (token, gid, pid) being derived from the app
 * key given to init; pay fails (not paid) unless a test set {@link #paid}.
 */
public class SQwanCore {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final SQwanCore instance = new SQwanCore();

    private String appKey;

    public static SQwanCore getInstance() {
        return instance;
    }

    public void init(Activity activity, String appKey, SQResultListener listener) {
        this.appKey = appKey;
        listener.onSuccess(new Bundle());
    }

    public void setSwitchAccountListener(SQResultListener listener) {
    }

    public void login(Activity activity, SQResultListener listener) {
        listener.onSuccess(account(activity));
    }

    public void changeAccount(Activity activity, SQResultListener listener) {
        listener.onSuccess(account(activity));
    }

    public void logout(Activity activity, SQResultListener listener) {
        listener.onSuccess(new Bundle());
    }

    public void pay(Activity activity, String orderId, String productName, String goodsName, String serverId,
                    String serverName, String extend, String roleId, String roleName, int roleLevel, float money,
                    int rate, SQResultListener listener) {
        if (paid) {
            listener.onSuccess(new Bundle());
        } else {
            listener.onFailture(-1, "pay cancelled");
        }
    }

    public void creatRole(Activity activity, String serverId) {
    }

    public void submitRoleInfo(HashMap<String, String> info) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    private Bundle account(Activity activity) {
        String gid = "u" + Math.abs((appKey + ":" + activity.getPackageName()).hashCode());
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("pid", "p" + Math.abs((gid + ":pid").hashCode()));
        bundle.putString("token", "t" + Math.abs((gid + ":token").hashCode()));
        return bundle;
    }
}
