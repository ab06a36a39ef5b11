// Stand-in for the Gionee (Jinli) game SDK (not available here): only the members the channel adapter calls.
package com.gionee.gamesdk.floatwindow;

import android.app.Activity;

/** Pay fails at once ("cancelled"), unless a test set {@link #paid}, then it succeeds. */
public class GamePayManager {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private static final GamePayManager instance = new GamePayManager();

    public static GamePayManager getInstance() {
        return instance;
    }

    public void pay(Activity activity, String orderData, GamePayCallBack callBack) {
        if (paid) {
            callBack.onPaySuccess();
        } else {
            callBack.onPayFail(new Exception("pay cancelled"));
        }
    }
}
