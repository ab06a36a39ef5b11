// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk.export.entity;

public class KSUserRoleEntity {

    private String roleId;
    private String roleName;

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
