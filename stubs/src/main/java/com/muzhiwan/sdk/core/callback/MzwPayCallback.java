// Stand-in for the Muzhiwan sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.muzhiwan.sdk.core.callback;

import com.muzhiwan.sdk.service.MzwOrder;

public interface MzwPayCallback {

    void onResult(int code, MzwOrder order);
}
