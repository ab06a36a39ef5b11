/*
 * Connects the game SDK's channel interfaces to Huawei Mobile Services for initialisation, account
 * sign-in, in-app payment and the floating buoy. Sign-in is a chain of async tasks: startSignIn,
 * then onActivityResult with request code 1000, then handleSignInResult, fetchCurrentPlayer,
 * submitGameBegin and handlePlayerExtraInfo, and finally notifyLoginSuccess. Payment runs charge,
 * then queryProductInfo and startPurchase, then onActivityResult with request code 3000 and
 * handlePurchaseResult, which asks the server to deliver the goods and consumes the purchase once
 * the server accepts it. Unconsumed purchases are retried through checkOwnedPurchases, either
 * directly or from a 35-second CountDownTimer. Static fields hold the callback, player and polling
 * state so the static purchase helpers can reach them, and init must run before any path that uses
 * the callback.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.agconnect.config.LazyInputStream;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Each channel hook either does Huawei work or only records the Activity it was given. The static
 * fields are shared by every instance, so a second instance's init replaces the callback that the
 * first instance's pending tasks will use.
 */
public class HuaweiChannel implements CommonInterface, IActivityCycle, IApplication, IOrder {

    /**
     * Holds the most recent Activity passed to almost any entry point; queryProductInfo and
     * notifyLoginSuccess read this field rather than a parameter, so it must be set before they
     * run.
     */
    private Activity activity;
    /**
     * Saved by charge so that onActivityResult with request code 4000 can call charge again with
     * the same order.
     */
    private KKKGameChargeInfo chargeInfo = null;

    /**
     * Assigned only in init. Most paths dereference it without a null check; only
     * handlePurchaseResult returns early when it is null.
     */
    private static ImplCallback callback;
    /**
     * Set to true by startOrderPolling. It is cleared by the timer's onFinish, or earlier when a
     * timer-driven owned-purchase check gets a server response; while it is true, getOrderId
     * refuses new orders.
     */
    private static boolean isPollingOrder;
    /**
     * Each polling timer is appended here so that onDestroy can cancel it; entries are never
     * removed.
     */
    private static List<CountDownTimer> timers = new ArrayList<>();

    BuoyClient buoyClient = null;
    AppUpdateClient appUpdateClient = null;
    /**
     * Set together with playersClient by fetchCurrentPlayer and cleared by reLogin; the game event
     * submissions act only when both are non-null.
     */
    private static Player player;
    private static PlayersClient playersClient;
    private String appId;
    private String cpId;
    /**
     * Stays -1 unless the real-name query reports a real-named player, then becomes 1 for adult or
     * 0 for not adult; it is sent as hasAdult in the login JSON.
     */
    private int adultStatus = -1;
    /**
     * Filled from the GAMEBEGIN response and reused as the real-name query key and as the GAMEEND
     * event id; GAMEEND is skipped while it is empty.
     */
    private String transactionId = "";

    @Override
    public String getChannelName() {
        return "huawei";
    }

    @Override
    public String getChannelVersion() {
        return "5.0.4.303";
    }

    @Override
    public void setDebug(boolean debug) {
    }

