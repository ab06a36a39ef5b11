package cn.draritro.apm.hawkeye.net.imps;

/**
 * Hawkeye 请求结果回调，在请求线程上回调
 */
public interface INetCallBack {

    /**
     * 响应码 200
     *
     * @param result 响应内容，空响应时为 null
     */
    void onSuccess(int statusCode, String result);

    /**
     * 响应码不是 200，也不是 500、502
     */
    void onFailure(int statusCode, String failure);

    /**
     * 请求异常，或响应码为 500、502
     */
    void onException(int statusCode, String error, String reason, String url, byte[] responseBody, long duration);
}
