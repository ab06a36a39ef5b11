// Stand-in for Huawei's game services (JOS) kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.jos;

public class JosAppsClient {
    public void init() {
    }
}
