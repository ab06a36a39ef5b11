/*
 * Reads display sizes in pixels from the WindowManager's default display. getDisplayMetrics fills
 * a new DisplayMetrics on every call and caches nothing, so each getter reflects the current
 * orientation. getResolutionByFullScreen uses getRealMetrics instead, which includes the system
 * bar areas that getMetrics leaves out.
 */
package cn.draritro.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Sizes of the current display, in pixels.
 */
public class DensityUtils {

    private static DisplayMetrics getDisplayMetrics(Context context) {
        // The context must provide a WindowManager system service, or the cast and the calls below
        // fail.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static int getDisplayHeigth(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    public static int getDisplayWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * Despite the name, returns {width, height}.
     */
    public static int[] getHeigthAndWeigth(Context context) {
        DisplayMetrics dm = getDisplayMetrics(context);
        // Index 0 is the width and index 1 the height, for example {1080, 2160} on a 1080×2160
        // portrait screen.
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * The whole screen, system bars included, as "widthxheight", e.g. "1080x2340".
     */
    public static String getResolutionByFullScreen(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.widthPixels + "x" + dm.heightPixels;
    }
}
