/*
 * Resolves a resource ID by name and type in the app's own package through
 * Resources.getIdentifier, which returns 0 when nothing matches.
 */
package cn.draritro.gamesdk.base.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * <b>功能：</b>资源文件信息<br>
 *
 */

public class ResUtils {

    public static int getViewId(Context context, String name, String defType) {
        Resources resources = context.getResources();
        return resources.getIdentifier(name, defType, context.getPackageName());
    }
}
