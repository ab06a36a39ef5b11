// Stand-in for the Douyu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.douyu.gamesdk;

public interface DouyuCallback {
    void onSuccess(DouyuSdkParams params);

    void onError(String code, String reason);
}
