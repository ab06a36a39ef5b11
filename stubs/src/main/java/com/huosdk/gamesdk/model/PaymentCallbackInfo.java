// Stand-in for the 99youhuo (HuoSdk) game SDK (not available here): only the members the channel adapter calls.
package com.huosdk.gamesdk.model;

public class PaymentCallbackInfo {
    public float money;
    public String msg;
}
