/*
 * Serializes the status code and description to JSON text, e.g. {"statusCode":0,"desc":"ok"}. A
 * failed put is printed, and the text built so far is still returned.
 */
package cn.draritro.gamesdk.base.entity;

import org.json.JSONObject;

/**
 * 返回给游戏的充值结果
 */
public class CommonBackChargeInfo {

    public int statusCode;
    public String desc;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("statusCode", statusCode);
            json.put("desc", desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
