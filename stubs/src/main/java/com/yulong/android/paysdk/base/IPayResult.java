// Stand-in for the Coolpad pay SDK (not available here): only the members the channel adapter calls.
package com.yulong.android.paysdk.base;

import com.yulong.android.paysdk.base.common.CoolPayResult;

public interface IPayResult {
    void onResult(CoolPayResult result);
}
