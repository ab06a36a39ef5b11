/*
 * Handles "verify now" on the guest tips dialog shown for real-name status 3: it dismisses that
 * dialog if it is still showing, then opens the real-name dialog with its close button hidden.
 */
package cn.draritro.gamesdk.fuse.util;

import android.view.View;

import cn.draritro.gamesdk.base.util.TipsDialog;

class RealNameDialogClickListener implements View.OnClickListener {
    final LoginResponseCallback outer;
    final TipsDialog dialog;

    RealNameDialogClickListener(LoginResponseCallback loginResponseCallback, TipsDialog tipsDialog) {
        this.outer = loginResponseCallback;
        this.dialog = tipsDialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

        LoginFlowHelper.showRealNameDialog(false, outer.activity, outer.callback, outer.handler);
    }
}
