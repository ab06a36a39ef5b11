// Stand-in for the Lewan (lewanduo) game SDK (not available here): only the members the channel adapter calls.
package com.lewanduo.sdk.view;

public class LoginView {
    public interface LoginStateInfo {
        void onLoginSuccess(String message);

        void onLoginCancel();

        void onLoginFailed(String message);
    }
}
