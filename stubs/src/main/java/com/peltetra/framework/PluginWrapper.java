// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

import android.os.Handler;
import android.os.Looper;

public class PluginWrapper {

    private static IActivityCallback sActivityCallback;

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Keeps the plug-in's activity hooks; the host forwards its activity's callbacks to getActivityCallback(). */
    public static void setActivityCallback(IActivityCallback callback) {
        sActivityCallback = callback;
    }

    public static IActivityCallback getActivityCallback() {
        return sActivityCallback;
    }
}
