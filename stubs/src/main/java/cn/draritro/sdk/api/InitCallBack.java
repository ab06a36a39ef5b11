// Stand-in for the platform's own account SDK (cn.draritro.sdk, not in this tree), used by the Zhuoyou channel: only the members the channel adapter calls.
package cn.draritro.sdk.api;

public interface InitCallBack {
    void callback(int code, String desc);
}
