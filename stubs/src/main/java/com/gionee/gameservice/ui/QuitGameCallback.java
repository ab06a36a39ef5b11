// Stand-in for the Gionee (Jinli) game SDK (not available here): only the members the channel adapter calls.
package com.gionee.gameservice.ui;

public interface QuitGameCallback {
    void onQuit();

    void onCancel();
}
