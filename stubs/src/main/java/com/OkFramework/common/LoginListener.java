// Stand-in for the OkFramework (Lgame) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.OkFramework.common;

public interface LoginListener {
    void loginSuccess(Object message);

    void fail(String msg);
}
