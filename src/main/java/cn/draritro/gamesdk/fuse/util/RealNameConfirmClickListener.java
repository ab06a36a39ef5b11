/*
 * Handles "verify now" on the guest confirm dialog: it dismisses the shared static dialog and
 * opens the real-name dialog with its close button hidden; login then continues from that dialog's
 * result.
 */
package cn.draritro.gamesdk.fuse.util;

import android.view.View;

class RealNameConfirmClickListener implements View.OnClickListener {
    final LoginResponseCallback outer;

    RealNameConfirmClickListener(LoginResponseCallback loginResponseCallback) {
        this.outer = loginResponseCallback;
    }

    @Override
    public void onClick(View v) {
        if (LoginFlowHelper.realNameConfirmDialog != null) {
            LoginFlowHelper.realNameConfirmDialog.dismiss();
        }
        LoginFlowHelper.showRealNameDialog(false, outer.activity, outer.callback, outer.handler);
    }
}
