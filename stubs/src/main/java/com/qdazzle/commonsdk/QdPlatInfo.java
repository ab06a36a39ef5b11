// Stand-in for the QuXuan (qdazzle) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qdazzle.commonsdk;

import android.app.Activity;

/** The SDK reads these from its own packaged settings; the stand-in has none and answers empty. */
public class QdPlatInfo {
    private static final QdPlatInfo INSTANCE = new QdPlatInfo();

    public static QdPlatInfo getInstance(Activity activity) {
        return INSTANCE;
    }

    public static String getCommAppid(Activity activity) {
        return "";
    }

    public static String getCommAppkey(Activity activity) {
        return "";
    }

    public String getDitchId() {
        return "";
    }
}
