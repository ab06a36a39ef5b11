// Stand-in for the 11wan (splus) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.android.splus.sdk.apiinterface;

import org.json.JSONObject;

public interface InitCallBack {
    void initSuccess(int code, JSONObject data);

    void initFaile(int code, String msg);
}
