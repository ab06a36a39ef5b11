package cn.draritro.tools.permission;

/**
 * The result of PermissionsGrantActivity.grantPermissions. An empty side is null.
 */
public interface PermissionGrantedListener {

    void onPermissionsResult(String[] grantedPermission, String[] deniedPermissions);
}
