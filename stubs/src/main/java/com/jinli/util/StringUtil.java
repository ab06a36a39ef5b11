// Stand-in for the Gionee (Jinli) game SDK's utilities (not available here): only the members the channel adapter calls.
package com.jinli.util;

import java.util.UUID;

public class StringUtil {
    /** A random string of 32 hex digits. */
    public static String randomStr() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
