// Stand-in for Tencent's Unipay payment plug-in SDK (not available here): only the members the channel adapter calls.
package com.tencent.unipay.plugsdk;

import android.os.Binder;
import android.os.RemoteException;

public interface IUnipayServiceCallBack {
    void UnipayCallBack(int resultCode, int payChannel, int payState, int providerState, int saveNum,
            String resultMsg, String extendInfo) throws RemoteException;

    void UnipayNeedLogin() throws RemoteException;

    abstract class Stub extends Binder implements IUnipayServiceCallBack {
        public Stub() {
        }
    }
}
