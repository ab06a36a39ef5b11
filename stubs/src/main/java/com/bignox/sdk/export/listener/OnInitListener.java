// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSAppEntity;

public interface OnInitListener {

    void finish(NoxEvent<KSAppEntity> event);
}
