// Stand-in for the Linyou (sandglass) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sandglass.game.interf;

public interface SGExitCallbackInf {
    void onExit();

    void onNo3rdExiterProvide();
}
