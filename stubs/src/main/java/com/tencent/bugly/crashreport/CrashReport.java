// Stand-in for Tencent Bugly crash reporting (not available here): only the members the project calls.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.Map;

/** Reports nothing: every call is accepted and ignored. */
public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug,
            UserStrategy strategy) {
    }

    public static void setAppChannel(Context context, String channel) {
    }

    public static void setAppVersion(Context context, String version) {
    }

    public static void setAppPackage(Context context, String packageName) {
    }

    public static void putUserData(Context context, String key, String value) {
    }

    public static void setUserId(String userId) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setCrashHandleCallback(CrashHandleCallback callback) {
        }
    }

    public static class CrashHandleCallback {
        public CrashHandleCallback() {
        }

        /** Extra data to attach to a crash report; none by default. */
        public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                String errorMessage, String errorStack) {
            return null;
        }
    }
}
