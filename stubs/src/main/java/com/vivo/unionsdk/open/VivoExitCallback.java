// Stand-in for the vivo union game SDK (not available here): only the members the channel adapter calls.
package com.vivo.unionsdk.open;

public interface VivoExitCallback {
    void onExitConfirm();

    void onExitCancel();
}
