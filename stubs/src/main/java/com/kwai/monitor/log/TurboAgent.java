// Stand-in for Kuaishou's monitor (ad attribution) SDK (not available here): only the members the media plugin calls.
package com.kwai.monitor.log;

/** Reports nothing: every call is accepted and ignored. */
public class TurboAgent {
    public static void init(TurboConfig config) {
    }

    public static void onAppActive() {
    }

    public static void onRegister() {
    }

    public static void onFormSubmit() {
    }

    public static void onPay(double amount) {
    }
}
