// Stand-in for the XMW (xmwan) game SDK (not available here): only the members the channel adapter calls.
package com.xmwsdk.control;

import android.app.Activity;
import android.content.Intent;

import com.xmwsdk.inface.XmwIDispatcherCallback;
import com.xmwsdk.model.GameRoleInfo;
import com.xmwsdk.model.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers at once, on the calling thread: init 0 (success), login 0 with a JSON authorization
 * code, exit 0; pay -1 (failed) unless a test set {@link #paid}, then 0.
 */
public class XmwMatrix {
    /** Set only by tests: makes invokePay() answer success. */
    public static boolean paid = false;

    private static final XmwMatrix instance = new XmwMatrix();

    public static XmwMatrix getInstance() {
        return instance;
    }

    public void initxmw(Activity activity, XmwIDispatcherCallback callback, boolean landScape) {
        callback.onFinished(0, "init success");
    }

    public void setChangeUserCallBack(XmwIDispatcherCallback callback) {
    }

    public void invokeLogin(Activity activity, XmwIDispatcherCallback callback, boolean landScape) {
        JSONObject data = new JSONObject();
        try {
            data.put("authorization_code", "c" + Math.abs((activity.getPackageName() + ":xmw").hashCode()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        callback.onFinished(0, data.toString());
    }

    public void invokePay(Activity activity, XmwIDispatcherCallback callback, PayInfo payInfo) {
        if (paid) {
            callback.onFinished(0, "pay success");
        } else {
            callback.onFinished(-1, "pay failed");
        }
    }

    public void exitAndChangeXMW(Activity activity, XmwIDispatcherCallback callback) {
        callback.onFinished(0, "exit");
    }

    public void setGameRole(GameRoleInfo roleInfo) {
    }

    public void upDataRole(GameRoleInfo roleInfo) {
    }

    public void showXMWFloating() {
    }

    public void dismissXMWFloating() {
    }

    public void closeXmw(Activity activity) {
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

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
