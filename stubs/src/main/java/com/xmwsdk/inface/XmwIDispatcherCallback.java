// Stand-in for the XMW (xmwan) game SDK (not available here): only the members the channel adapter calls.
package com.xmwsdk.inface;

public interface XmwIDispatcherCallback {
    void onFinished(int code, String data);
}
