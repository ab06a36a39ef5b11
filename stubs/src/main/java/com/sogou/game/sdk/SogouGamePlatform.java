// Stand-in for the Sogou game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sogou.game.sdk;

import android.app.Activity;
import android.content.Context;

import com.sogou.game.common.callback.LoginListener;
import com.sogou.game.common.callback.OnExitCallback;
import com.sogou.game.common.callback.PayCallback;
import com.sogou.game.common.callback.SwitchUserListener;
import com.sogou.game.sdk.core.FloatMenu;
import com.sogou.game.user.UserInfo;

/**
 * Answers at once on the calling thread: login and switch succeed, exit completes. Pay fails unless
 * a test set {@link #paid}.
 */
public class SogouGamePlatform {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    private static final SogouGamePlatform INSTANCE = new SogouGamePlatform();

    private Builder config;

    public static SogouGamePlatform getInstance() {
        return INSTANCE;
    }

    public void init(Builder config) {
        this.config = config;
    }

    public void login(Activity activity, LoginListener listener) {
        listener.loginSuccess(0, userInfo(activity));
    }

    public void switchUser(Activity activity, SwitchUserListener listener) {
        listener.switchSuccess(0, userInfo(activity));
    }

    private UserInfo userInfo(Activity activity) {
        int userId = Math.abs((config.gid + ":" + activity.getPackageName()).hashCode());
        return new UserInfo(userId, "k" + Math.abs((userId + ":" + config.appKey).hashCode()));
    }

    public FloatMenu createFloatMenu(Activity activity, SwitchUserListener listener, boolean show) {
        return new FloatMenu();
    }

    public void pay(Activity activity, String productName, int amount, String customInfo, boolean editable,
            PayCallback callback) {
        if (paid) {
            callback.paySuccess("o" + Math.abs((customInfo + ":" + amount).hashCode()), customInfo);
        } else {
            callback.payFail(-1, "pay cancelled", "");
        }
    }

    public void exit(Activity activity, OnExitCallback callback) {
        callback.onCompleted();
    }

    /** Settings for init; build() hands the filled builder to init. */
    public static class Builder {
        private Context context;
        private String appKey;
        private String appName;
        private int gid;
        private boolean developMode;
        private int sdkOrientation;
        private boolean showLog;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder gid(int gid) {
            this.gid = gid;
            return this;
        }

        public Builder developMode(boolean developMode) {
            this.developMode = developMode;
            return this;
        }

        public Builder sdkOrientation(int sdkOrientation) {
            this.sdkOrientation = sdkOrientation;
            return this;
        }

        public Builder showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Builder build() {
            return this;
        }
    }
}
