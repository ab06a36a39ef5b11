// Stand-in for Kuaishou's monitor (ad attribution) SDK (not available here): only the members the media plugin calls.
package com.kwai.monitor.log;

import android.content.Context;

public class TurboConfig {
    private TurboConfig() {
    }

    public static class TurboConfigBuilder {
        private TurboConfigBuilder() {
        }

        public static TurboConfigBuilder create(Context context) {
            return new TurboConfigBuilder();
        }

        public TurboConfigBuilder setAppId(String appId) {
            return this;
        }

        public TurboConfigBuilder setAppName(String appName) {
            return this;
        }

        public TurboConfigBuilder setAppChannel(String appChannel) {
            return this;
        }

        public TurboConfigBuilder setEnableDebug(boolean enableDebug) {
            return this;
        }

        public TurboConfigBuilder setOAIDProxy(OAIDProxy proxy) {
            return this;
        }

        public TurboConfig build() {
            return new TurboConfig();
        }
    }
}
