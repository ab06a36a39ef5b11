// Stand-in for the XunLu (yaohaiyou) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package sdk.yaohaiyou.com.apiinterface;

public class SDKChannelInfo {
}
