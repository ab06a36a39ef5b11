// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.ugame.rocketapi.account;

public interface IAccountCallback<T> {
    void onSuccess(T data);

    void onFailed(T data);
}
