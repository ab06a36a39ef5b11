/*
 * Connects the game-facing SDK to a channel layer. Most public methods forward to the channel by
 * method name and parameter types through ChannelManagerBridge, adding event tracking, media
 * tracking and server reports around the call. Initialization runs on two paths: channel init
 * through initChannelSdk and server init through initSdk (domains, an optional downtime check,
 * then the init config). Each path records its own state, and answerInit tells the game once,
 * after both have finished. The init config, privacy notice and last reported role are stored and
 * read by later calls such as login, the heartbeat, share and data events.
 */
package cn.draritro.gamesdk.fuse;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.draritro.apm.datasdk.DataInsideEntity;
import cn.draritro.apm.datasdk.DataSdkPluginSdk;
import cn.draritro.apm.vision.Avenger;
import cn.draritro.gamesdk.base.Version;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.AppUpdate;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.KKKGameUserInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.http.HostBase;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.inter.UserStateCallback;
import cn.draritro.gamesdk.base.track.EventTrackManager;
import cn.draritro.gamesdk.base.track.EventTrackTag;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.ScheduledWorker;
import cn.draritro.gamesdk.base.util.TipsConfirmDialog;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.fuse.http.ApiRequests;
import cn.draritro.gamesdk.fuse.http.HostFuse;
import cn.draritro.gamesdk.fuse.initconfig.InitBean;
import cn.draritro.gamesdk.fuse.initconfig.InitNotice;
import cn.draritro.gamesdk.fuse.initconfig.InitPrivacyNotice;
import cn.draritro.gamesdk.fuse.initconfig.InitUpdate;
import cn.draritro.gamesdk.fuse.media.CacheOrderInfo;
import cn.draritro.gamesdk.fuse.media.MediaConstants;
import cn.draritro.gamesdk.fuse.media.MediaOrderDbUtils;
import cn.draritro.gamesdk.fuse.media.MediaTrackHandler;
import cn.draritro.gamesdk.fuse.media.MediaTrackImpl;
import cn.draritro.gamesdk.fuse.media.PollingUtils;
import cn.draritro.gamesdk.fuse.share.bean.ShareBean;
import cn.draritro.gamesdk.fuse.util.BuglyHelper;
import cn.draritro.gamesdk.fuse.util.DownloadDialog;
import cn.draritro.gamesdk.fuse.util.LoginFlowHelper;
import cn.draritro.gamesdk.fuse.util.NoticeAdDialog;
import cn.draritro.gamesdk.fuse.util.NoticeDialog;
import cn.draritro.gamesdk.fuse.util.PrivacyDialog;
import cn.draritro.gamesdk.fuse.util.RealNameDialog;
import cn.draritro.gamesdk.fuse.util.RechargeLoadingHelper;
import cn.draritro.gamesdk.fuse.util.share.ShareUrlBuilder;
import cn.draritro.gamesdk.fuse.util.share.WxShare;
import cn.draritro.tools.msa.MsaHandler;
import cn.draritro.tools.msa.MsaInitCallback;
import cn.draritro.tools.thread.ThreadManager;

/**
 * 融合层: KKKGameSdk 按 FuseFunctionName 反射调用; 经 ChannelManagerBridge 调渠道层
 */
public class CommonSdkMangerImpl {

    /**
     * Parsed server init config. It is static, so all instances share it, and it stays null until
     * requestInit succeeds. login and joinQQGroup read it.
     */
    public static InitBean mInitBean;
    public static boolean isNewLoginMode;
    public static ICallback webCallback;
    /**
     * The last update built by showSdkUpdate. invokeTrackSdkUpdate does nothing while this is
     * null.
     */
    private static AppUpdate sdkUpdate;

    /**
     * 渠道初始化状态: -1 未完成, 0 成功, 1 失败
     */
    public int initState = -1;
    public ICallback mRealNameCallback;

    private Context context;
    private final Config config;
    /**
     * Every runOnMain post and the welcome delay go through this handler. Server callbacks can
     * arrive off the main thread, and dialogs and game callbacks are moved here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private KKKGameCallBack gameCallBack;
    private FuseCallbackImpl fuseCallback;
    private MediaTrackHandler mediaTrackHandler;
    /**
     * -1 while the server init is pending, 0 on success, 1 on failure. It uses the same scale as
     * initState, and answerInit waits on both.
     */
    private int fuseInitState = -1;
    private String fuseInitMsg = "";
    private String channelInitMsg = "";
    /**
     * Set by the first initSdk call and never reset, so server init runs at most once per
     * instance.
     */
    private boolean fuseInitStarted;
    /**
     * Makes answerInit report at most once per round. initChannelSdk clears it to start a new
     * round.
     */
    private boolean initAnswered;
    /**
     * Comes from the init config or from a privacy config request, whichever succeeds last. It is
     * null until one of them succeeds.
     */
    private InitPrivacyNotice privacyNotice;
    /**
     * The role passed to the most recent roleCreate, roleLogin or roleLevelUpdate. The heartbeat,
     * share and onEvent read it.
     */
    private KKKGameRoleData roleData;
    /**
     * Non-null while the heartbeat runs. start and stop check and change it under the instance
     * lock.
     */
    private ScheduledWorker roleOnlineWorker;

    public CommonSdkMangerImpl(Context context, Config config) {
        this.context = context;
        this.config = config;
        // Hosts, tracking and the channel manager are set up here. The returned manager is not
        // kept, and every later forwarded call goes back through ChannelManagerBridge.
        RsaTools.initHost();
        HostFuse.initHost(context);
        ApiRequests.initTracking(context, config);
        ChannelManagerBridge.getChannelManager(context, config);
    }

    /**
     * Calls a channel method chosen by name and the given parameter types, and returns whatever
     * the bridge returns. Callers pass boxed types such as Integer and Boolean in the type arrays.
     */
    private static Object channel(String method, Class<?>[] paramsCls, Object... params) {
        return ChannelManagerBridge.callChannelMethod(method, paramsCls, params);
    }

    private static Object channelApi(String method, Class<?>[] types, Object[] values) {
        // Wraps a call to the channel's invokeChannelApi. The inner method name, its types and its
        // values travel as three arguments. For example, channelApi("roleOnline", {String.class},
        // {"300"}) becomes invokeChannelApi("roleOnline", [String.class], ["300"]).
        return channel("invokeChannelApi", new Class[]{String.class, Class[].class, Object[].class}, method, types, values);
    }

