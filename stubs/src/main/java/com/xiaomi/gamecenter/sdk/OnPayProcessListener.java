// Stand-in for the Xiaomi game center SDK (not available here): only the members the channel adapter calls.
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
    void finishPayProcess(int code);
}
