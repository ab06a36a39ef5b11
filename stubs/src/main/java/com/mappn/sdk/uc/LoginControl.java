// Stand-in for the Gfan app store SDK (not available here): only the members the channel adapter calls.
package com.mappn.sdk.uc;

public class LoginControl {
    public interface Listener {
        void onComplete(LoginResult loginResult);
    }
}
