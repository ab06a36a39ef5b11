/*
 * Describes one runtime log entry and converts it to a JSONObject; many entries are serialized
 * together into the JSON array string that an upload record carries.
 */
package cn.draritro.gamesdk.base.util.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * log_json中的实体结构，多个集合就是数组格式，
 * 例如： [RunLogJson, RunLogJson,...]
 */
public class RunLogJson {

    public String trace_id; //取自本地session_id
    public String user_id; //用户id
    public String utma;
    public String log_label;//日志标签,例如 info,warn,error，什么类型的日志
    public String request_label;//请求标签，标记哪个接口请求的日志
    public String content;//什么内容的日志
    public long client_ts;//时间戳,即日志记录的时间
    public String common_version;  //SDK版本
    public String platform_version;    //游戏平台版本
    public String app_version;     //游戏版本
    public String action_id;//操作id


    /**
     * Returns null for a null bean; otherwise every field is copied under the key of the same
     * name. With the platform org.json, putting a null value removes the key, so unset strings
     * such as log_label or platform_version are absent from the output. On a JSONException the
     * stack trace is printed and the object built so far is returned.
     */
    public static JSONObject toJsonObject(RunLogJson bean) {
        JSONObject jsonObject = null;
        if (bean != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("trace_id", bean.trace_id);
                jsonObject.put("user_id", bean.user_id);
                jsonObject.put("utma", bean.utma);
                jsonObject.put("log_label", bean.log_label);
                jsonObject.put("request_label", bean.request_label);
                jsonObject.put("content", bean.content);
                // client_ts is written as a number of milliseconds since the epoch, which is how
                // the manager fills it from System.currentTimeMillis.
                jsonObject.put("client_ts", bean.client_ts);
                jsonObject.put("common_version", bean.common_version);
                jsonObject.put("platform_version", bean.platform_version);
                jsonObject.put("app_version", bean.app_version);
                jsonObject.put("action_id", bean.action_id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "RunLogJson{" +
                "trace_id='" + trace_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", utma='" + utma + '\'' +
                ", log_label='" + log_label + '\'' +
                ", request_label='" + request_label + '\'' +
                ", content='" + content + '\'' +
                ", client_ts=" + client_ts +
                ", common_version='" + common_version + '\'' +
                ", platform_version='" + platform_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", action_id='" + action_id + '\'' +
                '}';
    }
}
