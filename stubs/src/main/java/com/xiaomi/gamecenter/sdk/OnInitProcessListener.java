// Stand-in for the Xiaomi game center SDK (not available here): only the members the channel adapter calls.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginOrderInfos, int status);

    void onMiSplashEnd();
}
