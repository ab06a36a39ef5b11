/*
 * Bridge exposed to web page JavaScript: jsCallback parses a JSON string and, for type 5, opens
 * FuseWebActivity on the url carried in ext. All parsing errors are caught and printed.
 */
package cn.draritro.gamesdk.fuse.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.fuse.FuseWebActivity;

import org.json.JSONObject;

public class YinSiJavaScript {
    private Context mContext;
    /**
     * Value of type that jsCallbackImpl routes to yinsiLog; other values are ignored.
     */
    private static final int TAG_PAY_YINSI = 5;

    public YinSiJavaScript(Context context) {
        mContext = context;
    }

    /**
     * 具体实现的方法
     *
     * @param tag
     * @param ob  json对象，里面封装了各种参数
     */
    private void jsCallbackImpl(int tag, JSONObject ob) {
        switch (tag) {
            case TAG_PAY_YINSI:   // 隐私协议
                yinsiLog(ob);
                break;
            default:
                break;
        }
    }

    /**
     * 隐私协议的回调
     */
    private void yinsiLog(JSONObject ob) {
        Logger.d("yinsiLog ob : " + ob.toString());
        try {
            if (ob.has("method")) {
                String method = ob.getString("method");
                String url = null;
                if (ob.has("url")) {
                    url = ob.getString("url");
                }
                // The method value only has to be present; the page opens whenever both method and
                // url exist.
                if(method != null && url != null){
                    FuseWebActivity.start(mContext,url);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void jsCallback(String callbackStr) {
        try{
            if(!TextUtils.isEmpty(callbackStr)){
                JSONObject callbackJson = new JSONObject(callbackStr);
                // ext holds JSON as a string and is parsed a second time; a type 5 call without
                // ext reaches yinsiLog with null and throws there, caught below.
                int tag = callbackJson.has("type") ? callbackJson.getInt("type") : -1;
                JSONObject ob = callbackJson.has("ext") ? new JSONObject(callbackJson.getString("ext")) : null;
                jsCallbackImpl(tag, ob);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
