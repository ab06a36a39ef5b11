// Stand-in for the U8 platform SDK (not available here): only the members the channel adapter calls.
package com.u8.sdk.platform;

import com.u8.sdk.ProductQueryResult;
import com.u8.sdk.verify.UToken;

import java.util.List;

public interface U8InitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> result);
}
