// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface.listener;

import sdk.yaohaiyou.com.apiinterface.SDKUserInfo;

public interface SDKLoginCallBack {

    void loginFaile(int code, String msg);

    void loginSuccess(SDKUserInfo userInfo);
}
