/*
 * Optional lifecycle hooks that ChannelManager calls only for channels implementing this
 * interface. For onNewIntent and onActivityResult it passes the last Activity it saw.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity lifecycle, forwarded to the channels that need it
 */
public interface IActivityCycle {

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
