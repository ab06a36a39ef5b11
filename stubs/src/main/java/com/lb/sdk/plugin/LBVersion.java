// Stand-in for the LB sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.lb.sdk.plugin;

public class LBVersion {
    private static final LBVersion instance = new LBVersion();

    public static LBVersion getInstance() {
        return instance;
    }

    public void checkVersion() {
    }
}
