/*
 * Handles the agree button of the prompt built by KKKGameSdk.requestPermissionWithRationale. It
 * cancels the SDK's shared tipsDialog, then either requests the permissions or opens the
 * go-to-settings dialog. The outcome reaches the game's callback through PermissionResultCallback
 * or GoSettingClickListener.
 */
package cn.draritro.gamesdk;

import android.app.Activity;
import android.view.View;

import cn.draritro.gamesdk.api.PermissionCallBack;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PermissionUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.tools.SPUtils;

class PermissionTipsClickListener implements View.OnClickListener {
    final KKKGameSdk sdk;
    final String[] permissions;
    final PermissionCallBack permissionCallback;
    private final Activity activity;
    private final String key;

    @Override
    public void onClick(View v) {
        if (sdk.tipsDialog != null) {
            sdk.tipsDialog.cancel();
        }
        // The key is the first permission's name and stores when this prompt was first agreed to.
        // A stored 0 means never: the first agreement records the time and requests directly, and
        // every later agreement opens the settings dialog instead.
        long time = ((Long) SPUtils.get(activity, key, Long.valueOf(0L))).longValue();
        if (time == 0L) {
            SPUtils.put(activity, key, Long.valueOf(System.currentTimeMillis()));
            Logger.d(LogMode.INIT, "KKKGameSdk checkPermission begin...");
            PermissionUtil.checkPermission(activity, permissions, new PermissionResultCallback(this));
        } else {
            PermissionUtil.goSettingDialog(activity, new GoSettingClickListener(this), permissions);
        }
    }

    PermissionTipsClickListener(KKKGameSdk sdk, Activity activity, String key, String[] permissions, PermissionCallBack permissionCallback) {
        this.sdk = sdk;
        this.activity = activity;
        this.key = key;
        this.permissions = permissions;
        this.permissionCallback = permissionCallback;
    }
}
