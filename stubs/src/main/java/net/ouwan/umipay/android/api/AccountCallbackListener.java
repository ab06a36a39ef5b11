// Stand-in for the Umipay (ouwan) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package net.ouwan.umipay.android.api;

public interface AccountCallbackListener {
    void onLogin(int code, GameUserInfo userInfo);

    void onLogout(int code, Object params);
}
