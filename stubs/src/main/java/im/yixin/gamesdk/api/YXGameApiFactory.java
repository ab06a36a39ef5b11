// Stand-in for the Yixin game and pay SDK (not available here): only the members the channel adapter calls.
package im.yixin.gamesdk.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class YXGameApiFactory {
    /**
     * Returns the API at once. The init result (0, success) is posted to the main thread rather
     * than called during init, because the caller reads the returned API inside that callback.
     */
    public static YXGameApi init(Activity activity, final YXGameCallbackListener<Void> listener) {
        YXGameApi api = new YXGameApi(activity.getPackageName(), listener);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.callback(0, null);
            }
        });
        return api;
    }
}
