// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
