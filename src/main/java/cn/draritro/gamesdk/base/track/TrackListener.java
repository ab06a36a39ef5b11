/*
 * Supplies the common parameters, the reporting domain and the role data for event tracking.
 */
package cn.draritro.gamesdk.base.track;

import org.json.JSONObject;

/**
 * 埋点取公共参数、上报地址、角色信息
 */
public interface TrackListener {

    JSONObject getCommonParam();

    String getFuseDomain();

    JSONObject getRoleParam();
}
