/*
 * Connects the common channel interface to UmipaySDKManager and UmipayFloatMenu. init reads an app
 * id and secret from metadata and registers accountListener, so logins started by showLoginView
 * and later logouts come back through it. A successful login keeps the GameUserInfo, which
 * roleLogin needs before it sends role data. charge builds an UmipaymentInfo in one of two pricing
 * modes and reports through payListener. The channel shows its own exit dialog and drives a float
 * menu that is created after init, shown after login, toggled by controlFlow and cancelled in
 * onDestroy.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import net.ouwan.umipay.android.api.AccountCallbackListener;
import net.ouwan.umipay.android.api.ExitDialogCallbackListener;
import net.ouwan.umipay.android.api.GameParamInfo;
import net.ouwan.umipay.android.api.GameRolerInfo;
import net.ouwan.umipay.android.api.GameUserInfo;
import net.ouwan.umipay.android.api.InitCallbackListener;
import net.ouwan.umipay.android.api.PayCallbackListener;
import net.ouwan.umipay.android.api.UmipayFloatMenu;
import net.ouwan.umipay.android.api.UmipaySDKManager;
import net.ouwan.umipay.android.api.UmipaymentInfo;

import org.json.JSONObject;

public class UmipayChannel implements CommonInterface {
    protected ImplCallback callback;
    private Activity activity;
    /**
     * Set by a successful login and cleared by a successful logout. roleLogin sends nothing while
     * it is null.
     */
    private GameUserInfo userInfo = null;
    private PayCallbackListener payListener = new PayCallbackListener() {
        @Override
        public void onPay(int arg0) {
            // Result 2 maps to pay success 0; every other result maps to failure -2.
            if (arg0 == 2) {
                callback.onPayFinish(0);
            } else {
                callback.onPayFinish(-2);
            }
        }
    };
    private AccountCallbackListener accountListener = new AccountCallbackListener() {
        @Override
        public void onLogin(int arg0, GameUserInfo user) {
            // Success needs both result 0 and a non-null user. Otherwise failure -1 is reported,
            // if a callback is set.
            if (arg0 == 0 && user != null) {
                userInfo = user;
                if (callback != null) {
                    JSONObject json = new JSONObject();
                    try {
                        json.put("openid", userInfo.getOpenId());
                        json.put("timestamp", userInfo.getTimestamp_s());
                        json.put("sign", userInfo.getSign());
                    } catch (Exception e) {
                    }
                    callback.onLoginSuccess(userInfo.getOpenId(), "", json, null, null);
                    // 显示悬浮框
                    UmipayFloatMenu.getInstance().show(activity);
                }
            } else {
                if (callback != null) {
                    callback.onLoginFail(-1);
                }
            }
        }

        @Override
        public void onLogout(int arg0, Object arg1) {
            Log.e("123", "onLogout");
            // Result 0 clears the kept user and reports relogin success; any other result reports
            // relogin failure.
            if (arg0 == 0) {
                userInfo = null;
                callback.reloginOnFinish(0, "切换成功");
            } else {
                callback.reloginOnFinish(-1, "切换失败");
            }
        }
    };

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        UmipaymentInfo umiPaymentInfo = new UmipaymentInfo();
        // A negative amount takes neither branch, so no service type or price is set, while the
        // remaining fields and the pay view still follow.
        if (chargeInfo.getAmount() == 0) {
            // 未指定金额时按比例计费
            umiPaymentInfo.setServiceType(0);
            umiPaymentInfo.setAmount(chargeInfo.getRate());
            umiPaymentInfo.setSinglePayMode(true);
            umiPaymentInfo.setMinFee(1);

        } else if (chargeInfo.getAmount() > 0) {
            // 指定金额，单位由分转为元
            umiPaymentInfo.setServiceType(1);
            // 650 cents becomes 6, because integer division drops the remainder.
            umiPaymentInfo.setPayMoney(chargeInfo.getAmount() / 100);
        }
        umiPaymentInfo.setDesc(chargeInfo.getProductName());
        umiPaymentInfo.setTradeno(chargeInfo.getOrderId());
        umiPaymentInfo.setRoleGrade(chargeInfo.getRoleLevel());
        umiPaymentInfo.setRoleId(chargeInfo.getRoleId());
        umiPaymentInfo.setRoleName(chargeInfo.getRoleName());
        umiPaymentInfo.setServerId(chargeInfo.getServerId());
        umiPaymentInfo.setCustomInfo(chargeInfo.getCallBackInfo());

        // The result arrives later through payListener, which every charge shares.
        UmipaySDKManager.showPayView(activity, umiPaymentInfo, payListener);
    }

    @Override
    public void controlFlow(Activity activity, boolean visibility) {
        this.activity = activity;
        // Showing and hiding both act on the Activity just passed in.
        if (visibility) {
            UmipayFloatMenu.getInstance().show(activity);
        } else {
            UmipayFloatMenu.getInstance().hide(activity);
        }
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getChannelName() {
        return "umi";
    }

    @Override
    public String getChannelVersion() {
        return "4.15";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        String[] ids = MetaDataUtil.getKeyIdMi(activity);
        // Without ids the SDK is never initialised and failure -1 is reported at once.
        if (ids != null) {
            GameParamInfo gameParam = new GameParamInfo();
            gameParam.setAppId(ids[0]);
            gameParam.setAppSecret(ids[1]);
            gameParam.setTestMode(false);

            // 初始化SDK
            UmipaySDKManager.initSDK(activity, gameParam, new InitCallbackListener() {

                @Override
                public void onSdkInitFinished(int ret, String msg) {
                    // The float menu is created only after a successful init, using the Activity
                    // stored at that moment.
                    if (ret == 0) {
                        UmipayChannel.this.callback.initOnFinish(0, "初始化成功");
                        // 创建悬浮框
                        UmipayFloatMenu.getInstance().create(UmipayChannel.this.activity);
                    } else {
                        UmipayChannel.this.callback.initOnFinish(-1, "初始化失败" + msg);
                    }
                }
            }, accountListener);
        } else {
            this.callback.initOnFinish(-1, "缺少参数，初始化失败");
        }
    }

    @Override
    public boolean hasExitView() {
        // True because showExitView opens the SDK exit dialog and reports the choice through
        // exitViewOnFinish.
        return true;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // 显示登录窗口
        UmipaySDKManager.showLoginView(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        // Cancels the float menu on the Activity stored by earlier calls; the argument is neither
        // used nor stored here.
        UmipayFloatMenu.getInstance().cancel(this.activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        login(activity, sdkLoginInfo);
    }

    /**
     * Role creation and level changes are not sent to the SDK; only roleLogin reports role data.
     */
    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
    }

    @Override
    public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
        // Role data is sent from a new thread. Looper.prepare gives the thread a message queue, so
        // code that needs a Looper on the calling thread finds one. Looper.loop then handles the
        // messages already queued and returns.
        new Thread(new Runnable() {

            @Override
            public void run() {
                Looper.prepare();
                // Role data is sent only after a login has stored userInfo, and only for non-null
                // role data.
                if (userInfo != null && roleData != null) {
                    GameRolerInfo rolerInfo = new GameRolerInfo();
                    rolerInfo.setServerId(roleData.getServerId());
                    rolerInfo.setServerName(roleData.getServerName());
                    rolerInfo.setRoleId(roleData.getRoleId());
                    rolerInfo.setRoleName(roleData.getRoleName());
                    rolerInfo.setRoleLevel(roleData.getRoleLevel());
                    UmipaySDKManager.setGameRolerInfo(activity, 1, rolerInfo);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        UmipaySDKManager.exitSDK(activity, new ExitDialogCallbackListener() {

            @Override
            public void onExit(int ret) {
                // Results 4 and 5 report exit 0; any other result reports -1 so the game keeps
                // running.
                if (ret == 4 || ret == 5) {
                    callback.exitViewOnFinish(0, "退出游戏");
                } else {
                    // 取消退出
                    callback.exitViewOnFinish(-1, "继续游戏");
                }

            }
        });

        // Always returns true; the player's choice arrives later through exitViewOnFinish.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        // Returns true without opening any view.
        return true;
    }

}
