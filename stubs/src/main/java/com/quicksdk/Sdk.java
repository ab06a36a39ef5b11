// Stand-in for the QuickSDK aggregated sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;

public class Sdk {

    private static final Sdk INSTANCE = new Sdk();

    String productCode;

    public static Sdk getInstance() {
        return INSTANCE;
    }

    /** Reports success to the init notifier at once. */
    public void init(Activity activity, String productCode, String productKey) {
        this.productCode = productCode;
        QuickSDK.getInstance().initNotifier.onSuccess();
    }

    /** The player confirms: the exit notifier hears success. */
    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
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

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
