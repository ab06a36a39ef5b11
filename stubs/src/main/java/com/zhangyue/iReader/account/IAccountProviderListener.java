// Stand-in for the Zhangyue (iReader) game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.zhangyue.iReader.account;

public interface IAccountProviderListener {

    void onResult(boolean success, String uid, String accessToken);

    void onError(int error);
}
