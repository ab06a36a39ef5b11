// Stand-in for the Umipay (ouwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package net.ouwan.umipay.android.api;

import android.app.Activity;

public class UmipayFloatMenu {
    private static final UmipayFloatMenu INSTANCE = new UmipayFloatMenu();

    public static UmipayFloatMenu getInstance() {
        return INSTANCE;
    }

    public void create(Activity activity) {
    }

    public void show(Activity activity) {
    }

    public void hide(Activity activity) {
    }

    public void cancel(Activity activity) {
    }
}
