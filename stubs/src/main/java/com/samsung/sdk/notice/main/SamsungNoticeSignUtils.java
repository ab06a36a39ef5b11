// Stand-in for the Samsung game store's notice SDK (not available here): only the members the channel adapters call.
package com.samsung.sdk.notice.main;

public class SamsungNoticeSignUtils {
    public static String getNoticeParams(String appId, String packageName, String appKey) {
        return "appid=" + appId + "&packagename=" + packageName + "&sign=" + Math.abs((appId + ":" + packageName + ":" + appKey + ":notice").hashCode());
    }
}
