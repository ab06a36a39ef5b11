// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sdk.model;

/** The stand-in reports a user who has not been through real-name verification. */
public class RealNameInfo {
    public int getIsRealName() {
        return 0;
    }

    public int getAge() {
        return 0;
    }

    public String getRealName() {
        return "";
    }

    public String getIDCardNo() {
        return "";
    }

    public String getBirthDay() {
        return "";
    }
}
