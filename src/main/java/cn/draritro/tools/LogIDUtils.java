package cn.draritro.tools;

import java.util.UUID;

/**
 * Ids for the run log: one per session (trace_id) and one per action (action_id).
 */
public class LogIDUtils {

    public static String makeSessionID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String makeActionID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
