/*
 * Adds configuration-change and window-focus callbacks to IActivityCycle; the focus flag arrives
 * as a boxed Boolean.
 */
package cn.draritro.gamesdk.base.inter;

import android.content.res.Configuration;

/**
 * Activity onConfigurationChanged/onWindowFocusChanged
 */
public interface IActivityCycleExt extends IActivityCycle {

    void onConfigurationChanged(Configuration newConfig);
    void onWindowFocusChanged(Boolean hasFocus);
}
