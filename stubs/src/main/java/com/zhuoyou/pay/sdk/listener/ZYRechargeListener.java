// Stand-in for the Zhuoyou app store billing SDK (not available here): only the members the channel adapter calls.
package com.zhuoyou.pay.sdk.listener;

import com.zhuoyou.pay.sdk.entity.PayParams;

public interface ZYRechargeListener {
    void success(PayParams params, String msg);

    void fail(PayParams params, String msg);
}
