// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.module.AntiAddiction.model;

public class AntiAddictRet {
    public int ret;
    public String ruleFamily = "";
    public int type;
    public int modal;
    public String title = "";
    public String content = "";
    public String url = "";
}
