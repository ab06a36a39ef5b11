// Stand-in for the 360 game center (Matrix) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.qihoo.gamecenter.sdk.protocols;

import android.content.Context;

public class CPCallBackMgr {

    public interface MatrixCallBack {

        void execute(Context context, int what, String data);
    }
}
