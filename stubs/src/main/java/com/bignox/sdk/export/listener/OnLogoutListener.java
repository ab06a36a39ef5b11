// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSUserEntity;

public interface OnLogoutListener {

    void finish(NoxEvent<KSUserEntity> event);
}
