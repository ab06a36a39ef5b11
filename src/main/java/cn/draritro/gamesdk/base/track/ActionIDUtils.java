/*
 * Holds one shared action ID, which is empty until resetActionId replaces it with a fresh
 * LogIDUtils value.
 */
package cn.draritro.gamesdk.base.track;

import cn.draritro.tools.LogIDUtils;

public class ActionIDUtils {

    private static String actionId = "";

    public static String getActionID() {
        return actionId;
    }

    public static void resetActionId() {
        actionId = LogIDUtils.makeActionID();
    }
}
