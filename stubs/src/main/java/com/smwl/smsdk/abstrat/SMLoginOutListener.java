// Stand-in for the X7 (smwl) game SDK (not available here): only the members the channel adapter calls.
package com.smwl.smsdk.abstrat;

public interface SMLoginOutListener {
    void loginOutSuccess();

    void loginOutFail(String reason);

    void loginOutCancel();
}
