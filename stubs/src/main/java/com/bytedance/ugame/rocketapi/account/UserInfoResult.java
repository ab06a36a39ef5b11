// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.ugame.rocketapi.account;

public class UserInfoResult {
    public int code;
    public String message;
    public UserData data;

    /** The account part of a login result. */
    public static class UserData {
        private final String token;

        public UserData(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }

        public ExtraData getExtraData() {
            return new ExtraData();
        }
    }

    /** The stand-in reports a registered user with no age on record. */
    public static class ExtraData {
        public int getAge() {
            return 0;
        }

        public boolean isGuest() {
            return false;
        }

        public int getUserType() {
            return 0;
        }
    }
}
