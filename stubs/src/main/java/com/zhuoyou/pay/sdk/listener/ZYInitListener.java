// Stand-in for the Zhuoyou app store billing SDK (not available here): only the members the channel adapter calls.
package com.zhuoyou.pay.sdk.listener;

public interface ZYInitListener {
    void iniSuccess();

    void iniFail(String msg);
}
