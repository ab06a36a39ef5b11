// Stand-in for the XMGame platform SDK (not available here): only the members the channel adapter calls.
package com.xmgame.sdk.platform;

import com.xmgame.sdk.XMGameOrder;
import com.xmgame.sdk.XMGameProduct;
import com.xmgame.sdk.verify.UToken;

import java.util.Map;

public interface XMGameInitListener {
    void onCustomInitResult(String message);

    void onInitResult(int code, String msg);

    void onPrivacyResult(int code, String msg);

    void onFirstTouristLogin();

    void onTouristBindResult(int code, UToken uToken);

    void onLoginResult(int code, UToken uToken);

    void onSwitchAccount(UToken uToken);

    void onSinglePayResult(int code, XMGameOrder order);

    void onResult(int code, String msg);

    void onRechargeResult(int code, XMGameOrder order);

    void onPayResult(int code, String msg);

    void onLogout(int code, String msg);

    void onFetchProductsResult(int code, Map<String, XMGameProduct> products);

    void onDestroy();

    void onShareResult(int code, String msg);
}
