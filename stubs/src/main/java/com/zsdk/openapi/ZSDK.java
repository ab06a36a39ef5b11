// Stand-in for the Zhile (ZSDK) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zsdk.openapi;

import android.app.Activity;
import android.content.Intent;

import com.zsdk.sdklib.open.IZSDKCallback;
import com.zsdk.sdklib.open.IZSDKExitCallback;
import com.zsdk.sdklib.open.IZSDKInitCallback;
import com.zsdk.sdklib.open.reqinfo.OrderReq;
import com.zsdk.sdklib.open.reqinfo.RoleInfoReq;
import com.zsdk.sdklib.open.respinfo.UserResp;

/** Login and pay results go to the IZSDKCallback set by setZSDKCallback. */
public class ZSDK {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final ZSDK INSTANCE = new ZSDK();

    private IZSDKCallback callback;

    public static ZSDK getInstance() {
        return INSTANCE;
    }

    public void setZSDKCallback(IZSDKCallback callback) {
        this.callback = callback;
    }

    public void initSDK(Activity activity, IZSDKInitCallback initCallback) {
        initCallback.onInitResponse(0, "init success");
    }

    /** Logs in the account of this app; uid and token are derived from the package name. */
    public void login(Activity activity) {
        String uid = "zl" + Math.abs((activity.getPackageName() + ":zhile").hashCode());
        callback.onLoginSuccess(new UserResp(uid, "t" + Math.abs((uid + ":token").hashCode())));
    }

    public void pay(Activity activity, OrderReq orderReq) {
        if (paid) {
            callback.onPayResponse();
        } else {
            callback.onPayFailure(-1, "pay cancelled");
        }
    }

    public void onExit(Activity activity, IZSDKExitCallback exitCallback) {
        exitCallback.onExit();
    }

    public void setRoleData(RoleInfoReq roleInfoReq) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
