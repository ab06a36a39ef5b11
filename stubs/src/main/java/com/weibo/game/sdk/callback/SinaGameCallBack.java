// Stand-in for the Weibo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.weibo.game.sdk.callback;

public interface SinaGameCallBack {
    void onResult(int status, Object msg);
}
