/*
 * Static helpers that pick the report URLs for the current host mode and read the media plugin id
 * from manifest meta-data. They also persist two values in private shared preferences: the
 * first-activation record in fuse_init_info and the server-issued device id in fuse_media_info.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.draritro.gamesdk.base.util.Host;

import java.util.Map;

public class MediaTrackUtils {

    /**
     * Set only by initMediaHost; they stay null until it runs, and a host mode outside the four
     * listed cases leaves them unchanged.
     */
    public static String BASIC_URL_CLIENT_REPORT;
    public static String BASIC_URL_EVENT_REPORT;
    public static String BASIC_URL_REPORT_POLLING;

    private static Map<String, Object> paramMap;

    private static boolean isDefaultInit;

    public static String getInitDay(Context context) {
        SharedPreferences sp = context.getSharedPreferences("fuse_init_info", Context.MODE_PRIVATE);
        // Returns an empty string when nothing was ever written, which MediaTrackImpl treats as
        // first activation.
        return sp.getString("init_day", "");
    }

    public static int getPluginId(Context context) {
        PackageManager manager = context.getPackageManager();
        int id = -1;
        try {
            // metaData is null when the app declares none; the resulting exception, like any
            // lookup failure, is caught, leaving -1.
            Bundle meta = manager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (meta.containsKey("FUSE_MEDIA_PLUGIN_ID")) {
                id = meta.getInt("FUSE_MEDIA_PLUGIN_ID");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    public static String getUniqueDevice(Context context) {
        SharedPreferences sp = context.getSharedPreferences("fuse_media_info", Context.MODE_PRIVATE);
        return sp.getString("unique_device", "");
    }

    /**
     * 根据Host.ipModel初始化上报接口地址
     */
    public static void initMediaHost(Context context) {
        // Demo and test modes share the test endpoints, and online and majia modes share the
        // production ones.
        switch (Host.ipModel) {
            case Host.HOST_DEMO:
            case Host.HOST_TEST:
                BASIC_URL_EVENT_REPORT = "http://report-test.example/v1/client/report/event";
                BASIC_URL_REPORT_POLLING = "http://report-test.example/v1/client/report/poll";
                BASIC_URL_CLIENT_REPORT = "http://report-test.example/v1/client/report/log";
                break;
            case Host.HOST_ONLINE:
            case Host.HOST_MAJIA:
                BASIC_URL_EVENT_REPORT = "https://report.example/v1/client/report/event";
                BASIC_URL_REPORT_POLLING = "https://report.example/v1/client/report/poll";
                BASIC_URL_CLIENT_REPORT = "https://report.example/v1/client/report/log";
                break;
            default:
                break;
        }


    }

    public static void setInitTimestamp(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("fuse_init_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("init_day", value);
        // commit writes synchronously, so the record is on disk before the next read; its result
        // is ignored.
        editor.commit();
    }

    public static boolean setUniqueDevice(Context context, String value) {
        SharedPreferences sp = context.getSharedPreferences("fuse_media_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("unique_device", value);
        // Returns whether the write succeeded; the callers in MediaTrackImpl ignore it.
        return editor.commit();
    }
}
