// Stand-in for the Gfan app store SDK (not available here): only the members the channel adapter calls.
package com.mappn.sdk.init;

public class InitControl {
    public interface Listener {
        void onComplete();
    }
}
