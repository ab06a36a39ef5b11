/*
 * Drives the last stage of a fuse login. login resets the anti-addiction fields on the shared
 * CommonBackLoginInfo singleton, stores the manager, and sends the verify request. The
 * LoginResponseCallback for that request either reports failure through notifyLoginFailed or
 * reaches onLoginComplete, sometimes by way of the real-name dialog. onLoginComplete starts the
 * heartbeat when enabled, stacks a snapshot of the login state, reports to the game's
 * KKKGameCallBack, and posts message 200 to the caller's handler. An optional post-login notice is
 * shown as a text dialog or an image dialog. The dialogs and the manager are static fields, so
 * their state carries across logins.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.draritro.gamesdk.base.entity.CommonBackChargeInfo;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.FuseLoginStack;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.TipsConfirmDialog;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.gamesdk.fuse.http.ApiRequests;
import cn.draritro.gamesdk.fuse.initconfig.InitLoginNotice;
import cn.draritro.gamesdk.fuse.media.MediaTrackHandler;
import cn.draritro.tools.SPUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginFlowHelper {
    /**
     * Last image notice built by showLoginNotice; it is replaced each time a new image notice is
     * shown.
     */
    private static Dialog currentDialog;
    /**
     * Last text notice; the action listener from createNoticeDialog reads this field to dismiss
     * the dialog, so it is assigned before show is called.
     */
    private static NoticeBillDialog noticeDialog;
    /**
     * Set on every login call and read by onLoginComplete to start heartbeat work; while it is
     * null the heartbeat step is skipped.
     */
    public static CommonSdkMangerImpl gameSdkManager;

    /**
     * Guest confirm dialog built by LoginResponseCallback; it is static so
     * RealNameConfirmClickListener and the exit button can both dismiss it.
     */
    static TipsConfirmDialog realNameConfirmDialog;


    /**
     * The close button is shown only when isVisiterCanUse is true, which is the skippable mode.
     * Whatever code the dialog reports, the result listener calls onLoginComplete, so both
     * finishing and closing the dialog continue the login.
     */
    static void showRealNameDialog(boolean isVisiterCanUse, final Activity activity, final KKKGameCallBack callback, final Handler handler) {
        RealNameDialog realNameDialog = new RealNameDialog(activity);
        if (isVisiterCanUse) {
            realNameDialog.showClose();
        } else {
            realNameDialog.hideClose();
        }
        realNameDialog.setResultListener(new RealNameDialog.ResultCallback() {
            @Override
            public void onResult(int code, String msg) {
                onLoginComplete(activity, callback, handler);
            }
        });
        realNameDialog.show();
    }


    /**
     * A payResult of 0 maps to status 0 with the "charge flow finished" text; any other value,
     * such as 1 or -1, maps to status -2 with "not finished". Nothing is sent when callback is
     * null.
     */
    public static void notifyChargeResult(KKKGameCallBack callback, int payResult) {
        CommonBackChargeInfo chargeInfo = new CommonBackChargeInfo();
        if (payResult == 0) {
            chargeInfo.statusCode = 0;
            chargeInfo.desc = "充值流程完成";
        } else {
            chargeInfo.statusCode = -2;
            chargeInfo.desc = "充值流程未完成";
        }

        if (callback != null) {
            callback.chargeOnFinish(chargeInfo.statusCode, chargeInfo.toJson());
        }
    }


    private static void noticeLoginSuccess(final Activity activity, final CommonBackLoginInfo commonBackLoginInfo, KKKGameCallBack callback) {
        // The notice is shown only when the init config has a fuse loginNotice, and it is shown
        // before the game is told the login result.
        if (CommonSdkMangerImpl.mInitBean != null && CommonSdkMangerImpl.mInitBean.fuse != null && CommonSdkMangerImpl.mInitBean.fuse.loginNotice != null) {
            showLoginNotice(activity, CommonSdkMangerImpl.mInitBean.fuse.loginNotice, callback);
        }

        if (CommonSdkMangerImpl.isNewLoginMode) {
            // In new login mode, an account switch is reported to the game as a logout with code
            // 0, and both login flags are cleared instead of set.
            if (commonBackLoginInfo.isChangeUser) { //切换账号回调
                CommonBackLoginInfo.getInstance().isLogined = false;
                CommonBackLoginInfo.getInstance().checkUserOver = false;
                Logger.d("回调CP -> noticeLoginSuccess -> logoutOnFinish");
                callback.logoutOnFinish(0, "账号注销成功");
            } else { //登录回调
                CommonBackLoginInfo.getInstance().isLogined = true;
                int channelId = MetaDataUtil.getPlatformChannelId(activity);
                // Channel ids 241 and 242 receive the toJsonForJunhai payload; every other channel
                // receives toJsonAuthCode. Both calls pass the same statusCode.
                if (channelId == 241 || channelId == 242) { //特殊渠道包
                    Logger.d("回调CP -> noticeLoginSuccess -> loginOnFinish. " + commonBackLoginInfo.toJsonForJunhai());
                    callback.loginOnFinish(commonBackLoginInfo.statusCode, commonBackLoginInfo.toJsonForJunhai());

                } else { //常规登录渠道逻辑
                    Logger.d("回调CP -> noticeLoginSuccess -> loginOnFinish. " + commonBackLoginInfo.toJsonAuthCode());
                    callback.loginOnFinish(commonBackLoginInfo.statusCode, commonBackLoginInfo.toJsonAuthCode());
                }
            }

        } else {
            Logger.d(commonBackLoginInfo.toJson());
            // In old mode, a switch first fires reloginOnFinish with code 4, and loginOnFinish is
            // then sent in every case. Here isLogined is set after the callback, not before it.
            if (commonBackLoginInfo.isChangeUser) {
                Logger.d("回调CP -> noticeLoginSuccess -> reloginOnFinish. code=4");
                callback.reloginOnFinish(4, "切换账号回调");
            }
            Logger.d("回调CP -> noticeLoginSuccess -> loginOnFinish. code=" + commonBackLoginInfo.statusCode);
            callback.loginOnFinish(commonBackLoginInfo.statusCode, commonBackLoginInfo.toJson());
            CommonBackLoginInfo.getInstance().isLogined = true;
        }


    }

    /**
     * Every success path ends here: directly, after a skipped dialog, or through the real-name
     * dialog's result. callback must be non-null because noticeLoginSuccess calls it without a
     * check.
     */
    static void onLoginComplete(final Activity activity, KKKGameCallBack callback, final Handler handler) {

        if (gameSdkManager != null && CommonBackLoginInfo.getInstance().heartbeat_enable == 1) {
            gameSdkManager.startRoleOnlineWork();
        }

        // The copyNew result, not the singleton, is what gets stacked. LoginResponseCallback later
        // restores it with FuseLoginStack.getLoginInfo(lastLoginUserId) when a verify fails with
        // isResetLastLoginUserInfo set.
        CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.copyNew(CommonBackLoginInfo.getInstance());
        FuseLoginStack.putLoginInfo(commonBackLoginInfo);
        // The live singleton is passed here, not the stacked snapshot, so isChangeUser and
        // statusCode are read from current state.
        noticeLoginSuccess(activity, CommonBackLoginInfo.getInstance(), callback);

        // Message 200 tells the caller that login is complete. When ext is non-empty (it holds the
        // ext_channel_resp string), it travels in the bundle under key "data".
        if (handler != null) {
            if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().ext)) {
                Message message = new Message();
                message.what = 200;

                Bundle bundle = new Bundle();
                bundle.putString("data", CommonBackLoginInfo.getInstance().ext);
                message.setData(bundle);

                handler.sendMessage(message);
            } else {
                handler.sendEmptyMessage(200);
            }
        }

    }

    private static void showLoginNotice(final Activity activity, InitLoginNotice loginNotice, final KKKGameCallBack
            callback) {
        // Nothing is shown for a null or finishing activity, because a dialog cannot attach to it.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        String title = loginNotice.title;
        String content = loginNotice.content;
        int type = loginNotice.urlType;
        final String url = loginNotice.url;
        String imageLand = loginNotice.imageLand;
        String imagePort = loginNotice.image;
        boolean needShow = false;

        int frequency = loginNotice.freq;
        // A freq of 0 lets the stored record under "login_after_notice" in SPUtils decide; any
        // other freq, such as 1, shows the notice on every login.
        if (frequency == 0) {
            needShow = SPUtils.getDialogShowTimeByName(activity, "login_after_notice");
        } else {
            needShow = true;
        }

        if (needShow) {
            if (TextUtils.isEmpty(imagePort)) {
                HashMap<String, Object> extras = new HashMap<String, Object>();
                extras.put("title", title);
                extras.put("content", content);
                extras.put("actionCount", 1);
                extras.put("url", url);
                extras.put("urlType", type);
                if (TextUtils.isEmpty(url)) {
                    extras.put("leftAction", "我知道了");
                } else {
                    extras.put("leftAction", "查看详情");
                }

                noticeDialog = createNoticeDialog(activity, 2000, extras, callback);
                noticeDialog.show();
            } else {

                // The image is chosen by the current orientation: portrait uses image, anything
                // else uses imageLand. createNoticeAdDialog may return null, so show is guarded.
                int orientation = activity.getResources().getConfiguration().orientation;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
                    currentDialog = NoticeAdDialog.createNoticeAdDialog(activity, imagePort, url, title, type);
                } else {
                    currentDialog = NoticeAdDialog.createNoticeAdDialog(activity, imageLand, url, title, type);
                }

                if (currentDialog != null) {
                    currentDialog.show();
                }
            }

        }


    }

    /**
     * On any action the listener dismisses the static noticeDialog, not a local reference, so the
     * caller must assign the built dialog to that field. Link clicks do nothing.
     */
    private static NoticeBillDialog createNoticeDialog(final Activity activity, int type, HashMap<String, Object> extras, final KKKGameCallBack callback) {
        NoticeBillDialog.NoticeBillBuilder billBuilder = new NoticeBillDialog.NoticeBillBuilder(activity);
        billBuilder.setType(type);
        billBuilder.setExtras(extras);
        billBuilder.setListener(new NoticeBillDialog.ActionListener() {

            @Override
            public void onAction(View actionView, int type, int action, String url, int urlType) {
                if (noticeDialog != null) {
                    noticeDialog.dismiss();
                }

                // A non-empty url is opened as a page in FuseWebActivity.
                if (!TextUtils.isEmpty(url)) {
                    FuseWebActivity.start(activity, url);
                }

            }

            @Override
            public void onLinkClick(View linkView, String linkUrl) {

            }
        });
        return billBuilder.build();
    }

    /**
     * Blanks the identity fields on the singleton, stamps the current time in milliseconds as a
     * string, and stores code as statusCode. It then resets the anti-addiction values to their
     * defaults and sends loginOnFinish with toJson. userName and auth_code are left untouched.
     * callback must be non-null.
     */
    public static void notifyLoginFailed(Activity activity, KKKGameCallBack callback, int code) {
        CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.getInstance();
        commonBackLoginInfo.userId = "";
        commonBackLoginInfo.cpUserId = "";
        commonBackLoginInfo.timestamp = System.currentTimeMillis() + "";
        commonBackLoginInfo.statusCode = code;
        commonBackLoginInfo.guid = "";
        commonBackLoginInfo.cp_ext = null;
        commonBackLoginInfo.ext_channel_resp = null;
        commonBackLoginInfo.is_bind_phone = 0;

        commonBackLoginInfo.new_sign = "";

        //防沉迷默认值
        CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = 0; //功能关闭
        CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count = 0;
        CommonBackLoginInfo.getInstance().ext = "";
        CommonBackLoginInfo.getInstance().is_skip_realname = 0;
        CommonBackLoginInfo.getInstance().age = 0;

        Logger.d("ShowLoginFail=" + commonBackLoginInfo.toJson());

        callback.loginOnFinish(commonBackLoginInfo.statusCode, commonBackLoginInfo.toJson());
    }

    /**
     * Stores the channel-side identity with statusCode 0; a null sdkUserName becomes "". hasCheck
     * ends up true only when session data is supplied, for example a non-null data object.
     */
    public static void saveLoginInfo(Activity activity, String sdkUserId, String sdkUserName, String channelName, JSONObject data, int fuse_channel_id) {
        CommonBackLoginInfo.getInstance().userId = sdkUserId;
        CommonBackLoginInfo.getInstance().cpUserId = "";
        CommonBackLoginInfo.getInstance().userName = sdkUserName == null ? "" : sdkUserName;
        CommonBackLoginInfo.getInstance().statusCode = 0;
        CommonBackLoginInfo.getInstance().hasCheck = false;
        CommonBackLoginInfo.getInstance().platformChanleId = fuse_channel_id;
        if (data != null) {
            CommonBackLoginInfo.getInstance().setSessionData(data);
            CommonBackLoginInfo.getInstance().hasCheck = true;
        }
    }


    public static void login(Activity activity, final JSONObject loginParams, Handler handler, KKKGameCallBack callback, Config config, CommonSdkMangerImpl sdkMangerImpl, MediaTrackHandler mediaTrackHandler) {
        //请求之前重置防沉迷相关值
        CommonBackLoginInfo.getInstance().login_real_name_cfg_mode = 0; //功能关闭
        CommonBackLoginInfo.getInstance().login_real_name_cfg_show_count = 0;
        CommonBackLoginInfo.getInstance().ext = "";
        CommonBackLoginInfo.getInstance().is_skip_realname = 0;
        CommonBackLoginInfo.getInstance().age = 0;

        gameSdkManager = sdkMangerImpl;

        // The request uses the application context, while the callback keeps the activity for its
        // dialogs and for finishing it.
        ApiRequests.verifyUserLogin(activity.getApplicationContext(), loginParams, new LoginResponseCallback(loginParams, activity, callback, handler, mediaTrackHandler, sdkMangerImpl));
    }


}
