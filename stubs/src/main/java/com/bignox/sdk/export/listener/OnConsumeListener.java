// Stand-in for the Nox (yeshen) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bignox.sdk.export.listener;

import com.bignox.sdk.export.entity.KSConsumeEntity;

public interface OnConsumeListener {

    void finish(NoxEvent<KSConsumeEntity> event);
}
