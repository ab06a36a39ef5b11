// Stand-in for Baidu's mobads action (ad attribution) SDK (not available here): only the members the media plugin calls.
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

/** Reports nothing: every call is accepted and ignored. */
public class BaiduAction {
    public static void setPrintLog(boolean print) {
    }

    public static void init(Context context, long actionSetId, String secretKey) {
    }

    public static void setActivateInterval(Context context, int minutes) {
    }

    public static void setPrivacyStatus(int status) {
    }

    public static void setOaid(String oaid) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public static void logAction(String action) {
    }

    public static void logAction(String action, JSONObject params) {
    }
}
