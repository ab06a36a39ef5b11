// Stand-in for the 9377 (JSMaster) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.jsgame.master.callback;

public interface JSMasterQuitCallBack {

    void cancel();

    void quit();
}
