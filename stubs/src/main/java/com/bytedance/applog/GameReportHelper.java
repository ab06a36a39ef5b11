// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.applog;

public class GameReportHelper {
    public static void onEventCreateGameRole(String roleId) {
    }

    public static void onEventLogin(String method, boolean success) {
    }

    public static void onEventUpdateLevel(int level) {
    }
}
