// Stand-in for the OPPO game center SDK (not available here): only the members the channel adapter calls.
package com.nearme.game.sdk.common.model.biz;

import java.util.Map;

public class ReportUserGameInfoParam {
    private final String roleId;
    private final String roleName;
    private final int roleLevel;
    private final String realmId;
    private final String realmName;
    private final String chapter;
    private final Map<String, Number> pointValue;

    public ReportUserGameInfoParam(String roleId, String roleName, int roleLevel, String realmId, String realmName, String chapter, Map<String, Number> pointValue) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.realmId = realmId;
        this.realmName = realmName;
        this.chapter = chapter;
        this.pointValue = pointValue;
    }
}
