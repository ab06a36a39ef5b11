// Stand-in for the LDPlayer (ld) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ld.sdk;

public class LdInfo {
    public String channel;
    public String sunChannel;
    public String gameId;
    public String appSecret;
}
