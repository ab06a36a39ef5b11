/*
 * Adapts the PptvVasAgent SDK to the shared CommonInterface. init stores the ImplCallback and
 * starts the agent. Login, charge and the exit dialog hand control to agent screens, and the
 * listener fields turn their results into ImplCallback calls. Those listeners all use the callback
 * field, so init must run before login, charge or showExitView can deliver results. getUserId
 * reads the shared CommonBackLoginInfo singleton, not the userId field that the login listener
 * fills.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.pptv.vassdk.agent.PptvVasAgent;
import com.pptv.vassdk.agent.listener.ExitDialogListener;
import com.pptv.vassdk.agent.listener.LoginListener;
import com.pptv.vassdk.agent.listener.PayListener;
import com.pptv.vassdk.agent.model.LoginResult;
import com.pptv.vassdk.agent.model.PayResult;

//有退出界面
public class PptvChannel implements CommonInterface {
    protected ImplCallback callback;

    private String userId;
    @Override
    public String getChannelName() {
        return "pptv";
    }

    @Override
    public String getChannelVersion() {
        return "6.1";
    }


    @Override
    public void charge(Activity context, KKKGameChargeInfo info) {
        // The third argument joins the app id from metadata and the order id with "---". The
        // amount is divided by 100 before being turned into text. The order id is passed again on
        // its own, and the outcome arrives in payListener.
        PptvVasAgent.startPayActivity(context, info.getServerId(), info.getRoleId(), MetaDataUtil.getAppidPPTV(context) + "---" + info.getOrderId(), 1, "" + info.getAmount() / 100, info.getProductName(), info.getOrderId(), payListener);
    }

    @Override
    public void controlFlow(Activity context, boolean show) {
        // true shows the agent's floating view on the given activity; false releases its window,
        // the same call onDestroy makes.
        if (show) {
            PptvVasAgent.showFloatingView(context);
        } else {
            PptvVasAgent.releseFloatViewWindow();
        }

    }

    @Override
    public boolean getAdult(Activity context) {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity context, KKKGameInitInfo data, ImplCallback callback) {
        // Stored first because the login, pay and exit listeners all report through this field.
        this.callback = callback;
        PptvVasAgent.init(context, MetaDataUtil.getAppidPPTV(context), true);
        // Success is reported as soon as agent init returns, without waiting for any agent result;
        // debug mode is switched off only afterwards.
        this.callback.initOnFinish(0, "初始化成功");
        PptvVasAgent.setDebugMode(false);
    }

    /**
     * Shared by every login and reLogin call. On success the agent user id is kept as text and
     * passed on with the bound user name. On cancel, -1 is reported through onLoginFail.
     */
    LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(LoginResult loginResult) {
            userId = "" + loginResult.getUserId();
            callback.onLoginSuccess(userId, loginResult.getBindUsrName(), null, null, null);
        }

        @Override
        public void onLoginCancel() {
            callback.onLoginFail(-1);
        }
    };


    @Override
    public void login(Activity context, SdkLoginInfo kkkGameLoginInfo) {
        PptvVasAgent.startLoginActivity(context, loginListener);
    }

    @Override
    public void onDestroy(Activity activity) {
        PptvVasAgent.releseFloatViewWindow();
    }

    @Override
    public void reLogin(Activity context, SdkLoginInfo kkkGameLoginInfo) {
        // Switching account just opens the same login screen again, so the result arrives through
        // loginListener like a first login.
        login(context, kkkGameLoginInfo);
    }

    @Override
    public void roleCreate(Activity context, KKKGameRoleData kkkGameRoleData) {
        PptvVasAgent.statisticCreateRole(context);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLogin(final Activity context, KKKGameRoleData kkkGameRoleData) {
        // The enter-game statistic is sent from a new worker thread, so the caller returns at
        // once; the captured activity is its only input.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker needs its own Looper before the statistics call. loop() serves what
                // that call queued, then returns.
                Looper.prepare();
                PptvVasAgent.statisticEnterGame(context);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showExitView(Activity context) {
        // The agent shows its own exit dialog. Only the exit choice reports back, with code 0;
        // choosing to continue reports nothing. true is returned at once, before the player
        // answers.
        PptvVasAgent.onExit(context, new ExitDialogListener() {
            @Override
            public void onExit() {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void onContinue() {

            }
        });
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showPersonView(Activity context) {
        return false;
    }

    /**
     * Only success and failure reach the shared callback, as 0 and -2; the wait and finish events
     * are only logged.
     */
    PayListener payListener = new PayListener() {
        @Override
        public void onPaySuccess(PayResult payResult) {
            Logger.d("支付成功");
            callback.onPayFinish(0);
        }

        @Override
        public void onPayWait(PayResult payResult) {
            Logger.d("支付等待");
        }

        @Override
        public void onPayFail(PayResult payResult) {
            Logger.d("支付失败");
            callback.onPayFinish(-2);
        }

        @Override
        public void onPayFinish() {
            Logger.d("支付完成");
        }
    };
}
