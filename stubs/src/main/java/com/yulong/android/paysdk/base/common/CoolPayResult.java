// Stand-in for the Coolpad pay SDK (not available here): only the members the channel adapter calls.
package com.yulong.android.paysdk.base.common;

public class CoolPayResult {
    private final int resultStatus;

    public CoolPayResult(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public int getResultStatus() {
        return resultStatus;
    }
}
