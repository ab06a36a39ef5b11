// Stand-in for the Juefeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.juefeng.sdk.juefengsdk.services.bean;

public class PayFaildInfo {
    private final int code;
    private final String msg;

    public PayFaildInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
