// Stand-in for the LDPlayer (ld) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ld.sdk;

public class LdPayInfo {
    public String orderId;
    public String amount;
    public String productId;
    public String productDesc;
    public String productName;
    public String roleId;
    public String roleName;
    public String serverId;
    public String serverName;
}
