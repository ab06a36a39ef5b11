/*
 * Thin static wrapper that sends every request through VolleyRequest. The static block sets
 * VolleyRequest.TAG before any request from here is made; postWithExtAd is the only method that
 * alters the body, adding ext_ad when RequestBase.constants holds one.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;

import cn.draritro.gamesdk.base.http.VolleyRequest;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.log.LogMode;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpSender {

    protected static String logTag = "commonsdk";
    /**
     * One instance used by every method except postMediaReport, which calls a static method
     * instead.
     */
    private static VolleyRequest volleyRequest = new VolleyRequest();

    static {
        VolleyRequest.TAG = logTag;
    }

    public static void postJson(Context context, String url, JSONObject jsonParam, IRequestCallback requestCallback) {
        volleyRequest.postByApplicationJson(context, url, jsonParam, requestCallback);
    }

    public static void postWithExtAd(Context context, String url, JSONObject jsonParam, IRequestCallback requestCallback, LogMode logMode) {
        if (RequestBase.constants != null) {
            JSONObject jExtAd = RequestBase.constants.ext_ad;
            // ext_ad is put into the caller's JSONObject itself, replacing any existing ext_ad;
            // without constants or ext_ad the body is sent unchanged.
            if (jExtAd != null) {
                try {
                    jsonParam.put("ext_ad", jExtAd);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        volleyRequest.post(context, url, jsonParam, requestCallback, logMode);

    }

    public static void get(Context context, String url, IRequestCallback requestCallback, LogMode logMode) {
        volleyRequest.get(context, url, requestCallback, logMode);
    }

    public static void getWithSign(Context context, String url, JSONObject params, IRequestCallback requestCallback, LogMode logMode) {
        volleyRequest.getBySign(context, url, params, requestCallback, logMode);
    }

    public static void downloadImage(Context context, String url, IRequestCallback requestCallback) {
        volleyRequest.downImageFile(context, url, requestCallback);
    }

    public static String randomString(int len) {
        return volleyRequest.getRandomString(len);
    }

    public static void fetchDowntime(Context context, String url, IRequestCallback requestCallback, LogMode logMode) {
        volleyRequest.getDownTime(context, url, requestCallback, logMode);
    }

    public static void postMediaReport(Context context, String url, JSONObject jsonData, IRequestCallback requestCallback) {
        VolleyRequest.postMediaReportApi(context, url, jsonData, requestCallback);
    }

}
