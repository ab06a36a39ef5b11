// Stand-in for the Duwan (DW) game SDK (not available here): only the members the channel adapter calls.
package com.duwan.sdk.floatmanage;

import android.app.Activity;

/** The floating button; shows nothing. */
public class FloatViewMangaer {
    public FloatViewMangaer(Activity activity) {
    }

    public void createFloatButton() {
    }

    public void showFloatButton(int x, int y) {
    }

    public void removeFloatButton() {
    }
}
