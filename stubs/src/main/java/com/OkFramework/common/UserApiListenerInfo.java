// Stand-in for the OkFramework (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.OkFramework.common;

public class UserApiListenerInfo {
    public UserApiListenerInfo() {
    }

    public void onLogout(Object message) {
    }
}
