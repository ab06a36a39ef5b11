// Stand-in for the Linyou (sandglass) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sandglass.game.model;

public class UpdateInfo {
    public boolean isUpdate() {
        return false;
    }

    public String getUrl() {
        return "";
    }
}
