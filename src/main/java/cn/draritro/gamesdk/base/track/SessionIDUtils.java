/*
 * Creates one session ID when the class initializes and returns it unchanged afterward.
 */
package cn.draritro.gamesdk.base.track;

import cn.draritro.tools.LogIDUtils;

public class SessionIDUtils {

    private static final String sessionId = LogIDUtils.makeSessionID();

    public static String getSessionID() {
        return sessionId;
    }
}
