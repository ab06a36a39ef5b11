// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk;

import android.app.Activity;

import com.bignox.sdk.export.entity.KSAppEntity;
import com.bignox.sdk.export.entity.KSConsumeEntity;
import com.bignox.sdk.export.entity.KSUserEntity;
import com.bignox.sdk.export.entity.KSUserRoleEntity;
import com.bignox.sdk.export.listener.NoxEvent;
import com.bignox.sdk.export.listener.OnConsumeListener;
import com.bignox.sdk.export.listener.OnExitListener;
import com.bignox.sdk.export.listener.OnInitListener;
import com.bignox.sdk.export.listener.OnLoginListener;
import com.bignox.sdk.export.listener.OnLogoutListener;

public class NoxSDKPlatform {

    /** Only tests set this; while false every payment fails. */
    public static boolean paid;

    private static final NoxSDKPlatform INSTANCE = new NoxSDKPlatform();

    private KSAppEntity appEntity;
    private Activity activity;
    private OnLogoutListener logoutListener;

    public static NoxSDKPlatform getInstance() {
        return INSTANCE;
    }

    /** Reports status 1005 (initialised). */
    public static void init(KSAppEntity appEntity, Activity activity, OnInitListener listener) {
        INSTANCE.appEntity = appEntity;
        INSTANCE.activity = activity;
        listener.finish(new NoxEvent<KSAppEntity>(1005, "init success", appEntity));
    }

    public void registerLogoutListener(OnLogoutListener listener) {
        this.logoutListener = listener;
    }

    /** Reports status 0 with the account of this app; its uid and token are derived from the package name. */
    public void noxLogin(OnLoginListener listener) {
        String uid = "u" + Math.abs((activity.getPackageName() + ":nox").hashCode());
        String token = "t" + Math.abs((uid + ":token").hashCode());
        listener.finish(new NoxEvent<KSUserEntity>(0, "login success", new KSUserEntity(uid, token)));
    }

    /** Reports status 0 (logged out). */
    public void noxLogout(OnLogoutListener listener) {
        listener.finish(new NoxEvent<KSUserEntity>(0, "logout success", null));
    }

    /** Reports status 0 when paid, otherwise -1 (failed). */
    public void noxConsume(KSConsumeEntity consumeEntity, KSUserRoleEntity roleEntity, OnConsumeListener listener) {
        if (paid) {
            listener.finish(new NoxEvent<KSConsumeEntity>(0, "pay success", consumeEntity));
        } else {
            listener.finish(new NoxEvent<KSConsumeEntity>(-1, "pay failed", consumeEntity));
        }
    }

    /** The player confirms: reports status 0 (exit). */
    public void noxExit(OnExitListener listener) {
        listener.finish(new NoxEvent<KSAppEntity>(0, "exit", appEntity));
    }

    public void noxPause() {
    }

    public void noxResume() {
    }

    public void noxDestroy() {
    }
}
