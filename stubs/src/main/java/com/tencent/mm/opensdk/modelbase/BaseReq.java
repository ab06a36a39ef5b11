// Stand-in for the WeChat OpenSDK (not available here): only the members the project calls.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;
}
