// Stand-in for the Lehihi (zqhy) game SDK (not available here): only the members the channel adapter calls.
package com.zqhy.sdk.model;

public class PayParams {
    public String username;
    public String token;
    public float amount;
    public String serverid;
    public String servername;
    public String role_id;
    public String role_name;
    public String product_name;
    public String extendsinfo;
}
