// Stand-in for the Yixin game and pay SDK (not available here): only the members the channel adapter calls.
package im.yixin.gamesdk.api;

import android.app.Activity;

/**
 * Reports on the listener given to YXGameApiFactory.init, at once and on the calling thread: login
 * 1000 (logged in), logout 1001 (logged out). The token and game id are derived from the package.
 */
public class YXGameApi {
    private final String packageName;
    private final YXGameCallbackListener<Void> listener;

    YXGameApi(String packageName, YXGameCallbackListener<Void> listener) {
        this.packageName = packageName;
        this.listener = listener;
    }

    public String getGameId() {
        return "" + Math.abs((packageName + ":yixin:game").hashCode());
    }

    public String getToken() {
        return "t" + Math.abs((packageName + ":yixin:token").hashCode());
    }

    public void login(Activity activity) {
        listener.callback(1000, null);
    }

    public void logout() {
        listener.callback(1001, null);
    }

    public void exit(Activity activity, YXGameCallbackListener<Boolean> callback) {
        callback.callback(0, true);
    }
}
