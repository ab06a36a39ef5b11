/*
 * Button listener for the go-to-settings dialog that PermissionTipsClickListener opens; it closes
 * the dialog and reports that listener's permissions to the game's callback.
 */
package cn.draritro.gamesdk;

import android.content.DialogInterface;

class GoSettingClickListener implements DialogInterface.OnClickListener {
    final PermissionTipsClickListener listener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.cancel();
        }
        // A which value of 1 reports every permission as allowed; any other value reports them all
        // as denied.
        if (which == 1) {
            listener.permissionCallback.checkPermissionResult(listener.permissions, null);
        } else {
            listener.permissionCallback.checkPermissionResult(null, listener.permissions);
        }
    }

    GoSettingClickListener(PermissionTipsClickListener listener) {
        this.listener = listener;
    }
}
