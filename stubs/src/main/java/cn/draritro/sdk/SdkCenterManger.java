// Stand-in for the platform's own account SDK (cn.draritro.sdk, not in this tree), used by the Zhuoyou channel: only the members the channel adapter calls.
package cn.draritro.sdk;

import android.app.Activity;

import cn.draritro.sdk.api.InitCallBack;
import cn.draritro.sdk.api.LoginCallBack;
import cn.draritro.sdk.entry.KkkinitInfo;

/**
 * Answers at once, on the calling thread: init answers 0; the login and relogin views answer 0
 * with a uid derived from the game id given to init, the current time and a sign derived from
 * both. Nothing here takes payment.
 */
public class SdkCenterManger {
    private static final SdkCenterManger instance = new SdkCenterManger();

    private String gameId;

    public static SdkCenterManger getInstance() {
        return instance;
    }

    public void setDebuggable(boolean debuggable) {
    }

    public void init(Activity activity, KkkinitInfo info, InitCallBack callBack) {
        gameId = info.getGameId();
        callBack.callback(0, "init success");
    }

    public void showloginView(Activity activity, LoginCallBack callBack) {
        answerLogin(activity, callBack);
    }

    public void showReloginView(Activity activity, LoginCallBack callBack) {
        answerLogin(activity, callBack);
    }

    public void controlFlowView(Activity activity, boolean show) {
    }

    public void DoRelease(Activity activity) {
    }

    private void answerLogin(Activity activity, LoginCallBack callBack) {
        String uid = "u" + Math.abs((gameId + ":" + activity.getPackageName()).hashCode());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = "s" + Math.abs((uid + ":" + time).hashCode());
        callBack.callback(0, uid, time, sign, "");
    }
}
