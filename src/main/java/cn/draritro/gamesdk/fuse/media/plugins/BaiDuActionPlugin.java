/*
 * Sends conversion events to the BaiduAction SDK and records each one with
 * MediaReportRequest.logPoint under the name baidu_android. The constructor reads the action set
 * id, secret key and enable flag from application meta-data, and invokeReport maps event tags to
 * SDK calls. EVENT_INIT is the only branch that calls BaiduAction.init, so the other tags rely on
 * it having run. reportActive limits the active point logged by EVENT_ONLINE to at most one per
 * instance, and to none after EVENT_ACTIVE.
 */
package cn.draritro.gamesdk.fuse.media.plugins;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.media.MediaConstants;
import cn.draritro.gamesdk.fuse.media.MediaReportRequest;
import cn.draritro.tools.msa.MsaHandler;

import com.baidu.mobads.action.BaiduAction;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度转化跟踪
 */
public class BaiDuActionPlugin extends BaseMediaPlugin {
    private static final String PLUGIN_NAME = "baidu_android";

    private String actionSetId;
    private String appSecretKey;
    /**
     * Set by EVENT_ONLINE or EVENT_ACTIVE. Once it is true, EVENT_ONLINE logs nothing more for
     * this instance.
     */
    private boolean reportActive = false;

    /**
     * Reads settings from application meta-data. enable follows the enable flag, and is false when
     * the flag is absent. Only an exception, such as missing meta-data, leaves it false.
     */
    public BaiDuActionPlugin(Context context) {
        super(context);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData.containsKey("FUSE_BAIDU_ACTION_ENABLE") && metaData.getBoolean("FUSE_BAIDU_ACTION_ENABLE")) {
                // A numeric meta-data value is stored as an integer, so getString gives null and
                // the id is read with getInt instead. A missing key becomes "0".
                if (TextUtils.isEmpty(metaData.getString("FUSE_BAIDU_ACTION_SET_ID"))) {
                    actionSetId = String.valueOf(metaData.getInt("FUSE_BAIDU_ACTION_SET_ID"));
                } else {
                    actionSetId = metaData.getString("FUSE_BAIDU_ACTION_SET_ID");
                }
                appSecretKey = metaData.getString("FUSE_BAIDU_ACTION_SECRET_KEY");
            }

            MediaLog.d( "BaiduActionPlugin init");
            MediaLog.d( "initSdkParams actionSetId : " + actionSetId + " , appSecretKey : " + (appSecretKey == null ? null : "***"));
            enable = metaData.getBoolean("FUSE_BAIDU_ACTION_ENABLE");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeReport(Context context, int tag, Map<String, String> params) {
        MediaLog.d( "event tag : " + tag + " , enable : " + enable + " , enable_active : " + enable_active);

        if (enable) {
            // Tags with no case here do nothing.
            switch (tag) {
                case MediaConstants.EVENT_INIT:
                    MediaLog.d( "baidu action init");
                    BaiduAction.setPrintLog(true);
                    // actionSetId has to be numeric here. Long.parseLong throws on null or
                    // non-numeric text, and this method does not catch that.
                    BaiduAction.init(context, Long.parseLong(actionSetId), appSecretKey);
                    //激活上报时限 3分钟
                    BaiduAction.setActivateInterval(context, 3 * 60);
                    break;
                case MediaConstants.EVENT_REGISTER: //注册
                    MediaLog.d( "baidu action register");
                    BaiduAction.logAction("REGISTER");
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "register", String.valueOf(actionSetId), null);
                    break;
                case MediaConstants.EVENT_ONLINE:
                    if (enable_active) {
                        // Reports at most once per instance, and only for an onResume lifecycle
                        // event. The containsKey check comes before get, so an absent key is
                        // skipped.
                        if (!reportActive && params.containsKey("lifeRecycle") && params.get("lifeRecycle").equals("onResume")) {
                            MediaLog.d( "baidu action online");
                            MediaReportRequest.logPoint(context, PLUGIN_NAME, "active", String.valueOf(actionSetId), null);
                            reportActive = true;
                        }
                    }
                    break;
                case MediaConstants.EVENT_ORDER_SUCCESS:
                    MediaLog.d( "baidu action order success");
                    try {
                        JSONObject actionObj = new JSONObject();
                        // amount is passed on as a string. org.json drops a key whose value is
                        // null, so a missing amount leaves purchase_money out.
                        actionObj.put("purchase_money", params.get("amount"));
                        BaiduAction.logAction("PURCHASE", actionObj);

                        JSONObject logObj = new JSONObject();
                        logObj.put("order_id", params.get("order_id"));
                        logObj.put("amount", params.get("amount"));
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "order_success", String.valueOf(actionSetId), logObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case MediaConstants.EVENT_ACTIVE:
                    MediaLog.d( "baidu action active");
                    BaiduAction.setPrivacyStatus(1);
                    // Passes a permission result built here, with request code 1024 and
                    // READ_PHONE_STATE marked granted, rather than one received from the system.
                    BaiduAction.onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
                    // 添加oaid
                    if (!TextUtils.isEmpty(MsaHandler.oadi)) {
                        BaiduAction.setOaid(MsaHandler.oadi);
                    }
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "active", String.valueOf(actionSetId), null);
                    reportActive = true;
                    break;
            }
        }
    }

    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }

}
