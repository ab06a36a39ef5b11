/*
 * Holds one upload record for runtime logs and turns it into a JSONObject; the entries travel as a
 * single JSON array string in log_json rather than as nested objects.
 */
package cn.draritro.gamesdk.base.util.log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运营数据上报结构
 */
public class RunLog {

    public String pn; //运营数据的埋点名，统一放一个值：sdk_process_log_text

    public String utma; //utma
    public String imei; //手机标识码
    public String user_id;//用户id
    public String tkid; //tkid

    public String game_id;//游戏id
    public String package_id;//游戏包id
    public String channel_id;//平台的渠道Id
    public int service;    //客户端上报标记

    public String log_json;//log_json原始日志数据列表

    /**
     * Returns null for a null bean. Each field is copied under its own name. datasdk_ver and os
     * are added as fixed literals that no field holds. If a put throws, the stack trace is printed
     * and the partly filled object is still returned.
     */
    public static JSONObject toJsonObject(RunLog bean) {
        JSONObject jsonObject = null;
        if (bean != null) {
            jsonObject = new JSONObject();
            try {
                jsonObject.put("pn", bean.pn);
                jsonObject.put("datasdk_ver", "1.2.3");
                jsonObject.put("utma", bean.utma);
                jsonObject.put("imei", bean.imei);
                jsonObject.put("user_id", bean.user_id);
                jsonObject.put("tkid", bean.tkid);
                jsonObject.put("game_id", bean.game_id);
                jsonObject.put("package_id", bean.package_id);
                jsonObject.put("channel_id", bean.channel_id);
                jsonObject.put("os", 1);
                jsonObject.put("service", bean.service);
                // log_json goes in as a plain string, so a receiver must parse it a second time to
                // reach the entries.
                jsonObject.put("log_json", bean.log_json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return "RunLog{" +
                "pn='" + pn + '\'' +
                ", utma='" + utma + '\'' +
                ", imei='" + imei + '\'' +
                ", user_id='" + user_id + '\'' +
                ", tkid='" + tkid + '\'' +
                ", game_id=" + game_id +
                ", package_id=" + package_id +
                ", channel_id=" + channel_id +
                ", service=" + service +
                ", log_json='" + log_json + '\'' +
                '}';
    }
}
