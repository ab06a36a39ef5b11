// Stand-in for the Lewan (lewanduo) game SDK (not available here): only the members the channel adapter calls.
package com.lewanduo.sdk.service;

import android.app.Activity;

import com.lewanduo.sdk.activity.ILewanPayCallBack;
import com.lewanduo.sdk.view.LoginView;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers at once, on the calling thread: login succeeds with a JSON message whose account is
 * derived from the app id given to init; pay is cancelled unless a test set {@link #paid}.
 */
public class LwService {
    /** Set only by tests: makes goToYBALPay() answer success. */
    public static boolean paid = false;

    private static final LwService instance = new LwService();

    private String appId;

    public static LwService getInstance() {
        return instance;
    }

    public void init(Activity activity, HashMap<String, String> params) {
        appId = params.get("app_id");
    }

    public void goToLogin(LoginView.LoginStateInfo listener) {
        String userId = "" + Math.abs((appId + ":lewan").hashCode());
        JSONObject message = new JSONObject();
        try {
            message.put("code", "c" + Math.abs((userId + ":code").hashCode()));
            message.put("userId", userId);
            message.put("userName", "lw" + userId);
            message.put("registTime", "" + System.currentTimeMillis() / 1000);
            message.put("password", "p" + Math.abs((userId + ":password").hashCode()));
            message.put("token", "t" + Math.abs((userId + ":token").hashCode()));
            message.put("channelId", "" + appId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onLoginSuccess(message.toString());
    }

    public void goToYBALPay(HashMap params, ILewanPayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess(new TreeMap<String, String>());
        } else {
            callBack.onCancel();
        }
    }

    public void goInServer(HashMap<String, String> params) {
    }

    public void userRoleInfo(HashMap<String, String> params) {
    }
}
