/*
 * Sends text, image, video and web-page shares to WeChat through the Open SDK, and manages a
 * shared loading dialog. All state is static. init must run first to create api and set the
 * default scene; share then picks the scene and dispatches on the bean's type to one builder. Each
 * builder checks its inputs, builds a WXMediaMessage with a PNG thumbnail where needed and sends
 * one SendMessageToWX.Req. setActivity, showLoading2 and dismissLoading form a separate cycle
 * around one CircleProgressLoadingDialog bound to the current Activity.
 */
package cn.draritro.gamesdk.fuse.util.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.fuse.share.bean.ShareBean;
import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WxShare {
    /**
     * Null until init runs.
     */
    public static IWXAPI api;
    public static int scene;
    public static ShareBean currentShare;
    /**
     * Used only to show failure toasts; no toast is shown while it is null.
     */
    public static Context context;
    private static Activity activity;
    /**
     * At most one dialog exists, and it is tied to activity; dismissLoading clears both fields
     * together.
     */
    private static CircleProgressLoadingDialog loadingDialog;

    /**
     * Each session starts with the friend-chat scene.
     */
    public static void init(Context context, String appId) {
        WxShare.context = context;
        api = WXAPIFactory.createWXAPI(context, appId, false);
        scene = SendMessageToWX.Req.WXSceneSession;
        Logger.d("create wx share api: " + appId);
    }

    private static void shareWebpage(ShareBean shareBean) {
        // The urlRsa link is used when present, with the plain url as the fallback.
        String sharePath = shareBean.urlRsa;
        if (TextUtils.isEmpty(sharePath)) {
            sharePath = shareBean.url;
        }
        if (!checkFileExists(WxShare.currentShare.localIconPath)) {
            if (WxShare.context != null) {
                ToastUtil.toastInfo(WxShare.context, "分享缩略图下载失败，请重试");
            }
            Logger.e("shareWXUrl 分享缩略图下载失败，请重试");
            return;
        }
        String title = shareBean.title;
        String description = shareBean.desc;
        String resource = shareBean.localIconPath;

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = sharePath;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        // The full icon, not a scaled copy, becomes the thumbnail, and the compressor recycles it
        // after encoding.
        Bitmap bitmap = decodeBitmap(resource);
        byte[] result = BitmapCompressor.compressToPng(bitmap, true);
        msg.thumbData = result;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareVideo(ShareBean shareBean) {
        if (api == null) {
            Logger.e("share error,wx api is null");
            return;
        }
        // The check runs before decoding, so a missing thumbnail stops the share with a toast
        // instead of reaching the compressor.
        if (!checkFileExists(shareBean.localIconPath)) {
            if (WxShare.context != null) {
                ToastUtil.toastInfo(WxShare.context, "分享缩略图下载失败，请重试");
            }
            Logger.e("shareWXVideo 分享缩略图下载失败，请重试");
            return;
        }
        String videoUrl = shareBean.videoUrl;
        WXVideoObject video = new WXVideoObject();
        video.videoUrl = videoUrl;
        WXMediaMessage msg = new WXMediaMessage(video);
        msg.title = shareBean.title;
        msg.description = shareBean.desc;

        Bitmap bitmap = decodeBitmap(shareBean.localIconPath);
        byte[] thumb = BitmapCompressor.compressToPng(bitmap, true);
        msg.thumbData = thumb;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("video");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static void shareText(String text) {
        if (api == null) {
            Logger.e("share error,wx api is null");
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        // The text is copied into the description as well as into the text object.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("text");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * @param scene 0：分享给微信好友；1：分享到微信朋友圈
     */
    public static void share(ShareBean shareBean, int scene) {
        Logger.d("share to wx, type:" + shareBean.type + "\tscene:" + scene);
        // Values other than 0 and 1 keep the scene from the previous call, which is WXSceneSession
        // after init.
        switch (scene) {
            case 0:
                WxShare.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 1:
                WxShare.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        // Type 1 is text, 2 image, 3 video and 4 web page; any other type sends nothing, and only
        // the log line above is written.
        switch (shareBean.type) {
            case 1:
                shareText(shareBean.text);
                break;
            case 2:
                shareImage(shareBean);
                break;
            case 3:
                shareVideo(shareBean);
                break;
            case 4:
                shareWebpage(shareBean);
                break;
        }
    }

    /**
     * Returns null for a missing file; BitmapFactory also returns null for a file it cannot
     * decode.
     */
    private static Bitmap decodeBitmap(String resource) {
        File file = new File(resource);
        if (file.exists()) {
            return BitmapFactory.decodeFile(resource);
        }else {
            return null;
        }
    }


    /**
     * True only for a non-empty path to an existing file; each failure case logs its own message.
     */
    private static boolean checkFileExists(String resource) {
        boolean result = false;

        if (TextUtils.isEmpty(resource)) {
            Logger.e("本地分享图或缩略图字段为空");
        } else if (!new File(resource).exists()) {
            Logger.e("本地分享图或缩略图不存在：" + resource);
        } else {
            result = true;
        }

        return result;
    }

    private static void shareImage(ShareBean shareBean) {
        if (api == null) {
            Logger.e("share error,wx api is null");
            return;
        }
        if (!checkFileExists(shareBean.localImagePath)) {
            if (WxShare.context != null) {
                ToastUtil.toastInfo(WxShare.context, "分享图下载失败，请重试");
            }
            Logger.e("shareWXImage 分享图下载失败，请重试");
            return;
        }
        Bitmap bitmap = decodeBitmap(shareBean.localImagePath);

        WXImageObject image = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = image;

        // The 150 x 150 thumbnail is scaled before the source bitmap is recycled, because a
        // recycled bitmap can no longer be read.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        bitmap.recycle();

        byte[] thumbData = BitmapCompressor.compressToPng(thumb, true);
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("img");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    public static void setActivity(Activity activity) {
        // A dialog built for a different Activity is dismissed and dropped; dismissLoading also
        // clears activity, and the next line sets it again. For the same Activity the existing
        // dialog is kept.
        if (loadingDialog != null && WxShare.activity != activity) {
            dismissLoading();
            loadingDialog = null;
        }
        WxShare.activity = activity;
        // createLoadingDialog reuses the field when it is non-null, so a new dialog is built only
        // after the branch above or an earlier dismissLoading has cleared it.
        loadingDialog = createLoadingDialog(activity);
    }

    public static void showLoading2() {
        // Does nothing until setActivity has supplied an Activity, and again after dismissLoading
        // has cleared it.
        if (WxShare.activity == null) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog(WxShare.activity);
        }

        // Showing is skipped for a finishing Activity, and an already visible dialog is not shown
        // a second time.
        if (!WxShare.activity.isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        Logger.d("showLoading() loadingDialog.isShowing = " + loadingDialog.isShowing() + "  loadingDialog=" + loadingDialog.toString());
    }

    private static String appendTimestamp(String prefix) {
        // Gives each request a distinct transaction id, such as video followed by the current
        // epoch milliseconds; a null prefix yields the digits alone.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    private static CircleProgressLoadingDialog createLoadingDialog(Activity activity) {
        // The activity argument is used only when no dialog exists yet; otherwise the existing
        // dialog is returned, whatever Activity it was built for.
        if (loadingDialog == null) {
            loadingDialog = new CircleProgressLoadingDialog.Builder(activity).build();
        }
        return loadingDialog;
    }

    public static void dismissLoading() {
        if (activity == null || loadingDialog == null) {
            return;
        }

        if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // Both fields are cleared even when the dialog was not showing, so showLoading2 stays
        // inactive until setActivity is called again.
        loadingDialog = null;
        activity = null;
    }
}
