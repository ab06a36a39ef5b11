// Stand-in for the 37wan (SQwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sqwan.msdk.api;

import android.os.Bundle;

public interface SQResultListener {
    void onSuccess(Bundle bundle);

    void onFailture(int code, String msg);
}
