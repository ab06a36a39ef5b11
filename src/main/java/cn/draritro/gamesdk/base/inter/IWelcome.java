package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

/**
 * Channels with their own welcome step
 */
public interface IWelcome {

    void initWelcomeActivity(Activity activity, ICallback callback);
}
