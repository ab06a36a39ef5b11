// Stand-in for the Gism (UC info-flow ad attribution) SDK (not available here): only the members the media plugin calls.
package com.gism.sdk;

import android.app.Application;

public class GismConfig {
    private GismConfig() {
    }

    public static Builder newBuilder(Application application) {
        return new Builder();
    }

    /** The builder newBuilder returns; the plugin never names this type. */
    public static class Builder {
        private Builder() {
        }

        public Builder appID(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder appChannel(String appChannel) {
            return this;
        }

        public GismConfig build() {
            return new GismConfig();
        }
    }
}
