package cn.draritro.apm.networknat.ping;

/**
 * 单个域名探测结束, code 0 为可达
 */
public interface PingCallBack {

    void onFinished(PingResult result, int code);
}
