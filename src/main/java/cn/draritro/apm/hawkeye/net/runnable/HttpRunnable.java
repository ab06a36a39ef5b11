/*
 * Runs one request on a pool thread, using the connection, reader, body, url, callback and start
 * time held in BaseRunnable. Any checked exception from setup or response handling is logged and
 * reported once through onException. The finally block closes the reader and disconnects in every
 * outcome.
 */
package cn.draritro.apm.hawkeye.net.runnable;

import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.jarvis.log.JLog;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;

/**
 * 一次 GET 或 POST 请求。200 回调 onSuccess，400 以下的其他响应码回调 onFailure（见 {@link BaseRunnable}），
 * 4xx、5xx 与请求异常回调 onException: processResponse 先打开输入流, 4xx、5xx 时在那里抛 IOException
 */
public class HttpRunnable extends BaseRunnable {

    private final String method;
    private final int coonTimeOut;
    private final int readTimeOut;

    /**
     * @param method      "GET" 或 "POST"
     * @param requestData POST 请求体，GET 时为 null
     */
    public HttpRunnable(String url, String method, byte[] requestData, int coonTimeOut, int readTimeOut, INetCallBack callback) {
        super(url, callback);
        this.method = method;
        this.requestData = requestData;
        this.coonTimeOut = coonTimeOut;
        this.readTimeOut = readTimeOut;
    }

    @Override
    public void run() {
        // Setup has to come before writeRequestData, since HttpURLConnection rejects method and
        // header changes once it is connected.
        try {
            createHttpURLConnection();
            setRequestLimit(coonTimeOut, readTimeOut);
            setRequestMethod(method);
            setRequestPropertys();
            trustHttps(connection);
            writeRequestData(requestData);
            processResponse();
        } catch (IOException | JSONException | NoSuchAlgorithmException | KeyManagementException e) {
            JLog.e(this, "Hawkeye", method + " " + url + " exception : " + e);
            if (callback != null) {
                // Status -1 marks that no HTTP status was obtained. The error is the exception
                // class name and the reason is its message; no body is passed, and duration is the
                // milliseconds elapsed since requestStartTime.
                callback.onException(-1, e.getClass().getName(), e.getMessage(),
                        url, null, System.currentTimeMillis() - requestStartTime);
            }
        } finally {
            // The null checks cover failures that happen before the reader or the connection was
            // created.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
