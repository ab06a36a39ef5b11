// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.peltetra.Util.SdkHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserWrapper {
    private static final String TAG = "UserWrapper";

    /** What the host does with a user plug-in's result; the example sets one to print them. */
    public interface ActionResultListener {
        void onActionResult(InterfaceUser adapter, int code, String msg);
    }

    private static ActionResultListener sActionResultListener;

    public static void setActionResultListener(ActionResultListener listener) {
        sActionResultListener = listener;
    }

    /** Hands a user plug-in's result to the host, on the caller's thread. */
    public static void onActionResult(InterfaceUser adapter, int code, String msg) {
        Log.d(TAG, "onActionResult: code = " + code + ", msg = " + msg);
        if (sActionResultListener != null) {
            sActionResultListener.onActionResult(adapter, code, msg);
        }
    }

    /** The login parameters as one JSON object (a null value leaves its key out). */
    public static JSONObject formatLoginRequestData(String sdkServerName, String token, String refreshToken,
            String pid, String nickname, String userType, String customData, String loginTime, String sign,
            String platformSdkData, String ext1, String ext2, String ext3) {
        JSONObject json = new JSONObject();
        try {
            json.put("sdkserver_name", sdkServerName);
            json.put("token", token);
            json.put("refresh_token", refreshToken);
            json.put("pid", pid);
            json.put("nickname", nickname);
            json.put("user_type", userType);
            json.put("custom_data", customData);
            json.put("login_time", loginTime);
            json.put("sign", sign);
            json.put("platform_sdk_data", platformSdkData);
            json.put("ext1", ext1);
            json.put("ext2", ext2);
            json.put("ext3", ext3);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * POSTs every param but server_url, form-encoded in UTF-8, to params' server_url on a background
     * thread. The listener is answered on the main thread: onResponse with the body of an HTTP 200 reply,
     * onError on any other status or an I/O failure.
     */
    public static void getAccessToken(Context context, final Hashtable<String, String> params,
            final SdkHttpListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String response = null;
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if ("server_url".equals(entry.getKey())) {
                            continue;
                        }
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    }
                    HttpURLConnection conn = (HttpURLConnection) new URL(params.get("server_url")).openConnection();
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        InputStream in = conn.getInputStream();
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            bytes.write(buffer, 0, n);
                        }
                        in.close();
                        response = bytes.toString("UTF-8");
                    } else {
                        Log.e(TAG, "getAccessToken: HTTP " + conn.getResponseCode());
                    }
                    conn.disconnect();
                } catch (IOException e) {
                    Log.e(TAG, "getAccessToken: " + e);
                }
                final String result = response;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            listener.onResponse(result);
                        } else {
                            listener.onError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the login server's reply: {"status":"ok","custom_data":...,"pid_prefix":...,"user_type":...}.
     * custom_data may be a JSON object or its text; it is kept as text. Null when the reply is no JSON
     * object or its status is not "ok". The adapter reports failures itself, so the callback is not used.
     */
    public static LoginCallbackDataInfo handlerLoginDataFromServer(String response, ILoginCallback callback) {
        try {
            JSONObject json = new JSONObject(response);
            if (!"ok".equals(json.optString("status"))) {
                Log.e(TAG, "handlerLoginDataFromServer: " + response);
                return null;
            }
            LoginCallbackDataInfo info = new LoginCallbackDataInfo();
            info.custom_data = json.optString("custom_data");
            info.pid_prefix = json.optString("pid_prefix");
            info.user_type = json.optString("user_type");
            return info;
        } catch (JSONException e) {
            Log.e(TAG, "handlerLoginDataFromServer: " + e);
            return null;
        }
    }
}
