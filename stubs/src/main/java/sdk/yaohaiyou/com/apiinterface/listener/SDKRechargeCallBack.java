// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface.listener;

import sdk.yaohaiyou.com.apiinterface.SDKUserInfo;

public interface SDKRechargeCallBack {

    void rechargeFaile(int code, String msg);

    void rechargeSuccess(SDKUserInfo userInfo);

    void rechargeOrderId(String orderId);
}