    /**
     * Asks the game callback for a server order id, tagged with platform_api_version 4, and marks
     * chargeInfo as usable or not from the reply. While an order poll is running it answers with
     * code 1019 and also reports a failed payment, without contacting the server. If building the
     * JSON throws, the exception is only printed and requestCallback is never called.
     */
    @Override
    public void getOrderId(Activity activity, KKKGameChargeInfo chargeInfo, final IRequestCallback requestCallback) {
        if (isPollingOrder) {
            ResultInfo result = new ResultInfo();
            result.code = 1019;
            result.data = null;
            result.msg = "上个订单尚在处理中，请稍等1分钟再下单";
            requestCallback.onResponse(result);
            callback.onPayFinish(-1);
            return;
        }

        try {
            JSONObject object = new JSONObject();
            object.put("platform_api_version", 4);
            callback.getOrderId(object, chargeInfo, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo result) {
                    // Success needs a non-null result with non-empty data; on failure the order id
                    // is blanked so a stale id is not used, and a null result leaves the message
                    // null.
                    if (result != null && !TextUtils.isEmpty(result.data)) {
                        chargeInfo.setState(true);
                    } else {
                        chargeInfo.setOrderId("");
                        chargeInfo.setState(false);
                    }
                    chargeInfo.setMsg(result != null ? result.msg : null);
                    requestCallback.onResponse(result);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    /**
     * Reads the HMS keys from manifest metadata and stops with code -1 when they are absent.
     * Otherwise it initialises the Jos client and reports success to the callback before it sets
     * up the ad info, buoy, update check and analytics, so those steps run after the game already
     * sees a finished init.
     */
    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

            Logger.d(LogMode.INIT, "hms初始化");
            String[] hmsKeys = MetaDataUtil.getHuaWeiHMS(this.activity);
            if(hmsKeys == null) {
                callback.initOnFinish(-1, "初始化失败，参数为空");
                return;
            }
            // Index 0 and index 1 are kept for the login JSON built in notifyLoginSuccess.
            appId = hmsKeys[0];
            cpId = hmsKeys[1];
            String srcAppId = hmsKeys[3];

            JosApps.getJosAppsClient(activity).init();
            callback.initOnFinish(0, "华为HMS初始化成功");
            // May be null when no ad tracking data is found; the value is stored as is in the init
            // config's constants.
            JSONObject adExtInfo = queryAdExtInfo(this.activity);
            kkkGameInitInfo.getConfig().getConstants().ext_ad = adExtInfo;

            //init BuoyClient
            buoyClient = Games.getBuoyClient(activity);

            //update
            appUpdateClient = JosApps.getAppUpdateClient(activity);
            // Of the four callbacks only onUpdateInfo acts, and only when the intent carries an
            // ApkUpgradeInfo extra; the compulsoryUpdateCancel flag is passed straight to
            // showUpdateDialog.
            appUpdateClient.checkAppUpdate(activity, new CheckUpdateCallBack() {
                @Override
                public void onUpdateInfo(Intent intent) {
                    if (intent != null) {
                        int status = intent.getIntExtra("status", -1);
                        int rtnCode = intent.getIntExtra("failcause", -1);
                        String rtnMessage = intent.getStringExtra("failreason");
                        boolean isExit = intent.getBooleanExtra("compulsoryUpdateCancel", false);
                        Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                        int buttonStatus = intent.getIntExtra("buttonstatus", -1);
                        Logger.d(LogMode.INIT, "onUpdateInfo status: " + status + " , code : " + rtnCode + " , reason : " + rtnMessage + " , isExit: " + isExit);
                        if(info instanceof ApkUpgradeInfo) {
                            ApkUpgradeInfo upgradeInfo = (ApkUpgradeInfo) info;
                            appUpdateClient.showUpdateDialog(activity, upgradeInfo, isExit);
                            Logger.d(LogMode.INIT, "updateContent : " + upgradeInfo);
                        }
                    }
                }

                @Override
                public void onMarketInstallInfo(Intent intent) {
                }

                @Override
                public void onMarketStoreError(int i) {

                }

                @Override
                public void onUpdateStoreError(int i) {

                }
            });
        // Only obtains the analytics instance; the returned object is not kept.
        HiAnalytics.getInstance(activity);
    }

    /**
     * Overlays the AGConnect configuration with agconnect-services.json read from the app's
     * assets. If opening the asset throws, the error is printed and the lazy stream returns null.
     */
    @Override
    public void attachBaseContext(Application application, Context context) {
        AGConnectServicesConfig config = AGConnectServicesConfig.fromContext(context);
        config.overlayWith(new LazyInputStream(context) {
            public InputStream get(Context context) {
                InputStream stream = null;

                try {
                    stream = context.getAssets().open("agconnect-services.json");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return stream;
            }
        });
    }

    @Override
    public void initGamesApi(Application application) {
        // Registers the Application with HMS so later Huawei clients can be created from it.
        HuaweiMobileServicesUtil.setApplication(application);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Sign-in completes asynchronously through onActivityResult with request code 1000.
        startSignIn(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Clears the previous player's event id and player objects first, so submitGameEnd and the
        // game event guards cannot act on the old account while the new sign-in is still running.
        transactionId = "";
        playersClient = null;
        player = null;
        startSignIn(activity);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * Checks that the IAP environment is ready before querying the product. A non-null success
     * result continues to queryProductInfo; a null one ends silently. On failure it always reports
     * -1 first; then status 60050 with a resolution launches it with request code 2000, whose
     * result onActivityResult also maps to -1, and 60054 shows a region toast.
     */
    @Override
    public void charge(final Activity activity, KKKGameChargeInfo chargeInfo) {
        Logger.d(LogMode.PAY, "华为支付charge. " + chargeInfo.toString());
        this.activity = activity;
        this.chargeInfo = chargeInfo;
        Iap.getIapClient(activity).isEnvReady().addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                if (result != null) {
                    // 支持华为hms Iap支付服务
                    Logger.d(LogMode.PAY, "支持华为hms Iap支付服务");
                    queryProductInfo(activity, chargeInfo);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.d(LogMode.PAY, "不支持华为hms Iap支付服务");
                callback.onPayFinish(-1);
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    switch (status.getStatusCode()) {
                        case 60050:
                            // 需要玩家重新认证（如登录），结果在onActivityResult中处理
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(activity, 2000);
                                } catch (IntentSender.SendIntentException exp) {
                                    Logger.d(LogMode.PAY, "SendIntentException : " + exp.getMessage());
                                }
                            }
                            break;
                        case 60054:
                            ToastUtil.toastInfo(activity, "所在地区不支持该支付");
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * 查询商品信息，然后拉起支付
     */
    private void queryProductInfo(final Activity activity, final KKKGameChargeInfo chargeInfo) {
        Logger.d(LogMode.PAY, "obtainProductInfo. ");
        // Checks the stored activity field, not the parameter, and returns without any pay
        // callback when either value is null.
        if (this.activity == null || chargeInfo == null) {
            return;
        }
        // Queries a single product id with price type 0; on success the returned list is not
        // inspected and the purchase always starts.
        List<String> productIds = new ArrayList<>();
        productIds.add(chargeInfo.getProductId());
        ProductInfoReq req = new ProductInfoReq();
        req.setPriceType(0);
        req.setProductIds(productIds);
        Task<ProductInfoResult> task = Iap.getIapClient(this.activity).obtainProductInfo(req);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                // 商品信息查询并拉起支付界面
                result.getProductInfoList();
                startPurchase(activity, chargeInfo);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Both branches log the reason and report a failed payment; only the
                // IapApiException branch includes the status code.
                String status = null;
                e.printStackTrace();
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    status = "获取商品信息失败. returnCode:" + apiException.getStatusCode();
                    Logger.d(status);
                    callback.onPayFinish(-1);
                } else {
                    status = "获取商品信息失败. " + e.getMessage();
                    Logger.d(status);
                    callback.onPayFinish(-1);
                }
            }
        });
    }

    /**
     * Puts the charge's callBackInfo into the developer payload, so it comes back in
     * InAppPurchaseData.getDeveloperPayload and is what the delivery logs print.
     */
    private void startPurchase(final Activity activity, KKKGameChargeInfo chargeInfo) {
        Logger.d(LogMode.PAY, "createPurchaseIntent. ");
        String productId = chargeInfo.getProductId();
        String callBackInfo = chargeInfo.getCallBackInfo();

        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setProductId(productId);
        req.setDeveloperPayload(callBackInfo);
        req.setPriceType(0);

        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 拉收银台
                if (result == null) {
                    Logger.d(LogMode.PAY, "createPurchaseIntent. result is null");
                    callback.onPayFinish(-1);
                } else {
                    Status status = result.getStatus();
                    // A resolution opens the cashier with request code 3000, which
                    // onActivityResult sends to handlePurchaseResult; without a resolution the
                    // outcome is only logged and no pay callback is made.
                    if (status.hasResolution()) {
                        try {
                            status.startResolutionForResult(activity, 3000);
                        } catch (IntentSender.SendIntentException exp) {
                            Logger.d(LogMode.PAY, "createPurchaseIntent. exp=" + exp.getMessage());
                            callback.onPayFinish(-1);
                        }
                    } else {
                        Logger.d(LogMode.PAY, "createPurchaseIntent. status.hasResolution()=false");
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.d(LogMode.PAY, "支付失败 : " + e.getMessage());
                // Status 60051 starts an owned-purchase check with no timer and no pay callback
                // here. Status 60055 launches a resolution with request code 4000, whose result
                // makes onActivityResult call charge again with the saved order. Any other
                // IapApiException reports -1, while a failure of another exception type is only
                // logged.
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    int rtnCode = iapApiException.getStatusCode();
                    switch (rtnCode) {
                        case 60051:
                            // 该商品已拥有，检查补单
                            checkOwnedPurchases(activity, null);
                            break;
                        case 60055: {
                            try {
                                Status status = iapApiException.getStatus();
                                status.startResolutionForResult(activity, 4000);
                            } catch (Exception exception) {
                                exception.printStackTrace();
                                callback.onPayFinish(-1);
                            }
                        }
                        break;
                        default:
                            callback.onPayFinish(-1);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        // buoyClient is null until init has run, so the floating window is shown on resume and
        // hidden on pause only after initialisation.
        if (buoyClient != null) {
            buoyClient.showFloatWindow();
        }
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        if (buoyClient != null) {
            buoyClient.hideFloatWindow();
        }
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void controlFlow(Activity activity, boolean state) {
        this.activity = activity;
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    /**
     * Cancels the polling timers so they stop calling checkOwnedPurchases with this activity,
     * sends GAMEEND when a session id exists, and releases the update callback.
     */
    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        cancelTimers();
        submitGameEnd();
        if (appUpdateClient != null) {
            appUpdateClient.releaseCallBack();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        // Routes results by the request codes this class uses: 1000 is sign-in, 2000 the IAP
        // re-auth resolution, 3000 the cashier and 4000 the resolution after startPurchase's 60055
        // failure. Any other code is ignored.
        switch (requestCode) {
            case 1000:
                handleSignInResult(activity, data);
                break;
            case 2000:
                callback.onPayFinish(-1);
                break;
            case 3000:
                handlePurchaseResult(activity, data);

                break;
            case 4000:
                charge(activity, chargeInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
    }

    /**
     * 华为登录授权流程
     */
    private void startSignIn(Activity activity) {
        // Uses the default game auth parameters; the result comes back to onActivityResult with
        // request code 1000.
        Intent signInIntent = HuaweiIdAuthManager.getService(activity, new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams()).getSignInIntent();
        // 启动授权
        activity.startActivityForResult(signInIntent, 1000);
    }

    /**
     * 上报开始游戏事件
     */
    private void submitGameBegin() {
        Logger.d(LogMode.LOGIN_REGISTER, "submitGameBegin");
        // Does nothing, and makes no login callback, unless fetchCurrentPlayer has set both the
        // player and the client.
        if (player != null && playersClient != null) {
            // A fresh random UUID serves as the GAMEBEGIN event id; the server's transactionId in
            // the reply becomes the session key.
            String eventId = UUID.randomUUID().toString();
            Logger.d(LogMode.LOGIN_REGISTER, "submitGameBegin. eventId : " + eventId);
            Task<String> task = playersClient.submitPlayerEvent(player.getPlayerId(), eventId, "GAMEBEGIN");
            task.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    try {
                        // If the reply is not JSON or lacks transactionId, the exception is logged
                        // and login neither succeeds nor fails.
                        JSONObject obj = new JSONObject(s);
                        transactionId = obj.getString("transactionId");
                        Logger.d(LogMode.LOGIN_REGISTER, "submitGameBegin -> onSuccess. transactionId : " + transactionId);
                        handlePlayerExtraInfo();
                    } catch (Exception e) {
                        Logger.d(LogMode.LOGIN_REGISTER, "submitGameBegin -> onSuccess. exception" + e.getMessage());
                        e.printStackTrace();
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Logger.d(LogMode.LOGIN_REGISTER, "submitGameBegin -> onFailure. " + e.getMessage());
                    e.printStackTrace();
                    if (e instanceof ApiException) {
                        ApiException apiException = (ApiException) e;
                        int rtnCode = apiException.getStatusCode();
                        String message = "rtnCode : " + rtnCode;
                        // Status 7022 still goes on to the real-name query, with whatever
                        // transactionId currently holds. Other ApiException codes fail the login
                        // with -2, and a failure of another exception type is only logged.
                        if(rtnCode == 7022) {
                            handlePlayerExtraInfo();
                        } else {
                            callback.onLoginFail(-2);
                        }
                    }
                }
            });
        }

    }

    private void submitGameEnd() {
        if (player != null && playersClient != null && !TextUtils.isEmpty(transactionId)) {
            // The stored transactionId from GAMEBEGIN is reused as the event id for GAMEEND; the
            // result is only logged or printed.
            Task<String> task = playersClient.submitPlayerEvent(player.getPlayerId(), transactionId, "GAMEEND");
            task.addOnSuccessListener(new OnSuccessListener<String>() {
                @Override
                public void onSuccess(String s) {
                    Logger.d(LogMode.LOGIN_REGISTER, "submit end event success traceId : " + s);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    String rtnCode = "";
                    if (e instanceof ApiException) {
                        rtnCode = "rtnCode:" + ((ApiException)e).getStatusCode();
                    }
                    String message = "submit end event fail " + rtnCode;
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * 请求返回 获取授权信息并获取用户信息
     *
     * @param data
     */
    private void handleSignInResult(final Activity activity, Intent data) {
        // With a null intent it shows a toast and returns without calling onLoginFail.
        if (null == data) {
            Logger.d("signIn intent is null");
            ToastUtil.toastInfo(activity, "授权失败 , msg : signIn intent is null");
            return;
        }
        Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
        authHuaweiIdTask.addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(final AuthHuaweiId authHuaweiId) {
                // 获取华为帐号基本信息成功
                Logger.d(LogMode.LOGIN_REGISTER, "sign in success");
                // Success passes on to the player lookup; the AuthHuaweiId itself is not read
                // further.
                fetchCurrentPlayer(activity, authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 获取华为帐号基本信息失败，结果在异常里面
                Logger.d(LogMode.LOGIN_REGISTER, "sign in fail：" + e.getMessage());
                e.printStackTrace();
                callback.onLoginFail(-2);
            }
        });
    }

    private void fetchCurrentPlayer(final Activity activity, AuthHuaweiId authHuaweiId) {
        Logger.d(LogMode.LOGIN_REGISTER, "handleCurrentPlayerInfo");
        Task<Player> playerTask = Games.getPlayersClient(activity).getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player pPlayer) {
                Logger.d(LogMode.LOGIN_REGISTER, "handleCurrentPlayerInfo -> onSuccess. ");
                // Storing both values satisfies the guard in submitGameBegin, which is called
                // right after.
                player = pPlayer;
                playersClient = Games.getPlayersClient(activity);
                submitGameBegin();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.d(LogMode.LOGIN_REGISTER, "handleCurrentPlayerInfo -> onFailure. " + e.getMessage());
                e.printStackTrace();
                callback.onLoginFail(-2);
            }
        });
    }

    /**
     * 获取玩家实名信息
     */
    private void handlePlayerExtraInfo() {
        Logger.d(LogMode.LOGIN_REGISTER, "handlePlayerExtraInfo");

        // Queries real-name and adult status by the session transactionId; a null result or a
        // failure fails the login with -2.
        Task<PlayerExtraInfo> task = playersClient.getPlayerExtraInfo(transactionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo == null) {
                    Logger.d(LogMode.LOGIN_REGISTER, "handlePlayerExtraInfo -> onSuccess. playerExtraInfo=null");
                    callback.onLoginFail(-2);
                } else {
                    Logger.d(LogMode.LOGIN_REGISTER, "handlePlayerExtraInfo -> onSuccess. "
                            + "IsRealName: " + playerExtraInfo.getIsRealName()
                            + ", IsAdult: " + playerExtraInfo.getIsAdult()
                            + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                    // adultStatus is only written for real-named players, so a player who is not
                    // real-named keeps the previous value, -1 after a fresh start. For example, a
                    // real-named adult gives 1 and a real-named minor gives 0.
                    if (playerExtraInfo.getIsRealName()) {
                        if (playerExtraInfo.getIsAdult()) {
                            adultStatus = 1;
                        } else {
                            adultStatus = 0;
                        }
                    }
                    notifyLoginSuccess();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // A failed real-name query is logged and fails the login with -2.
                Logger.d(LogMode.LOGIN_REGISTER, "handlePlayerExtraInfo -> onFailure. "
                        + e.getMessage());
                e.printStackTrace();
                callback.onLoginFail(-2);
            }
        });
    }

    /**
     * Builds the login payload for server verification: appId and cpId from init, the player's
     * sign timestamp, id, level as a string and signature, plus hasAdult and platform_api_version
     * 4. The player id is passed as the user id with an empty token. If anything throws, including
     * a null player, the exception is printed and no login callback is made.
     */
    private void notifyLoginSuccess() {
        try {
            JSONObject object = new JSONObject();
            object.put("appId", appId);
            object.put("cpId", cpId);
            object.put("ts", player.getSignTs());
            object.put("playerId", player.getPlayerId());
            object.put("playerLevel", String.valueOf(player.getLevel()));
            object.put("playerSign", player.getPlayerSign());
            object.put("hasAdult", adultStatus);
            object.put("platform_api_version", 4);
            callback.onLoginSuccess(player.getPlayerId(), "", object, null, null);
            Logger.d(LogMode.PAY, "用户授权成功,检测掉单情况...");
            // After each successful login, runs one owned-purchase check so that paid but
            // unconsumed purchases are delivered.
            checkOwnedPurchases(activity, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支付回调
     *
     * @param data
     */
    private void handlePurchaseResult(final Activity activity, Intent data) {
        // Returns silently, with no pay callback, on a null intent or before init has set the
        // callback.
        if (null == data) {
            return;
        }
        if (callback == null) return;
        PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
        // Code 0 with purchase state 0 sends the purchase data and signature to the server for
        // delivery. Code 0 with another state reports -1, and 60000 is logged as a cancel and
        // reports -1. Codes 60051 and -1 start an owned-purchase check instead of a pay callback,
        // and any other code reports -1.
        switch (purchaseResultInfo.getReturnCode()) {
            case 0:
                // 支付成功后，校验支付结果
                //获取支付订单数据
                String purchaseData = purchaseResultInfo.getInAppPurchaseData();
                try {
                    InAppPurchaseData inAppPurchaseData = new InAppPurchaseData(purchaseData);
                    //根据具体的状态判断
                    if (inAppPurchaseData.getPurchaseState() == 0) {
                        //支付成功 发送服务端验证
                        JSONObject object = new JSONObject();
                        object.put("data", purchaseResultInfo.getInAppPurchaseData());
                        object.put("signature", purchaseResultInfo.getInAppDataSignature());
                        callback.noticeOrderWithResult(object, new IRequestCallback() {
                            @Override
                            public void onResponse(ResultInfo result) {
                                // Consumes only after the server answers with code 0, so an
                                // undelivered purchase stays owned and a later owned-purchase
                                // check can find and resend it. Any other answer starts the
                                // 35-second poll and makes no pay callback yet.
                                if(result.code == 0) {
                                    consumePurchase(activity, inAppPurchaseData.getPurchaseToken());
                                    callback.onPayFinish(0);
                                } else {
                                    Logger.d(LogMode.PAY, "发货失败 , " + inAppPurchaseData.getDeveloperPayload());
                                    startOrderPolling(activity);
                                }
                            }
                        });
                    } else {
                        callback.onPayFinish(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onPayFinish(-1);
                }
                break;
            case 60000:
                // 用户取消
                Logger.d(LogMode.PAY, "User cancel payment");
                callback.onPayFinish(-1);
                break;
            case 60051:
            case -1:
                Logger.d(LogMode.PAY, "存在未消耗的订单,检查补单...");
                checkOwnedPurchases(activity, null);
                break;
            default:
                callback.onPayFinish(-1);
                break;
        }
    }

    /**
     * 消耗商品信息
     *
     * @param purchaseToken
     */
    private static void consumePurchase(final Activity activity, String purchaseToken) {
        // 构造获取消耗商品请求参数对象
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        // Consumption frees the product to be bought again; success and failure are only logged,
        // and nothing is reported to the game.
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        // 消耗指定商品
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(activity).consumeOwnedPurchase(consumeOwnedPurchaseReq);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                // 消耗商品成功
                Logger.d(LogMode.PAY, "释放华为订单成功");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // 消耗商品失败
                Logger.d(LogMode.PAY, "释放华为订单失败");
                e.printStackTrace();
            }
        });
    }

    /**
     * 查询商品发货情况
     */
    private static void checkOwnedPurchases(final Activity activity, final CountDownTimer countDownTimer) {
        // Lists the user's owned purchases of price type 0. For each one with purchase state 0 it
        // sends the data and signature to the server, and a response with any code other than -1
        // counts as handled: the purchase is consumed and, if a timer drove this check, the timer
        // is cancelled and the polling flag cleared. A -1 response leaves the purchase owned for
        // the next check; an item that fails to parse is skipped, and a failed query is only
        // logged.
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(0);
        Task<OwnedPurchasesResult> task = Iap.getIapClient(activity).obtainOwnedPurchases(ownedPurchasesReq);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                // 获取用户已拥有的商品信息
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        try {
                            final InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                                // 校验支付的数据
                                JSONObject orderObj = new JSONObject();
                                orderObj.put("data", result.getInAppPurchaseDataList().get(i));
                                // The signature list is read at the same index as the data list,
                                // so each signature pairs with the data entry at that position.
                                orderObj.put("signature", result.getInAppSignature().get(i));
                                callback.noticeOrderWithResult(orderObj, new IRequestCallback() {
                                    @Override
                                    public void onResponse(ResultInfo result) {
                                        if(result.code != -1) {
                                            Logger.d(LogMode.PAY, "服务端已返回通知结果, " + inAppPurchaseDataBean.getDeveloperPayload());
                                            // With no timer, as after login or from
                                            // checkHuaWeiConsumptionInfo, the polling flag is left
                                            // as it is.
                                            if(countDownTimer != null) {
                                                countDownTimer.cancel();
                                                isPollingOrder = false;
                                            }
                                            consumePurchase(activity, inAppPurchaseDataBean.getPurchaseToken());
                                        }
                                    }
                                });
                            } else {
                                Logger.d(LogMode.PAY, "订单支付状态 !=0  " + inAppPurchaseDataBean.getDeveloperPayload());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.d(LogMode.PAY, "检查商品发货情况失败 , " + e.getMessage());
            }
        });
    }

    private static void startOrderPolling(final Activity activity) {
        Logger.d(LogMode.PAY, "补单失败 , 开启定时器轮询");
        // Blocks getOrderId until this poll ends, then starts the timer and records it so
        // onDestroy can cancel it.
        isPollingOrder = true;
        // Polls for 35 s with a tick every second. onTick gets the milliseconds left, so
        // millisUntilFinished / 1000 is whole seconds left; for example 20400 ms gives 20, and the
        // owned-purchase check runs when that value reaches 20. onFinish runs one last check after
        // the full 35 s.
        CountDownTimer timer = new CountDownTimer(35000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                switch ((int) (millisUntilFinished / 1000)) {
                    case 30:
                        Logger.d(LogMode.PAY, "5s后重试");
                    case 20:
                        Logger.d(LogMode.PAY, "10s后重试");
                        checkOwnedPurchases(activity, this);
                    default:
                        break;
                }

            }

            @Override
            public void onFinish() {
                Logger.d(LogMode.PAY, "20s后重试");
                isPollingOrder = false;
                checkOwnedPurchases(activity, this);
            }
        }.start();
        timers.add(timer);
    }

    private static void cancelTimers() {
        // Cancels each recorded timer so none keeps ticking after the activity is destroyed; the
        // list keeps the cancelled timers.
        if(timers == null || timers.size() <= 0) return;
        for(CountDownTimer timer : timers) {
            timer.cancel();
        }
    }

    /**
     * Public entry for other code to run one owned-purchase check; since no timer is passed, it
     * never clears the polling flag.
     */
    public static void checkHuaWeiConsumptionInfo(Activity activity) {
        checkOwnedPurchases(activity, null);
    }

    /**
     * Reads ad tracking data for this package from a content provider, passing the package name as
     * the selection argument. More than four columns gives version "2" with column 4 as trackId,
     * and three or four columns gives version "1" with column 0. For example, a five-column row
     * yields {"version":"2","trackId":<column 4>}. It returns null when there is no cursor,
     * trackId is empty, or the query throws.
     */
    private JSONObject queryAdExtInfo(Context context) {
        Cursor cursor = null;
        JSONObject ext_ad = null;
        String trackId = null;
        String version = null;
        Uri uri = Uri.parse("content://com.huawei.appmarket.commondata/item/5");
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(uri, null, null, new String[]{context.getPackageName()},null);
            if(cursor != null) {
                // The moveToFirst result is not checked; with no rows, getString throws, and the
                // catch logs it and returns null.
                cursor.moveToFirst();
                if(cursor.getColumnCount() > 4) {
                    version = "2";
                    trackId = cursor.getString(4);
                } else if(cursor.getColumnCount() > 2) {
                    version = "1";
                    trackId = cursor.getString(0);
                }
                if (!TextUtils.isEmpty(trackId)) {
                    ext_ad = new JSONObject();
                    ext_ad.put("version", version);
                    ext_ad.put("trackId", trackId);
                    Logger.d(LogMode.INIT, "init ext_ad : " + ext_ad.toString());
                } else {
                    Logger.d(LogMode.INIT, "未获取到华为投放广告信息");
                }
            }
        } catch (Exception e) {
            Logger.d(LogMode.INIT, "获取华为投放广告信息异常");
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the success and the exception path.
            if(cursor != null) {
                cursor.close();
            }
        }
        return ext_ad;
    }
}
