/*
 * Logs media-report messages wrapped in " ------ " markers. Each one goes both to RunLogManager
 * under the "媒体" label and to Logcat with the media_report tag. d and e differ only in Logcat
 * level.
 */
package cn.draritro.gamesdk.base.util;

import android.util.Log;

import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;

/**
 * <b>功能：</b>媒体上报的日志类<br>
 *
 */
public class MediaLog {

    /**
     * 日志记录
     */
    public static void d(String string) {
        String msg = " ------ " + string + " ------ ";
        RunLogManager.putLogSdk("媒体", LogMode.NONE, msg, null);
        Log.d("media_report", msg);
    }

    /**
     * 日志记录
     */
    public static void e(String string) {
        String msg = " ------ " + string + " ------ ";
        RunLogManager.putLogSdk("媒体", LogMode.NONE, msg, null);
        Log.e("media_report", msg);
    }

}
