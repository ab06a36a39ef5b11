// Stand-in for the Meizu game center SDK (not available here): only the members the channel adapter calls.
package com.meizu.gamesdk.model.model;

import android.os.Bundle;

import com.meizu.gamesdk.online.common.exception.ParamsException;

public class GameRoleInfo {
    private final Bundle bundle = new Bundle();

    public void setRoleId(String roleId) {
        bundle.putString("role_id", roleId);
    }

    public void setRoleName(String roleName) {
        bundle.putString("role_name", roleName);
    }

    public void setRoleZone(String roleZone) {
        bundle.putString("role_zone", roleZone);
    }

    public void setRoleLevel(int roleLevel) {
        bundle.putInt("role_level", roleLevel);
    }

    public void setRoleVip(int roleVip) {
        bundle.putInt("role_vip", roleVip);
    }

    public Bundle toBundle() throws ParamsException {
        return new Bundle(bundle);
    }
}
