/*
 * Sends SDK log text to up to three places. Every logged message goes to RunLogManager under the
 * "融合" label. Non-null errors always reach Logcat with the commonsdk tag. Debug text reaches
 * Logcat only while DEBUG is true. All d overloads funnel into the four-argument d, which first
 * turns the message object into text. logHandler is separate and forwards a string to the optional
 * handler.
 */
package cn.draritro.gamesdk.base.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;

import java.lang.reflect.Array;

/**
 * 日志调试工具
 * ，可以设置是否打印 debug 日志，把日志信息传输给
 * Handler{@link Logger#handler} 处理，Logger,记录日志
 *
 * */
public class Logger {
    public static final String TAG = "commonsdk";
    //接收日志信息的 Handler
    public static Handler handler;
    //是否打印日志
    public static boolean DEBUG = true;

    /**
     * 记录报错信息
     * @param message
     */
    public static void e(String message) {
        e(LogMode.NONE, message);
    }

    /**
     * 记录日志
     * @param message
     */
    public static void d(Object message) {
        d(TAG, message);
    }

    /**
     * 把日志信息发送给 handler
     * @param msg
     */
    public static void logHandler(String msg) {
        // Does nothing until a caller assigns handler. Messages carry what 111 and the raw string
        // as obj.
        if (handler != null) {
            Message message = new Message();
            message.what = 111;
            message.obj = msg;
            handler.sendMessage(message);
        }
    }

    public static void e(LogMode logMode, String message) {
        // A null message is dropped entirely and reaches neither Logcat nor RunLogManager.
        if (message != null) {
            Log.e(TAG, message);
            RunLogManager.putLogSdk("融合", logMode, message, null);
        }
    }

    /**
     * 记录日志
     * @param tag
     * @param message
     */
    public static void d(String tag, Object message) {
        d(LogMode.NONE, tag, message, null);
    }

    /**
     *记录日志
     * @param logMode
     * @param message
     */
    public static void d(LogMode logMode, Object message) {
        d(logMode, TAG, message, null);
    }

    public static void d(LogMode logMode, Object message, String errorCode) {
        d(logMode, TAG, message, errorCode);
    }

    public static void d(LogMode logMode, String tag, Object message, String errorCode) {
        String msg = "";

        if (message == null) {
            msg = "null";
        } else {
            Class<?> objClass = message.getClass();
            // Arrays are expanded element by element instead of printing as a type and hash. For
            // example, new int[]{1, 2} becomes "int[] [ 1, 2 ]". Nested arrays are not expanded
            // further, because each element is appended through its own toString.
            if (objClass.isArray()) {
                StringBuilder sb = new StringBuilder(objClass.getSimpleName()).append(" [ ");

                for (int i = 0, length = Array.getLength(message); i < length; i++) {
                    if (i != 0) {
                        sb.append(", ");
                    }

                    sb.append(Array.get(message, i));
                }

                msg = sb.append(" ]").toString();
            } else {
                msg = message + "";
            }
        }

        // This runs before the DEBUG check, so turning DEBUG off silences Logcat but not the run
        // log.
        RunLogManager.putLogSdk("融合", logMode, msg, errorCode);

        if (DEBUG) {
            Log.d(tag, msg);
        }

    }
}
