// Stand-in for the BlueStacks (Shunwang) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.shunwang.bluestack.open;

public interface BSCallbackListener<T> {
    void callback(int code, T result);
}
