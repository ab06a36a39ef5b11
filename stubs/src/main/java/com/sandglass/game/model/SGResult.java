// Stand-in for the Linyou (sandglass) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sandglass.game.model;

public class SGResult {
    private final boolean ok;
    private final String msg;

    public SGResult(boolean ok, String msg) {
        this.ok = ok;
        this.msg = msg;
    }

    public boolean isOK() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
