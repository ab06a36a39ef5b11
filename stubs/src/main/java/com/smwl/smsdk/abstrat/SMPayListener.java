// Stand-in for the X7 (smwl) game SDK (not available here): only the members the channel adapter calls.
package com.smwl.smsdk.abstrat;

public interface SMPayListener {
    void onPaySuccess(Object result);

    void onPayFailed(Object result);

    void onPayCancell(Object result);
}
