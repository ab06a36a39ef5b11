// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.squirrel.sdk.listener;

public interface SquirrelLogoutListener {
    void onLogoutSuccess();

    void onLogoutFailure(String error);
}
