// Stand-in for the platform's own account SDK (cn.draritro.sdk, not in this tree), used by the Zhuoyou channel: only the members the channel adapter calls.
package cn.draritro.sdk.api;

public interface LoginCallBack {
    void callback(int code, String uid, String time, String sign, String phone);
}
