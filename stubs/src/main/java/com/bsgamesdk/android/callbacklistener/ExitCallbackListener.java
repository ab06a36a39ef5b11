// Stand-in for the BiliBili game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bsgamesdk.android.callbacklistener;

public interface ExitCallbackListener {

    void onExit();
}
