/*
 * Passes the allowed and denied arrays from PermissionUtil.checkPermission, unchanged, to the
 * game's PermissionCallBack held by the PermissionTipsClickListener.
 */
package cn.draritro.gamesdk;

import cn.draritro.gamesdk.base.inter.IRequestPermissionCallBack;

class PermissionResultCallback implements IRequestPermissionCallBack {
    final PermissionTipsClickListener listener;

    PermissionResultCallback(PermissionTipsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void checkPermission(String[] allow, String[] deny) {
        listener.permissionCallback.checkPermissionResult(allow, deny);
    }
}
