/*
 * Connects the game to the MDKMomo SDK through the CommonInterface and IActivityCycle contracts,
 * and reports results back through the ImplCallback that init stores. init must run first, because
 * it reads the app id and scheme from metadata, registers with MDKMomo, and sets the callback that
 * every later SDK callback reports to. A login reaches loginCallback, which packs the app id,
 * token and user id into JSON for the caller and passes dropzoneHandler along so the floating logo
 * can be shown. The static appActive flag is shared by onResume, controlFlow and onStop, and it
 * makes appBecomeActive fire only when the flag is false.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ToastUtil;

import com.immomo.gamesdk.api.GameServer;
import com.immomo.gamesdk.api.MDKInfo;
import com.immomo.gamesdk.api.MDKLaunch;
import com.immomo.gamesdk.api.MDKMomo;
import com.immomo.gamesdk.api.MDKOperate;
import com.immomo.gamesdk.bean.MDKPersional;
import com.immomo.gamesdk.crash.MomoCrashReport;
import com.immomo.gamesdk.exception.MDKException;
import com.immomo.gamesdk.http.HttpCallBack;
import com.immomo.gamesdk.manager.MsgManager;
import com.immomo.gamesdk.trade.MDKTrade;
import com.immomo.gamesdk.trade.MDKTradeType;
import com.immomo.gamesdk.trade.TradeIntentCallBack;
import com.immomo.gamesdk.util.MDKLogoPlaceType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MomoChannel implements CommonInterface, IActivityCycle {

    /**
     * Holds the most recent Activity passed to a public method, and the login, pay and dropzone
     * callbacks use it for toasts and for the logo.
     */
    private Activity activity;
    private String userId;
    /**
     * Set by loginCallback or personalCallback, and while it is null controlFlow fetches the
     * profile again.
     */
    private MDKPersional personalInfo;
    /**
     * Static so that the static share method can pass the scheme read by init, and it stays null
     * until init has run.
     */
    private static String momoScheme;
    /**
     * Because the field is static, every instance shares one value for the life of the process.
     */
    public static boolean appActive = false;// 控制app前后台状态
    /**
     * Passed to registerWithAppinfo in init as the server address.
     */
    private String serverUrl = "http://www.immomo.com";

    /**
     * Receives every init, login and pay result; it is assigned in init, so init must run before
     * login or charge.
     */
    protected ImplCallback callback;

    /**
     * When the key or the scheme is empty, init reports initOnFinish(-1) and leaves the SDK
     * unregistered. When both are present, a null defaultMDKMomo() also gives -1, and only a
     * successful registration reports 0 and then starts crash reporting.
     */
    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        String key = MetaDataUtil.getAppIdSting(activity);
        momoScheme = MetaDataUtil.getMOMOSCHEME(activity);
        Logger.d("key = " + key + " scheme = " + momoScheme);

        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(momoScheme)) {
            Logger.d("初始化失败,参数为空");
            callback.initOnFinish(-1, "初始化失败,参数为空");
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(momoScheme)) {
            if (MDKMomo.defaultMDKMomo() == null) {
                Logger.d("初始化失败,application未初始化");
                callback.initOnFinish(-1, "初始化失败,application未初始化");
            }
            else {
                MDKMomo.defaultMDKMomo().registerWithAppinfo(key, serverUrl, momoScheme, activity);
                callback.initOnFinish(0, "初始化成功");
                MomoCrashReport.getInstance().initCrashReport(activity);
            }

        }
    }

    @Override
    public String getChannelName() {
        return "momo";
    }

    @Override
    public String getChannelVersion() {
        return "5.3.9";
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    /**
     * Activity 激活
     *
     * @param activity
     */

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        // Only the first resume after the flag was cleared calls the SDK, so moving between two
        // activities of the game, where onStop still finds the app in the foreground, calls
        // appBecomeActive once.
        if (appActive != true) {
            MDKMomo.defaultMDKMomo().appBecomeActive(activity);
            System.out.println("进入前台isActive==" + appActive);
            appActive = true;
        }
    }

    @Override
    public void onStop(Activity activity) {
        // Stopping one Activity while the app process is still in the foreground keeps the flag
        // true; only a real move to the background tells the SDK and clears the flag, so the next
        // resume notifies it again.
        if (!isAppForeground(activity)) {
            appActive = false;
            System.out.println("推到后台isActive==" + appActive);
            MDKMomo.defaultMDKMomo().appBecomeBackgroud();
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request code, goes to loginWithAuth, which reports
        // through loginCallback in the same way login() does.
        MDKMomo.defaultMDKMomo().loginWithAuth(requestCode, resultCode, data, loginCallback, activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Hides the floating logo that dropzoneHandler shows after login.
        MsgManager.getDefaultMsgManager(activity).hideDropzone();
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        Logger.d("login = " + this.activity.toString());
        // Nothing is reported here, because the result arrives later in loginCallback.
        MDKMomo.defaultMDKMomo().login(activity, loginCallback);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // The current session is ended before login() starts again with the same activity.
        MDKMomo.defaultMDKMomo().logout();
        login(activity, sdkLoginInfo);
    }

    @Override
    public String getUserId() {
        // Reads the id from the shared CommonBackLoginInfo singleton, not from the userId field
        // that the handler sets.
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * The handler is built with the no-argument constructor, so it binds to the Looper of the
     * thread that creates the channel. It reaches the caller through onLoginSuccess, and only a
     * message whose what is 200 shows the logo; any other value is ignored.
     */
    private Handler dropzoneHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 200) {
                userId = CommonBackLoginInfo.getInstance().userId;
                MsgManager.getDefaultMsgManager(activity).showDropzone(activity, MDKLogoPlaceType.MDKLogoPlaceLeftLower);
                Logger.d("显示浮标");
            }
        }
    };

    /**
     * Cancel, failure and a null profile all end in onLoginFail(-1), and a failure also shows the
     * exception message as a toast. On success datas[0] is read as the token, so the SDK has to
     * supply at least one extra string.
     */
    private HttpCallBack<MDKPersional> loginCallback = new HttpCallBack<MDKPersional>() {
        public void doCancel() {
            callback.onLoginFail(-1);
        }

        public void doFailure(Exception e, int what) {
            callback.onLoginFail(-1);
            Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        public void doSucess(MDKPersional pInfo, String... datas) {

            // Stored even when it is null, which makes controlFlow fetch the profile again.
            personalInfo = pInfo;
            if (pInfo != null) {
                String userId = pInfo.getUserId();
                JSONObject data = new JSONObject();
                try {
                    data.put("appid", MetaDataUtil.getAppIdSting(activity));
                    data.put("vtoken", datas[0]);
                    data.put("userid", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The JSON with appid, vtoken and userid is the only identity passed on, since
                // both name arguments are empty strings.
                callback.onLoginSuccess("", "", data, null, dropzoneHandler);
            } else {
                callback.onLoginFail(-1);
            }
        }
    };

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // Opens the SDK personal center and then reports true to the caller.
        Intent intent = new MDKLaunch().getPersionalCenterActivityIntet(activity);
        activity.startActivity(intent);
        return true;
    }

    /**
     * Only refreshes personalInfo, storing the profile on success and null on cancel or failure,
     * so controlFlow tries again the next time it is called with status true.
     */
    private HttpCallBack<MDKPersional> personalCallback = new HttpCallBack<MDKPersional>() {

        // 成功
        @Override
        public void doSucess(MDKPersional pInfo, String... datas) {
            personalInfo = pInfo;
        }

        // 取消
        @Override
        public void doCancel() {
            personalInfo = null;
        }

        // 失败
        @Override
        public void doFailure(Exception e, int what) {
            personalInfo = null;
        }
    };

    /**
     * Only the product id and the order id reach the SDK, and the result comes back through
     * payCallback. An MDKException thrown while payment is being started reports -2 at once.
     */
    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        try {
            Logger.d("调用支付");
            MDKTrade.getInstance().gotoPay(chargeInfo.getProductId(), chargeInfo.getOrderId(), MDKTradeType.COMMTRADE,
                    payCallback, this.activity);
            Logger.d("调用支付end");
        } catch (MDKException e) {
            e.printStackTrace();
            Logger.d("调用支付MDKException");
            callback.onPayFinish(-2);
        }

    }

    /**
     * With status false nothing happens; with status true the profile is fetched if it is missing
     * and, as in onResume, the app is marked active once.
     */
    @Override
    public void controlFlow(Activity activity, boolean status) {
        this.activity = activity;
        if (status) {
            // 尚未取得个人信息时重新拉取
            if (personalInfo == null) {
                try {
                    new MDKInfo().getPersonalInfo(activity, personalCallback);
                } catch (MDKException e) {
                    e.printStackTrace();
                }
            }
            if (appActive != true) {
                MDKMomo.defaultMDKMomo().appBecomeActive(activity);
                System.out.println("进入前台isActive==" + appActive);
                appActive = true;
            }
        }
    }

    /**
     * Codes 1, 2 and 3 map to enterServer, levelUp and createRole, and any other code returns
     * before anything is sent. A level that does not parse is sent as 1, so "abc" becomes "1"
     * while "45" stays "45". A JSONException drops the whole report.
     */
    private static void reportRoleData(int tagCode, KKKGameRoleData roleData) {
        try {
            int level = 1;
            try {
                level = Integer.parseInt(roleData.getRoleLevel());
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONObject json = new JSONObject();

            switch (tagCode) {
                case 1:// 进入游戏
                    json.put("_id", "enterServer");
                    break;
                case 2:// 角色升级
                    json.put("_id", "levelUp");
                    break;
                case 3:// 角色创建
                    json.put("_id", "createRole");
                    break;
                default:
                    return;
            }
            json.put("roleId", roleData.getRoleId());
            json.put("roleName", roleData.getRoleName());
            json.put("roleLevel", "" + level);
            json.put("zoneId", roleData.getServerId());
            json.put("zoneName", roleData.getServerName());
            json.put("balance", roleData.getUserMoney());
            json.put("vip", roleData.getVipLevel());
            json.put("partyName", "无帮派");
            MDKMomo.defaultMDKMomo().submitPlayerDataWithDic(json.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void roleCreate(Activity activity, final KKKGameRoleData roleData) {
        reportRoleData(3,roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        reportRoleData(2,roleData);
    }

    /**
     * The enter-server report runs on a new thread, and only when a user id is stored. The game
     * server is set on the calling thread right away, and the GameServer object reads roleData
     * each time the SDK asks for it.
     */
    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData roleData) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // The thread gets its own Looper so that code run here can create Handlers.
                // Looper.loop then handles the messages already queued and returns.
                Looper.prepare();
                // 1：进入游戏；2：角色升级 3：角色创建
                if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
                    reportRoleData(1,roleData);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();

        // 向陌陌SDK提供当前游戏服务器
        MDKMomo.defaultMDKMomo().setGameServer(new GameServer() {

            public String gameServer() {
                Logger.d("submitExtendData.gameServer = " + roleData.getServerId());
                return roleData.getServerId();
            }
        });
    }


    /**
     * Scans the running processes for one named like the package with IMPORTANCE_FOREGROUND; a
     * null list or no match gives false.
     */
    private static boolean isAppForeground(Activity activity) {
        boolean resulte = false;
        ActivityManager am;
        am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        String pkgName = activity.getPackageName();
        assert am != null;
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo app : list) {
                if (app.processName.equals(pkgName) && app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    resulte = true;
                    break;
                }
            }
        }
        return resulte;
    }

    /**
     * 分享
     *
     * @param activity 分享Activity
     * @param base64   分享内容
     * @param shareUrl 分享链接
     */
    public static void share(final Activity activity, String base64, String shareUrl) {

        // The result is shown only as a toast, and the scheme passed here is the one init set, so
        // share depends on init having run.
        try {
            Logger.d("momo share begin...");
            new MDKOperate().shareToFeedWithUrl(activity, new HttpCallBack<Object>() {

                public void doCancel() {
                    ToastUtil.toastInfo(activity, "取消分享~~~");
                }

                public void doFailure(Exception e, int what) {
                    ToastUtil.toastInfo(activity, "分享失败~~~");
                }

                public void doSucess(Object result, String... datas) {
                    ToastUtil.toastInfo(activity, "分享成功~~~");
                }
            }, base64, shareUrl, momoScheme, "", "");
            Logger.d("momo share end");
        } catch (MDKException e) {
            e.printStackTrace();
            Log.e("commonsdk", "momo share exception");
        }
    }

    /**
     * Success reports 0, while failure and cancel both report -2, and a failure also shows the SDK
     * message as a toast on the stored activity.
     */
    TradeIntentCallBack payCallback = new TradeIntentCallBack() {

        public void doFail(int resultCode, String msg, Context context) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            callback.onPayFinish(-2);
        }

        public void doSuccess(int resultCode, Intent data, Context context) {
            callback.onPayFinish(0);
        }

        public void doCancel(Context context) {
            callback.onPayFinish(-2);
        }
    };
}
