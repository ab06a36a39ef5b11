// Stand-in for the platform's own account SDK core (cn.draritro.gamesdk.k3, sign-in and billing, not available here), reached by reflection through k3bridge/CoreManagerBridge: only the members the bridge asks for.
package cn.draritro.gamesdk.k3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.inter.IWXApi;
import cn.draritro.gamesdk.base.inter.K3Callback;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers at once, on the calling thread, through the K3Callback given to init: init answers 0;
 * login and reLogin answer onLogin with an account derived from the package name; showExit
 * answers 0 (exit); pay answers unpaid unless a test sets paid. Parameter types are boxed
 * exactly as the bridge's getMethod calls ask.
 */
public class KKKCoreManager {

    /** Only tests set this; while false every payment ends unpaid. */
    public static boolean paid;

    private static final KKKCoreManager instance = new KKKCoreManager();

    private K3Callback callback;

    public static KKKCoreManager getInstance() {
        return instance;
    }

    public void init(Activity activity, K3Callback callback, JSONObject extraInfo) {
        this.callback = callback;
        callback.onInit(0, "init success");
    }

    public void sysInitInfo(JSONObject object) {
    }

    public void login(Activity activity) {
        answerLogin(activity, false);
    }

    public void reLogin(Activity activity) {
        answerLogin(activity, true);
    }

    public void reLogin(Activity activity, Map params) {
        answerLogin(activity, true);
    }

    public void loginSuccess() {
    }

    public void resetPreviousSession(String previousUserId, Integer action) {
    }

    /** Reports the payment through onPayFinish: 0 when paid, otherwise -1. */
    public void pay(Activity activity, Bundle bundle) {
        if (paid) {
            callback.onPayFinish(0, "pay success");
        } else {
            callback.onPayFinish(-1, "pay cancelled");
        }
    }

    public void setPayConfig(JSONObject json) {
    }

    public void showExit(Activity activity) {
        callback.onExit(0, "exit");
    }

    public void showPersonView(Activity activity) {
    }

    public void controlFlow(Activity activity, Boolean show) {
    }

    public void setDebug(Boolean debug) {
    }

    public void onActivityResult(Activity activity, Integer requestCode, Integer resultCode, Intent data) {
    }

    public void onDestroy(Activity activity) {
    }

    public void roleOnline(String data) {
    }

    public void roleLogin(KKKGameRoleData roleData) {
    }

    public void roleCreate(KKKGameRoleData roleData) {
    }

    public String getVersionName() {
        return "1.0.0";
    }

    public Integer getUserAge() {
        return Integer.valueOf(0);
    }

    public IWXApi getWXApi() {
        return null;
    }

    private void answerLogin(Activity activity, boolean switchAccount) {
        String userId = "k3" + Math.abs((activity.getPackageName() + ":k3").hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            JSONObject json = new JSONObject();
            json.put("user_id", userId);
            json.put("time", time);
            json.put("sign", "s" + Math.abs((userId + ":" + time).hashCode()));
            json.put("reg_type", 0);
            json.put("phone", "");
            json.put("is_switch_account_login", switchAccount);
            callback.onLogin(0, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