    private void track(Context ctx, int eventConfig, int optType, String... params) {
        EventTrackManager.getInstance().invokeTrackEvent(ctx, eventConfig, optType, params);
    }

    private void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void initApplication(Application application) {
        // From here on, context is the application. The heartbeat, orderCallback and onInitResult
        // use this field.
        context = application;
        channel("initApplication", new Class[]{Application.class}, application);
        // The MSA init callbacks only log. Initialization carries on whether MSA succeeds or
        // fails.
        MsaHandler.getInstance().init(application, new MsaInitCallback() {
            @Override
            public void success(String msg) {
                Logger.d("msa init success: " + msg);
            }

            @Override
            public void error(int code, String msg) {
                Logger.d("msa init error: " + code + " " + msg);
            }
        });
        // Each optional tool is started only when Utils reports it accessible for this
        // application.
        if (Utils.isBuglyAccessable(application)) {
            BuglyHelper.initBugly(application);
        }
        if (Utils.is3kAPMSDKAccessable(application)) {
            Avenger.init(application);
        }
    }

    public void attachBaseContext(Application application, Context base) {
        channel("attachBaseContext", new Class[]{Application.class, Context.class}, application, base);
    }

    public void onWindowFocusChanged() {
        // The cast makes varargs pass one null element rather than a null array. The channel
        // therefore receives a null Boolean, not the real focus state.
        channel("onWindowFocusChanged", new Class[]{Boolean.class}, (Object) null);
    }

    public void onResume(Activity activity) {
        channel("onResume", new Class[]{Activity.class}, activity);
        // Each lifecycle hook checks getInstance for null, so the data plugin is optional.
        if (DataSdkPluginSdk.getInstance() != null) {
            DataSdkPluginSdk.getInstance().onResume();
        }
    }

    public void onPause(Activity activity) {
        channel("onPause", new Class[]{Activity.class}, activity);
        if (DataSdkPluginSdk.getInstance() != null) {
            DataSdkPluginSdk.getInstance().onPause();
        }
    }

    public void onStop(Activity activity) {
        channel("onStop", new Class[]{Activity.class}, activity);
        if (DataSdkPluginSdk.getInstance() != null) {
            DataSdkPluginSdk.getInstance().onStop();
        }
    }

    public void onStart(Activity activity) {
        channel("onStart", new Class[]{Activity.class}, activity);
    }

    public void onRestart(Activity activity) {
        channel("onRestart", new Class[]{Activity.class}, activity);
        if (DataSdkPluginSdk.getInstance() != null) {
            DataSdkPluginSdk.getInstance().onRestart();
        }
    }

    public void onDestroy(Activity activity) {
        // The heartbeat, order polling and the share loading view are stopped before the channel's
        // own onDestroy runs.
        stopRoleOnlineWork();
        PollingUtils.getInstance().pausePolling();
        WxShare.dismissLoading();
        channel("onDestroy", new Class[]{Activity.class}, activity);
        if (DataSdkPluginSdk.getInstance() != null) {
            DataSdkPluginSdk.getInstance().onDestroy();
        }
    }

    public void onNewIntent(Intent intent) {
        channel("onNewIntent", new Class[]{Intent.class}, intent);
    }

