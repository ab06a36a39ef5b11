// Stand-in for the Baidu game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.baidu.gamesdk;

public interface IResponse<T> {
    void onResponse(int resultCode, String resultDesc, T extraData);
}
