/*
 * Builds and sends the JSON bodies for media reporting. Each of three entry points assembles its
 * request-specific fields and passes them through getCommon. getCommon fills in shared device, app
 * and account fields from MediaParamMap, CommonParamMap and login state before the body is posted
 * to a MediaTrackUtils URL. logPoint and reqApiEventReport send through VolleyRequest, and
 * reqApiReportPolling sends through HttpSender. Any exception while building or posting is printed
 * and swallowed, so no error reaches the caller.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.Version;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.http.VolleyRequest;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.http.HttpSender;
import cn.draritro.tools.AppUtils;
import cn.draritro.tools.UUIDUtils;
import cn.draritro.tools.msa.MsaHandler;

import org.json.JSONObject;

/**
 * 上报
 */
public class MediaReportRequest {

    /**
     * Sends a client log point with no response callback. The shared fields go under
     * general_params as a separate object, instead of being merged into the top level as the other
     * two requests do.
     */
    public static void logPoint(Context context,
                                String channelSdk,
                                String logType,
                                String appId,
                                JSONObject extParams) {
        try {
            JSONObject requestObj = new JSONObject();
            requestObj.put("media_sdk", channelSdk);
            requestObj.put("action_type", logType);
            // A null extParams is sent as an empty object, so the key is always present.
            if (extParams != null) {
                requestObj.put("action_ext_params", extParams);
            } else {
                requestObj.put("action_ext_params", new JSONObject());
            }
            JSONObject generalParams = getCommon(context, null);
            requestObj.put("general_params", generalParams);

            requestObj.put("app_id", appId);

            // 请求上报
            VolleyRequest.postPluginLogPoint(context.getApplicationContext(),
                    MediaTrackUtils.BASIC_URL_CLIENT_REPORT,
                    requestObj,
                    null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 事件上报 request请求
     */
    public static void reqApiEventReport(Context context,
                                         String mediaSdk,
                                         String event,
                                         String uniqueDevice,
                                         JSONObject eventExt,
                                         IRequestCallback requestCallback) {
        try {
            MediaLog.d("事件上报查询（后台控制）");
            JSONObject dataObj = new JSONObject();
            // nonce is the current time in milliseconds as a string, so two reports made in the
            // same millisecond share it.
            dataObj.put("nonce", "" + System.currentTimeMillis());
            dataObj.put("media_sdk", mediaSdk);
            dataObj.put("unique_device", uniqueDevice);
            dataObj.put("event", event);
            if (eventExt != null) {
                dataObj.put("event_ext", eventExt);
            } else {
                dataObj.put("event_ext", new JSONObject());
            }

            // A null event throws here. The catch prints it and returns, so nothing is sent and
            // requestCallback is never invoked.
            if (event.equals("active")) {
                // For the active event, imei and utma are preset to empty. getCommon fills those
                // two only when they are absent, so they go out blank, but it overwrites
                // device_uuid with the current UUID.
                dataObj.put("imei", "");
                dataObj.put("utma", "");
                dataObj.put("device_uuid", "");
            }

            // getCommon adds to dataObj and returns that same object, so the request fields and
            // shared fields travel in one flat body.
            JSONObject common = getCommon(context, dataObj);
            // 请求上报
            VolleyRequest.postMediaReportApi(context.getApplicationContext(),
                    MediaTrackUtils.BASIC_URL_EVENT_REPORT,
                    common,
                    requestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 上报轮询 request请求
     *
     * @param context
     * @param mediaSdk
     * @param uniqueDevice
     * @param onRequestCallback
     */
    public static void reqApiReportPolling(Context context,
                                           String mediaSdk,
                                           String uniqueDevice,
                                           IRequestCallback onRequestCallback) {
        try {
            MediaLog.d("上报轮询");
            JSONObject dataObj = new JSONObject();
            dataObj.put("media_sdk", mediaSdk);
            dataObj.put("nonce", "" + System.currentTimeMillis());
            dataObj.put("unique_device", uniqueDevice);

            // Uses the same flat merge as the event report, but posts the body through HttpSender
            // rather than VolleyRequest.
            JSONObject common = getCommon(context, dataObj);
            // 请求上报
            HttpSender.postMediaReport(context.getApplicationContext(),
                    MediaTrackUtils.BASIC_URL_REPORT_POLLING,
                    common,
                    onRequestCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取通用json字段
     *
     * @return
     */
    public static JSONObject getCommon(Context context, JSONObject commonParamJson) {
        try {
            // init does work only on the first call, and that first call needs an Activity
            // context.
            MediaParamMap.init(context);

            if (commonParamJson == null) {
                commonParamJson = new JSONObject();
            }
            // imei and utma are copied from CommonParamMap only when the caller did not set them.
            // Every key below is overwritten unconditionally, replacing any value the caller
            // passed.
            if (!commonParamJson.has("imei")) {
                commonParamJson.put("imei", CommonParamMap.get("imei"));
            }

            if (!commonParamJson.has("utma")) {
                commonParamJson.put("utma", CommonParamMap.get("utma"));
            }
            commonParamJson.put("device_uuid", UUIDUtils.getUUID(context));
            commonParamJson.put("mac", MediaParamMap.get("mac"));
            commonParamJson.put("screen", MediaParamMap.get("screen"));
            commonParamJson.put("model", MediaParamMap.get("model"));
            commonParamJson.put("os", MediaParamMap.get("os"));
            commonParamJson.put("os_version", MediaParamMap.get("os_version"));
            // MediaParamMap.init never sets simulator, isroot, from_id or channel. These carry a
            // value only if MediaParamMap.put stored one; otherwise get returns "".
            commonParamJson.put("simulator", MediaParamMap.get("simulator"));
            commonParamJson.put("isroot", MediaParamMap.get("isroot"));
            commonParamJson.put("serial_number",  MediaParamMap.get("serial_number"));
            commonParamJson.put("imsi", MediaParamMap.get("imsi"));
            commonParamJson.put("android_id", MediaParamMap.get("android_id"));
            commonParamJson.put("net", MediaParamMap.get("net"));
            commonParamJson.put("operators", MediaParamMap.get("operators"));
            commonParamJson.put("location", MediaParamMap.get("location"));

            // The location text fields, platform_version and the ext objects are always sent
            // empty.
            commonParamJson.put("lprovince", "");
            commonParamJson.put("lcity", "");
            commonParamJson.put("larea", "");
            commonParamJson.put("laddr", "");

            commonParamJson.put("version", Version.FUSE_VERSION_NAME);
            commonParamJson.put("game_version", MediaParamMap.get("game_version"));
            commonParamJson.put("platform_version", "");
            commonParamJson.put("server_version", Version.SERVER_VERSION);
            commonParamJson.put("ext_device", new JSONObject());
            commonParamJson.put("ext_device2", new JSONObject());
            commonParamJson.put("is_majia", MediaParamMap.get("is_majia"));
            commonParamJson.put("from_id", MediaParamMap.get("from_id"));
            commonParamJson.put("package_id", MediaParamMap.get("package_id"));
            commonParamJson.put("ext_ad", new JSONObject()); // 扩展字段保留
            commonParamJson.put("channel", MediaParamMap.get("channel"));

            commonParamJson.put("game_id", MediaParamMap.get("game_id"));
            commonParamJson.put("game_name", AppUtils.getAppName(context));

            // phone comes from the shared login info and falls back to "" when it is unset.
            if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().phone)) {
                commonParamJson.put("phone", CommonBackLoginInfo.getInstance().phone);
            } else {
                commonParamJson.put("phone", "");
            }

            commonParamJson.put("is_band_phone", "");
            commonParamJson.put("is_realname", "");
            commonParamJson.put("is_h5_sdk", MediaParamMap.get("is_h5_sdk"));

            commonParamJson.put("package_name", MediaParamMap.get("package_name"));
            commonParamJson.put("channel_id", MediaParamMap.get("channel_id"));

            // When no channel key was written above, channel_id 0 becomes "3k" and 33 becomes
            // "qq3k". Any other id leaves channel absent.
            if (!commonParamJson.has("channel")) {
                if ((int) MediaParamMap.get("channel_id") == 0) {
                    commonParamJson.put("channel", "3k");
                }
                if ((int) MediaParamMap.get("channel_id") == 33) {
                    commonParamJson.put("channel", "qq3k");
                }
            }

            commonParamJson.put("udid", ""); //一代设备ID
            // The three ids are read from MsaHandler's static fields at the moment of the call.
            commonParamJson.put("oaid", MsaHandler.oadi); //二代设备ID
            commonParamJson.put("vaid", MsaHandler.vaid); //二代设备ID
            commonParamJson.put("aaid", MsaHandler.aaid); //二代设备ID
            commonParamJson.put("ext", new JSONObject()); // 扩张参数
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the object that was passed in, or a new one when null was passed. After an
        // exception it still returns the partly filled object.
        return commonParamJson;
    }
}
