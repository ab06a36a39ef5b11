/*
 * Sends the SDK's HTTP calls through Volley and turns each reply or failure into a ResultInfo
 * passed to an IRequestCallback. The signed calls (post, getBySign) encrypt the JSON params with a
 * fresh random AES key and encrypt that key with RSA, sending both as p and ts. Replies carry data
 * as an object with d and ts, which decryptData reverses the same way. Plain JSON posts, raw GETs
 * and the server-time fetch skip encryption, while image download is delegated to a separate
 * tools-layer helper. The other requests go into VolleySingleton's shared queue with a 10-second
 * timeout and one retry, and buildErrorResult maps every failure to code -1.
 */
package cn.draritro.gamesdk.base.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.draritro.gamesdk.base.Version;
import cn.draritro.gamesdk.base.cipher.AesTools;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.base.util.TipsDialog;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;
import cn.draritro.tools.encryption.Md5Utils;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class VolleyRequest {

    /**
     * Static and never reset: once the first 401 dialog is shown, later 401 replies on any
     * instance skip it.
     */
    private static boolean authDialogShown;

    public static String TAG = "commonsdk";

    /**
     * Milliseconds taken from the Date header of this instance's latest getDownTime reply, shifted
     * eight hours; stays 0 until a header parses.
     */
    private long serverTime;

    /**
     * A null temp path becomes code -1 and a path becomes code 0 with the path in data. A Volley
     * error delivers null instead of a ResultInfo, so callers must null-check.
     */
    public void downImageFile(final Context context, final String url, final IRequestCallback callback) {
        cn.draritro.tools.volley.VolleyRequest.downImageFile(context, url, new cn.draritro.tools.volley.IRequestCallback() {
            @Override
            public void onResponse(String tempPath) {
                if (callback != null) {
                    ResultInfo result = new ResultInfo();
                    if (tempPath == null) {
                        result.code = -1;
                        result.msg = "down error";
                    } else {
                        result.code = 0;
                        result.msg = "down success";
                        result.data = tempPath;
                    }
                    callback.onResponse(result);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResponse(null);
                }
            }
        });
    }

    /**
     * Passing null headers makes the request use Volley's default headers.
     */
    public void get(final Context context, final String url, final IRequestCallback callback, LogMode logMode) {
        get(context, url, null, callback, logMode);
    }

    /**
     * Signs params the same way as post but sends p and ts in a GET query string. The reply is
     * parsed as msg, code and an encrypted data object. If signing throws, the exception is
     * printed and the callback never fires.
     */
    public void getBySign(final Context context, final String url, final JSONObject params, final IRequestCallback callback, final LogMode logMode) {
        try {
            String[] encryptParams = buildSignedParams(logMode, url, params);
            String p = encryptParams[0];
            String ts = encryptParams[1];
            StringBuffer sb = new StringBuffer();
            // p and ts are already URL-encoded; the '?' separator assumes url has no query string
            // of its own.
            sb.append("?p=" + p);
            sb.append("&ts=" + ts);
            String signedUrl = url + sb.toString();
            get(context, signedUrl, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo ri) {
                    ResultInfo resultInfo = new ResultInfo();
                    // The inner get reports network errors with null data, so both failures and
                    // empty bodies end up here as code -1, and the error JSON in msg is dropped.
                    if (!TextUtils.isEmpty(ri.data)) {
                        try {
                            JSONObject jo = new JSONObject(ri.data);
                            resultInfo.msg = jo.getString("msg");
                            resultInfo.code = jo.getInt("code");
                            // data is optional; without it msg and code are still delivered and
                            // data stays null.
                            if (Utils.hasJsonKey(jo, "data")) {
                                resultInfo.data = decryptData(jo.getJSONObject("data"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            resultInfo.msg = "解析数据出错";
                            resultInfo.code = -1;
                        }
                    } else {
                        resultInfo.msg = "请求接口出错";
                        resultInfo.code = -1;
                    }
                    Logger.logHandler("\n返回内容：" + resultInfo.toString());
                    if (callback != null) {
                        callback.onResponse(resultInfo);
                    }
                }
            }, logMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply's ts holds the AES key encrypted with RSA; it is recovered with the public key and
     * then used to AES-decrypt d. A missing key throws, and callers turn that into code -1.
     */
    private static String decryptData(JSONObject jo) throws Exception {
        String data = jo.getString("d");
        String ts = jo.getString("ts");
        ts = RsaTools.decryptByPublicKey(ts);
        data = AesTools.decrypt(ts, data);
        return data;
    }

    /**
     * params must be non-null because it is logged immediately. On success the reply must have
     * code, msg and data; if any is missing the exception is only logged and the callback is not
     * called.
     */
    public static void postMediaReportApi(final Context context, final String url, final JSONObject params, final IRequestCallback callback) {
        MediaLog.d("请求参数（" + url + "）：" + params.toString());
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ResultInfo resultInfo = new ResultInfo();
                try {
                    MediaLog.d("返回结果（" + url + "）：" + response.toString());
                    resultInfo.code = response.getInt("code");
                    resultInfo.msg = response.getString("msg");
                    resultInfo.data = response.getString("data");
                    if (callback != null) {
                        callback.onResponse(resultInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MediaLog.e("返回结果（" + url + "）：返回参数解析异常");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultInfo info = buildErrorResult(error);
                MediaLog.e("返回结果（" + url + "）：错误，" + info.toString());
                if (callback != null) {
                    callback.onResponse(info);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The header is the MD5 of params' JSON text followed by a fixed salt, so it
                // covers the same text that forms the body.
                String authorization = Md5Utils.encodeByMD5(params.toString() + "<MEDIA_REPORT_SIGN_SALT>");

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                headers.put("Authorization", authorization);
                // Only a mask is logged so the hash never reaches logcat.
                Log.d("media_report", "参数Authorization: ***");
                return headers;
            }
        };

        // 10-second timeout, one retry, backoff multiplier 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Posts a log-point JSON body; the reply and any error are only written to MediaLog.
     */
    public static void postPluginLogPoint(final Context context, final String url, final JSONObject params, final IRequestCallback callback) {
        MediaLog.d("客户端上报日志打点请求参数（" + url + "）：" + params.toString());
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                MediaLog.d("客户端上报日志打点返回结果（" + url + "）：" + response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                MediaLog.d("客户端上报日志打点返回结果（" + url + "）：错误");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // No custom headers; the JSON content type still comes from the request's body
                // content type.
                Map<String, String> headers = new HashMap<>();
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Plain GET whose body is passed through with code 0. When serverTime is positive it is
     * appended after "##", e.g. body "abc" with serverTime 123 gives "abc##123".
     */
    public void getDownTime(final Context context, final String url, final IRequestCallback callback, LogMode logMode) {
        Logger.d(logMode, TAG, "url：" + url, url);

        Request<String> stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultInfo resultInfo = new ResultInfo();
                resultInfo.msg = "";
                resultInfo.code = 0;
                // parseNetworkResponse runs before this listener for the same reply, so serverTime
                // is fresh when the header parsed. Otherwise it keeps an earlier value or 0.
                if (serverTime > 0) {
                    resultInfo.data = response + "##" + serverTime;
                } else {
                    resultInfo.data = response;
                }
                if (callback != null) {
                    callback.onResponse(resultInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultInfo info = buildErrorResult(error);
                if (callback != null) {
                    callback.onResponse(info);
                }
            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    String header = response.headers.get("Date");
                    // A US locale keeps the day and month names matching the HTTP Date header
                    // whatever the device language.
                    SimpleDateFormat df = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                    Date date = df.parse(header);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Adds eight hours through the 12-hour HOUR field, and lenient Calendar
                    // carries overflow into AM/PM and the date. For example, 20:00 has HOUR 8,
                    // which is set to 16, rolling over to 04:00 the next day.
                    calendar.set(Calendar.HOUR, calendar.get(Calendar.HOUR) + 8);
                    Date time = calendar.getTime();
                    serverTime = time.getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The body is still decoded by StringRequest; this override only records
                // serverTime.
                return super.parseNetworkResponse(response);
            }
        };
        // Caching is off so every call reaches the server and gets a fresh Date header.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Draws each of length characters uniformly from 62 letters and digits using SecureRandom;
     * length 0 gives "". buildSignedParams uses it for 16-character AES keys.
     */
    public String getRandomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * Sends the signed p and ts as form fields, not in the URL; the URL with the query is built
     * only for the log. The logTag is built from the current millis to tie the request and reply
     * log lines together. If signing throws, the callback is not called.
     */
    public void post(final Context context, final String url, JSONObject params, final IRequestCallback callback, LogMode logMode) {
        try {
            String pointId = RunLogManager.getRequestLabel(url);
            String time = "" + System.currentTimeMillis();
            String logTag = "logTag " + time + "：";
            String[] encryptParams = buildSignedParams(logMode, url, params);
            String p = encryptParams[0];
            String ts = encryptParams[1];
            StringBuffer sb = new StringBuffer();
            sb.append("?p=" + p);
            sb.append("&ts=" + ts);

            Logger.d(logMode, TAG, logTag + "url=" + url + sb.toString(), pointId);

            HashMap<String, String> map = new HashMap<>();
            map.put("p", p);
            map.put("ts", ts);
            postByVolley(context, url, map, callback, logMode, pointId, logTag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts params as unsigned JSON. Any reply that parses as JSON becomes code 0 with its text as
     * data, and a reply that does not parse goes to the error listener.
     */
    public void postByApplicationJson(final Context context, final String url, final JSONObject params, final IRequestCallback callback) {
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ResultInfo resultInfo = new ResultInfo();
                resultInfo.msg = "";
                resultInfo.code = 0;
                resultInfo.data = response.toString();
                if (callback != null) {
                    callback.onResponse(resultInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultInfo info = buildErrorResult(error);
                if (callback != null) {
                    callback.onResponse(info);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }
        };

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));

        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * A non-null headers map replaces all request headers; null falls back to Volley's defaults.
     * The raw body is returned as data with code 0.
     */
    public void get(final Context context, final String url, final Map<String, String> headers, final IRequestCallback callback, LogMode logMode) {
        Logger.d(logMode, TAG, "url：" + url, url);
        Request<String> stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultInfo resultInfo = new ResultInfo();
                resultInfo.msg = "";
                resultInfo.code = 0;
                resultInfo.data = response;
                if (callback != null) {
                    callback.onResponse(resultInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultInfo info = buildErrorResult(error);
                if (callback != null) {
                    callback.onResponse(info);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers == null) {
                    return super.getHeaders();
                } else {
                    return headers;
                }
            }
        };
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(stringRequest);
    }

    /**
     * Each call makes a new 16-character key, AES-encrypts params' JSON with it and RSA-encrypts
     * the key with the public key. Both results are URL-encoded so they fit in a query string or
     * form, and they are returned as {p, ts} in that order. params must be non-null.
     */
    private String[] buildSignedParams(LogMode logMode, String url, JSONObject params) throws Exception {
        String key = getRandomString(16);
        String p = AesTools.encrypt(key, params.toString());
        p = URLEncoder.encode(p);
        String ts = RsaTools.encryptByPublicKey(key);
        ts = URLEncoder.encode(ts);

        Logger.logHandler("请求地址：" + url + "\n");
        Logger.logHandler("请求参数：" + params.toString() + "\n");
        Logger.d(logMode, TAG, "请求参数：" + params.toString(), url);
        return new String[]{p, ts};
    }

    /**
     * Always returns code -1 with null data and puts JSON text in msg. With no response,
     * status_code is the string "400" and msg is "网络异常". With a response, status_code is the
     * numeric HTTP status; for example, a 500 with a null message gives
     * {"status_code":500,"data":""}, because org.json drops keys put with null.
     */
    private static ResultInfo buildErrorResult(VolleyError error) {
        ResultInfo info = new ResultInfo();
        JSONObject jsonObject = new JSONObject();
        try {
            if (error.networkResponse == null) {
                jsonObject.put("status_code", "400");
                jsonObject.put("msg", "网络异常");
                jsonObject.put("data", "");
            } else {
                Logger.d(TAG, "http onErrorResponse = " + error.networkResponse.statusCode);
                try {
                    jsonObject.put("status_code", error.networkResponse.statusCode);
                    jsonObject.put("msg", error.getMessage());
                    jsonObject.put("data", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        info.msg = jsonObject.toString();
        info.code = -1;
        return info;
    }

    /**
     * Form POST of the p and ts map with os, version and package headers. The reply is parsed like
     * getBySign's, with extra 401 handling, and logged to both logHandler and the run log under
     * pointId.
     */
    private static void postByVolley(final Context context, String url, final HashMap<String, String> params, final IRequestCallback callback, final LogMode logMode, final String pointId, final String logTag) {
        Request<String> stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ResultInfo resultInfo = new ResultInfo();
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jo = new JSONObject(response);
                        resultInfo.msg = jo.getString("msg");
                        resultInfo.code = jo.getInt("code");
                        // A 401 from the server shows one dialog that closes the app
                        if (!authDialogShown && resultInfo.code == 401 && context instanceof Activity) {
                            // The flag is set before the dialog shows, so a second 401 arriving
                            // while it is open doesn't stack another dialog. Non-Activity contexts
                            // neither show the dialog nor set the flag.
                            authDialogShown = true;
                            TipsDialog tipsDialog = new TipsDialog(context);
                            tipsDialog.setContentText(resultInfo.msg);
                            tipsDialog.setRightText("确认");
                            tipsDialog.setRightListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tipsDialog.dismiss();
                                    ((Activity) context).finish();
                                    // Ends the whole process after closing the Activity.
                                    System.exit(0);
                                }
                            });
                            tipsDialog.show();
                        }
                        // A 401 reply still reaches the callback with its msg and code. If
                        // decryption fails here, both are overwritten with the code -1 parse
                        // error.
                        if (Utils.hasJsonKey(jo, "data")) {
                            resultInfo.data = decryptData(jo.getJSONObject("data"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        resultInfo.msg = "解析数据出错";
                        resultInfo.code = -1;
                    }
                } else {
                    resultInfo.msg = "请求接口出错";
                    resultInfo.code = -1;
                }
                Logger.logHandler("\n返回内容：" + resultInfo.toString());
                Logger.d(logMode, logTag + " postByVolley " + resultInfo.toString(), pointId);
                if (callback != null) {
                    callback.onResponse(resultInfo);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ResultInfo info = buildErrorResult(error);
                if (callback != null) {
                    callback.onResponse(info);
                }
            }
        }) {
            @Override
            protected HashMap<String, String> getParams() throws AuthFailureError {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("os", "1");
                headers.put("version", Version.FUSE_VERSION_NAME);
                headers.put("package", context.getPackageName());
                return headers;
            }
        };
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        VolleySingleton.getInstance(context.getApplicationContext()).addToRequestQueue(stringRequest);
    }

}
