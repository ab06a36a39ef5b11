/*
 * Holds the SDK's global values as public mutable fields with fixed starting values, with ext_ad
 * starting as null. toString joins them into a single line for logging.
 */
package cn.draritro.gamesdk.base.util;

import org.json.JSONObject;

/**
 * <p>
 * 联运SDK的全局信息
 *
 */
public class Constants {

    public String sdkVersion = "0"; //SDK版本
    public String channelName = ""; //渠道名
    public String channelVersion = "0.0"; // 渠道版本

    public int fromId3k = -1; //3k 来的外联来源id

    public String huawei_company_name = ""; //华为公司名称

    public org.json.JSONObject ext_ad; //拓展字段

    /**
     * 以键值对的方式返回整个 Constants 数据
     */
    @Override
    public String toString() {
        // The text after the opening brace starts with a comma, so the output reads Constants{,
        // sdkVersion='0', ...}, and an unset ext_ad prints as null.
        return "Constants{" +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", channelName='" + channelName + '\'' +
                ", channelVersion='" + channelVersion + '\'' +
                ", fromId3k=" + fromId3k +
                ", huawei_company_name='" + huawei_company_name + '\'' +
                ", ext_ad='" + ext_ad + '\'' +
                '}';
    }

}
