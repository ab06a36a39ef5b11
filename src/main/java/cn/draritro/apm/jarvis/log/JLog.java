package cn.draritro.apm.jarvis.log;

import android.util.Log;

/**
 * apm 日志输出，带调用者类名的重载会在消息前加上 [类名]
 */
public class JLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(Object caller, String tag, String msg) {
        Log.d(tag, prefix(caller) + msg);
    }

    public static void e(Object caller, String tag, String msg) {
        Log.e(tag, prefix(caller) + msg);
    }

    /**
     * Class name without the package, e.g. "[Guard$1] " for an anonymous class in Guard.
     */
    private static String prefix(Object caller) {
        if (caller == null) {
            return "";
        }
        String name = caller.getClass().getName();
        return "[" + name.substring(name.lastIndexOf('.') + 1) + "] ";
    }
}
