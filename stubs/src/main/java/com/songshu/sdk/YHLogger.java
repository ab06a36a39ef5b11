// Stand-in for the YinHu (songshu) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.songshu.sdk;

public class YHLogger {

    public static boolean DEBUG_MODES;

    private static final YHLogger INSTANCE = new YHLogger();

    public static YHLogger getInstance() {
        return INSTANCE;
    }

    public void i(String msg) {
    }
}
