/*
 * Reports device activation, registration and orders to the TurboAgent SDK, and records each one
 * with MediaReportRequest.logPoint under the name kuaishou_android. The constructor reads the app
 * id and name from application meta-data. invokeReport acts only when both enable and
 * enable_active are true. TurboAgent.init runs only in the EVENT_ACTIVE branch, so the other
 * branches rely on activation having been handled first.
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
import cn.draritro.tools.msa.MsaHandler;

import com.kwai.monitor.log.OAIDProxy;
import com.kwai.monitor.log.TurboAgent;
import com.kwai.monitor.log.TurboConfig;

import java.util.Map;

import org.json.JSONObject;

/**
 * 快手log
 */
public class KuaiShouPlugin extends BaseMediaPlugin {
    private static final String PLUGIN_NAME = "kuaishou_android";
    private String appName;
    private String appId;

    public KuaiShouPlugin(Context context) {
        super(context);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData.containsKey("FUSE_KUAISHOU_LOG_ENABLE") && metaData.getBoolean("FUSE_KUAISHOU_LOG_ENABLE")) {
                // The app id is read as an integer, so a missing key gives "0". appId stays null
                // only when the flag is off.
                appId = metaData.getInt("FUSE_KUAISHOU_LOG_APP_ID") + "";
                appName = metaData.getString("FUSE_KUAISHOU_LOG_APP_NAME");
            }
            MediaLog.d("KuaiShouPlugin init");
            MediaLog.d("initSdkParams appId : " + appId + " , appName : " + appName);
            // enable is true whenever the meta-data reads without an exception, even with the log
            // flag off. In that case appId and appName stay null.
            enable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeReport(Context context, int tag, Map<String, String> params) {
        MediaLog.d("event tag : " + tag + " , enable : " + enable + " , enable_active : " + enable_active);
        // enable_active is required as well, and it starts false in the base class.
        if (enable && enable_active) {
            switch (tag) {
                //设备激活
                case MediaConstants.EVENT_ACTIVE:
                    OAIDProxy oaidProxy;
                    // The proxy is built only when an OAID is already present. Its getOAID reads
                    // MsaHandler.oadi on every call, so a value set later is returned too. With no
                    // OAID, null is passed as the proxy.
                    if (!TextUtils.isEmpty(MsaHandler.oadi)) {
                        MediaLog.d("kuaishou log init (pass oaid)");
                        oaidProxy = new OAIDProxy() {
                            @Override
                            public String getOAID() {
                                return MsaHandler.oadi;
                            }
                        };
                    } else {
                        MediaLog.d("kuaishou log init");
                        oaidProxy = null;
                    }

                    TurboAgent.init(TurboConfig.TurboConfigBuilder.create(context)
                            .setAppId(appId)
                            .setAppName(appName)
                            .setAppChannel("3k-kuaishou")//渠道id不可存在中文，否则会影响Agent初始化
                            .setEnableDebug(true)
                            //已获取到OAID时主动传递给快手SDK
                            .setOAIDProxy(oaidProxy)
                            .build());
                    MediaLog.d("kuaishou log active");
                    TurboAgent.onAppActive();
                    // String.valueOf on a null appId gives the text "null".
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "active", String.valueOf(appId), null);

                    break;
                case MediaConstants.EVENT_REGISTER:
                    MediaLog.d("kuaishou log register");
                    TurboAgent.onRegister();
                    MediaReportRequest.logPoint(context, PLUGIN_NAME, "register", String.valueOf(appId), null);

                    break;
                case MediaConstants.EVENT_ORDER://创建订单
                    try {
                        MediaLog.d("kuaishou log order");
                        // An order is reported to the SDK as a form submission.
                        TurboAgent.onFormSubmit();
                        JSONObject reportObj = new JSONObject();
                        reportObj.put("order_id", params.get("order_id"));
                        reportObj.put("amount", params.get("amount"));

                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "order", String.valueOf(appId), reportObj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case MediaConstants.EVENT_ORDER_SUCCESS://订单充值成功

                    try {
                        MediaLog.d("kuaishou log order success");
                        // amount is taken in hundredths, so "600" is sent as 6.0. A missing or
                        // non-numeric amount throws here and is caught below, so neither onPay nor
                        // logPoint runs.
                        TurboAgent.onPay(Double.parseDouble(params.get("amount")) / 100);
                        JSONObject reportObj = new JSONObject();
                        reportObj.put("order_id", params.get("order_id"));
                        reportObj.put("amount", params.get("amount"));
                        MediaReportRequest.logPoint(context, PLUGIN_NAME, "order_success", String.valueOf(appId), reportObj);
                    } catch (Exception e) {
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
