// Stand-in for the Umipay (ouwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package net.ouwan.umipay.android.api;

public interface ExitDialogCallbackListener {
    void onExit(int code);
}
