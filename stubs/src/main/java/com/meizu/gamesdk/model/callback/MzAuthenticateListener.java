// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.model.callback;

public interface MzAuthenticateListener {
    void onAuthenticateIDResult(int code, String message);
}
