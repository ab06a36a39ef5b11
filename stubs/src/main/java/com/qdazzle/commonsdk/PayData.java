// Stand-in for the QuXuan (qdazzle) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qdazzle.commonsdk;

public class PayData {
    public int price;
    public int amount;
    public String roleId;
    public String roleName;
    public String userId;
    public String userName;
    public String serverId;
    public String serverName;
    public String moneyName;
    public int exchange;
    public String desc;
    public String order;
    public String extra;
}
