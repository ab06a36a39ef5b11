// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.module.pay;

public class PayRet {
    public int ret;
    public int flag;
    public String msg = "";
    public int platform;
    public int payChannel;
    public int payState;
    public int provideState;
    public int realSaveNum;
    public String extendInfo = "";
    /** The ysdkExt string given to recharge, echoed back. */
    public String ysdkExtInfo = "";
}
