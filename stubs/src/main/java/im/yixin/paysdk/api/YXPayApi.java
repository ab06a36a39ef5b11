// Stand-in for the Yixin game and pay SDK (not available here): only the members the channel adapter calls.
package im.yixin.paysdk.api;

import android.app.Activity;

/** pay answers at once, on the calling thread: -1 (failed) unless a test set {@link #paid}, then 0. */
public class YXPayApi {
    /** Set only by tests: makes pay() answer success. */
    public static boolean paid = false;

    private final YXPayDelegate delegate;

    public YXPayApi(Activity activity, YXPayDelegate delegate) {
        this.delegate = delegate;
    }

    public void pay(YXTrade trade) {
        delegate.onTradeComplete(paid ? 0 : -1);
    }
}
