// Stand-in for the BiliBili game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bsgamesdk.android.callbacklistener;

import android.os.Bundle;

public interface CallbackListener {

    void onSuccess(Bundle result);

    void onFailed(BSGameSdkError error);

    void onError(BSGameSdkError error);
}
