// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAuthInfo;

public interface MzAuthInfoListener {
    void onSuccess(int code, MzAuthInfo authInfo);

    void onFailed(int code, String msg);
}
