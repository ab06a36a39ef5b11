// Stand-in for the Lewan (lewanduo) game SDK (not available here): only the members the channel adapter calls.
package com.lewanduo.sdk.activity;

import java.util.TreeMap;

public interface ILewanPayCallBack {
    void onSubmint(TreeMap<String, String> data);

    void onPaySuccess(TreeMap<String, String> data);

    void onPayFail(TreeMap<String, String> data);

    void onCancel();
}
