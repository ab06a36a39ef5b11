/*
 * Base for HTTP request runnables. It opens an HttpURLConnection for the URL, records the host's
 * IP and a start time in Hawkeye's report data, sets timeouts, method and headers, can install a
 * custom TLS trust manager, and writes a POST body. It then reads the response and reports the
 * result to the callback and to the success and failure counters. createHttpURLConnection must run
 * before the other setup methods, because they all use connection, which is null until then. run()
 * is empty here.
 */
package cn.draritro.apm.hawkeye.net.runnable;

import androidx.annotation.NonNull;

import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.hawkeye.net.imps.IRunnable;
import cn.draritro.apm.jarvis.log.JLog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ProtocolException;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONException;

public abstract class BaseRunnable implements IRunnable {

    protected HttpURLConnection connection;
    //请求的地址
    protected String url;
    protected INetCallBack callback = null;

    protected long requestStartTime = 0;
    protected byte[] requestData;
    protected BufferedReader reader;

    public BaseRunnable(String url, INetCallBack callback){
        this.url = url;
        this.callback = callback;
    }

    protected void writeRequestData(@NonNull byte[] requestData) throws IOException{
        // A body is written only when it is non-empty and the method is already POST, so
        // setRequestMethod("POST") must come first. setDoOutput must be set before
        // getOutputStream.
        if (requestData != null
                && requestData.length > 0 && connection.getRequestMethod().equals("POST")){
            JLog.d(this, "Hawkeye", "Request data : \n" +  requestData);
            connection.setDoOutput(true);
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(requestData);
            out.flush();
            out.close();
        }
    }

    /**
     * reader is set by processResponse, so this does nothing if that has not run. Lines are joined
     * without separators, so "a\nb" becomes "ab". An empty body is reported as success with null
     * content. The fixed code 200 reflects that this is called only on a 200 response.
     */
    protected void readResponse() throws IOException, JSONException {
        if (reader != null) {
            StringBuilder sb = new StringBuilder();
            String str;
            while ((str = reader.readLine()) != null) {
                sb.append(str);
            }
            if(sb.toString().equals("")){
                if (callback != null){
                    callback.onSuccess(200, null);
                }
            } else {
                JLog.d(this, "Hawkeye", "reponse result : " + sb.toString());
                if (callback != null){
                    callback.onSuccess(200, sb.toString());
                }
            }
        }
    }

    @Override
    public void run() {}

    public void createHttpURLConnection() throws IOException {
        URL url = new URL(this.url);
        // The DNS lookup happens before the start time is taken, so lookup time is not counted in
        // the measured delay. If the host cannot be resolved, the IP is stored as "".
        Hawkeye.getInstance().obtainReportData().report_ip = resolveIp(url);
        requestStartTime = System.currentTimeMillis();
        connection = (HttpURLConnection) url.openConnection();
    }

    @Override
    public void setRequestLimit(int coonTimeOut, int readTimeOut) {
        // A timeout of zero or less falls back to 5000 ms, so (0, 3000) gives a 5000 ms connect
        // timeout and a 3000 ms read timeout.
        if (coonTimeOut <= 0){
            connection.setConnectTimeout(5000);
        } else {
            connection.setConnectTimeout(coonTimeOut);
        }
        if (readTimeOut <= 0){
            connection.setReadTimeout(5000);
        } else {
            connection.setReadTimeout(readTimeOut);
        }
    }

    @Override
    public void setRequestMethod(@NonNull String type) throws ProtocolException {
        connection.setRequestMethod(type);
    }

    @Override
    public void setRequestPropertys() {
        connection.setRequestProperty("accept", "*/*");
        connection.setRequestProperty("connection", "Keep-Alive");
        // addRequestProperty appends a value, while setRequestProperty above replaces any existing
        // value.
        connection.addRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        connection.addRequestProperty("Accept-Charset", "UTF-8");
    }

    @Override
    public void trustHttps(HttpURLConnection connection) throws NoSuchAlgorithmException, KeyManagementException {
        // Only HTTPS connections get a socket factory, taken from a TLS context built with
        // HttpsTrustManager for this runnable. Plain HTTP is left unchanged. Call this before the
        // connection is opened.
        if (connection instanceof HttpsURLConnection) {
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, new TrustManager[]{new HttpsTrustManager(this)}, null);
            ((HttpsURLConnection) connection)
                    .setSSLSocketFactory(sc.getSocketFactory());
        }
    }

    protected int processResponse() throws IOException, JSONException {
        // getInputStream sends the request. For error statuses it throws IOException instead of
        // returning, and that exception goes to the caller.
        reader = new BufferedReader(new InputStreamReader(
                connection.getInputStream()));
        int code = connection.getResponseCode();
        // The delay is measured from createHttpURLConnection, so a start at 1000 ms and a reply at
        // 1350 ms adds 350 ms to the total and is compared against the maximum.
        if (code == 200){
            //统计
            long delay = System.currentTimeMillis() - requestStartTime;
            Hawkeye.getInstance().obtainReportData().incrementReqTime(delay);
            Hawkeye.getInstance().obtainReportData().incrementMaxDelay(delay);
            Hawkeye.getInstance().obtainReportData().incrementRequestSuccess();
            readResponse();
        } else if (code != 500
                && code != 502){
            if (callback != null){
                callback.onFailure(201, "request callback code : " + code);
            }
            Hawkeye.getInstance().obtainReportData().incrementRequestFail();
        }
        return code;
    }

    /**
     * Returns "" when the host cannot be resolved, after printing the stack trace.
     */
    private String resolveIp(URL url){
        String result = "";
        try {
            result = InetAddress.getByName(url.getHost()).getHostAddress();
        } catch (UnknownHostException e){
            e.printStackTrace();
        }
        return result;
    }
}
