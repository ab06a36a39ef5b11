// Stand-in for the Mushao (Squirrel) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.squirrel.sdk.listener;

import com.sdk.model.RealNameInfo;

public interface SquirrelRealNameListener {
    void onRealNameResult(RealNameInfo realNameInfo);
}
