// Stand-in for the Duwan (DW) game SDK (not available here): only the members the channel adapter calls.
package com.duwan.sdk.callback;

public interface DWCallback {
    void onResult(int code, String msg);
}
