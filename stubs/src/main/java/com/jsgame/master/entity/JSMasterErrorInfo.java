// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.entity;

public class JSMasterErrorInfo {

    private final int errorCode;
    private final String errorMsg;

    public JSMasterErrorInfo(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
