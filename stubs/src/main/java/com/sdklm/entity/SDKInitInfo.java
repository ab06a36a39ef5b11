// Stand-in for the ShouMeng sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdklm.entity;

import android.content.Context;

import com.sdklm.listener.OnSDKListener;

public class SDKInitInfo {
    private Context context;
    private boolean debug;
    private String extStr;
    private OnSDKListener sdkListener;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setExtStr(String extStr) {
        this.extStr = extStr;
    }

    public OnSDKListener getSdkListener() {
        return sdkListener;
    }

    public void setSdkListener(OnSDKListener sdkListener) {
        this.sdkListener = sdkListener;
    }
}
