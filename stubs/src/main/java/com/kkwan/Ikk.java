// Stand-in for the Kuyou (kkwan Ikk) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.kkwan;

import android.app.Activity;
import android.content.Intent;

import com.kkwan.constants.ParamKeys;
import com.kkwan.constants.RetCode;
import com.kkwan.constants.ToolBarPos;
import com.kkwan.inter.IAPICallback;

import java.util.HashMap;

/** Every result goes to the one IAPICallback given to init. */
public class Ikk {

    /** Only tests set this; while false every payment is cancelled. */
    public static boolean paid;

    private static final Ikk INSTANCE = new Ikk();

    private Activity activity;
    private IAPICallback callback;

    public static Ikk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, IAPICallback callback) {
        this.activity = activity;
        this.callback = callback;
        callback.OnComplete(RetCode.INIT_SUCCESS, new HashMap<ParamKeys, String>());
    }

    /** Logs in the account of this app; uid and token are derived from the package name. */
    public void showLogin(Activity loginActivity) {
        String uid = "ky" + Math.abs((activity.getPackageName() + ":kuyou").hashCode());
        HashMap<ParamKeys, String> extra = new HashMap<ParamKeys, String>();
        extra.put(ParamKeys.UID, uid);
        extra.put(ParamKeys.TOKEN, "t" + Math.abs((uid + ":token").hashCode()));
        callback.OnComplete(RetCode.LOGIN_SUCCESS, extra);
    }

    public void logout() {
        callback.OnComplete(RetCode.LOGOUT_SUCCESS, new HashMap<ParamKeys, String>());
    }

    public void pay(HashMap<ParamKeys, String> params) {
        callback.OnComplete(paid ? RetCode.PAY_SUCCESS : RetCode.PAY_CANCEL, new HashMap<ParamKeys, String>());
    }

    public void sendGameData(ParamKeys type, HashMap<ParamKeys, String> params) {
    }

    public boolean isSupportToolBar() {
        return false;
    }

    public void showToolBar(ToolBarPos pos) {
    }

    public void hideToolBar() {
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
