// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.model.callback;

import com.meizu.gamesdk.model.model.MzAccountInfo;

public interface MzLoginListener {
    void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg);
}
