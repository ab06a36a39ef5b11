// Stand-in for the Linyou (sandglass) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sandglass.game;

import android.app.Activity;
import android.content.Intent;

import com.sandglass.game.interf.SGCommonResult;
import com.sandglass.game.interf.SGExitCallbackInf;
import com.sandglass.game.interf.SGPayCallBackInf;
import com.sandglass.game.interf.SGReportDataBackInf;
import com.sandglass.game.interf.SGRoleOptCallBackInf;
import com.sandglass.game.interf.SGUpdateCallBackInf;
import com.sandglass.game.interf.SGUserListenerInf;
import com.sandglass.game.model.SGGameConfig;
import com.sandglass.game.model.SGResult;

import java.util.HashMap;

/**
 * Answers at once on the calling thread: init, login, logout and exit succeed; login and logout go
 * to the listener given to setUserListener. Pay fails unless a test set {@link #paid}.
 */
public class SGGameProxy {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    private static final SGGameProxy INSTANCE = new SGGameProxy();

    private SGUserListenerInf userListener;

    public static SGGameProxy instance() {
        return INSTANCE;
    }

    public void initWithConfig(Activity activity, SGGameConfig config, SGCommonResult result) {
        result.onComplete(new SGResult(true, "init success"), null);
    }

    public void setUserListener(Activity activity, SGUserListenerInf listener) {
        userListener = listener;
    }

    public void applicationInit(Activity activity) {
    }

    public void onCreate(Activity activity) {
    }

    public void login(Activity activity, Object customParams) {
        String uid = "u" + Math.abs((activity.getPackageName() + ":sandglass").hashCode());
        String token = "t" + Math.abs((uid + ":token").hashCode());
        userListener.onLogin(new SGResult(true, "{\"uid\":\"" + uid + "\",\"token\":\"" + token + "\"}"));
    }

    public boolean isSupportChangeAccount(Activity activity, Object customParams) {
        return false;
    }

    public void changeAccount(Activity activity, Object customParams) {
        userListener.onLogout(new SGResult(true, "logout success"));
    }

    public void logout(Activity activity, Object customParams) {
        userListener.onLogout(new SGResult(true, "logout success"));
    }

    public void setUid(String uid) {
    }

    public void setUName(String name) {
    }

    public void initServer(Activity activity, String serverId, SGCommonResult result) {
    }

    public void showFloatMenu(Activity activity) {
    }

    public void hideFloatMenu(Activity activity) {
    }

    public void checkVersionUpdate(Activity activity, SGUpdateCallBackInf callback) {
    }

    public boolean has3rdExitView(Activity activity) {
        return false;
    }

    public void exit(Activity activity, SGExitCallbackInf callback) {
        callback.onExit();
    }

    public void payFixed(Activity activity, String productName, String productId, int amount, int count,
            String extra, SGPayCallBackInf callback) {
        callback.onPay(new SGResult(paid, paid ? "pay success" : "pay cancelled"));
    }

    public void payUnFixed(Activity activity, String productName, String productId, int amount, int count,
            String extra, SGPayCallBackInf callback) {
        callback.onPay(new SGResult(paid, paid ? "pay success" : "pay cancelled"));
    }

    public void submitExtendData(Activity activity, HashMap<String, String> data) {
    }

    public void createRole(Activity activity, String roleName, String roleId, String extra,
            SGRoleOptCallBackInf callback) {
    }

    public void upgradeRole(Activity activity, String roleName, String roleLevel, String roleId, String extra,
            SGRoleOptCallBackInf callback) {
    }

    public void reportOptData(Activity activity, String roleName, String roleId, String roleLevel, String type,
            String extra1, String extra2, SGReportDataBackInf callback) {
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

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
