// Stand-in for the QuickSDK aggregated sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.quicksdk;

public interface BaseCallBack {

    void onSuccess(Object... args);

    void onFailed(Object... args);
}
