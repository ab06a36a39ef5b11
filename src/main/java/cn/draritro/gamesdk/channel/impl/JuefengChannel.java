/*
 * Adapts the game-side channel interface to JFSDK, covering application hooks, activity lifecycle,
 * login, account switching, role reporting, payment and exit. One SDKEventListener, registered in
 * init, maps SDK events onto the ImplCallback stored there. The latest Activity, login info and
 * role data are kept in fields so that events arriving later can reuse them. A logout from the
 * SDK's floating view is routed through a Handler and sets needRelogin, which makes the next
 * reLogin a full login instead of an account switch. Role data is reported through one shared
 * method with a numeric type per event.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

import com.juefeng.sdk.juefengsdk.JFSDK;
import com.juefeng.sdk.juefengsdk.interf.SDKEventListener;
import com.juefeng.sdk.juefengsdk.services.bean.CreatOrderInfo;
import com.juefeng.sdk.juefengsdk.services.bean.LoginErrorMsg;
import com.juefeng.sdk.juefengsdk.services.bean.LogincallBack;
import com.juefeng.sdk.juefengsdk.services.bean.PayFaildInfo;
import com.juefeng.sdk.juefengsdk.services.bean.PaySuccessInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class JuefengChannel implements CommonInterface, IActivityCycle, IApplication {

    /**
     * Refreshed by login, role, charge, exit and lifecycle calls. It is read by the login-success
     * handler to show the float view and by onGameSwitchAccount to start a new login.
     */
    private Activity activity;
    private ImplCallback callback;
    private SdkLoginInfo loginInfo;
    private KKKGameRoleData roleData;
    /**
     * Set only by the handler on message 1000 and cleared by login, and reLogin branches on it.
     */
    private boolean needRelogin = false;// 游戏是否需要重新登录
    /**
     * Becomes true on the first roleLogin or roleCreate and is never set back to false in this
     * class. roleLevelUpdate alone does not set it.
     */
    private boolean roleReported = false;// 是否上传了角色数据

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * relogin notice posted by onLogoutLogin runs there and not on whatever thread the SDK called
     * from.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                // The flag is set before the game is notified, so a reLogin issued in response
                // already takes the full-login branch.
                needRelogin = true;
                // 这时游戏需要切换账号\重新登录
                callback.reloginOnFinish(3, "浮标切换账号");
            }
        }
    };

    private SDKEventListener sdkListener = new SDKEventListener() {
        @Override
        public void onSwitchAccountSuccess(LogincallBack logincallBack) {
            Logger.d("onSwitchAccountSuccess");
            // 这里不用处理
        }

        @Override
        public void onPaySuccessCallback(PaySuccessInfo paySuccessInfo) {
            Logger.d("onPaySuccessCallback");
            callback.onPayFinish(0);
        }

        @Override
        public void onPayFaildCallback(PayFaildInfo payFaildInfo) {
            Logger.d("onPayFaildCallback code = " + payFaildInfo.getCode() + " , msg = "
                    + payFaildInfo.getMsg());
            callback.onPayFinish(-2);
        }

        @Override
        public void onLoginSuccess(LogincallBack logincallBack) {
            // This check only logs which thread delivered the result and does not change
            // behaviour.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                Logger.d("onLoginSuccess在主线程");
            } else {
                Logger.d("onLoginSuccess不在主线程");
            }

            // Uses the Activity stored by the most recent call, not one supplied by the SDK.
            JFSDK.getInstance().showFloatView(activity);
            String mem_id = logincallBack.getUserId();
            Logger.d("onLoginSuccess mem_id = " + mem_id);

            JSONObject jsonObject = new JSONObject();
            // The JSON puts and the callback share one try, so if a put throws, the game never
            // receives this login result.
            try {
                jsonObject.put("mem_id", logincallBack.getUserId());
                jsonObject.put("user_token", logincallBack.getToken());
                // The SDK user id goes out twice: as the id argument and as mem_id inside the
                // JSON.
                callback.onLoginSuccess(mem_id, logincallBack.getUserName(), jsonObject, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoginFailed(LoginErrorMsg loginErrorMsg) {
            Logger.d("onLoginFailed code = " + loginErrorMsg.getCode() + " , msg = "
                    + loginErrorMsg.getErrorMsg());
            callback.onLoginFail(-1);
        }

        @Override
        public void onLogoutLogin() {
            Logger.d("onLogoutLogin");
            // The game is not told directly here; message 1000 makes the handler set needRelogin
            // and call reloginOnFinish.
            handler.sendEmptyMessage(1000);
        }

        @Override
        public void onInitSuccess(String s, boolean b) {
            Logger.d("onInitSuccess");
            callback.initOnFinish(0, "SDK初始化成功");
        }

        @Override
        public void onInitFaild(String s) {
            Logger.d("onInitFaild msg = " + s);
            callback.initOnFinish(-1, "SDK初始化失败");
        }

        // 游戏退出接口回调
        @Override
        public void onExit(String msg) {
            // The exit sync below reuses the last stored role. Before any roleLogin or roleCreate
            // it sends blanks, so a null roleData is never read.
            Logger.d("onExit msg : " + msg);
            // 上传退出角色数据
            syncRoleInfo(4, roleData);
            callback.exitViewOnFinish(0, "退出游戏");
        }

        // 游戏退出接口回调
        @Override
        public void onCancleExit(String msg) {
            Logger.d("onCancleExit msg : " + msg);
            callback.exitViewOnFinish(-1, "继续游戏");
        }

        @Override
        public void onGameSwitchAccount() {
            // This goes through login, which also clears needRelogin, and reuses the login info
            // and Activity stored earlier.
            Logger.d("onGameSwitchAccount");
            // 这里的切换账号只会走下下面的登陆流程
            login(activity, loginInfo);
        }

        @Override
        public void onCreatedOrder(CreatOrderInfo creatOrderInfo) {
            Logger.d("onCreatedOrder");
            // 无需处理
        }
    };

    @Override
    public void controlFlow(Activity activity, boolean isPriavacyRejectedAndExitApp) {

    }

    @Override
    public void attachBaseContext(Application application, Context baseContext) {
        // Forwards the Application's base context to the SDK; no other setup happens at this
        // stage.
        JFSDK.getInstance().appAttachBaseContext(baseContext);
    }

    @Override
    public void initGamesApi(Application application) {
        // Forwards Application creation to the SDK, separately from the Activity-level onCreate
        // and init done in init.
        JFSDK.getInstance().appOnCreate(application, application.getApplicationContext());
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // The amount is divided by a float, so 600 becomes "6.0" and 650 becomes "6.5". The result
        // returns through onPaySuccessCallback (0) or onPayFaildCallback (-2).
        JFSDK.getInstance().showPay(activity
                , chargeInfo.getProductName(), chargeInfo.getDes()
                , String.valueOf(chargeInfo.getAmount() / 100.0f)
                , chargeInfo.getServerId()
                , chargeInfo.getRoleId()
                , chargeInfo.getCallBackInfo(), chargeInfo.getOrderId());
    }

    @Override
    public String getChannelName() {
        return "juefeng";
    }

    @Override
    public String getChannelVersion() {
        return "4.0.1";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void setDebug(boolean debug) {
        
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        Logger.d("JFSDK onCreate");
        // The SDK's onCreate runs before init registers the listener. The init result then arrives
        // through onInitSuccess or onInitFaild.
        JFSDK.getInstance().onCreate(activity);
        JFSDK.getInstance().init(activity,sdkListener,false);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        // Clearing the flag here means the next reLogin uses the account-switch path again unless
        // another floating-view logout occurs.
        needRelogin = false;
        JFSDK.getInstance().doLogin(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.loginInfo = loginInfo;
        Logger.d("reLogin");
        // After a floating-view logout, a full login is started. Otherwise the SDK's switch flow
        // runs: its success callback does nothing here, and onGameSwitchAccount is what starts the
        // new login.
        if (needRelogin) {
            login(activity, loginInfo);
        } else {
            JFSDK.getInstance().switchAccount(activity);
        }
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        this.roleData = roleData;
        this.roleReported = true;
        // The sync type is 2 for role login, 1 for role creation, 3 for level updates and 4 on
        // exit.
        syncRoleInfo(2, roleData);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        this.roleData = roleData;
        this.roleReported = true;
        syncRoleInfo(1, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        this.roleData = roleData;
        // roleReported is not set here, so a level update sent before any role login or creation
        // goes out with blank values.
        syncRoleInfo(3, roleData);
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Shows the SDK exit flow. The choice comes back through onExit or onCancleExit.
        JFSDK.getInstance().exitLogin(activity);
        return true;
    }

    // 未上报过角色时以空值同步
    private void syncRoleInfo(int type, KKKGameRoleData roleData) {
        // experience and attach are always sent empty, and both branches send the same seven keys.
        HashMap<String,String> map = new HashMap<>();
        if (roleReported) {
            map.put("level", roleData.getRoleLevel());
            map.put("roleName", roleData.getRoleName());
            map.put("roleId", roleData.getRoleId());
            map.put("experience", "");
            map.put("attach", "");
            map.put("serverName", roleData.getServerName());
            map.put("serverId", roleData.getServerId());
        } else {
            map.put("level", "");
            map.put("roleName", "");
            map.put("roleId", "");
            map.put("experience", "");
            map.put("attach", "");
            map.put("serverName", "");
            map.put("serverId", "");
        }
        JFSDK.getInstance().syncInfo(map, type);
    }


    @Override
    public void onStart(Activity activity) {
        // Each lifecycle forward first refreshes the stored Activity, so the float view and
        // SDK-started logins use the latest one.
        this.activity = activity;
        JFSDK.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        JFSDK.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        JFSDK.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        JFSDK.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        JFSDK.getInstance().onDestroy(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        JFSDK.getInstance().onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        JFSDK.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {
        this.activity = activity;
        JFSDK.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }
}
