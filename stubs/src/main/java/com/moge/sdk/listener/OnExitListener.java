// Stand-in for the Moge (Leyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.moge.sdk.listener;

public interface OnExitListener {

    void onSuccess();

    void onFailure();
}
