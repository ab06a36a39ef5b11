// Stand-in for the Douyin (ss.union) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ss.union.game.sdk;

public class SdkParamsConfig {
    /**
     * SsGameApi's stub login reads only clientKeyForOne, hashing it into the openId; the other two
     * keys go unread.
     */
    final String clientKeyForOne;
    final String payKeyForOne;
    final String clientKeyForDouYin;

    SdkParamsConfig(Builder builder) {
        clientKeyForOne = builder.clientKeyForOne;
        payKeyForOne = builder.payKeyForOne;
        clientKeyForDouYin = builder.clientKeyForDouYin;
    }

    public static class Builder {
        private String clientKeyForOne;
        private String payKeyForOne;
        private String clientKeyForDouYin;

        public Builder buildClientKeyForOne(String clientKey) {
            clientKeyForOne = clientKey;
            return this;
        }

        public Builder buildPayKeyForOne(String payKey) {
            payKeyForOne = payKey;
            return this;
        }

        public Builder buildClientKeyForDouYin(String clientKey) {
            clientKeyForDouYin = clientKey;
            return this;
        }

        public SdkParamsConfig build() {
            return new SdkParamsConfig(this);
        }
    }
}
