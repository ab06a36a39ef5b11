// Stand-in for the BiliBili game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bsgamesdk.android.callbacklistener;

public class BSGameSdkError {

    private final int errorCode;
    private final String errorMessage;

    public BSGameSdkError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
