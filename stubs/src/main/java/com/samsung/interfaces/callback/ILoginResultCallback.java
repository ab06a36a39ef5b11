// Stand-in for the Samsung game store's IAppPay SDK (not available here): only the members the channel adapters call.
package com.samsung.interfaces.callback;

import java.util.Map;

public interface ILoginResultCallback {
    void onSuccess(String params, Map<String, String> tokenExData);

    void onFaild(String errorCode, String errorMessage);

    void onCanceled();
}
