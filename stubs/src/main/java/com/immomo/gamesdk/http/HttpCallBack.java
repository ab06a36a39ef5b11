// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.http;

public interface HttpCallBack<T> {
    void doSucess(T result, String... datas);

    void doCancel();

    void doFailure(Exception e, int what);
}
