/*
 * Turns tracking events into JSON payloads and forwards them to EventTrackSender. invokeTrackEvent
 * picks a builder by the EventTrackTag event constant; each builder writes the group's "pn"
 * string, the opt type as text and its own fields. sendTrackData then adds the "common" object and
 * passes along the upload domain. Common data, role data and the domain all come from the static
 * TrackListener, so setTrackListener should run before events are sent, or those values are null.
 */
package cn.draritro.gamesdk.base.track;

import android.content.Context;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class EventTrackManager {

    /**
     * Created lazily by getInstance; the constructor is private, so getInstance is the only way to
     * obtain it.
     */
    private static EventTrackManager instance = null;
    private EventTrackManager() {
    }

    /**
     * Static, so the listener set by the latest setTrackListener call is the one that
     * getCommonInfo, getFuseDomain and getRoleInfo read for all later events.
     */
    public static TrackListener mTrackListener = null;

    /**
     * 设置回调接口
     *
     * @param trackListener
     */
    public void setTrackListener(TrackListener trackListener) {
        // Replaces any earlier listener; passing null makes the common, role and domain lookups
        // return null again.
        mTrackListener = trackListener;
    }

    public static EventTrackManager getInstance() {
        if (instance == null) {
            instance = new EventTrackManager();
        }
        return instance;
    }

    /**
     * 发送事件采集数据
     *
     * @param context     上下文对象
     * @param eventConfig 事件
     * @param optType     操作类型
     * @param params      参数
     */
    public void invokeTrackEvent(Context context, int eventConfig,
                                 int optType, String... params) {
        // Any Exception escaping a builder or the send step is printed here and not rethrown, so a
        // failed event does not throw into the calling code.
        try {
            // The opt type is not checked against the chosen group: only the builder picked here
            // decides the pn value. An event number without a case, such as 6, 7 or 9, reaches
            // default and nothing is sent.
            switch (eventConfig) {
                case EventTrackTag.TRACK_EVENT_INIT:
                    logInitEvent(context, optType, params);
                    break;
                case EventTrackTag.TRACK_EVENT_LOGIN_REG:
                    logLoginRegEvent(context, optType, params);
                    break;
                case EventTrackTag.TRACK_EVENT_PAY:
                    logPayEvent(context, optType, params);
                    break;
                case EventTrackTag.TRACK_EVENT_USER_CENTER:
                    logUserCenterEvent(context, optType, params);
                    break;

                case EventTrackTag.TRACK_EVENT_EXT_OPT:
                    logExtOptEvent(context, optType, params);
                    break;

                case EventTrackTag.TRACK_EVENT_SDK_UPDATE:
                    logSdkUpdateEvent(context, optType, params);
                    break;
                case EventTrackTag.TRACK_EVENT_SHARE:
                    logShareEvent(context, optType, params);
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 事件采集 常规事件 初始化采集
     *
     * @param context
     * @param optType
     * @param params  初始化错误描述
     */
    private void logInitEvent(Context context, int optType, String... params) {
        // The error message defaults to an empty string when no params are given; only params[0]
        // is used, so extra values are ignored.
        String initErrorMsg = "";
        if (params != null && params.length != 0) {
            initErrorMsg = params[0];
        }
        EventTrackLog.d(" ----> logEventAppAttach pn : " + EventTrackTag.TRACK_PN_EVENT_INIT + ", " +
                " opt_type : " + optType + " , init_error_msg : " + initErrorMsg);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pn", EventTrackTag.TRACK_PN_EVENT_INIT);
            // The opt type goes out as its decimal text, e.g. OPT_TYPE_APP_ATTACH 10001 becomes
            // "10001"; every builder here does the same.
            jsonObject.put("opt_type", String.valueOf(optType));
            jsonObject.put("init_error_msg", initErrorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendTrackData(context, jsonObject);
    }

    /**
     * 事件采集 常规事件 扩展操作采集
     *
     * @param context
     * @param optType
     * @param params
     */

    private void logExtOptEvent(Context context, int optType, String... params) {
        JSONObject jsonObject = new JSONObject();
        EventTrackLog.d(" ----> logEventExtOpt pn : "+ EventTrackTag.TRACK_PN_EVENT_EXT_OPT + " , opt_type : " + optType +
                " , user_id : " + CommonBackLoginInfo.getInstance().userId);
        try {
            jsonObject.put("pn", EventTrackTag.TRACK_PN_EVENT_EXT_OPT);
            jsonObject.put("opt_type", String.valueOf(optType));
            // The user ID is read from the CommonBackLoginInfo singleton when the event is built,
            // not supplied by the caller.
            jsonObject.put("user_id", CommonBackLoginInfo.getInstance().userId);
            // Role info comes from the listener's getRoleParam; without a listener this puts null.
            jsonObject.put("role_info", getRoleInfo());

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendTrackData(context, jsonObject);
    }

    /**
     * 事件采集 常规事件 登陆注册采集
     *
     * @param context
     * @param optType
     * @param params
     */

    private void logLoginRegEvent(Context context, int optType, String... params) {
        // Login and registration events carry only pn, opt type and user ID; params is accepted
        // but never read.
        EventTrackLog.d(" ----> logEventLoginReg pn : "+ EventTrackTag.TRACK_PN_EVENT_LOGIN_REG + " , opt_type : " + optType +
                " , user_id : " + CommonBackLoginInfo.getInstance().userId);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pn", EventTrackTag.TRACK_PN_EVENT_LOGIN_REG);
            jsonObject.put("opt_type", String.valueOf(optType));
            jsonObject.put("user_id", CommonBackLoginInfo.getInstance().userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendTrackData(context, jsonObject);
    }

    /**
     * 事件采集 常规事件 支付采集
     *
     * @param context
     * @param optType
     * @param params  支付金额
     */

    private void logPayEvent(Context context, int optType, String... params) {
        // A pay event needs the amount in params[0]; with null or empty params it is neither
        // logged nor sent. Values after the first are ignored.
        if (params == null || params.length == 0) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        EventTrackLog.d(" ----> logEventPay pn : "+ EventTrackTag.TRACK_PN_EVENT_PAY + " , opt_type : " + optType +
                " , user_id : " + CommonBackLoginInfo.getInstance().userId + " , amount : " + params[0]);
        try {
            jsonObject.put("pn",EventTrackTag.TRACK_PN_EVENT_PAY);
            jsonObject.put("opt_type", String.valueOf(optType));
            jsonObject.put("user_id", CommonBackLoginInfo.getInstance().userId);
            // The amount is forwarded as the caller's string without parsing, e.g. "6.00" stays
            // "6.00".
            jsonObject.put("amount", params[0]);
            jsonObject.put("role_info", getRoleInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendTrackData(context, jsonObject);
    }

    /**
     *
     * 事件采集 事件名称: SDK更新
     *
     * @param context
     * @param optType
     * @param params
     */

    private void logSdkUpdateEvent(Context context,int optType,String... params){

        // Exactly four params are required, in the order task_id, is_auto_cfg, update_url,
        // update_type; three or five values are rejected, unlike the pay builder, which ignores
        // extras.
        if (params == null || params.length != 4){
            EventTrackLog.d(" ----> logEventSdkUpdate fail , params[] is null or it's length is not suitable");
            return;
        }

        // Update events carry no user ID or role info, only the four caller values.
        JSONObject jsonObject = new JSONObject();
        EventTrackLog.d(" ----> logEventSdkUpdate pn : "+ EventTrackTag.TRACK_PN_EVENT_SDK_UPDATE + " , opt_type : "+
                optType + " , task_id : "+ params[0] + " , is_auto_cfg : "+ params[1] + " , update_url : "+ params[2] + " , update_type : "+ params[3]);
        try {
            jsonObject.put("pn",EventTrackTag.TRACK_PN_EVENT_SDK_UPDATE);
            jsonObject.put("opt_type", String.valueOf(optType));
            jsonObject.put("task_id",params[0]);
            jsonObject.put("is_auto_cfg",params[1]);
            jsonObject.put("update_url",params[2]);
            jsonObject.put("update_type",params[3]);
        } catch (Exception e){
            e.printStackTrace();
        }

        sendTrackData(context,jsonObject);
    }

    /**
     * 事件采集 常规事件 用户中心采集
     *
     * @param context
     * @param optType
     * @param params
     */

    private void logUserCenterEvent(Context context, int optType, String... params) {
        JSONObject jsonObject = new JSONObject();
        EventTrackLog.d(" ----> logEventUserCenter pn : "+ EventTrackTag.TRACK_PN_EVENT_USER_CENTER + " , opt_type : " + optType +
                " , user_id : " + CommonBackLoginInfo.getInstance().userId);
        try {
            jsonObject.put("pn", EventTrackTag.TRACK_PN_EVENT_USER_CENTER);
            jsonObject.put("opt_type", String.valueOf(optType));
            jsonObject.put("user_id", CommonBackLoginInfo.getInstance().userId);
            // Same field set as the extended-operation event; params is accepted but unused.
            jsonObject.put("role_info", getRoleInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendTrackData(context, jsonObject);
    }

    /**
     *
     * @param context
     * @param optType
     * @param params 0:分享ID  1:选项的ID  2:分享类型 3:分享目标 4:分享结果
     */
    private void logShareEvent(Context context, int optType, String... params){

        // Exactly five params are required, in the order given above; any other count is logged
        // and dropped.
        if (params == null || params.length != 5){
            EventTrackLog.d(" ----> logShare fail , params[] is null or it's length is not suitable");
            return;
        }

        JSONObject jsonObject = new JSONObject();
        EventTrackLog.d(" ----> logShare pn : "+ EventTrackTag.TRACK_PN_EVENT_LOG_SHARE + " , opt_type : " + optType +
                        " , share_id : " + params[0] + " , option_id : " + params[1] + " , share_type : " + params[2] +
                        " , share_target : " + params[3] + " , share_result : "+ params[4]);
        try {
            jsonObject.put("pn",EventTrackTag.TRACK_PN_EVENT_LOG_SHARE);
            jsonObject.put("opt_type",String.valueOf(optType));
            // Share events include the user ID but, unlike pay and user-center events, no role
            // info.
            jsonObject.put("user_id",CommonBackLoginInfo.getInstance().userId);
            jsonObject.put("share_id",params[0]);
            jsonObject.put("option_id",params[1]);
            jsonObject.put("share_type",params[2]);
            jsonObject.put("share_target",params[3]);
            jsonObject.put("share_result",params[4]);
        }catch (Exception e) {
            e.printStackTrace();
        }

        sendTrackData(context,jsonObject);
    }
    /**
     * 获取鉴权信息
     *
     * @return
     */
    public JSONObject getCommonInfo() {
        // Each of these three getters delegates to mTrackListener and yields null when no listener
        // is set.
        if (mTrackListener != null) {
            return mTrackListener.getCommonParam();
        }
        return null;
    }

    /**
     * 获取fuse回传域名
     *
     * @return
     */
    public String getFuseDomain() {
        if (mTrackListener != null) {
            return mTrackListener.getFuseDomain();
        }
        return null;
    }

    /**
     * 获取角色信息
     *
     * @return
     */
    public JSONObject getRoleInfo() {
        if (mTrackListener != null) {
            return mTrackListener.getRoleParam();
        }
        return null;
    }

    /**
     * Also callable with a prebuilt object; the sender later reads "pn" and "opt_type" with
     * getString, so a payload missing either is run-logged but not uploaded.
     */
    public void sendTrackData(Context context, JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            EventTrackLog.e("FuseTrackManager.sendTrackData return: context == null || jsonObject == null");
            return;
        }
        try {
            // This mutates the caller's object and replaces any "common" value it already held.
            jsonObject.put("common", getCommonInfo());
            // The domain is read here on the calling thread, before the upload is queued.
            EventTrackSender.getInstance().sendTrackData(context, getFuseDomain(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
