// Stand-in for Tencent's QQ connect SDK (not available here): only the members the channel adapter calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
