/*
 * Sends game events to the Toutiao channel through MediaReportRequest.logPoint, under the plugin
 * name toutiao_android. The constructor reads the aid from the meta-data parameter array and turns
 * on the inherited enable flag. invokeReport reports only while both enable and enable_active are
 * true. It maps each event tag to an event name, and for the two order tags it adds a JSON payload
 * with order_id and amount.
 */
package cn.draritro.gamesdk.fuse.media.plugins;

import android.content.Context;

import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.fuse.media.MediaConstants;
import cn.draritro.gamesdk.fuse.media.MediaReportRequest;

import java.util.Map;

import org.json.JSONObject;

/**
 * 头条 log: 参数来自 meta-data TOU_TIAO_*
 */
public class TouTiaoPlugin extends BaseMediaPlugin {
    private static final String PLUGIN_NAME = "toutiao_android";
    private String aid;

    public TouTiaoPlugin(Context context) {
        super(context);
        try {
            String[] params = MetaDataUtil.getTouTiaoEventTrackingParams(context);
            if (params != null) {
                // Only index 1 of the array is used. When the array is null, aid stays null and
                // every report carries a null aid.
                aid = params[1];
            }
            MediaLog.d("TouTiaoPlugin init aid : " + aid);
            // This runs after the lookup, so an exception while reading meta-data skips it and
            // leaves enable unchanged. A null params array still reaches this line.
            enable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeReport(Context context, int tag, Map<String, String> params) {
        MediaLog.d("event tag : " + tag + " , enable : " + enable + " , enable_active : " + enable_active);
        if (enable && enable_active) {
            try {
                switch (tag) {
                    case MediaConstants.EVENT_ACTIVE:
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "active", aid, null);
                        break;
                    case MediaConstants.EVENT_REGISTER:
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "register", aid, null);
                        break;
                    case MediaConstants.EVENT_ORDER:
                    // Both order tags build the same payload, and the ternary below picks "order"
                    // or "order_success" as the event name. Tags other than these four send
                    // nothing.
                    case MediaConstants.EVENT_ORDER_SUCCESS:
                        JSONObject reportObj = new JSONObject();
                        // params must be non-null for the order tags. A NullPointerException here
                        // is caught below, and the event is dropped.
                        reportObj.put("order_id", params.get("order_id"));
                        reportObj.put("amount", params.get("amount"));
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, tag == MediaConstants.EVENT_ORDER ? "order" : "order_success", aid, reportObj);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }
}
