/*
 * Receives the granted and denied permission lists after a permission request.
 */
package cn.draritro.gamesdk.api;

/**
 * 权限申请结果, 一侧为空时传 null
 */
public interface PermissionCallBack {

    void checkPermissionResult(String[] allowPermissions, String[] denyPermissions);
}
