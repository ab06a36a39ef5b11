// Stand-in for the NB game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.nbsdk.main;

import android.app.Activity;
import android.content.Intent;

import com.nbsdk.helper.NBPayInfo;
import com.nbsdk.helper.NBResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers at once, on the calling thread, through the NBResult given to init: init 100, login 200
 * with a pfUid derived from the init activity's package, exit 500; pay 301 (failed) unless a test
 * set {@link #paid}, then 300. logout answers nothing.
 */
public class NBSDK {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final NBSDK instance = new NBSDK();

    private NBResult result;
    private String packageName;

    public static NBSDK getInstance() {
        return instance;
    }

    public void init(Activity activity, NBResult result) {
        this.result = result;
        this.packageName = activity.getPackageName();
        result.onResult(100, new HashMap<String, String>());
    }

    public void login() {
        String uid = "u" + Math.abs((packageName + ":nbsdk").hashCode());
        Map<String, String> params = new HashMap<>();
        params.put("pfUid", uid);
        params.put("pfToken", "t" + Math.abs((uid + ":token").hashCode()));
        result.onResult(200, params);
    }

    public void logout() {
    }

    public void pay(NBPayInfo payInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("cpOrderId", payInfo.getCpOrderId());
        result.onResult(paid ? 300 : 301, params);
    }

    /** The exit dialog is offered. */
    public boolean isExitGame() {
        return true;
    }

    public void exit() {
        result.onResult(500, new HashMap<String, String>());
    }

    public void submitServerAndRole(Map<String, String> param) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
