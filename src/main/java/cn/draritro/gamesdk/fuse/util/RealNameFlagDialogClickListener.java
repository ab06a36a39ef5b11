/*
 * Handles "verify now" on the status-3 tips dialog in the game's anti-addiction flow: it dismisses
 * that dialog if showing, then opens the real-name dialog.
 */
package cn.draritro.gamesdk.fuse.util;

import android.view.View;

import cn.draritro.gamesdk.base.util.TipsDialog;

class RealNameFlagDialogClickListener implements View.OnClickListener {
    final LoginResponseCallback outer;
    final int loginRealNameCfgMode;
    final TipsDialog dialog;

    RealNameFlagDialogClickListener(LoginResponseCallback loginResponseCallback, TipsDialog dialog, int loginRealNameCfgMode) {
        this.outer = loginResponseCallback;
        this.dialog = dialog;
        this.loginRealNameCfgMode = loginRealNameCfgMode;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // The close button appears only for mode 1 (skippable); mode 2 hides it so the dialog
        // cannot be closed.
        LoginFlowHelper.showRealNameDialog(loginRealNameCfgMode == 1, outer.activity, outer.callback, outer.handler);
    }
}
