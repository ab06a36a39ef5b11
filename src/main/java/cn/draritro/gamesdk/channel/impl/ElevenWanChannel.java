/*
 * Adapts the 11wan PayManager SDK to the common CommonInterface and IActivityCycle contracts,
 * forwarding init, login, recharge, account switching, exit and each lifecycle event to the
 * PayManager singleton. init must run first, because it stores the ImplCallback through which the
 * init, login, recharge and exit handlers all report. A successful login stores the channel uid in
 * userUid, which sendRoleStats later sends with each role event, and then shows the floating
 * button. The activity field is overwritten by most entry points, so the asynchronous handlers
 * work with the Activity seen last.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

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

import com.android.splus.sdk.apiinterface.InitCallBack;
import com.android.splus.sdk.apiinterface.LoginCallBack;
import com.android.splus.sdk.apiinterface.PayManager;
import com.android.splus.sdk.apiinterface.RechargeBean;
import com.android.splus.sdk.apiinterface.RechargeCallBack;
import com.android.splus.sdk.apiinterface.UserAccount;

import org.json.JSONException;
import org.json.JSONObject;

public class ElevenWanChannel implements CommonInterface, IActivityCycle {

    /**
     * Replaced by most calls so that loginCallback reads the app id and creates the floating
     * button on the latest Activity.
     */
    private Activity activity;
    /**
     * Read from manifest metadata in init and passed to PayManager.init; being boxed, it stays
     * null until init runs.
     */
    private Integer appId;
    private String appKey;
    /**
     * Tracks the outcome of PayManager.init: false after initFaile, true after initSuccess.
     */
    private boolean initialized;

    /**
     * Channel uid from the last successful login; null before any login, and sent as the user
     * field of every role statistic.
     */
    String userUid;
    /**
     * Set only by init; every SDK handler in this class reports through it, so init must precede
     * login, charge and exit.
     */
    ImplCallback callback;

    private LoginCallBack loginCallback = new LoginCallBack() {

        @Override
        public void loginSuccess(UserAccount account) {
            // A null account reports nothing at all, neither success nor failure, and no floating
            // button is created.
            if (account != null) {
                String userName = account.getUserName();
                String userUid = account.getUserUid();
                ElevenWanChannel.this.userUid = userUid;
                String channelName = account.getChannelName(); // sdk渠道名
                String channelLable = account.getChannelLable(); // sdk标识
                boolean isSwitchAccount = account.isSwitchAccount();
                JSONObject jsonParam = new JSONObject();
                try {
                    jsonParam.put("uid", userUid);
                    jsonParam.put("appId", MetaDataUtil.getAppId(activity));
                    jsonParam.put("timestamp", account.getTimestamp());
                    jsonParam.put("sign", account.getSign());
                    // An account switched inside the channel passes "1" as the fourth
                    // onLoginSuccess argument; a normal login passes null there.
                    if (isSwitchAccount) {
                        callback.onLoginSuccess(ElevenWanChannel.this.userUid, "", jsonParam
                                , "1", null);
                    } else {
                        callback.onLoginSuccess(ElevenWanChannel.this.userUid, "", jsonParam
                                , null, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //显示浮动框
                PayManager.getInstance().creatFloatButton(activity, true, 0, 0.5f);
            }
        }

        @Override
        public void loginFaile(int code, String errorMsg) {
            Logger.d("loginFaile code : " + code + " , errorMsg : " + errorMsg);
            // Only codes 8002 and 8003 are reported, both as -1; any other failure code is only
            // logged, and the game gets no callback.
            if (8002 == code) {
                callback.onLoginFail(-1);
            } else if (8003 == code) {
                callback.onLoginFail(-1);
            }
        }
    };

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        this.activity = activity;
        RechargeBean rechargeBean = new RechargeBean();
        // The server id must be a decimal integer string, since Integer.valueOf throws
        // NumberFormatException otherwise.
        rechargeBean.setServerId(Integer.valueOf(kkkGameChargeInfo.getServerId()));
        rechargeBean.setServerName(kkkGameChargeInfo.getServerName());
        rechargeBean.setRoleId(kkkGameChargeInfo.getRoleId());
        rechargeBean.setRoleName(kkkGameChargeInfo.getRoleName());
        rechargeBean.setRoleLevel(kkkGameChargeInfo.getRoleLevel());
        rechargeBean.setOutOrderid(kkkGameChargeInfo.getOrderId());
        // 必须设置项目id
        if (TextUtils.isEmpty(kkkGameChargeInfo.getProductId())) {
            rechargeBean.setProductId("1");
        } else {
            rechargeBean.setProductId(kkkGameChargeInfo.getProductId());
        }
        rechargeBean.setProductName(kkkGameChargeInfo.getProductName());
        // The amount arrives in cents and PayManager takes yuan as a float: 600 becomes 6.0.
        rechargeBean.setMoney(kkkGameChargeInfo.getAmount() / 100f);
        // The game's callback info travels with the order as pext.
        rechargeBean.setPext(kkkGameChargeInfo.getCallBackInfo());
        // The outcome arrives later on rechargeCallback, not as a return value.
        PayManager.getInstance().rechargeByQuota(activity, rechargeBean, rechargeCallback);
    }

    @Override
    public void controlFlow(Activity activity, boolean isOpen) {
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;
        appKey = MetaDataUtil.getAppkey(activity);
        appId = MetaDataUtil.getAppId(activity);
        // Starts at 1, so portrait is the default; only a landscape init switches it to 2 before
        // it reaches PayManager.init.
        int Direction = 1;
        if (kkkGameInitInfo.isLandScape()) {
            Direction = 2;// 横屏
        } else {
            Direction = 1;// 竖屏
        }
        // PayManager receives onCreate for this Activity before init is requested; no other method
        // here calls onCreate.
        PayManager.getInstance().onCreate(activity);
        PayManager.getInstance().init(activity, appId, appKey, new InitCallBack() {
            @Override
            public void initFaile(int code, String msg) {
                initialized = false;
                Logger.d("initFaile code : " + code + " , msg : " + msg);
                // The SDK's own code and message only go to the log; the game always sees -1 with
                // a fixed text.
                callback.initOnFinish(-1, "初始化失败,获取参数失败");
            }

            @Override
            public void initSuccess(int code, JSONObject data) {
                // Success is reported only when channel info is available; otherwise the game gets
                // no init callback at all, although initialized still becomes true.
                if (PayManager.getInstance().getSdkChanelInfo() != null) {
                    callback.initOnFinish(0, "初始化成功");
                }
                initialized = true;
            }
        }, false, Direction);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // 开始登陆逻辑
        PayManager.getInstance().login(activity, loginCallback);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        this.activity = activity;
        PayManager.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        PayManager.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        PayManager.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        PayManager.getInstance().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        PayManager.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        PayManager.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        PayManager.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        PayManager.getInstance().onRestart(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Switching happens only when the channel's function manager allows it; otherwise reLogin
        // does nothing and no callback fires.
        if (PayManager.getInstance().getFuctionManager().isSwitchAccount()) {
            PayManager.getInstance().switchAccountSDK(activity); // 渠道内切换账号
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        sendRoleStats(activity, "2", kkkGameRoleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        sendRoleStats(activity, "4", kkkGameRoleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        this.activity = activity;
        sendRoleStats(activity, "1", kkkGameRoleData);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // When the channel handles exit, exitSDK takes over and no exitViewOnFinish is sent from
        // here; otherwise the game is told to keep playing with code 0.
        this.activity = activity;
        //游戏退出
        if (PayManager.getInstance().getFuctionManager().isExitGame()) {
            PayManager.getInstance().exitSDK();
        } else {
            callback.exitViewOnFinish(0, "继续游戏");
        }
        // Always returns true, consistent with hasExitView returning true.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getChannelName() {
        return "11wan";
    }

    @Override
    public String getChannelVersion() {
        return "3.0.0";
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    private RechargeCallBack rechargeCallback = new RechargeCallBack() {

        @Override
        public void rechargeSuccess(UserAccount account) {
            Logger.d("rechargeSuccess");
            // A null account reports nothing; a non-null one reports payment code 0.
            if (account != null) {
                callback.onPayFinish(0);
            }
        }

        @Override
        public void rechargeFaile(int code, String errorMsg) {
            Logger.d("rechargeFaile code : " + code + " , errorMsg" + errorMsg);
            // Every failure code collapses to -2.
            callback.onPayFinish(-2);
        }

        @Override
        public void rechargeOrderId(String mOrderId) {
        }
    };

    /**
     * Sends a role event to PayManager statistics with the type code chosen by the caller ("1"
     * role login, "2" creation, "4" level up) and the last login uid, which is null if no login
     * has succeeded yet; the last three values are the same for every event.
     */
    private void sendRoleStats(Activity activity, String type, KKKGameRoleData gameRoleData) {
        PayManager.getInstance().sendGameStatics(activity,
                type, gameRoleData.getServerId(),
                this.userUid, gameRoleData.getServerName(),
                gameRoleData.getRoleId(), gameRoleData.getRoleName(),
                gameRoleData.getRoleLevel(), gameRoleData.getVipLevel(),
                "0", "", "");
    }

}
