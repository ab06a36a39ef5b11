// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.ugame.rocketapi.account;

public interface IRealVerifyListener {
    void onResponse(RealVerifyInfo realVerifyInfo);

    void onFail();
}