    public void onActivityResult(Integer requestCode, Integer resultCode, Intent data) {
        channel("onActivityResult", new Class[]{Integer.class, Integer.class, Intent.class}, requestCode, resultCode, data);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        channel("onConfigurationChanged", new Class[]{Configuration.class}, newConfig);
    }

    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        channel("onRequestPermissionsResult", new Class[]{Integer.class, String[].class, Integer[].class}, requestCode, permissions, grantResults);
    }

    public void initChannelSdk(Activity activity, KKKGameInitInfo info, KKKGameCallBack callBack) {
        this.gameCallBack = callBack;
        // A new channel init round may answer the game again, even if an earlier round already
        // did.
        initAnswered = false;
        isNewLoginMode = info.isNewLoginMode;
        // Debug is on when the game asks for it or the device's own debug flag is set. The same
        // value goes to Logger, ToastUtil and the channel.
        boolean debug = info.isDebug() || PhoneInfoUtil.getOWNDebug(activity);
        Logger.DEBUG = debug;
        ToastUtil.DEBUG = debug;
        if (info.getConfig() == null) {
            info.setConfig(config);
        }
        config.constants.fromId3k = info.getFromId3k();
        config.constants.sdkVersion = Version.FUSE_VERSION_NAME;
        // The media handler is created once, on the application context, and reused by later calls
        // and by applyInitConfig.
        if (mediaTrackHandler == null) {
            mediaTrackHandler = MediaTrackImpl.getMediaTrackHandler(activity.getApplicationContext());
        }
        // A fresh callback wraps this manager and the game callback for each round. The channel
        // reports its init result through it.
        fuseCallback = new FuseCallbackImpl(activity, this, callBack, config, MetaDataUtil.getPlatformChannelId(activity), mediaTrackHandler);
        // setDebug is sent before init, so the channel has its debug flag set when it initializes.
        channel("setDebug", new Class[]{Boolean.class}, debug);
        channel("init", new Class[]{Activity.class, KKKGameInitInfo.class, ImplCallback.class}, activity, info, fuseCallback);
    }

    /**
     * 融合服务端初始化, 在工作线程执行, 只执行一次
     */
    public void initSdk(final Activity activity, KKKGameInitInfo info, final KKKGameCallBack callBack) {
        // A repeated call returns at once without calling back. The fuseInitState stored by the
        // first call serves later rounds of answerInit.
        if (fuseInitStarted) {
            return;
        }
        fuseInitStarted = true;
        this.gameCallBack = callBack;
        CommonParamMap.mActivity = activity;
        CommonParamMap.init(activity);
        track(activity, EventTrackTag.TRACK_EVENT_INIT, EventTrackTag.InitEvent.OPT_TYPE_APP_ATTACH);
        ApiRequests.initDomains(activity, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                // Only a non-null result with a nonzero code counts as a domain failure. A null
                // result goes on as if the domains were fine.
                if (result != null && result.code != 0) {
                    track(activity, EventTrackTag.TRACK_EVENT_INIT, EventTrackTag.InitEvent.OPT_TYPE_NETWORK_ERROR, result.msg);
                    onFuseInitResult(1, result.msg);
                } else if (!TextUtils.isEmpty(HostBase.BASIC_URL_DOWNTIME)) {
                    ApiRequests.checkDowntime(activity, new IRequestCallback() {
                        @Override
                        public void onResponse(ResultInfo downtime) {
                            // When the notice is shown, requestInit is not called. fuseInitState
                            // stays -1, so the game gets no init answer while the notice blocks.
                            if (!showDowntimeNotice(activity, downtime)) {
                                requestInit(activity);
                            }
                        }
                    });
                } else {
                    requestInit(activity);
                }
            }
        });
    }

    /**
     * 停服公告: data 为 body 或 body##服务器时间; 在停服时间内显示不可关闭的公告, 返回 true
     */
    private boolean showDowntimeNotice(final Activity activity, ResultInfo result) {
        if (result == null || result.code != 0 || TextUtils.isEmpty(result.data)) {
            return false;
        }
        try {
            String[] parts = result.data.split("##");
            // Example: data "{...}##12345" compares against 12345. Data without "##" compares
            // against the device clock. A bad number, bad JSON or any other exception returns
            // false, so init goes on as if there were no downtime.
            long now = parts.length > 1 ? Long.parseLong(parts[1].trim()) : System.currentTimeMillis();
            final JSONObject body = new JSONObject(parts[0]);
            if (!Utils.checkDownTime(now, body.optString("start_time"), body.optString("end_time"))) {
                return false;
            }
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The dialog is built on the main thread because this method runs in a request
                    // callback. The JSON body is final so the Runnable can read it.
                    Dialog dialog = NoticeDialog.newNoticeDialog(activity, body.optString("url"), body.optString("title"),
                            body.optString("content"), null, body.optString("url_type", "0"), null);
                    ((NoticeDialog) dialog).showCloseImage(true, null);
                    dialog.show();
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void requestInit(final Activity activity) {
        ApiRequests.initSdk(activity, new IRequestCallback() {
            @Override
            public void onResponse(final ResultInfo result) {
                if (result == null || result.code != 0 || TextUtils.isEmpty(result.data)) {
                    // A null result fails with an empty message. Otherwise the server's msg is
                    // both tracked and passed on.
                    String msg = result == null ? "" : result.msg;
                    track(activity, EventTrackTag.TRACK_EVENT_INIT, EventTrackTag.InitEvent.OPT_TYPE_SERVER_ERROR, msg);
                    onFuseInitResult(1, msg);
                    return;
                }
                // The parse runs on the callback thread. Config is applied and success reported
                // together on the main thread.
                mInitBean = InitBean.parse(result.data);
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        // Notices, the update dialog and share setup are started before the game
                        // hears that init succeeded.
                        applyInitConfig(activity, result.data);
                        onFuseInitResult(0, "");
                    }
                });
            }
        });
    }

    private void applyInitConfig(Activity activity, String data) {
        // Each part of the fuse config is optional and is applied only when present.
        if (mInitBean != null && mInitBean.fuse != null) {
            if (mInitBean.fuse.initNotice != null) {
                showInitNotice(activity, mInitBean.fuse.initNotice);
            }
            if (mInitBean.fuse.sdkUpdate != null) {
                showSdkUpdate(activity, mInitBean.fuse.sdkUpdate);
            }
            if (mInitBean.fuse.appCfg != null && !TextUtils.isEmpty(mInitBean.fuse.appCfg.wxAppid)) {
                WxShare.init(activity.getApplicationContext(), mInitBean.fuse.appCfg.wxAppid);
            }
            if (!TextUtils.isEmpty(mInitBean.fuse.tkid)) {
                CommonParamMap.put("tkid", mInitBean.fuse.tkid);
            }
            if (mInitBean.fuse.privacyCfg != null) {
                privacyNotice = mInitBean.fuse.privacyCfg;
            }
        }
        try {
            // getString throws when "union" is missing. The exception is caught and printed, and
            // the media steps below still run.
            String union = new JSONObject(data).getString("union");
            channelApi("sysInitInfo", new Class[]{String.class}, new Object[]{union});
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mediaTrackHandler != null) {
            Context appContext = activity.getApplicationContext();
            // the first report builds MediaParamMap, which reads the screen from the activity
            mediaTrackHandler.onInit(activity);
            mediaTrackHandler.onActive(activity);
            // Also starts polling of cached orders. Each order the polling finishes goes to
            // orderCallback.
            mediaTrackHandler.executeOrderPolling(appContext, fuseCallback, orderCallback());
        }
    }

    private CacheOrderInfo.CacheOrderCallback orderCallback() {
        return new CacheOrderInfo.CacheOrderCallback() {
            @Override
            public void onOrderFinish(CacheOrderInfo info) {
                // Each finished cached order is reported to media tracking as a success with its
                // price and order id. It uses the context field, which is the application after
                // initApplication.
                Map<String, String> params = new HashMap<>();
                params.put("amount", info.getPrice());
                params.put("order_id", info.getOrderId());
                mediaTrackHandler.onOrderSuccess(context, params);
            }
        };
    }

    /**
     * The lock is needed because this is called from request callbacks and from the main thread,
     * and answerInit must check and set initAnswered without a race.
     */
    private synchronized void onFuseInitResult(int state, String msg) {
        fuseInitState = state;
        fuseInitMsg = msg;
        answerInit();
    }

    /**
     * 渠道初始化结果, 由 FuseCallbackImpl.initOnFinish 调用
     */
    public synchronized void onInitResult(KKKGameCallBack callBack, String msg, int code) {
        // initState is read as already stored in the public field; this method does not change it.
        // The channel update is sent only when the channel init succeeded.
        gameCallBack = callBack;
        channelInitMsg = msg;
        if (initState == 0) {
            channel("channelUpdate", new Class[]{String.class}, String.valueOf(MetaDataUtil.getPlatformChannelId(context)));
        }
        answerInit();
    }

    /**
     * 渠道与服务端初始化都完成后, 在主线程回调游戏; 每次 init 回调一次
     */
    private void answerInit() {
        // Waits until both states have left -1. Example: initState 0 with fuseInitState -1 returns
        // here, and the later onFuseInitResult call gives the answer.
        if (initAnswered || initState == -1 || fuseInitState == -1) {
            return;
        }
        initAnswered = true;
        // The code is 0 only when both sides succeeded. For the message, a channel failure wins,
        // then a server failure, then the channel message. Example: initState 0, fuseInitState 1
        // with msg "timeout" gives code 1 and "timeout". initState 1 gives the channel message
        // whatever the server did.
        final int code = initState == 0 && fuseInitState == 0 ? 0 : 1;
        final String msg = initState != 0 ? channelInitMsg : fuseInitState != 0 ? fuseInitMsg : channelInitMsg;
        // The callback is captured now, so a later initChannelSdk that replaces gameCallBack does
        // not change who receives this answer.
        final KKKGameCallBack callBack = gameCallBack;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callBack.initOnFinish(code, msg);
            }
        });
    }

    private void showInitNotice(Activity activity, InitNotice notice) {
        // With freq 0, the notice is shown only when Utils.getDialogShowTimeByTypeId allows it for
        // this notice id. Any other freq always shows it. login also calls this for intercepting
        // notices.
        if (notice.freq == 0 && !Utils.getDialogShowTimeByTypeId(activity, notice.noticeId)) {
            return;
        }
        if (!TextUtils.isEmpty(notice.image)) {
            boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            // An image notice picks the portrait or landscape image by the current orientation. A
            // null dialog is not shown.
            Dialog dialog = NoticeAdDialog.createNoticeAdDialog(activity, portrait ? notice.image : notice.imageLand, notice.url, notice.title, notice.urlType);
            if (dialog != null) {
                dialog.show();
            }
        } else {
            Dialog dialog = NoticeDialog.newNoticeDialog(activity, notice.url, notice.title, notice.content, null, "" + notice.urlType, null);
            // An intercepting notice gets the close-image setting. login shows it again on every
            // attempt and stops there.
            if (notice.isInterceptLogin == 1) {
                ((NoticeDialog) dialog).showCloseImage(true, null);
            }
            dialog.show();
        }
    }

    private void showSdkUpdate(final Activity activity, InitUpdate update) {
        AppUpdate appUpdate = new AppUpdate();
        // An empty taskId becomes 0. Any other value must parse as an int, or Integer.parseInt
        // throws.
        appUpdate.task_id = TextUtils.isEmpty(update.taskId) ? 0 : Integer.parseInt(update.taskId);
        appUpdate.title = update.title;
        appUpdate.content = update.content;
        appUpdate.update_url = update.url;
        appUpdate.update_type = update.type;
        appUpdate.last_app_version = PhoneInfoUtil.getGameVersion(activity);
        AppUpdate last = Utils.getAppUpdateInfo(activity);
        // A stored update whose recorded game version differs from the current one means the game
        // version changed since it was stored, and this is tracked as an update success.
        if (last != null && !TextUtils.isEmpty(last.last_app_version) && !last.last_app_version.equals(appUpdate.last_app_version)) {
            invokeTrackSdkUpdate(activity, EventTrackTag.SdkUpdateEvent.OPT_TYPE_UPDATE_SUCCESS);
        }
        sdkUpdate = appUpdate;
        // The stored update now carries the current game version for the next comparison.
        Utils.setAppUpdateInfo(activity, appUpdate);
        // Type 1 is always shown. Other types are shown only when Utils.getUpdateDialogShowTime
        // allows it.
        if (update.type != 1 && !Utils.getUpdateDialogShowTime(activity)) {
            return;
        }
        final DownloadDialog dialog = new DownloadDialog(activity);
        dialog.setUpdateInfo(update.title, update.content, update.type);
        dialog.setWebUrl(update.url);
        final String url = update.url;
        dialog.setButtonListeners(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeTrackSdkUpdate(activity, EventTrackTag.SdkUpdateEvent.OPT_TYPE_CLICK_CONFIRM);
                // State 2 is set before the download starts. downloadApk moves the dialog to state
                // 3 when the file is complete.
                dialog.setDownloadState(2);
                downloadApk(activity, url, dialog);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invokeTrackSdkUpdate(activity, EventTrackTag.SdkUpdateEvent.OPT_TYPE_CLICK_CANCEL);
                dialog.dismiss();
            }
        });
        invokeTrackSdkUpdate(activity, EventTrackTag.SdkUpdateEvent.OPT_TYPE_ATTACH_UPDATE_DIALOG);
        dialog.show();
    }

    private void downloadApk(final Activity activity, final String url, final DownloadDialog dialog) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    final int total = connection.getContentLength();
                    // The file is always written to update.apk in the external cache dir and
                    // replaces any earlier download.
                    final File apk = new File(activity.getExternalCacheDir(), "update.apk");
                    long start = System.currentTimeMillis();
                    long done = 0;
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            // Example: 4096 of 16384 bytes gives 25. An unknown length (total -1)
                            // keeps the progress at 0.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // Bytes per elapsed millisecond. The max with 1 avoids a division by
                            // zero on a very fast first read. Example: 8192 bytes after 4 ms gives
                            // 2048. One main-thread post is made per buffer read.
                            final long speed = done / Math.max(1, System.currentTimeMillis() - start);
                            runOnMain(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.setProgress(progress);
                                    dialog.setSpeed(speed);
                                }
                            });
                        }
                    }
                    // This runs only after try-with-resources has closed both streams, so the
                    // install button points at a complete file.
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            dialog.setDownloadState(3);
                            dialog.setApkFile(apk);
                            dialog.showInstallButton(apk);
                            invokeTrackSdkUpdate(activity, EventTrackTag.SdkUpdateEvent.OPT_TYPE_DOWNLOAD_FINISH);
                        }
                    });
                } catch (Exception e) {
                    // Any failure, from the connection to the last write, ends in a toast on the
                    // main thread. The dialog state is not changed.
                    e.printStackTrace();
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastInfo(activity, "下载失败");
                        }
                    });
                }
            }
        });
    }

    public static void invokeTrackSdkUpdate(Context context, int optType) {
        // Does nothing until showSdkUpdate has stored an update. The parameters are task id,
        // is_auto_cfg, url and type, in that order.
        if (sdkUpdate != null) {
            EventTrackManager.getInstance().invokeTrackEvent(context, EventTrackTag.TRACK_EVENT_SDK_UPDATE, optType, "" + sdkUpdate.task_id,
                    "" + sdkUpdate.is_auto_cfg, sdkUpdate.update_url, "" + sdkUpdate.update_type);
        }
    }

    public void showYinsiDailog(final Activity activity, final IRequestCallback callback) {
        // Every path answers the callback on the main thread. Failures go through answerOnMain,
        // and success goes through showPrivacy. A null domain result is treated as success.
        ApiRequests.initDomains(activity, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo domains) {
                if (domains != null && domains.code != 0) {
                    answerOnMain(callback, domains);
                    return;
                }
                ApiRequests.getPrivacyConfig(activity, new IRequestCallback() {
                    @Override
                    public void onResponse(final ResultInfo result) {
                        if (result == null || result.code != 0 || TextUtils.isEmpty(result.data)) {
                            answerOnMain(callback, result);
                            return;
                        }
                        // A successful request replaces any privacy notice taken from the init
                        // config.
                        privacyNotice = InitPrivacyNotice.parse(result.data);
                        runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                showPrivacy(activity, result, callback);
                            }
                        });
                    }
                });
            }
        });
    }

    private void answerOnMain(final IRequestCallback callback, final ResultInfo result) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }

    private void showPrivacy(final Activity activity, final ResultInfo result, final IRequestCallback callback) {
        // The dialog is skipped, and the callback answered at once, when there is no notice or no
        // sdkCfgUrl, or when Utils reports neither a version to show nor a missing agreement.
        if (privacyNotice == null || TextUtils.isEmpty(privacyNotice.sdkCfgUrl)
                || !(Utils.isShowYinSiDialog(activity, privacyNotice.version) || !Utils.isAgreeYinSi(activity))) {
            callback.onResponse(result);
            return;
        }
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setTitleType(1);
        dialog.setButtonType(2);
        dialog.loadPage(0, privacyNotice.sdkCfgUrl);
        dialog.setListener(new PrivacyDialog.PrivacyListener() {
            @Override
            public void onAgree() {
                // The agreement is stored before the callback, so login's retry sees it.
                Utils.setAgreeYinSi(activity, true);
                track(activity, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_PRIVACY_ON_YES);
                callback.onResponse(result);
            }

            @Override
            public void onDisagree() {
                track(activity, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_PRIVACY_ON_NO);
                // On refusal the callback is never called: the activity finishes and the process
                // exits.
                activity.finish();
                System.exit(0);
            }
        });
        track(activity, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_PRIVACY_ON_SHOW);
        dialog.show();
    }

    public void initWelcomeActivity(final Activity activity, final ICallback callback) {
        boolean portrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // The welcome drawable is looked up by name for the current orientation. An id of 0 means
        // it is absent, and the channel is called at once with no animation.
        int logo = activity.getResources().getIdentifier(portrait ? "kkk_welecome" : "kkk_welecome_land", "drawable", activity.getPackageName());
        if (logo == 0) {
            channel("initWelcomeActivity", new Class[]{Activity.class, ICallback.class}, activity, callback);
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
        // A fade from 0.3 to 1.0 over 1000 ms is handed to the callback. The channel step follows
        // 1500 ms later, after the fade has ended.
        animation.setDuration(1000);
        callback.setAnimation(animation);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                channel("initWelcomeActivity", new Class[]{Activity.class, ICallback.class}, activity, callback);
            }
        }, 1500);
    }

    public void login(final Activity activity) {
        // The gates run in order: an intercepting notice, then privacy interception while not
        // agreed, then channel init success. Only when all pass does the channel login run.
        if (mInitBean != null && mInitBean.fuse != null && mInitBean.fuse.initNotice != null
                && mInitBean.fuse.initNotice.isInterceptLogin == 1) {
            showInitNotice(activity, mInitBean.fuse.initNotice);
            return;
        }
        if (privacyNotice != null && privacyNotice.sdkCfgIsInterceptLogin == 1 && !Utils.isAgreeYinSi(activity)) {
            showYinsiDailog(activity, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // The retry calls login again, so every gate is checked again. Nothing happens
                    // if the user still has not agreed.
                    if (Utils.isAgreeYinSi(activity)) {
                        login(activity);
                    }
                }
            });
            return;
        }
        if (initState != 0) {
            // initState is read directly. -1 (pending) and 1 (failed) both block login with a
            // toast.
            ToastUtil.toastInfo(activity, "初始化未完成，请稍后再登录");
            return;
        }
        channel("login", new Class[]{Activity.class}, activity);
    }

    public void reLogin(Activity activity) {
        // The heartbeat is stopped and the logout reported with the current user id before the
        // channel logs in again.
        stopRoleOnlineWork();
        if (mediaTrackHandler != null) {
            Map<String, String> params = new HashMap<>();
            params.put("user_id", CommonBackLoginInfo.getInstance().userId);
            mediaTrackHandler.onUserLogout(activity, params);
        }
        channel("reLogin", new Class[]{Activity.class}, activity);
    }

    public void checkUserInfo(Activity activity, KKKGameUserInfo userInfo) {
        CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
        String userId = userInfo.getUserId();
        // A null game user id never matches. Otherwise it may match either the login's userId or
        // its cpUserId.
        boolean same = userId != null && (userId.equals(loginInfo.userId) || userId.equals(loginInfo.cpUserId));
        // checkUserOver is true only when the game reports a successful login and the id matches.
        // A mismatch is just logged.
        loginInfo.checkUserOver = userInfo.isLoginSuccess() && same;
        if (!loginInfo.checkUserOver) {
            Logger.d(LogMode.LOGIN_REGISTER, "checkUserInfo mismatch: " + userId + " / " + loginInfo.userId);
        }
    }

    public void roleCreate(Activity activity, KKKGameRoleData data) {
        // Upload types 1, 2 and 3 go with create, login and level update. Each is named after the
        // channel method that reportRole calls.
        reportRole(activity, 1, "roleCreate", data);
        if (mediaTrackHandler != null) {
            Map<String, String> params = new HashMap<>();
            params.put("role_id", data.getRoleId());
            mediaTrackHandler.onRoleCreate(activity, params);
        }
    }

    public void roleLogin(Activity activity, KKKGameRoleData data) {
        reportRole(activity, 2, "roleLogin", data);
        if (mediaTrackHandler != null) {
            Map<String, String> params = new HashMap<>();
            params.put("role_id", data.getRoleId());
            params.put("server_id", data.getServerId());
            mediaTrackHandler.onRoleLogin(activity, params);
        }
    }

    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        reportRole(activity, 3, "roleLevelUpdate", data);
        if (mediaTrackHandler != null) {
            Map<String, String> params = new HashMap<>();
            params.put("role_id", data.getRoleId());
            params.put("level", data.getRoleLevel());
            mediaTrackHandler.onRoleUpgrade(activity, params);
        }
    }

    private void reportRole(Activity activity, int uploadType, String method, KKKGameRoleData data) {
        // The role is stored before reporting, so the heartbeat, share and onEvent use the newest
        // role.
        roleData = data;
        ApiRequests.reportRoleInfo(activity, uploadType, data);
        channel(method, new Class[]{Activity.class, KKKGameRoleData.class}, activity, data);
    }

    /**
     * 心跳: 按 heartbeat_interval 上报在线时长
     */
    public synchronized void startRoleOnlineWork() {
        // Only one worker runs at a time. A call while it runs does nothing, even if
        // heartbeat_interval has changed.
        if (roleOnlineWorker != null) {
            return;
        }
        int interval = CommonBackLoginInfo.getInstance().heartbeat_interval;
        // heartbeat_interval is in seconds, and 0 or less falls back to 300. Example: interval 0
        // gives a run every 300 s, starting 300 s after this call, and passes "300" to roleOnline.
        final int period = interval <= 0 ? 300 : interval;
        roleOnlineWorker = new ScheduledWorker(1);
        roleOnlineWorker.invokeAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // Online time is reported only once a role exists. The channel and media steps run
                // on every tick regardless.
                if (roleData != null) {
                    ApiRequests.reportOnlineTime(context, roleData, null);
                }
                channelApi("roleOnline", new Class[]{String.class}, new Object[]{"" + period});
                if (mediaTrackHandler != null) {
                    mediaTrackHandler.onLifeRecycle(context, new HashMap<String, String>());
                }
            }
        }, period, period, TimeUnit.SECONDS);
    }

    private synchronized void stopRoleOnlineWork() {
        // After a stop, the next startRoleOnlineWork creates a new worker and reads the interval
        // again.
        if (roleOnlineWorker != null) {
            roleOnlineWorker.cancel();
            roleOnlineWorker = null;
        }
    }

    public void charge(final Activity activity, final KKKGameChargeInfo chargeInfo) {
        String userId = CommonBackLoginInfo.getInstance().userId;
        // Without a logged-in user, the game gets charge result 1 and no order is requested.
        if (TextUtils.isEmpty(userId)) {
            ToastUtil.toastInfo(activity, "请先登录");
            LoginFlowHelper.notifyChargeResult(gameCallBack, 1);
            return;
        }
        chargeInfo.setUid(userId);
        track(activity, EventTrackTag.TRACK_EVENT_PAY, EventTrackTag.PayEvent.OPT_TYPE_INVOKE_PAY_API, "" + chargeInfo.getAmount());
        // The loading dialog may be null. The order callback dismisses it before any other step.
        final Dialog loading = RechargeLoadingHelper.showRechargeLoading(activity, null);
        channel("getOrderId", new Class[]{Activity.class, KKKGameChargeInfo.class, IRequestCallback.class}, activity, chargeInfo, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo result) {
                if (loading != null) {
                    loading.dismiss();
                }
                JSONObject data = null;
                try {
                    // A null result, a nonzero code, empty data or unparsable JSON all leave data
                    // null, and these cases go down the failure path below.
                    if (result != null && result.code == 0 && !TextUtils.isEmpty(result.data)) {
                        data = new JSONObject(result.data);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (data == null || TextUtils.isEmpty(data.optString("order_id"))) {
                    // The server's message is shown when there is one. Otherwise a default failure
                    // text is shown.
                    ToastUtil.toastInfo(activity, result == null || TextUtils.isEmpty(result.msg) ? "下单失败" : result.msg);
                    track(activity, EventTrackTag.TRACK_EVENT_PAY, EventTrackTag.PayEvent.OPT_TYPE_FAIL_MAKE_ORDER);
                    LoginFlowHelper.notifyChargeResult(gameCallBack, 1);
                    return;
                }
                String orderId = data.optString("order_id");
                chargeInfo.setOrderId(orderId);
                chargeInfo.setChannelNotifyUrl(data.optString("notify_url"));
                Context appContext = activity.getApplicationContext();
                if (mediaTrackHandler != null) {
                    Map<String, String> params = new HashMap<>();
                    params.put("amount", "" + chargeInfo.getAmount());
                    params.put("order_id", orderId);
                    mediaTrackHandler.onOrder(appContext, params);
                }
                // The order is stored in the database before polling starts, so the polling has a
                // saved record to work from.
                CacheOrderInfo orderInfo = new CacheOrderInfo(orderId, "" + chargeInfo.getAmount(), "" + System.currentTimeMillis(), 0, 0);
                MediaOrderDbUtils.insertData(appContext, orderInfo);
                try {
                    // A polling failure is only printed. The channel charge below still runs.
                    PollingUtils.getInstance().executePolling(appContext, orderInfo, fuseCallback, orderCallback());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The channel receives the charge info with the order id, notify URL and uid
                // filled in.
                channel("charge", new Class[]{Activity.class, KKKGameChargeInfo.class}, activity, chargeInfo);
            }
        });
    }

    public boolean hasExitView(Activity activity) {
        try {
            Object result = channel("hasExitView", new Class[]{Activity.class}, activity);
            // A null result, an exception or a non-Boolean result (the cast throws) all give
            // false. In that case showExitView uses its own dialog.
            return result != null && (Boolean) result;
        } catch (Exception e) {
            return false;
        }
    }

    public void showExitView(final Activity activity) {
        if (hasExitView(activity)) {
            channel("showExitView", new Class[]{Activity.class}, activity);
            return;
        }
        // A one-element array lets both listeners reach the dialog, which is assigned only after
        // they are created.
        final Dialog[] dialog = new Dialog[1];
        dialog[0] = TipsConfirmDialog.newNoticeDialog(activity, "退出游戏", "确定要退出游戏吗？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog[0].dismiss();
                if (mediaTrackHandler != null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put(MediaConstants.KEY_EXTEND_EVENT, MediaConstants.EVENT_EXIT_APP);
                    mediaTrackHandler.extendEvent(activity, params, null);
                }
                // Confirming reports code 0. Cancelling reports -1 and keeps the game running.
                gameCallBack.exitViewOnFinish(0, "退出游戏");
            }
        }, "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog[0].dismiss();
                gameCallBack.exitViewOnFinish(-1, "继续游戏");
            }
        }, "取消");
        dialog[0].show();
    }

    public void showPersonView(Activity activity) {
        channel("showPersonView", new Class[]{Activity.class}, activity);
        track(activity, EventTrackTag.TRACK_EVENT_USER_CENTER, EventTrackTag.UserCenter.OPT_TYPE_CLICK_FW_ACCOUNT_BTN);
    }

    public void openBindPhonePage(Activity activity, ICallback callback) {
        // The callback is stored even when no bind URL exists and the method returns early.
        webCallback = callback;
        String url = CommonBackLoginInfo.getInstance().bind_phone_url;
        if (TextUtils.isEmpty(url)) {
            ToastUtil.toastInfo(activity, "暂不支持绑定手机");
            return;
        }
        FuseWebActivity.start(activity, url);
        track(activity, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_SHOW_BIND_PHONE_PAGE);
    }

    public boolean checkBindPhoneState() {
        try {
            // For channel id 190 the channel answers. Otherwise is_bind_phone must be 1. Any
            // exception, or a non-Boolean channel answer, gives false.
            if (MetaDataUtil.getPlatformChannelId(context) == 190) {
                Object state = channel("callChannelApi", new Class[]{String.class}, "checkBindPhoneState");
                return state != null && (Boolean) state;
            }
            return CommonBackLoginInfo.getInstance().is_bind_phone == 1;
        } catch (Exception e) {
            return false;
        }
    }

    public void openGmPage(Context context) {
        track(context, EventTrackTag.TRACK_EVENT_USER_CENTER, EventTrackTag.UserCenter.OPT_TYPE_CLICK_AC_GM_BTN);
        // For channel id 190 the channel opens its own page. Every other channel opens
        // BASIC_URL_GM in FuseWebActivity.
        if (MetaDataUtil.getPlatformChannelId(context) == 190) {
            channel("callChannelApi", new Class[]{String.class}, "openQuXuanGM");
        } else {
            FuseWebActivity.start(context, HostFuse.BASIC_URL_GM);
        }
    }

    public void openRealNamePage(Context context, Integer type) {
        openRealNamePage(context, type, null);
    }

    public void openRealNamePage(Context context, Integer type, final ICallback callback) {
        // The callback is stored before the login check. When no user is logged in, it is never
        // called.
        mRealNameCallback = callback;
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            ToastUtil.toastInfo(context, "请先登录");
            return;
        }
        if (MetaDataUtil.getPlatformChannelId(context) == 190) {
            channel("callChannelApi", new Class[]{String.class}, "callRealNameFunc");
            return;
        }
        RealNameDialog dialog = new RealNameDialog(context);
        // The close button shows only for type 1. A null type or any other value hides it.
        if (type != null && type == 1) {
            dialog.showClose();
        } else {
            dialog.hideClose();
        }
        dialog.setResultListener(new RealNameDialog.ResultCallback() {
            @Override
            public void onResult(int code, String content) {
                if (callback != null) {
                    // Success "0" is reported whatever code the dialog returns.
                    callback.onSuccess("0");
                }
            }
        });
        track(context, EventTrackTag.TRACK_EVENT_EXT_OPT, EventTrackTag.ExtOptEvent.OPT_TYPE_SHOW_REAL_NAME_PAGE);
        dialog.show();
    }

    public Object extendFunctionExecute(Activity activity, String functionName, String params, Object param1) {
        // param1 serves as the callback only when it is an ICallback. Otherwise the callback is
        // null.
        final ICallback callback = param1 instanceof ICallback ? (ICallback) param1 : null;
        switch (functionName) {
            case "getAgreementConfig":
                if (callback == null) {
                    return null;
                }
                // Until a privacy config is loaded, the call fails with code 0. Example of
                // success: {"visible":1,"ageLevel":...} when gameCfgUrl is set. visible is 0 when
                // it is empty.
                if (privacyNotice == null) {
                    callback.onFailure("初始化未完成", 0);
                } else {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("visible", TextUtils.isEmpty(privacyNotice.gameCfgUrl) ? 0 : 1);
                        json.put("ageLevel", privacyNotice.gameCfgAgeLevel);
                        callback.onSuccess(json.toString());
                    } catch (Exception e) {
                        callback.onFailure(e.getMessage(), 0);
                    }
                }
                return null;
            case "openAgreementTip":
                if (privacyNotice != null && !TextUtils.isEmpty(privacyNotice.gameCfgUrl)) {
                    PrivacyDialog dialog = new PrivacyDialog(activity);
                    dialog.setTitleType(1);
                    dialog.setButtonType(1);
                    dialog.loadPage(0, privacyNotice.gameCfgUrl);
                    dialog.show();
                }
                return null;
            case "getUserAge":
                int channelId = MetaDataUtil.getPlatformChannelId(activity);
                // For channels 0, 235 and 121 the channel gives the age, and a null answer stays
                // null. The others return the stored login age as text.
                if (channelId == 0 || channelId == 235 || channelId == 121) {
                    Object age = channel("callChannelApi", new Class[]{String.class}, "getUserAge");
                    return age == null ? null : "" + age;
                }
                return "" + CommonBackLoginInfo.getInstance().age;
            case "joinQQGroup":
                if (mInitBean != null && mInitBean.fuse != null && mInitBean.fuse.qqGroup != null) {
                    channel("joinQQGroup", new Class[]{Context.class, String.class}, activity, mInitBean.fuse.qqGroup.arSecret);
                }
                return null;
            case "share":
                share(activity, params, callback);
                return null;
            case "getVipGrade":
                return channelApi(functionName, new Class[]{ICallback.class}, new Object[]{callback});
            case "checkHuaWeiConsumptionInfo":
                return channelApi(functionName, new Class[]{Activity.class}, new Object[]{activity});
            case "checkRealNameState":
            case "checkPayLimitState":
            case "checkQRCodeState":
            case "checkWeChatState":
            case "checkInviteState":
            case "checkGmMsgState":
            case "checkSvipState":
                JSONObject json = null;
                try {
                    // Empty params become an empty object. Unparsable params leave json null,
                    // which is passed on as null.
                    json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                channel("dispatchUserState", new Class[]{String.class, JSONObject.class, UserStateCallback.class}, functionName, json, userStateCallback(callback));
                return null;
            default:
                // Any other name goes to the channel with only the name. params and param1 are not
                // passed.
                return channel("callChannelApi", new Class[]{String.class}, functionName);
        }
    }

    private static UserStateCallback userStateCallback(final ICallback callback) {
        return new UserStateCallback() {
            private void answer(Object state) {
                if (callback != null) {
                    // Arrays are formatted with Arrays.toString, e.g. int[]{1, 0} gives "[1, 0]".
                    // Other values go through String.valueOf, e.g. Boolean true gives "true". With
                    // a null callback nothing is sent.
                    callback.onSuccess(state instanceof int[] ? java.util.Arrays.toString((int[]) state)
                            : state instanceof String[] ? java.util.Arrays.toString((String[]) state) : String.valueOf(state));
                }
            }

            @Override
            public void checkRealNameState(int[] state) {
                answer(state);
            }

            @Override
            public void checkPayLimitState(String[] state) {
                answer(state);
            }

            @Override
            public void checkQRCodeState(String[] state) {
                answer(state);
            }

            @Override
            public void checkWeChatState(String[] state) {
                answer(state);
            }

            @Override
            public void checkInviteState(String[] state) {
                answer(state);
            }

            @Override
            public void checkGmMsgState(Boolean state) {
                answer(state);
            }

            @Override
            public void checkSvipState(Boolean state) {
                answer(state);
            }

            @Override
            public void checkBindPhoneState(Boolean state) {
                answer(state);
            }
        };
    }

    private void share(Activity activity, String params, final ICallback callback) {
        try {
            JSONObject json = new JSONObject(params);
            ShareBean bean = new ShareBean();
            // Missing keys become 0 for type and scene and "" for the text fields.
            bean.type = json.optInt("type");
            bean.text = json.optString("text");
            bean.title = json.optString("title");
            bean.desc = json.optString("desc");
            bean.url = json.optString("url");
            bean.videoUrl = json.optString("videoUrl");
            bean.localIconPath = json.optString("localIconPath");
            bean.localImagePath = json.optString("localImagePath");
            bean.shareId = json.optString("shareId");
            int scene = json.optInt("scene");
            bean.urlRsa = ShareUrlBuilder.buildShareUrl(activity, bean);
            WxShare.setActivity(activity);
            WxShare.share(bean, scene);
            // An empty shareId reports 0. A non-numeric one throws here, after the share was
            // already started, and ends in onFailure.
            ApiRequests.reportShare(activity, TextUtils.isEmpty(bean.shareId) ? 0 : Integer.parseInt(bean.shareId), roleData, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    if (callback != null) {
                        // The callback gets the report's data, or null when there was no result.
                        callback.onSuccess(resultInfo == null ? null : resultInfo.data);
                    }
                }
            });
            track(activity, EventTrackTag.TRACK_EVENT_SHARE, EventTrackTag.ShareEvent.OPT_TYPE_SHARE_TO_WX, bean.shareId, "" + bean.type, "" + scene, bean.title, bean.url);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including unparsable or null params, reaches onFailure with the
            // exception message.
            if (callback != null) {
                callback.onFailure(e.getMessage(), 0);
            }
        }
    }

    public void onEvent(Activity activity, String pn) {
        DataSdkPluginSdk dataSdk = DataSdkPluginSdk.getInstance();
        // Without the data plugin the event is dropped.
        if (dataSdk == null) {
            return;
        }
        CommonBackLoginInfo loginInfo = CommonBackLoginInfo.getInstance();
        DataInsideEntity entity = new DataInsideEntity(activity);
        entity.pn = pn;
        entity.user_id = loginInfo.userId;
        entity.guid = loginInfo.guid;
        // Concatenating with "" turns a missing CommonParamMap entry into the text "null".
        entity.package_id = "" + CommonParamMap.get("package_id");
        entity.game_id = "" + CommonParamMap.get("game_id");
        entity.channel = "" + CommonParamMap.get("channel_id");
        // Server and role fields are filled only after a role has been reported. Otherwise they
        // keep DataInsideEntity's own values.
        if (roleData != null) {
            entity.server_id = roleData.getServerId();
            entity.server_name = roleData.getServerName();
            entity.role_id = roleData.getRoleId();
            entity.role_name = roleData.getRoleName();
            entity.role_level = roleData.getRoleLevel();
        }
        dataSdk.postDomesticDataV2(activity, entity);
    }

    public String getPackageId(Context context) {
        return MetaDataUtil.get3kPackageId(context);
    }

    public int getDeployId(Context context) {
        try {
            // When checkDeployId passes, the deploy id meta-data is used. Otherwise the platform
            // channel id is used. A deploy id that does not parse gives 0.
            return MetaDataUtil.checkDeployId(context) ? Integer.parseInt(MetaDataUtil.getDeployId(context)) : MetaDataUtil.getPlatformChannelId(context);
        } catch (Exception e) {
            return 0;
        }
    }

    public String getCurrentUserId(Activity activity) {
        return CommonBackLoginInfo.getInstance().userId;
    }

    public String getCurrentFuseVersionName() {
        return Version.FUSE_VERSION_NAME;
    }

    public String getCurrentChannelVersion() {
        // Here both the type array and the argument array are null. A null channel answer falls
        // back to the configured channel version.
        Object version = channel("getChannelVersion", null);
        return version != null ? (String) version : config.constants.channelVersion;
    }
}
