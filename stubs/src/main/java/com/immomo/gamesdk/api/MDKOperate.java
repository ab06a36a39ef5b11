// Stand-in for the Momo game sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.immomo.gamesdk.api;

import android.app.Activity;

import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;

/** shareToFeedWithUrl answers nothing. */
public class MDKOperate {
    public void shareToFeedWithUrl(Activity activity, HttpCallBack<Object> callBack, String content, String url,
                                   String scheme, String title, String desc) throws MDKException {
    }
}
