/*
 * Plain mutable record of one locally stored order: a numeric id, user and channel identifiers,
 * the channel notify URL, the order's JSON payload, a creation time and a failure counter, with
 * toString joining every field.
 */
package cn.draritro.gamesdk.base.db.bean;

import org.json.JSONObject;

/**
 * 本地存储的订单数据
 */
public class OrderBean {
    public long id;
    public String sdkuid;
    public String channelId;
    public String channelNotifyUrl;
    public JSONObject jsonData;
    public long createTime;
    /**
     * Each new instance starts at zero, and nothing in this class changes the count.
     */
    public int failCount = 0;

    @Override
    public String toString() {
        return "OrderBean{" +
                "id=" + id +
                ", sdkuid='" + sdkuid + '\'' +
                ", channelId='" + channelId + '\'' +
                ", channelNotifyUrl='" + channelNotifyUrl + '\'' +
                ", jsonData=" + jsonData +
                ", createTime=" + createTime +
                ", failCount=" + failCount +
                '}';
    }
}
