/*
 * Parses a server JSON reply into four public fields; each field keeps its default when its key is
 * absent.
 */
package cn.draritro.gamesdk.fuse.media.entity;

import android.text.TextUtils;

import org.json.JSONObject;

public class ResultBean {
    public String unique_device;
    public int server_control;
    public int event;
    public JSONObject event_detail;

    /**
     * Returns null only for a null or empty string. Any other input returns a bean, because the
     * bean is created before parsing: invalid JSON gives an all-default bean, and a key with the
     * wrong type stops parsing there, leaving later keys unset. For example, {"event":3} yields
     * event 3, server_control 0, and null unique_device and event_detail.
     */
    public static ResultBean toResultBean(String resultStr) {
        ResultBean bean = null;
        if (!TextUtils.isEmpty(resultStr)) {
            try {
                bean = new ResultBean();
                JSONObject jsonObject = new JSONObject(resultStr);
                if (jsonObject.has("unique_device")) {
                    bean.unique_device = jsonObject.getString("unique_device");
                }
                if (jsonObject.has("server_control")) {
                    bean.server_control = jsonObject.getInt("server_control");
                }
                if (jsonObject.has("event")) {
                    bean.event = jsonObject.getInt("event");
                }
                if (jsonObject.has("event_detail")) {
                    bean.event_detail = jsonObject.getJSONObject("event_detail");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bean;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "unique_device='" + unique_device + '\'' +
                ", server_control=" + server_control +
                ", event=" + event +
                ", event_detail=" + event_detail +
                '}';
    }
}
