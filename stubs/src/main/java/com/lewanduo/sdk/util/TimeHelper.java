// Stand-in for the Lewan (lewanduo) game SDK (not available here): only the members the channel adapter calls.
package com.lewanduo.sdk.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeHelper {
    /** The current time in the given pattern. */
    public static String getTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
