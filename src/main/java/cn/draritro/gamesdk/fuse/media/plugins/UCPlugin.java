/*
 * Reports game lifecycle events to the Gism SDK, and also records activation, registration and
 * successful orders through MediaReportRequest.logPoint. The constructor reads an app id and name
 * from manifest meta-data and marks the plugin enabled. invokeReport then routes each event tag to
 * the matching Gism call, and EVENT_INIT passes the stored id and name to GismSDK.init.
 */
package cn.draritro.gamesdk.fuse.media.plugins;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.media.MediaConstants;
import cn.draritro.gamesdk.fuse.media.MediaReportRequest;

import com.gism.sdk.GismConfig;
import com.gism.sdk.GismEventBuilder;
import com.gism.sdk.GismSDK;

import java.util.Map;

import org.json.JSONObject;

public class UCPlugin extends BaseMediaPlugin {

    /**
     * Plugin name sent with every logPoint call and returned by getPluginName.
     */
    private static final String PLUGIN_NAME = "uc_android";
    /**
     * Both stay null unless the UC_INFO_FLOW_SDK_FLAG meta-data is true; they are then passed to
     * Gism at init, and appId is sent with each logPoint.
     */
    private String appId;
    private String appName;

    public UCPlugin(Context context) {
        super(context);

        // 读取相应配置
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // If the application has no meta-data this is null, the next line throws, and the
            // catch below skips setting enable.
            Bundle metaData = appInfo.metaData;
            if (metaData.containsKey("UC_INFO_FLOW_SDK_FLAG") && metaData.getBoolean("UC_INFO_FLOW_SDK_FLAG")) {
                // Bundle.getInt returns 0 for a missing key, so a flagged app without an id sends
                // the id "0".
                appId = String.valueOf(metaData.getInt("UC_INFO_FLOW_SDK_APP_ID"));
                appName = metaData.getString("UC_INFO_FLOW_SDK_APP_NAME");
            }
            MediaLog.d("UCPlugin init");
            MediaLog.d("initSdkParams appId : " + appId + " , appName : " + appName);

            // Set whether or not the flag was found, so an unflagged app still reports with a null
            // app id and name.
            enable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeReport(Context context, int event_tag, Map<String, String> log_node) {
        MediaLog.d("event tag : " + event_tag + " , enable : " + enable + " , enable_active : " + enable_active);
        if (enable) { // 已经启用了
            switch (event_tag) {
                case MediaConstants.EVENT_INIT: // 初始化
                    MediaLog.d("uc gism init");
                    // The context must be an Application here or the cast throws; this branch has
                    // no catch.
                    GismSDK.init(GismConfig.newBuilder((Application) context)
                            .appID(appId)
                            .appName(appName)
                            .appChannel("3k-uc")
                            .build());
                    break;
                case MediaConstants.EVENT_ACTIVE: // 激活
                    MediaLog.d("uc gism active");
                    GismSDK.onLaunchApp();
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "active", appId, null);
                    break;
                case MediaConstants.EVENT_REGISTER: // 注册
                    MediaLog.d("uc gism register");
                    GismSDK.onEvent(GismEventBuilder.onRegisterEvent()
                            .isRegisterSuccess(true)
                            .registerType("account register")
                            .build());
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "register", appId, null);
                    break;
                case MediaConstants.EVENT_ORDER_SUCCESS: // 充值
                    try {

                        MediaLog.d("uc gism order success");
                        // The amount entry is in cents and is turned into yuan, e.g. "1200"
                        // becomes 12.0; a missing or non-numeric amount throws, is caught below,
                        // and skips the logPoint as well.
                        GismSDK.onEvent(GismEventBuilder.onPayEvent()
                                .isPaySuccess(true)
                                .payAmount(Float.parseFloat(log_node.get("amount")) / 100.0f) //充值金额 单位是元
                                .build());

                        JSONObject json_real_orderamout = new JSONObject();
                        json_real_orderamout.put("order_id", log_node.get("order_id"));
                        json_real_orderamout.put("amount", log_node.get("amount"));

                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "order_success", appId, json_real_orderamout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Role creation, upgrade and exit go only to Gism, with no logPoint.
                case MediaConstants.EVENT_CREATE_ROLE: // 创建角色
                    MediaLog.d("uc gism create role");
                    GismSDK.onEvent(GismEventBuilder.onRoleEVent().build());
                    break;
                case MediaConstants.EVENT_UPGRADE_ROLE: // 玩家升级
                    MediaLog.d("uc gism upgrade role");
                    // roleLevel must be a decimal integer string; a parse failure is not caught
                    // here and propagates to the caller.
                    GismSDK.onEvent(GismEventBuilder.onUpgradeEvent().level(Integer.parseInt(log_node.get("roleLevel"))).build());
                    break;
                case MediaConstants.EVENT_EXIT_APP: // 上报退出
                    MediaLog.d("uc gism exit");
                    GismSDK.onExitApp();
                    break;
            }
        }
    }

    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }
}
