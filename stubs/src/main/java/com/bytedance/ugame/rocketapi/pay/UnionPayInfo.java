// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.ugame.rocketapi.pay;

public class UnionPayInfo {
    public int amount;
    public String callbackUrl;
    public String cpOrderId;
    public String extraInfo;
    public String productDesc;
    public String productId;
    public String productName;
    public String sdkOpenId;
}
