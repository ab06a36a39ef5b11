/*
 * Singleton facade that a game calls for SDK setup, login, role reporting, payment, permission
 * prompts and activity lifecycle events. Most public methods forward their arguments to
 * FuseManagerBridge by function name, with a parameter-type array. Application-level setup runs
 * only in the main process, where the fuse manager is created once from metadata-derived host
 * settings. init stores the activity, init info and callback, and asks the channel SDK to
 * initialise. It may then show privacy and permission prompts, and finally posts message 100 so
 * the fuse initSdk call runs on a ThreadManager worker. Login, relogin and charge share 5000 ms
 * throttles kept in timestamp fields.
 */
package cn.draritro.gamesdk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;

import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.api.PermissionCallBack;
import cn.draritro.gamesdk.base.entity.FuseFunctionName;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.KKKGameUserInfo;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IRequestPermissionCallBack;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.track.ActionIDUtils;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Constants;
import cn.draritro.gamesdk.base.util.Host;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PermissionUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.TipsConfirmDialog;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;
import cn.draritro.gamesdk.entry.CommonEvent;
import cn.draritro.tools.SPUtils;
import cn.draritro.tools.permission.PermissionUtils;
import cn.draritro.tools.permission.PermissionsGrantActivity;
import cn.draritro.tools.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class KKKGameSdk {
    /**
     * The suppression covers the Activity that this static singleton keeps in its activity field.
     */
    @SuppressLint("StaticFieldLeak")
    private static KKKGameSdk instance = null;
    /**
     * Set by createFuseManager; login, showExitView and hasExitView test it for null before
     * forwarding through FuseManagerBridge.
     */
    private Object fuseManager = null;
    /**
     * Holds the permission prompt most recently built. It is package-visible so
     * PermissionTipsClickListener can cancel it, and it is overwritten by each new prompt.
     */
    Dialog tipsDialog;
    /**
     * activity, initInfo and gameCallBack are captured by initChannelSdk and read later on a
     * worker thread when message 100 forwards initSdk.
     */
    private Activity activity;
    private KKKGameInitInfo initInfo;
    private KKKGameCallBack gameCallBack;
    /**
     * Read from metadata. 33, 86 and 243 make init show the privacy dialog; 242, 243 and 3 skip
     * the permission tips after it.
     */
    private int platformChannelId;
    private SplashDialog splashDialog;
    /**
     * Set by onDestroy so that a message 100 still queued no longer triggers initSdk.
     */
    private boolean destroyed;
    /**
     * Set only when message 100 is actually posted, so initSdk is queued at most once even if init
     * runs again.
     */
    private boolean fuseInitStarted;
    /**
     * Epoch-millisecond times of the last accepted login, relogin and charge, each checked against
     * a 5000 ms window; e.g. a login at t=10000 blocks login and reLogin until t=15000.
     */
    private long lastLoginTime = 0;
    private long lastReloginTime = 0;
    private long lastChargeTime = 0;

    /**
     * synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized KKKGameSdk getInstance() {
        if (instance == null) {
            instance = new KKKGameSdk();
        }
        return instance;
    }

    public void initApplication(Application context) {
        // Whichever of this method or attachBaseContext runs first resolves processName; later
        // calls reuse the cached value.
        if (processName == null) {
            processName = getProcessName(context);
        }
        // From Android P on, WebView data directories cannot be shared between processes, so each
        // secondary process gets a suffix named after itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                if (!context.getPackageName().equals(processName)) {
                    Log.d("commonsdk", "android p 设置webview 不同的目录");
                    WebView.setDataDirectorySuffix(processName);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //处理多进程问题，如果不是主进程，就不要初始化 融合代码
        if (processName != null && processName.equals(context.getPackageName())) {
            Log.d("commonsdk", "KKKGameSdk.initApplication do something...");
            // createFuseManager checks for null as well, so this guard only skips a redundant
            // call.
            if (fuseManager == null) {
                fuseManager = createFuseManager(context);
            }
            FuseManagerBridge.callMethodVoid(FuseFunctionName.initApplication, new Class[]{Application.class}, new Object[]{context});
            EventTracker.trackStage(1001);
            platformChannelId = MetaDataUtil.getPlatformChannelId(context);
        }
    }

    public void attachBaseContext(Application application, Context context) {
        if (processName == null) {
            processName = getProcessName(context);
        }
        // RunLogManager receives the context in every process, before the main-process check.
        RunLogManager.setContext(context);
        //处理多进程问题，如果不是主进程，就不要初始化 融合代码
        if (processName != null && processName.equals(context.getPackageName())) {
            Log.d("commonsdk", "KKKGameSdk.attachBaseContext do something...");
            if (fuseManager == null) {
                fuseManager = createFuseManager(context);
            }
            ActionIDUtils.resetActionId();
            FuseManagerBridge.callMethodVoid(FuseFunctionName.attachBaseContext, new Class[]{Application.class, Context.class}, new Object[]{application, context});
            // EventTracker gets its context before startTracking and stage 1000. Stage 1001
            // follows in initApplication, 1002 in initChannelSdk, and 1003 on every resume.
            EventTracker.setContext(context);
            EventTracker.startTracking(context);
            EventTracker.trackStage(1000);

        }
    }

    /**
     * Matches this process's pid against the running app processes. Returns null if the list is
     * unavailable or no named entry matches, which both callers treat as not the main process.
     */
    private String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid() && processInfo.processName != null) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Host mode precedence: the value from Host.getHost, then the MaJia flag overrides it, then a
     * positive own-host metadata value overrides both. E.g. own host 2 wins even when the MaJia
     * flag is set.
     */
    private Config createConfig(Context context) {
        // 将metadata中的配置写入常量类中，方便后面使用
        Host.ipModel = Host.getHost(context);
        if (MetaDataUtil.getMaJiaFlag(context)) {
            Host.ipModel = Host.HOST_MAJIA;
        }
        int ownHostModel = MetaDataUtil.getOwnHost(context);
        if (ownHostModel > 0) {
            Host.ipModel = ownHostModel;
        }
        // Any mode other than online or MaJia shows a toast naming the numeric mode, warning that
        // a non-production environment is in use.
        if (Host.ipModel != Host.HOST_ONLINE && Host.ipModel != Host.HOST_MAJIA) {
            ToastUtil.toastInfo(context, "融合当前使用环境非正式环境:" + Host.ipModel);
        }
        // The Config carries only a fresh Constants; the host choice travels through the static
        // Host.ipModel.
        Config config = new Config();
        config.constants = new Constants();
        return config;
    }


    /**
     * The three changeHost methods only write a mode through Host.setHost; createConfig reads the
     * host through Host.getHost when the fuse manager is first created.
     */
    public void changeHostTest(Activity context) {
        Host.setHost(context, Host.HOST_TEST);
    }

    public void changeHostOnline(Activity context) {
        Host.setHost(context, Host.HOST_ONLINE);
    }

    public void changeHostDemo(Activity context) {
        Host.setHost(context, Host.HOST_DEMO);
    }


    public void onWindowFocusChanged() {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onWindowFocusChanged, null, null);
    }


    public void onResume(Activity activity) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onResume, new Class[]{Activity.class}, new Object[]{activity});
        EventTracker.trackStage(1003);
    }

    public void onStop(Activity context) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onStop, new Class[]{Activity.class}, new Object[]{context});
    }

    public void onPause(Activity context) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onPause, new Class[]{Activity.class}, new Object[]{context});
    }


    /**
     * Installs the handler in Logger's static field, which every Logger caller shares.
     */
    public void logHandler(Handler handler) {
        Logger.handler = handler;
    }

    /**
     * Adapts the game's KKKCallback to ICallback: only onSuccess is passed on, and the other three
     * ICallback events are ignored.
     */
    public void openBindPhonePage(final Activity context, final KKKCallback callback) {
        ActionIDUtils.resetActionId();
        ICallback iCallback = new ICallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String responseStr, int errorType) {

            }

            @Override
            public void onLoadImage(Bitmap bitmap) {

            }

            @Override
            public void setAnimation(Animation animation) {
            }

        };
        FuseManagerBridge.callMethodVoid(FuseFunctionName.openBindPhonePage, new Class[]{Activity.class, ICallback.class}, new Object[]{context, iCallback});
    }

    public boolean checkBindPhoneState() {
        // The cast unboxes the bridge result, so a null result throws NullPointerException.
        return (boolean) FuseManagerBridge.callMethod(FuseFunctionName.checkBindPhoneState, null, null);
    }

    public void openGmPage(final Context context) {
        ActionIDUtils.resetActionId();

        Logger.d("openGmPage");
        FuseManagerBridge.callMethodVoid(FuseFunctionName.openGmPage, new Class[]{Context.class}, new Object[]{context});
    }

    public void openRealNamePage(Context context, int type) {
        ActionIDUtils.resetActionId();
        // Integer.class in the type array matches the boxed type value in the argument array.
        FuseManagerBridge.callMethodVoid(FuseFunctionName.openRealNamePage, new Class[]{Context.class, Integer.class}, new Object[]{context, type});
    }

    public void openRealNamePage(Context context, int type, final KKKCallback callback) {
        ActionIDUtils.resetActionId();

        Logger.d("openRealNamePage");
        ICallback iCallback = new ICallback() {
            @Override
            public void onSuccess(String data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String responseStr, int errorType) {

            }

            @Override
            public void onLoadImage(Bitmap bitmap) {

            }

            @Override
            public void setAnimation(Animation animation) {
            }
        };
        FuseManagerBridge.callMethodVoid(FuseFunctionName.openRealNamePage, new Class[]{Context.class, Integer.class, ICallback.class}, new Object[]{context, type, iCallback});
    }

    /**
     * Creates the fuse manager if Application setup did not (e.g. when it ran in a non-main
     * process), refreshes platformChannelId, then hands off to initChannelSdk.
     */
    public void init(Activity context, KKKGameInitInfo info, KKKGameCallBack callBack) {
        Logger.d(LogMode.INIT, "KKKGameSdk init...");
        if (fuseManager == null) {
            fuseManager = createFuseManager(context);
        }
        platformChannelId = MetaDataUtil.getPlatformChannelId(context);
        initChannelSdk(context, info, callBack);
    }

    /**
     * Rejected within 5000 ms of the last login or the last accepted relogin. E.g. with login at
     * t=0, a relogin at t=4000 is dropped; one at t=6000 proceeds and blocks another relogin until
     * t=11000.
     */
    public void reLogin(Activity activity) {
        if (System.currentTimeMillis() - lastLoginTime < 5000) {
            Log.e("commonsdk", "刚调了login，调用reLogin不能间隔太快");
            return;
        }
        if (System.currentTimeMillis() - lastReloginTime < 5000) {
            Log.e("commonsdk", "调用切换账号登录间隔太快");
            return;
        }
        ActionIDUtils.resetActionId();
        lastReloginTime = System.currentTimeMillis();
        FuseManagerBridge.callMethodVoid(FuseFunctionName.reLogin, new Class[]{Activity.class}, new Object[]{activity});
    }

    /**
     * Does nothing until a fuse manager exists. The timestamp recorded here also blocks reLogin
     * for the next 5000 ms.
     */
    public void login(Activity activity) {
        if (fuseManager == null) {
            Logger.d(LogMode.LOGIN_REGISTER, "login err... FuseManager is null");
            return;
        }
        if (System.currentTimeMillis() - lastLoginTime < 5000) {
            Log.e("commonsdk", "调用登录间隔太快");
            return;
        }
        lastLoginTime = System.currentTimeMillis();
        Logger.d(LogMode.LOGIN_REGISTER, "login：当前融合版本" + getFuseVersionName() + "，当前sdk版本" + getChannelVersion());
        FuseManagerBridge.callMethodVoid(FuseFunctionName.login, new Class[]{Activity.class}, new Object[]{activity});
    }

    public void checkUserInfo(Activity activity, KKKGameUserInfo userInfo) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.checkUserInfo, new Class[]{Activity.class, KKKGameUserInfo.class}, new Object[]{activity, userInfo});
    }

    public void roleLogin(Activity activity, KKKGameRoleData data) {
        // Empty role fields are set to "0" on the same object before tracking and forwarding, so
        // the tracker and the fuse side see identical data.
        data = fillRoleDefaults(data);
        EventTracker.trackRole(data);
        FuseManagerBridge.callMethodVoid(FuseFunctionName.roleLogin, new Class[]{Activity.class, KKKGameRoleData.class}, new Object[]{activity, data});
    }


    public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        data = fillRoleDefaults(data);
        EventTracker.trackRole(data);
        FuseManagerBridge.callMethodVoid(FuseFunctionName.roleLevelUpdate, new Class[]{Activity.class, KKKGameRoleData.class}, new Object[]{activity, data});
    }

    public void roleCreate(Activity activity, KKKGameRoleData data) {
        data = fillRoleDefaults(data);
        EventTracker.trackRole(data);
        FuseManagerBridge.callMethodVoid(FuseFunctionName.roleCreate, new Class[]{Activity.class, KKKGameRoleData.class}, new Object[]{activity, data});
    }

    /**
     * Ignored before the fuse manager exists; the bridge result is discarded.
     */
    public void showExitView(final Activity activity) {
        if (fuseManager != null) {
            ActionIDUtils.resetActionId();
            FuseManagerBridge.callMethod(FuseFunctionName.showExitView, new Class[]{Activity.class}, new Object[]{activity});
        }
    }

    public boolean hasExitView(Activity activity) {
        if (fuseManager == null) {
            return false;
        }
        // Returns false before setup; otherwise it unboxes the bridge result, and a null result
        // would throw.
        return (boolean) FuseManagerBridge.callMethod(FuseFunctionName.hasExitView, new Class[]{Activity.class}, new Object[]{activity});
    }

    /**
     * One order per 5000 ms; earlier calls only show a toast asking the player to wait. The
     * timestamp is taken before forwarding, so the window starts whatever the order's outcome.
     */
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        if (System.currentTimeMillis() - lastChargeTime < 5000) {
            ToastUtil.toastInfo(activity,"上个订单尚在处理中，请稍等再下单");
            Log.e("commonsdk", "调用充值间隔");
            return;
        }
        ActionIDUtils.resetActionId();
        lastChargeTime = System.currentTimeMillis();
        // Order details are logged only when the device debug flag is set; trackCharge runs either
        // way.
        boolean debug = PhoneInfoUtil.getOWNDebug(activity);
        EventTracker.trackCharge(chargeInfo);
        if (debug) {
            Logger.d(LogMode.PAY, "chargeInfo:" + chargeInfo.toString());
        }
        FuseManagerBridge.callMethodVoid(FuseFunctionName.charge, new Class[]{Activity.class, KKKGameChargeInfo.class}, new Object[]{activity, chargeInfo});
    }

    public void showPersonView(final Activity activity) {
        ActionIDUtils.resetActionId();
        FuseManagerBridge.callMethodVoid(FuseFunctionName.showPersonView, new Class[]{Activity.class}, new Object[]{activity});
    }

    /**
     * @description 提供一个公用的扩展方法。
     **/
    public Object extendFunctionExecute(Activity activity, String functionName, String params) {
        return extendFunctionExecute(activity, functionName, params, null);
    }

    /**
     * @description 带多参数的扩展方法
     **/
    public Object extendFunctionExecute(Activity activity, String functionName, String params, Object param1) {
        // A KKKCallback in param1 is wrapped as an ICallback whose failures always report code 0.
        // Any other param1, including null, is forwarded unchanged. Both paths declare the last
        // parameter as Object.
        Object response;
        if (param1 != null && param1 instanceof KKKCallback) {
            final KKKCallback gameCallback = (KKKCallback) param1;
            ICallback iCallback = new ICallback() {
                @Override
                public void onSuccess(String s) {
                    gameCallback.onSuccess(s);
                }

                @Override
                public void onFailure(String s, int i) {
                    gameCallback.onFailure(s, 0);
                }

                @Override
                public void onLoadImage(Bitmap bitmap) {

                }

                @Override
                public void setAnimation(Animation animation) {

                }
            };
            response = FuseManagerBridge.callMethod(FuseFunctionName.extendFunctionExecute, new Class[]{Activity.class, String.class, String.class, Object.class}, new Object[]{activity, functionName, params, iCallback});

        } else {
            response = FuseManagerBridge.callMethod(FuseFunctionName.extendFunctionExecute, new Class[]{Activity.class, String.class, String.class, Object.class}, new Object[]{activity, functionName, params, param1});
        }
        return response;
    }

    @Deprecated
    public boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        return PermissionUtil.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }

    @Deprecated
    public void goToSettingPage(Activity activity) {
        PermissionUtil.goSetting(activity);
    }

    /**
     * @param permissions  需要申请动态权限
     * @param permissionCallback
     */
    public void checkPermission(final Activity activity, String[] permissions, final  PermissionCallBack permissionCallback) {
        // Game callers take the filtering path, with callBySelf false.
        checkPermission(activity, permissions, permissionCallback, false);
    }

    /**
     * @param permissions  需要申请动态权限
     * @param permissionCallback
     * @param callBySelf   是否本地调用
     */
    public void checkPermission(final Activity activity, String[] permissions, final  PermissionCallBack permissionCallback, boolean callBySelf) {
        // A null activity, permissions array or callback returns without ever calling the
        // callback.
        if (activity == null) {
            Logger.d("activity is null");
            return;
        }
        if (permissions == null) {
            Logger.d("permissions is null");
            return;
        }
        if (permissionCallback == null) {
            Logger.d("permissionCallBack is null");
            return;
        }
        // Internal callers such as the permission tips dialog skip both filtering and the
        // rationale prompt and request the whole list directly.
        if (callBySelf) {
            Logger.d(LogMode.INIT, "KKKGameSdk checkPermission begin...");
            PermissionUtil.checkPermission(activity, permissions, new IRequestPermissionCallBack() {
                @Override
                public void checkPermission(String[] allow, String[] deny) {
                    permissionCallback.checkPermissionResult(allow, deny);
                }
            });
            return;
        }
        // Permissions the SDK already asks for itself are removed. E.g. A, B, C with B on the
        // common list leaves A, C. If every entry is on it, excludePermissions returns null and
        // the callback gets (null, null).
        final String[] commonsdkDangerousPermissions = PermissionUtils.getCommonsdkDangerousPermissions();
        final String[] fuseMissingPermission = excludePermissions(permissions, commonsdkDangerousPermissions);
        if (fuseMissingPermission == null || fuseMissingPermission.length == 0) {
            Logger.d("过滤融合公共权限后，没有需要申请的权限");
            permissionCallback.checkPermissionResult(null, null);
        } else {
            // The prompt is built on the UI thread, so the callback can arrive after this method
            // has returned.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    requestPermissionWithRationale(activity, permissionCallback, fuseMissingPermission);
                }
            });

        }

    }

    public String getPackageId(Context context) {
        return (String) FuseManagerBridge.callMethod(FuseFunctionName.getPackageId, new Class[]{Context.class}, new Object[]{context});
    }

    public int getDeployId(Context context) {
        // Unboxing the bridge result throws if it is null.
        return (int) FuseManagerBridge.callMethod(FuseFunctionName.getDeployId, new Class[]{Context.class}, new Object[]{context});
    }

    /*
     * @params activity
     * @return 返回融合账号id
     * **/
    public String getCurrentUserId(Activity activity) {
        return (String) FuseManagerBridge.callMethod(FuseFunctionName.getCurrentUserId, new Class[]{Activity.class}, new Object[]{activity});
    }

    /**
     * Loads only while the field is null and reuses a non-null result, so createConfig and its
     * toast run again only if loading returned null.
     */
    private Object createFuseManager(Context context) {
        if (fuseManager == null) {
            platformChannelId = MetaDataUtil.getPlatformChannelId(context);
            fuseManager = FuseManagerBridge.loadFuseManager(context, createConfig(context));
        }
        return fuseManager;
    }

    /**
     * The parameters are not read; the handler uses the fields stored by initChannelSdk. With
     * handler null after onDestroy, nothing is posted and fuseInitStarted stays false.
     */
    private void initFuseSdk(Activity activity, KKKGameInitInfo info, KKKGameCallBack callBack) {
        if (fuseInitStarted) {
            Logger.d(LogMode.INIT, "KKKGameSdk initFuseSdk 已经执行过，拦截此次执行");
            return;
        }
        if (handler != null) {
            Logger.d(LogMode.INIT, "KKKGameSdk initFuseSdk...");
            fuseInitStarted = true;
            handler.sendEmptyMessage(100);
        }
    }

    private void initChannelSdk(Activity activity, KKKGameInitInfo info, KKKGameCallBack callBack) {
        // The fields are stored before anything is posted, so the worker started by message 100
        // sees them.
        this.activity = activity;
        this.initInfo = info;
        this.gameCallBack = callBack;
        Logger.d(LogMode.INIT, "KKKGameSdk initChannelSdk...");
        FuseManagerBridge.callMethodVoid(FuseFunctionName.initChannelSdk, new Class[]{Activity.class, KKKGameInitInfo.class, KKKGameCallBack.class}, new Object[]{activity, info, callBack});
        // Utils.isGrantPermission is set before the dialog, so a later init in this process finds
        // it true and goes straight to initFuseSdk. Channels other than 33, 86 and 243 always go
        // straight there.
        if (!Utils.isGrantPermission && (this.platformChannelId == 33 || this.platformChannelId == 86 || this.platformChannelId == 243)) {
            Utils.isGrantPermission = true;
            KKKGameSdk.getInstance().showPrivacyDialog(activity, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo data) {
                    initFuseSdk(activity, info, callBack);
                }
            });
        } else {
            initFuseSdk(activity, info, callBack);
        }
        // Stage 1002 is recorded at once, even when initFuseSdk is still waiting on the privacy
        // dialog.
        EventTracker.trackStage(1002);
    }


    private String getFuseVersionName() {
        return (String) FuseManagerBridge.callMethod(FuseFunctionName.getCurrentFuseVersionName, null, null);
    }

    private String getChannelVersion() {
        return (String) FuseManagerBridge.callMethod(FuseFunctionName.getCurrentChannelVersion, null, null);
    }

    /**
     * Clearing the field makes repeated calls do nothing.
     */
    public void hideSplashPage() {
        if (splashDialog != null) {
            splashDialog.dismiss();
            splashDialog = null;
        }
    }

    public void showSplashPage(Activity activity) {
        splashDialog = new SplashDialog(activity);
        // When canShow is false, a toast names the missing kkk_splash.png and the field is
        // cleared, so hideSplashPage has nothing to dismiss.
        if (splashDialog.canShow(activity)) {
            splashDialog.show();
        } else {
            ToastUtil.toastInfo(activity.getApplicationContext(), "找不到：kkk_splash.png");
            splashDialog = null;
        }
    }

    /**
     * The fuse side shows the privacy dialog and then calls iNext. Channels 242, 243 and 3
     * continue without the permission tips; the rest go through showPermissionTipsDialog. E.g.
     * channel 243 gets the privacy dialog from initChannelSdk but no tips. Either way the caller's
     * callback receives null.
     */
    protected void showPrivacyDialog(Activity activity, IRequestCallback iRequestCallback) {
        IRequestCallback iNext = new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo data) {
                if (KKKGameSdk.this.platformChannelId == 242 || KKKGameSdk.this.platformChannelId == 243 || KKKGameSdk.this.platformChannelId == 3) {
                    Logger.d("初始化不申请权限（jh、xunlu、360）");

                    iRequestCallback.onResponse(null);
                } else {
                    showPermissionTipsDialog(activity, iRequestCallback);
                }
            }
        };
        FuseManagerBridge.callMethodVoid(FuseFunctionName.showYinsiDailog, new Class[]{Activity.class, IRequestCallback.class}, new Object[]{activity, iNext});
    }

    /**
     * Shows the tips only when some common dangerous permission is missing and more than 172800000
     * ms (48 hours) have passed since the last showing; a stored 0 means never shown. Otherwise
     * iNext runs at once.
     */
    private void showPermissionTipsDialog(final Activity activity, final IRequestCallback iNext) {

        long time = (long) SPUtils.get(activity, "permission_tips_show_time", 0l);
        boolean isTimeout = (System.currentTimeMillis() - time) > 172800000;
        String showTimeKey = "permission_tips_show_time";
        String[] permissions = PermissionUtils.getCommonsdkDangerousPermissions();
        if (!PermissionsGrantActivity.checkAllPermissionsGranted(activity, permissions) && isTimeout) {
            // The time is saved before the user answers, so any answer starts the next 48-hour
            // wait.
            SPUtils.put(activity, showTimeKey, System.currentTimeMillis());
            String content = "我们将请求以下权限，为您提供服务  <br><br>1.设备IMEI权限：将用于标识您使用的设备，用于防止异常登录和账号找回，以保障您的账号安全<br>2.存储权限：将用于储存和恢复游戏数据";
            String confirmTitle = "同意";
            String cancleTitle = "不同意";
            // finalTime keeps the value read before the update. 0 means this is the first showing,
            // so agreeing makes a real permission request; on later showings, agreeing opens the
            // go-to-settings dialog instead.
            final long finalTime = time;
            tipsDialog = TipsConfirmDialog.newNoticeDialog(activity, "请求权限提示", content,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (tipsDialog != null) {
                                tipsDialog.cancel();
                            }
                            if (finalTime == 0) {
                                // callBySelf true bypasses filtering, so the common permissions
                                // themselves are requested. The result arrays are ignored and init
                                // continues.
                                getInstance().checkPermission(activity, permissions, new PermissionCallBack() {
                                    @Override
                                    public void checkPermissionResult(String[] allowPermission, String[] denyPermission) {
                                        iNext.onResponse(null);
                                    }
                                }, true);
                            } else {
                                PermissionUtil.goSettingDialog(activity, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (dialog != null) {
                                            dialog.cancel();
                                        }
                                        iNext.onResponse(null);
                                    }
                                }, PermissionUtils.getCommonsdkDangerousPermissions());
                            }

                        }
                    }, confirmTitle, new View.OnClickListener() {
                        // Declining only closes the prompt and continues init.
                        @Override
                        public void onClick(View v) {
                            if (tipsDialog != null) {
                                tipsDialog.cancel();
                            }
                            iNext.onResponse(null);
                        }
                    }, cancleTitle);

            // When the activity is finishing the dialog is not shown, so neither button can run
            // iNext and initFuseSdk is not reached along this path.
            if (activity != null) {
                if (!activity.isFinishing()) {
                    tipsDialog.show();
                }
            }

        } else {
            iNext.onResponse(null);
        }
    }

    void startWelcomeActivity(Activity activity, ICallback callback) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.initWelcomeActivity, new Class[]{Activity.class, ICallback.class}, new Object[]{activity, callback});
    }

    /**
     * Runs on the UI thread with a non-empty list. If everything is already granted, the callback
     * gets the whole list as allowed and no prompt appears.
     */
    private void requestPermissionWithRationale(Activity activity, PermissionCallBack permissionCallback, String[]
            permissions) {
        //检察这组里面的权限是否全部授权，如果全部授权，权限授权完成
        boolean allGranted = PermissionsGrantActivity.checkAllPermissionsGranted(activity, permissions);
        if (allGranted) {
            permissionCallback.checkPermissionResult(permissions, null);
            return;
        }
        // The text depends on the first permission only. E.g. [CAMERA, RECORD_AUDIO] shows just
        // the camera text, and an unlisted first permission leaves the content empty.
        String firstPermission = permissions[0];
        String content = "";
        // The first permission name is the SharedPreferences key that records when this prompt was
        // first agreed to, so lists with the same first entry share that state.
        String key = firstPermission;
        String title = "请求权限提示";
        switch (firstPermission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                content = "请求权限：地理位置信息。用于在朋友圈功能中显示您的位置，便于您匹配附近玩家互动交流。";
                break;
            case Manifest.permission.CAMERA:
                content = "请求权限：摄像头、相册。将为您提供拍摄功能，在游戏内进行图片上传。";
                break;
            case Manifest.permission.RECORD_AUDIO:
                content = "请求权限：麦克风。将为您提供游戏内语音聊天和频道语音功能。";
                break;
            default:
                break;
        }
        String confirmTitle = "同意";
        String cancleTitle = "不同意";
        // Agree goes to PermissionTipsClickListener; disagree reports the whole list as denied.
        tipsDialog = TipsConfirmDialog.newNoticeDialog(activity, title, content,
                new PermissionTipsClickListener(this, activity, key, permissions, permissionCallback), confirmTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (tipsDialog != null) {
                            tipsDialog.cancel();
                        }
                        permissionCallback.checkPermissionResult(null, permissions);
                    }
                }, cancleTitle);

        if (activity != null) {
            if (!activity.isFinishing()) {
                tipsDialog.show();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The ints are boxed and declared as Integer.class to match the argument array.
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onActivityResult, new Class[]{Integer.class, Integer.class, Intent.class}, new Object[]{requestCode, resultCode, data});

    }

    public void onConfigurationChanged(Configuration newConfig) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onConfigurationChanged, new Class[]{Configuration.class}, new Object[]{newConfig});
    }

    /**
     * Nothing resets handler or destroyed, so after onDestroy a later init on this singleton no
     * longer reaches initSdk.
     */
    public void onDestroy(Activity activity) {
        ActionIDUtils.resetActionId();

        handler = null;
        destroyed = true;
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onDestroy, new Class[]{Activity.class}, new Object[]{activity});
        Log.d("commonsdk", "KKKGameSdk onDestroy");
    }

    public void onNewIntent(Intent intent) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onNewIntent, new Class[]{Intent.class}, new Object[]{intent});
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The declared type is Integer[].class, so each int result is boxed into a new array; a
        // null grantResults throws before forwarding.
        Integer[] grantResultsInteger = new Integer[grantResults.length];
        for (int i1 = 0; i1 < grantResults.length; i1++) {
            grantResultsInteger[i1] = grantResults[i1];
        }
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onRequestPermissionsResult, new Class[]{Integer.class, String[].class, Integer[].class}, new Object[]{requestCode, permissions, grantResultsInteger});
    }

    public void onRestart(Activity activity) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onRestart, new Class[]{Activity.class}, new Object[]{activity});
    }

    public void onStart(Activity activity) {
        FuseManagerBridge.callMethodVoid(FuseFunctionName.onStart, new Class[]{Activity.class}, new Object[]{activity});
    }

    public void onEvent(Activity activity, CommonEvent event, Map<String, String> eventDatas) {
    }

    /**
     * Returns null rather than an empty array when either input is null or nothing remains. Kept
     * entries stay in their original order, duplicates included, and a null entry in permissions
     * throws on equals.
     */
    private String[] excludePermissions(String[] permissions, String[] exclude) {
        String[] ret = null;
        if (permissions == null || exclude == null) {
            return ret;
        }
        //排除后剩余的权限
        List<String> remaining = null;
        for (int i = 0; i < permissions.length; i++) {
            boolean excluded = false;
            for (int j = 0; j < exclude.length; j++) {
                if (permissions[i].equals(exclude[j])) {
                    excluded = true;
                    break;
                }
            }
            if (!excluded) {
                if (remaining == null) {
                    remaining = new ArrayList<>();
                }
                remaining.add(permissions[i]);
            }
        }
        if (remaining != null) {
            ret = remaining.toArray(new String[remaining.size()]);
        }
        return ret;
    }

    /**
     * Changes and returns the same object; a null data throws at the first getter.
     */
    private KKKGameRoleData fillRoleDefaults(KKKGameRoleData data) {
        if (TextUtils.isEmpty(data.getPower())) {
            data.setPower("0");
        }//角色战力值
        if (TextUtils.isEmpty(data.getProfessionId())) {
            data.setProfessionId("0");
        }
        if (TextUtils.isEmpty(data.getPartyRoleId())) {
            data.setPartyRoleId("0");
        }//角色在帮会中的id
        if (TextUtils.isEmpty(data.getPartyId())) {
            data.setPartyId("0");
        }//帮会id
        return data;
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * singleton. Message 100 moves initSdk off that thread onto a ThreadManager worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // After onDestroy, a message 100 that was already queued is dropped here.
            if (destroyed) {
                return;
            }
            switch (msg.what) {
                case 100:
                    ThreadManager.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            Logger.d(LogMode.INIT, "异步执行融合初始化...");
                            FuseManagerBridge.callMethodVoid(FuseFunctionName.initSdk, new Class[]{Activity.class, KKKGameInitInfo.class, KKKGameCallBack.class}, new Object[]{activity, initInfo, gameCallBack});
                        }
                    });

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Filled by initApplication or attachBaseContext and compared with the package name to detect
     * the main process.
     */
    String processName = null;//多进程，过滤剩余进程


}
