// Stand-in for the Douyin (ss.union) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ss.union.login.sdk;

public interface StatusCallback {
    void onSuccess(String token, long time, String openId, int type);

    void onException(Exception exception);
}
