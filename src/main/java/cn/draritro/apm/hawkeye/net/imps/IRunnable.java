/*
 * Configuration steps of one Hawkeye request on its HttpURLConnection: timeouts, method, request
 * headers and HTTPS trust. HttpRunnable.run calls them in that order before writing the body.
 */
package cn.draritro.apm.hawkeye.net.imps;

import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

/**
 * Hawkeye 的一次请求
 */
public interface IRunnable extends Runnable {

    /**
     * 连接、读取超时，单位毫秒
     */
    void setRequestLimit(int coonTimeOut, int readTimeOut);

    void setRequestMethod(String type) throws ProtocolException;

    void setRequestPropertys();

    void trustHttps(HttpURLConnection connection) throws NoSuchAlgorithmException, KeyManagementException;
}
