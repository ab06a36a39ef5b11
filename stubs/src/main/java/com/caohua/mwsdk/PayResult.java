// Stand-in for the Caohua (chmw) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.caohua.mwsdk;

public class PayResult {

    private final int code;
    private final String msg;

    PayResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "PayResult{code=" + code + ", msg=" + msg + "}";
    }
}
