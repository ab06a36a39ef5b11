/*
 * The bridge object that page script calls. Each method first asks the host FuseWebActivity
 * whether the current page is on the starting origin and returns if it is not. It then records a
 * flag on CommonBackLoginInfo and forwards to the SDK callback or to the reservation callback. The
 * context is cast to FuseWebActivity, so it must be that activity.
 */
package cn.draritro.gamesdk.fuse;

import android.content.Context;
import android.webkit.JavascriptInterface;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.util.Logger;

public class MyJavaScript {
    ICallback kkkCallback;
    FuseWebActivity.ReserveCallback webViewCallback;
    Context mContext;

    public MyJavaScript(Context context, ICallback kkkCallback, FuseWebActivity.ReserveCallback webViewCallback) {
        this.kkkCallback = kkkCallback;
        this.webViewCallback = webViewCallback;
        this.mContext = context;
    }

    @JavascriptInterface
    public void onVerifyFinished(String result) {
        Logger.d("onVerifyFinished=" + result);
        if (!((FuseWebActivity) mContext).isPageOnGmOrigin()) {
            return;
        }
        // "1" marks the phone as bound; every result, including other values, is still passed to
        // onSuccess.
        if (result.equals("1")) {

            CommonBackLoginInfo.getInstance().is_bind_phone = 1;
        }
        if(kkkCallback != null){
            kkkCallback.onSuccess(result);
        }
    }

    @JavascriptInterface
    public void onYuYue(String result) {
        Logger.d("onYuYue=" + result);
        if (!((FuseWebActivity) mContext).isPageOnGmOrigin()) {
            return;
        }
        // Any non-null result, even an empty string, counts as a successful reservation.
        if (result != null) {
            CommonBackLoginInfo.isYuYueOK = true;
            if(webViewCallback != null){
                webViewCallback.onReserveSuccess();
            }
        }

    }

}
