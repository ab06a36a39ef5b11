// Stand-in for the LDPlayer (ld) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ld.sdk;

public class LdGameInfo {
    public String uid;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public String roleType;
    public String level;
    public String money;
    public String partyName;
}
