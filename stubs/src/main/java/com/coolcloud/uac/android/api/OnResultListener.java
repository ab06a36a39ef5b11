// Stand-in for the Coolpad account SDK (not available here): only the members the channel adapter calls.
package com.coolcloud.uac.android.api;

import android.os.Bundle;

public interface OnResultListener {
    void onResult(Bundle bundle);

    void onError(ErrInfo error);

    void onCancel();
}
