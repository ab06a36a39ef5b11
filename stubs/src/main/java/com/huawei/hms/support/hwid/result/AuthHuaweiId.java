// Stand-in for Huawei's account kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.support.hwid.result;

/** The signed-in account; the adapter reads nothing from it. */
public class AuthHuaweiId {
    private final String openId;

    public AuthHuaweiId(String openId) {
        this.openId = openId;
    }
}
