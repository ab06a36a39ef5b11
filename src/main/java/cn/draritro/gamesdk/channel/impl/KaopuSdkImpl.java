/*
 * Adapts KPSuperSDK to the shared CommonInterface, IActivityCycle and IApplication contracts, so
 * the game can init, log in, pay, report role data and exit through one API. init must run first:
 * it stores the ImplCallback that receives every later result, and only a successful auth sets
 * authed, without which login returns at once. Auth success also registers a logout listener that
 * turns platform logouts into relogin notices or a fresh login prompt. Most entry points record
 * the passed Activity so that the listener and the role uploads have a current one, while
 * lifecycle calls go straight to KPSuperSDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.kaopu.supersdk.api.KPSuperSDK;
import com.kaopu.supersdk.callback.KPAuthCallBack;
import com.kaopu.supersdk.callback.KPExitCallBack;
import com.kaopu.supersdk.callback.KPLoginCallBack;
import com.kaopu.supersdk.callback.KPLogoutCallBack;
import com.kaopu.supersdk.callback.KPPayCallBack;
import com.kaopu.supersdk.model.UpLoadData;
import com.kaopu.supersdk.model.UserInfo;
import com.kaopu.supersdk.model.params.PayParams;

import java.util.HashMap;

public class KaopuSdkImpl implements CommonInterface, IActivityCycle,IApplication {

    /**
     * Static, so it is shared by every instance. It is set after a relogin logout so that the next
     * logout without relogin is absorbed instead of opening login again.
     */
    private static boolean logoutSwitching = false;
    /**
     * Set true only in onAuthSuccess and false in onAuthFailed; login checks it before calling
     * KPSuperSDK.
     */
    private boolean authed = false;
    /**
     * When true, the next reLogin clears it and skips logoutAccount.
     */
    private boolean skipNextLogout = false;
    private ImplCallback callback;
    /**
     * Holds the latest Activity passed to an entry point; the logout listener and the role uploads
     * read it.
     */
    private Activity activity;

    /**
     * Filled from the login result. getUserId does not read this field; it reads the shared login
     * info.
     */
    private String userId;
    private String username;

    @Override
    public void attachBaseContext(Application app, Context base) {
        // Application-level hook that hands the base context to KPSuperSDK's proxy.
        KPSuperSDK.onProxyAttachBaseContext(base);
    }
    @Override
    public void charge(Activity ctx, final KKKGameChargeInfo chargeInfo) {

        this.activity = ctx;
        // 判断是否登录
        if (!KPSuperSDK.isLogin()) {
            // If the user is not logged in, only a toast is shown and the pay callback never
            // fires.
            Toast.makeText(ctx, "请先登录", Toast.LENGTH_LONG).show();
            return;
        }
        // The charge amount is divided by 100 before it is sent, so 600 becomes 6.
        PayParams payParams = new PayParams();
        // 游戏玩家应付金额
        payParams.setAmount(chargeInfo.getAmount()/100);
        // 游戏名称
        payParams.setGamename(KPSuperSDK.getGameName());
        // 游戏分区
        payParams.setGameserver(chargeInfo.getServerId());
        // 游戏角色
        payParams.setRolename(chargeInfo.getRoleId());
        // CP订单号
        payParams.setOrderid(chargeInfo.getOrderId());
        // 角色id
        payParams.setRoleId(chargeInfo.getRoleId());
        //游戏服务器id
        payParams.setGameServerid(chargeInfo.getServerId());
        // 自定义计费点
        if(chargeInfo.getProductId()!= null && !chargeInfo.getProductId().isEmpty() ){
            payParams.setGoodsId(chargeInfo.getProductId());
        }
       // 游戏内购商品个数
        payParams.setGoodsCount(1);
        payParams.setCustomPrice(true);
        // 有商品描述时用描述，否则用商品名称
        String productName = chargeInfo.getProductName();
        if(!TextUtils.isEmpty(chargeInfo.getDes()))
        {
            productName = chargeInfo.getDes();
        }
        // 游戏商品描述
        payParams.setCustomText(productName);

        // All results go to the callback stored by init: success reports 0, while failure and
        // cancel both report -2, so the caller cannot tell them apart.
        KPSuperSDK.pay(ctx, payParams, "", new KPPayCallBack() {

            @Override
            public void onPaySuccess() {
                callback.onPayFinish(0);
            }

            @Override
            public void onPayFailed() {
                callback.onPayFinish(-2);
            }

            @Override
            public void onPayCancel() {
                callback.onPayFinish(-2);
            }
        });


    }

    @Override
    public void controlFlow(Activity ctx, boolean isControl) {
        this.activity = ctx;

    }

    @Override
    public boolean getAdult(Activity ctx) {
        this.activity = ctx;
        // Always reports the user as not adult.
        return false;
    }

    @Override
    public String getUserId() {
        // Returns the shared login info's userId, not this class's userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }


    @Override
    public boolean hasExitView() {
        // Tells the caller that showExitView supplies its own exit dialog.
        return true;
    }

    @Override
    public void init(Activity ctx, KKKGameInitInfo initInfo,
                     final ImplCallback implCallback) {
        // The callback must be stored before auth, because charge, login and the logout listener
        // all report through it.
        this.activity = ctx;
        this.callback = implCallback;
        // =========初始化方法===========
        HashMap<String, String> paramsMap = new HashMap<>();
        // 游戏名称
        paramsMap.put("gameName", PhoneInfoUtil.getAppName(activity));
        // 游戏横竖屏 1为横屏 2为竖屏
        String screen = "2";
        if(initInfo.isLandScape())
        {
            screen = "1";
        }
        paramsMap.put("screenType", screen);
        // 全面屏参数
        paramsMap.put("fullScreen", "true");
        // onCreate is called before auth is started.
        KPSuperSDK.onCreate(ctx);
        KPSuperSDK.auth(activity, paramsMap, new KPAuthCallBack() {

            @Override
            public void onAuthSuccess() {
                // authed is set before initOnFinish, so a login requested from that callback
                // passes the check.
                authed = true;
                Logger.d("onAuthSuccess");
                implCallback.initOnFinish(0, "初始化成功");
                // The logout listener is registered only after a successful auth. If relogin is
                // true, it reports a relogin and sets logoutSwitching, and the next logout without
                // relogin just clears the flag. Any other logout calls login with the stored
                // activity. Trace: logouts of true then false give one reloginOnFinish and no
                // login prompt.
                KPSuperSDK.registerLogoutCallBack(new KPLogoutCallBack() {
                    @Override
                    public void onLogout(boolean relogin) {
                        Logger.d("1st :" + relogin + " " + logoutSwitching);
                        if (relogin){
                            Logger.d("onLogout");
                            implCallback.reloginOnFinish(0, "切换成功");
                            logoutSwitching = true;
                        }else if (logoutSwitching){
                            logoutSwitching = false;
                        } else {
                            Logger.d("未唤起登录框");
                            login(KaopuSdkImpl.this.activity,null);
                        }
                    }
                });
            }

            @Override
            public void onAuthFailed() {
                Logger.d("onAuthFailed");
                // A failed auth leaves login blocked until init runs again and succeeds.
                authed = false;
                implCallback.initOnFinish(-1, "初始化失败,获取参数失败");

            }
        });
        // Logged as soon as auth returns; the auth result arrives later through the callback.
        Logger.d("KPSuperSDK.auth");

    }

    @Override
    public void initGamesApi(Application app) {
        // Application-level create hook for KPSuperSDK's proxy.
        KPSuperSDK.onProxyCreate();
    }

    @Override
    public void login(Activity ctx,SdkLoginInfo loginInfo) {
        this.activity = ctx;

        // When auth has not succeeded, login returns with no callback, so the caller receives no
        // login result at all.
        if (!authed) {
            Logger.d("kaopu sdk init err");
            return;
        }

        Logger.d("登陆开始--");
        // 调用登陆接口
        KPSuperSDK.login(ctx, new KPLoginCallBack() {
            @Override
            public void onLoginFailed() {
                Logger.d("onLoginFailed");
                callback.onLoginFail(-1);
            }

            @Override
            public void onLoginSuccess(UserInfo _userInfo) {
                // The id comes from getDeprecatedUserID. Both id and username are kept in fields
                // and passed on, with the remaining three arguments null.
                userId = UserInfo.getDeprecatedUserID(_userInfo);
                username = _userInfo.getUsername();
                Logger.d("onLoginSuccess uid=" + userId);
                callback.onLoginSuccess(userId, username, null, null, null);
            }

            @Override
            public void onLoginCanceled() {
                // A cancel is reported exactly like a failure, as -1.
                callback.onLoginFail(-1);
            }
        }, "");

    }

    @Override
    public void onActivityResult(Activity ctx,int requestCode, int resultCode, Intent data) {
        this.activity = ctx;
        // Only the result data is forwarded; KPSuperSDK is not given the Activity here.
        KPSuperSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity ctx) {
        this.activity = ctx;
        KPSuperSDK.onDestroy(ctx);

    }

    @Override
    public void onNewIntent(Activity ctx, Intent intent) {
        this.activity = ctx;
        KPSuperSDK.onNewIntent(intent);

    }

    @Override
    public void onPause(Activity ctx) {
        this.activity = ctx;
        KPSuperSDK.onPause(ctx);

    }

    @Override
    public void onRestart(Activity ctx) {
        this.activity = ctx;
        KPSuperSDK.onRestart(ctx);

    }

    @Override
    public void onResume(Activity ctx) {
        this.activity = ctx;
        KPSuperSDK.onResume(ctx);

    }

    @Override
    public void onStart(Activity ctx) {
        this.activity = ctx;
        KPSuperSDK.onStart(ctx);
    }

    @Override
    public void onStop(Activity ctx) {
        this.activity = ctx;
        KPSuperSDK.onStop(ctx);

    }

    @Override
    public void reLogin(Activity ctx,SdkLoginInfo loginInfo) {
        this.activity = ctx;
        // reLogin logs the account out unless skipNextLogout is set, and reports nothing to the
        // callback itself.
        if (skipNextLogout){
            skipNextLogout = false;
        } else {
            KPSuperSDK.logoutAccount();
        }

    }

    @Override
    public void roleCreate(Activity ctx,KKKGameRoleData roleData) {
        this.activity = ctx;
        // Reports role creation using upload type 1.
        UpLoadData upLoadData = buildUpLoadData(roleData);
        KPSuperSDK.upLoadUserGameData(activity, upLoadData,
                1);
        Logger.d("KPSuperSDK.upLoadUserGameData"+"  createRole");
    }

    @Override
    public void roleLevelUpdate(Activity ctx,KKKGameRoleData roleData) {
        this.activity = ctx;
        UpLoadData upLoadData = buildUpLoadData(roleData);
        // 升级
        KPSuperSDK.upLoadUserGameData(activity, upLoadData,
                2);
        Logger.d("KPSuperSDK.upLoadUserGameData"+"   roleUpdate");
    }

    @Override
    public void roleLogin(final Activity ctx,final KKKGameRoleData roleData) {
        // The upload runs on a new thread with its own Looper. It reads the activity field, which
        // roleLogin does not update, and uploads only when logged in, with type 6. quitSafely
        // comes before loop, so loop drains any messages already queued and then returns, letting
        // the thread end.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                if (KPSuperSDK.isLogin()) {
                    UpLoadData upLoadData = buildUpLoadData(roleData);
                    // 登陆游戏
                    KPSuperSDK.upLoadUserGameData(activity, upLoadData,
                            6);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public boolean showExitView(Activity ctx) {
        this.activity = ctx;
        //退出游戏
        KPSuperSDK.exitGame(ctx, new KPExitCallBack(){
            @Override
            public void exitSuccess() {
                callback.exitViewOnFinish(0, "退出成功");
            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(Activity ctx) {
        this.activity = ctx;
        // No personal-center view is offered.
        return false;
    }

    /**
     * Maps role data into an UpLoadData. The guild fields and power are fixed values. roleLevel
     * must be a numeric string: "12" becomes 12, and a non-numeric value throws
     * NumberFormatException, which aborts the upload.
     */
    private UpLoadData buildUpLoadData(KKKGameRoleData roleData) {
        UpLoadData upLoadData = new UpLoadData();
        upLoadData.setServerID(roleData.getServerId());// 服务器ID
        upLoadData.setServerName(roleData.getServerName());// 服务器名字

        upLoadData.setGameRoleBalance(roleData.getUserMoney());// 游戏币
        upLoadData.setVipLevel(roleData.getVipLevel());// vip等级

        upLoadData.setRoleId(roleData.getRoleId());// 游戏角色id
        upLoadData.setRoleName(roleData.getRoleName());// 游戏角色name
        upLoadData.setRoleCTime(roleData.getRoleCTime());// 游戏角色创建时间
        upLoadData.setRoleLevel(Integer.parseInt(roleData.getRoleLevel()));// 游戏角色等级
        upLoadData.setRoleLevelMTime(roleData.getRoleLevelMTime());// 游戏角色等级变化时间

        upLoadData.setGuildId("0");// 工会id
        upLoadData.setGuildName("none");// 工会name
        upLoadData.setGuildLevel("0");// 工会等级
        upLoadData.setGuildLeader("none");// 工会会长

        upLoadData.setPower(0L);// 角色战力
        return upLoadData;
    }

    @Override
    public String getChannelName() {
        // Channel name and version are fixed constants.
        return "kaopu";
    }

    @Override
    public String getChannelVersion() {
        return "6.5.6";
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

}
