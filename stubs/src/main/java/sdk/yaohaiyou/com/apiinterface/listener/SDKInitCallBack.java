// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface.listener;

import org.json.JSONObject;

import sdk.yaohaiyou.com.apiinterface.SDKChannelInfo;

public interface SDKInitCallBack {

    void initFaile(int code, String msg);

    void initSuccess(int code, SDKChannelInfo channelInfo, JSONObject data);
}
