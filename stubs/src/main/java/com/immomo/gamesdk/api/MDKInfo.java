// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

/** getPersonalInfo answers nothing. */
public class MDKInfo {
    public void getPersonalInfo(Activity activity, HttpCallBack<MDKPersional> callBack) throws MDKException {
    }
}
