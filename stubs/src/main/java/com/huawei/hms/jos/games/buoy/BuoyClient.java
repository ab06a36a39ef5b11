// Stand-in for Huawei's game services (JOS) kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.jos.games.buoy;

public class BuoyClient {
    public void showFloatWindow() {
    }

    public void hideFloatWindow() {
    }
}
