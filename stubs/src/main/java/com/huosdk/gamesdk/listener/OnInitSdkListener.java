// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk.listener;

public interface OnInitSdkListener {
    void initSuccess(String code, String msg);

    void initError(String code, String msg);
}
