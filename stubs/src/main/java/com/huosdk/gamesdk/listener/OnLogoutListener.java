// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk.listener;

public interface OnLogoutListener {
    void logoutSuccess(int type, String code, String msg);

    void logoutError(int type, String code, String msg);
}
