// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lib.jsmaster.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.jsgame.master.callback.JSMasterCallBack;
import com.jsgame.master.callback.JSMasterQuitCallBack;
import com.jsgame.master.contacts.JSMasterGameAction;
import com.jsgame.master.entity.JSMasterConfig;
import com.jsgame.master.entity.JSMasterErrorInfo;
import com.jsgame.master.entity.pay.JSMasterCpPayInfo;
import com.jsgame.master.entity.user.JSMasterGotUserInfo;
import com.jsgame.master.entity.user.JSMasterPlatformSubUserInfo;

public class JSMasterSDK {

    /** Only tests set this; while false every payment ends unpaid. */
    public static boolean paid;

    private static final JSMasterSDK INSTANCE = new JSMasterSDK();

    public static JSMasterSDK getInstance() {
        return INSTANCE;
    }

    public void initApplication(Application application, JSMasterConfig config) {
    }

    public void initGameActivity(Activity activity) {
    }

    public void setFloatViewSwitchAccountListener(Activity activity, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
    }

    public void login(Activity activity, JSMasterCallBack<JSMasterGotUserInfo> callBack) {
        // One account per app: the token is derived from the package name.
        String token = "js" + Math.abs((activity.getPackageName() + ":jsmaster").hashCode());
        callBack.onSuccess(new JSMasterGotUserInfo(token, System.currentTimeMillis() / 1000, 0));
    }

    public void doPayBySDK(Activity activity, JSMasterCpPayInfo payInfo, JSMasterCallBack<Bundle> callBack) {
        if (paid) {
            Bundle bundle = new Bundle();
            bundle.putString("key_order_id", "js" + Math.abs(payInfo.hashCode()));
            callBack.onSuccess(bundle);
        } else {
            callBack.onFailed(new JSMasterErrorInfo(-1, "pay cancelled"));
        }
    }

    public boolean hadPlatformQuitUI() {
        return true;
    }

    public void quit(Activity activity, JSMasterQuitCallBack callBack) {
        callBack.quit();
    }

    public void submitUserInfo(Activity activity, JSMasterGameAction action, JSMasterPlatformSubUserInfo info) {
    }

    public void onCreate(Activity activity) {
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

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void destroySDK(Activity activity) {
    }
}
