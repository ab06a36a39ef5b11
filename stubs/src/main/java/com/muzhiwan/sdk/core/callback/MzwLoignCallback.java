// Stand-in for the Muzhiwan sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.muzhiwan.sdk.core.callback;

public interface MzwLoignCallback {

    void onResult(int code, String token);
}
