/*
 * Holds the fields of an update notice, serializes a subset of them with toJson, and gives a
 * shorter text form through toString.
 */
package cn.draritro.gamesdk.base.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更新
 */
public class AppUpdate {

    public String last_app_version;
    public String title;
    public String content;
    public String update_url;
    public int is_update;
    public int is_auto_cfg;
    public int update_type;
    public int task_id;//任务id
    public int old_package_id;

    /**
     * Reads from the bean argument rather than from this, so any instance can serialize another
     * one. last_app_version goes out under the key old_game_version, and title, content and
     * is_update are left out. A JSONException is only printed, and the partly filled object is
     * still returned.
     */
    public JSONObject toJson(AppUpdate bean){
        JSONObject json = new JSONObject();
        try {
            json.put("update_url", bean.update_url);//最新包下载url
            json.put("old_game_version", bean.last_app_version);
            json.put("is_auto_cfg", bean.is_auto_cfg);
            json.put("update_type", bean.update_type);
            json.put("task_id", bean.task_id);
            json.put("old_package_id", bean.old_package_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // old_package_id, title and content do not appear in this text.
        return "AppUpdate{" +
                "last_app_version=" + last_app_version +
                ", update_url='" + update_url + '\'' +
                ", is_update=" + is_update +
                ", is_auto_cfg=" + is_auto_cfg +
                ", update_type=" + update_type +
                ", task_id=" + task_id +
                '}';
    }
}
