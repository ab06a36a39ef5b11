// Stand-in for the OPPO game center SDK (not available here): only the members the channel adapter calls.
package com.nearme.game.sdk.callback;

public interface GameExitCallback {
    void exitGame();
}
