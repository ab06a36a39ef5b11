// Stand-in for the Linyou (sandglass) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.sandglass.game.interf;

import com.sandglass.game.model.UpdateInfo;

public interface SGUpdateCallBackInf {
    void onResult(UpdateInfo info);
}
