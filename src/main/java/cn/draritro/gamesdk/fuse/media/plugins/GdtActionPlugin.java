/*
 * Sends conversion events to the GDTAction SDK and records each one with
 * MediaReportRequest.logPoint under the name gdt_android. The constructor reads the action set id
 * and secret key from application meta-data. invokeReport maps each tag to a GDT action name:
 * active and lifetime both send START_APP with different parameters, order sends COMPLETE_ORDER,
 * and order success sends PURCHASE. EVENT_INIT is the only branch that calls GDTAction.init.
 */
package cn.draritro.gamesdk.fuse.media.plugins;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.media.MediaConstants;
import cn.draritro.gamesdk.fuse.media.MediaReportRequest;

import com.qq.gdt.action.GDTAction;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广点通转化跟踪
 */
public class GdtActionPlugin extends BaseMediaPlugin {
    private static final String PLUGIN_NAME = "gdt_android";

    private String actionSetId;
    private String appSecretKey;

    public GdtActionPlugin(Context context) {
        super(context);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData.containsKey("FUSE_GDT_ACTION_ENABLE") && metaData.getBoolean("FUSE_GDT_ACTION_ENABLE")) {
                // A numeric meta-data id reads as null through getString, so it is taken with
                // getInt instead. A missing key gives "0".
                if (TextUtils.isEmpty(metaData.getString("FUSE_GDT_ACTION_SET_ID"))) {
                    actionSetId = String.valueOf(metaData.getInt("FUSE_GDT_ACTION_SET_ID"));
                } else {
                    actionSetId = metaData.getString("FUSE_GDT_ACTION_SET_ID");
                }
                appSecretKey = metaData.getString("FUSE_GDT_ACTION_SECRET_KEY");
            }

            MediaLog.d("GdtActionPlugin init");
            MediaLog.d("initSdkParams actionSetId : " + actionSetId + " , appSecretKey : " + (appSecretKey == null ? null : "***"));
            // enable is set to true whenever the meta-data reads without an exception, whatever
            // the enable flag says. With the flag off, both settings stay null.
            enable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeReport(Context context, int tag, Map<String, String> params) {
        // Unlike KuaiShouPlugin, there is no enable_active check here. Tags without a case do
        // nothing.
        if (enable) {
            switch (tag) {
                case MediaConstants.EVENT_INIT:
                    MediaLog.d("gdt action init");
                    // The id is passed as text, so it is not parsed into a number here.
                    GDTAction.init(context, actionSetId, appSecretKey);
                    break;
                case MediaConstants.EVENT_ACTIVE:
                    try {
                        MediaLog.d("gdt action active");
                        JSONObject actionObj = new JSONObject();
                        actionObj.put("audience_type", 0);
                        GDTAction.logAction("START_APP", actionObj);
                        // String.valueOf on a null actionSetId gives the text "null", and that
                        // text is what gets reported when the settings were not read.
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "active", String.valueOf(actionSetId), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MediaConstants.EVENT_REGISTER:
                    MediaLog.d("gdt action register");
                    GDTAction.logAction("REGISTER");
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "register", String.valueOf(actionSetId), null);
                    break;
                case MediaConstants.EVENT_ORDER:
                    MediaLog.d("gdt action create order");
                    try {
                        JSONObject actionObj = new JSONObject();
                        // The value is the amount string from params. A missing amount leaves the
                        // key out, since org.json removes a key that is put with null.
                        actionObj.put("value", params.get("amount"));
                        GDTAction.logAction("COMPLETE_ORDER", actionObj);

                        JSONObject reportObj = new JSONObject();
                        reportObj.put("order_id", params.get("order_id"));
                        reportObj.put("amount", params.get("amount"));
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "order", String.valueOf(actionSetId), reportObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MediaConstants.EVENT_ORDER_SUCCESS:
                    try {
                        MediaLog.d("gdt action order success");
                        JSONObject actionObj = new JSONObject();
                        actionObj.put("value", params.get("amount"));
                        GDTAction.logAction("PURCHASE", actionObj);
                        JSONObject reportObj = new JSONObject();
                        reportObj.put("order_id", params.get("order_id"));
                        reportObj.put("amount", params.get("amount"));
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "order_success", String.valueOf(actionSetId), reportObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
                case MediaConstants.EVENT_LIFETIME:
                    try {
                        MediaLog.d("gdt action lifetime");
                        JSONObject actionObj = new JSONObject();
                        // length_of_stay is always 1 here. This event reuses START_APP with this
                        // parameter in place of audience_type.
                        actionObj.put("length_of_stay", 1);
                        GDTAction.logAction("START_APP", actionObj);
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "lifetime", String.valueOf(actionSetId), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }
}
