// Stand-in for the Gfan app store SDK (not available here): only the members the channel adapter calls.
package com.mappn.sdk.exit;

public class ExitControl {
    public interface Listener {
        void exit(boolean success);
    }
}
