// Stand-in for the X7 (smwl) game SDK (not available here): only the members the channel adapter calls.
package com.smwl.smsdk.abstrat;

public interface SMInitListener {
    void onSuccess();

    void onFail(String reason);
}
