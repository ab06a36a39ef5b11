// Stand-in for Tencent GDT's action (ad attribution) SDK (not available here): only the members the media plugin calls.
package com.qq.gdt.action;

import android.content.Context;

import org.json.JSONObject;

/** Reports nothing: every call is accepted and ignored. */
public class GDTAction {
    public static void init(Context context, String actionSetId, String secretKey) {
    }

    public static void logAction(String action) {
    }

    public static void logAction(String action, JSONObject params) {
    }
}
