// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.module.share;

public class ShareApi {
    private static final ShareApi instance = new ShareApi();

    public static ShareApi getInstance() {
        return instance;
    }

    public void regShareCallBack(ShareCallBack callBack) {
    }
}
