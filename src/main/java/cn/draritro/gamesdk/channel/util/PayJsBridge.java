/*
 * Takes JSON commands from a web page's script and turns them into native actions on the activity
 * given at construction: copying an order id to the clipboard, closing the activity, or showing a
 * customer-service toast. jsCallback parses the message, and dispatchAction picks the action from
 * its numeric type.
 */
package cn.draritro.gamesdk.channel.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;

import org.json.JSONObject;

public class PayJsBridge {
    private Activity activity;

    PayJsBridge(Activity activity) {
        this.activity = activity;

    }

    @JavascriptInterface
    public void jsCallback(String s) {
        int type = -1;
        JSONObject ext = null;
        try {
            if (!TextUtils.isEmpty(s)) {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.has("type")) {
                    type = jsonObject.getInt("type");
                }
                if (jsonObject.has("ext")) {
                    ext = new JSONObject(jsonObject.getString("ext"));
                }
                dispatchAction(type, ext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dispatchAction(int type, JSONObject ob) {

        // Any type other than 1, 2 or 3, including the default -1, does nothing.
        switch (type) {
            case 1:
                copyOrderId(ob);
                break;
            case 2:
                closeActivity();
                break;
            case 3:
                openCustomerService();
                break;
            default:
                break;

        }
    }

    private void openCustomerService() {
        Logger.d("payProblem");
        ToastUtil.toastInfo(activity, "打开客服");
    }


    @JavascriptInterface
    public String PayOrderCopy(String s) {
        String json = "";
        Logger.d("s : " + s);
        Logger.d("android to js value :" + json);
        return json;
    }

    @JavascriptInterface
    public void onRealNameFinish(String s) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logger.d("android to js onRealNameFinish :" + s);

    }

    private void closeActivity() {
        // The guard makes a repeated close, or a close after the activity has finished, a no-op.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private void copyOrderId(JSONObject ob) {
        Logger.d("payOrderCopy ob : " + ob.toString());
        // A missing or unreadable order_id leaves this empty, which leads to the failure toast.
        String order_id = "";
        try {
            if (ob.has("order_id")) {
                order_id = ob.getString("order_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(order_id)) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                // The clip gets an empty label; only the order id text is copied.
                ClipData clipData = ClipData.newPlainText("", order_id);
                clipboard.setPrimaryClip(clipData);
            }
            ToastUtil.toastInfo(activity, "复制成功:" + order_id);

        } else {
            ToastUtil.toastInfo(activity, "复制失败");

        }
    }
}
