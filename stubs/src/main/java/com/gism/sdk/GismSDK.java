// Stand-in for the Gism (UC info-flow ad attribution) SDK (not available here): only the members the media plugin calls.
package com.gism.sdk;

/** Reports nothing: every call is accepted and ignored. */
public class GismSDK {
    public static void init(GismConfig config) {
    }

    public static void onLaunchApp() {
    }

    public static void onEvent(GismEvent event) {
    }

    public static void onExitApp() {
    }
}
