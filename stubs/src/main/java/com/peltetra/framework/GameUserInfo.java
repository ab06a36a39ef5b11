// Stand-in for the host plug-in framework (a host program not available here): only the members the adapter com.peltetra.framework.UserKKKWan/KKKWanWrapper uses.
package com.peltetra.framework;

/** The role data the game hands the user plug-in; extData is a JSON text. */
public class GameUserInfo {
    public String logType;
    public String gameUserName;
    public String zoneName;
    public String level;
    public String zoneID;
    public String gameUserID;
    public String extData;
    public String registTime;

    @Override
    public String toString() {
        return "GameUserInfo{logType=" + logType + ", gameUserName=" + gameUserName + ", zoneName=" + zoneName
                + ", level=" + level + ", zoneID=" + zoneID + ", gameUserID=" + gameUserID + ", extData=" + extData
                + ", registTime=" + registTime + "}";
    }
}
