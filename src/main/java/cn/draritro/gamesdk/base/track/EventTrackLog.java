/*
 * Writes tracking debug and error messages to Logcat under the tag EventTrackLog, only when
 * Logger.DEBUG is true; null messages are dropped without output.
 */
package cn.draritro.gamesdk.base.track;

import android.util.Log;

import cn.draritro.gamesdk.base.util.Logger;

public class EventTrackLog {

    public static void d(String msg) {
        if (Logger.DEBUG) {
            if (msg != null) {
                Log.d("EventTrackLog", msg);
            }
        }
    }

    public static void e(String msg) {
        if (Logger.DEBUG) {
            if (msg != null) {
                Log.e("EventTrackLog", msg);
            }
        }
    }
}
