// Stand-in for Tencent's Unipay payment plug-in SDK (not available here): only the members the channel adapter calls.
package com.tencent.unipay.plugsdk;

import android.app.Activity;
import android.os.RemoteException;

/**
 * Both save calls answer at once, on the calling thread, through the callback set with setCallBack:
 * result -1 (failed) unless a test set {@link #paid}, then 0.
 */
public class UnipayPlugAPI {
    /** Set only by tests: makes the save calls answer success. */
    public static boolean paid = false;

    private IUnipayServiceCallBack.Stub callBack;

    public UnipayPlugAPI(Activity activity) {
    }

    public void setCallBack(IUnipayServiceCallBack.Stub callBack) {
        this.callBack = callBack;
    }

    public void setOfferId(String offerId) {
    }

    public void setEnv(String env) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setNumVisible(boolean visible) {
    }

    public void bindUnipayService() {
    }

    public void unbindUnipayService() {
    }

    public void SaveGameCoinsWithNum(String userId, String userKey, String sessionId,
            String sessionType, String zoneId, String pf, String pfKey, String acctType,
            String saveValue, boolean isCanChange, byte[] resData) throws RemoteException {
        answer(paid ? Integer.parseInt(saveValue) : 0);
    }

    public void SaveGameCoinsWithoutNum(String userId, String userKey, String sessionId,
            String sessionType, String zoneId, String pf, String pfKey, String acctType,
            byte[] resData) throws RemoteException {
        answer(0);
    }

    private void answer(int saveNum) throws RemoteException {
        if (paid) {
            callBack.UnipayCallBack(0, 0, 0, 0, saveNum, "pay success", "");
        } else {
            callBack.UnipayCallBack(-1, 0, -1, -1, saveNum, "pay failed", "");
        }
    }
}
