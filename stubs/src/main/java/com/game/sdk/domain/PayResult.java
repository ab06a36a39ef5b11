// Stand-in for the YueWan game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.game.sdk.domain;

public class PayResult {

    private final int resultCode;
    private final String msg;

    public PayResult(int resultCode, String msg) {
        this.resultCode = resultCode;
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }
}
