/*
 * Connects the game's common channel interface to the QuickSDK library. init reads two channel
 * parameters from app metadata and starts the SDK. Only once the SDK reports init success does it
 * register the login, logout, switch-account, pay and exit notifiers, which turn SDK events into
 * ImplCallback calls. Login results pass through loginWithRealName, which may query age and
 * real-name status before sendLoginSuccess builds the JSON handed to the callback. Role reports
 * store the latest role data, which charge needs for every payment. Lifecycle calls are forwarded
 * to the SDK singleton, and nearly every entry point refreshes the stored activity.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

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

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONObject;

/**
 * One instance holds all channel state, so init must run before login, role reports or charge can
 * reach working SDK handlers.
 */
public class QuickSdkChannel implements CommonInterface, IActivityCycle {
    /**
     * Refreshed by nearly every entry point; loginWithRealName passes this field rather than a
     * parameter, so it uses whichever activity was seen last.
     */
    private Activity activity;
    /**
     * Stays null until roleCreate, roleLogin or roleLevelUpdate runs; charge refuses to pay while
     * it is null.
     */
    private KKKGameRoleData roleData = null;
    private String appCode;
    private String appKey;
    /**
     * Set in init before any notifier exists, so every notifier callback finds it already
     * assigned.
     */
    private ImplCallback callback;
    /**
     * Static, so it is shared by all instances. It stays -1 until init success reads it, and
     * sendLoginSuccess sends it as channel_code.
     */
    private static int channelType = -1;

    @Override
    public String getChannelName() {
        return "el";
    }

    @Override
    public String getChannelVersion() {
        return "2.7.1";
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // The array must hold at least two entries: index 0 is used as the app code and index 1 as
        // the app key.
        String[] elParams = MetaDataUtil.getELParams(activity);
        appCode = elParams[0];
        appKey = elParams[1];

        // Only the code is logged; the key is replaced with asterisks.
        Logger.d("code : " + appCode + " , key : ***");

        Sdk.getInstance().onCreate(activity);
        // The init notifier is installed before Sdk.init is called, so it is in place when init
        // reports its result.
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onFailed(String msg, String trace) {
                Logger.d("InitNotifier onFailed msg : " + msg + " , trace : " + trace);
                callback.initOnFinish(-1, "初始化失败");
            }

            @Override
            public void onSuccess() {
                Logger.d("InitNotifier onSuccess");
                callback.initOnFinish(0, "初始化成功");

                // All other notifiers are registered only here, so after a failed init, login,
                // pay, logout and exit events have no handler in this class.
                registerNotifiers();

                // 在onSuccess回调后获取channelType
                channelType = Extend.getInstance().getChannelType();
            }
        });
        Sdk.getInstance().init(activity, appCode, appKey);
    }

    @Override
    public void controlFlow(Activity activity, boolean isControlLifeCircle) {
        this.activity = activity;

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // A role must have been reported first, through roleCreate, roleLogin or roleLevelUpdate,
        // which store roleData.
        if (roleData == null) {
            ToastUtil.toastInfo(activity, "请先角色登录");
        } else {
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(roleData.getServerId()); // 服务器id
            gameRoleInfo.setServerName(roleData.getServerName()); // 服务器名称
            gameRoleInfo.setGameRoleName(roleData.getRoleName()); // 角色名称
            gameRoleInfo.setGameRoleID(roleData.getRoleId()); // 角色ID
            gameRoleInfo.setGameUserLevel(roleData.getRoleLevel()); // 游戏角色等级
            gameRoleInfo.setVipLevel(roleData.getVipLevel()); // vip等级
            gameRoleInfo.setGameBalance(roleData.getUserMoney()); // 角色游戏币余额
            gameRoleInfo.setPartyName(roleData.getPartyName()); // 工会、帮派
            gameRoleInfo.setRoleCreateTime(roleData.getRoleCTime()); // 角色创建时间

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(chargeInfo.getOrderId()); // 订单号
            orderInfo.setGoodsName(chargeInfo.getProductName()); // 商品名称
            // The count is the amount over 10, and both the total and the price are the amount
            // over 100 as a double. An amount of 600 gives count 60, with amount and price 6.0.
            orderInfo.setCount(chargeInfo.getAmount() / 10); // 兑换比例
            orderInfo.setAmount((chargeInfo.getAmount() / 100d)); // 支付总金额
            orderInfo.setGoodsID(chargeInfo.getProductIdCp());
            orderInfo.setPrice((chargeInfo.getAmount() / 100d));
            orderInfo.setGoodsDesc(chargeInfo.getDes());
            orderInfo.setExtrasParams(chargeInfo.getCallBackInfo()); // 透传参数

            // 支付接口
            Payment.getInstance().pay(activity, orderInfo, gameRoleInfo);
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The outcome comes back through ExitNotifier rather than the return value, which is true
        // on every call.
        Sdk.getInstance().exit(activity);
        return true;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return QuickSDK.getInstance().isShowExitDialog();
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // The result arrives through the LoginNotifier registered on init success, not through a
        // return value.
        User.getInstance().login(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Passes null for the login info, which login does not read.
        login(activity, null);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        // true marks role creation; roleLogin and roleLevelUpdate send false through the same
        // path.
        submitRoleData(activity, roleData, true);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRoleData(activity, roleData, false);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        submitRoleData(activity, roleData, false);
    }

    @Override
    public String getUserId() {
        // Read from the shared login-info singleton; this class never writes it.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        // Unlike the other forwards, only the intent is passed on to the SDK.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        Sdk.getInstance().onDestroy(activity);
    }

    private void registerNotifiers() {
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Logger.d("LoginNotifier onSuccess");

                // The callback is not told directly; success reaches it through loginWithRealName
                // and sendLoginSuccess.
                loginWithRealName(userInfo);
            }

            @Override
            public void onFailed(String msg, String trace) {
                Logger.d("LoginNotifier onFailed msg : " + msg + " , trace : " + trace);

                // Failure and cancel both report -1, so the callback cannot tell them apart.
                callback.onLoginFail(-1);
            }

            @Override
            public void onCancel() {
                Logger.d("LoginNotifier onCancel");

                callback.onLoginFail(-1);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Logger.d("LogoutNotifier onSuccess");
                // A logout is reported as a relogin with code 0; a logout failure is only logged.
                callback.reloginOnFinish(0, "切换账号");
            }

            @Override
            public void onFailed(String msg, String trace) {
                Logger.d("LogoutNotifier onFailed , msg : " + msg + " , trace : " + trace);
            }
        });

        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Logger.d("SwitchAccountNotifier onSuccess");
                // Runs the same login-success path as a normal login, then reports the account
                // switch with code 4.
                loginWithRealName(userInfo);
                callback.reloginOnFinish(4, "浮标切换账号");
            }

            @Override
            public void onFailed(String msg, String trace) {
                Logger.d("SwitchAccountNotifier onFailed , msg : " + msg + " , trace : " + trace);
            }

            @Override
            public void onCancel() {
                Logger.d("SwitchAccountNotifier onCancel");
            }
        });

        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkChannel, String extrasParams, String msg) {
                Logger.d("PayNotifier onSuccess");
                // The pay outcome maps to 0 for success and -2 for both failure and cancel; the
                // channel and extras arguments are not used.
                callback.onPayFinish(0);
            }

            @Override
            public void onFailed(String sdkChannel, String msg, String trace) {
                Logger.d("PayNotifier onFailed , msg : " + msg + " , trace : " + trace);
                callback.onPayFinish(-2);
            }

            @Override
            public void onCancel(String msg) {
                Logger.d("PayNotifier onCancel");
                callback.onPayFinish(-2);
            }
        });

        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                Logger.d("ExitNotifier onSuccess");
                // Exit success reports 0, and the failure branch reports 2 so the game keeps
                // running.
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onFailed(String msg, String trace) {
                Logger.d("ExitNotifier onFailed , msg : " + msg + " , trace : " + trace);
                callback.exitViewOnFinish(2, "继续游戏");
            }
        });
    }

    private void loginWithRealName(final UserInfo userInfo) {
        // The same function id is checked here and invoked below with the stored activity, so both
        // places must change together.
        if (Extend.getInstance().isFunctionSupported(105)) {
            // 渠道支持时先查询实名信息（年龄、是否实名），再回调登录成功
            BaseCallBack baseCallBack = new BaseCallBack() {
                @Override
                public void onFailed(Object... arg0) {
                    // On this path login success is sent with age 0 and realName false.
                    Logger.d("invokeRealName onFailed");
                    sendLoginSuccess(userInfo, 0, false);
                }

                @Override
                public void onSuccess(Object... arg0) {
                    // Age and realName are read from the first result element cast to JSONObject.
                    // With an empty result, or a missing key that makes getInt or getBoolean
                    // throw, the exception is printed and no login success is sent.
                    if (arg0 != null && arg0.length > 0) {

                        JSONObject json = (JSONObject) arg0[0];
                        try {
                            int age = json.getInt("age");
                            boolean realName = json.getBoolean("realName");

                            sendLoginSuccess(userInfo, age, realName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            Extend.getInstance().callFunctionWithParamsCallBack(activity, 105, baseCallBack, new Object[0]);
        } else {
            // When the function is unsupported, the login success uses the same defaults as the
            // failure path: age 0 and realName false.
            sendLoginSuccess(userInfo, 0, false);
        }
    }

    private void sendLoginSuccess(UserInfo userInfo, int age, boolean realName) {
        // A put that throws is only printed; the callback below runs anyway with whatever fields
        // were added.
        JSONObject json = new JSONObject();
        try {
            json.put("uid", userInfo.getUID());
            json.put("token", userInfo.getToken());
            // Holds -1 if the SDK never reported init success.
            json.put("channel_code", channelType);
            json.put("age", age);
            json.put("realName", realName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The UID is passed both as the first argument and inside the JSON; the last two arguments
        // are always null here.
        callback.onLoginSuccess(userInfo.getUID(), userInfo.getUserName(), json, null, null);
    }

    /** 上报角色数据，角色创建、登录和升级时调用 */
    private void submitRoleData(Activity activity, KKKGameRoleData roleData, boolean isCreateRole) {
        // Each report overwrites the stored role, so charge uses whichever role was reported last.
        this.roleData = roleData;

        // Builds a fuller GameRoleInfo than charge does, adding party id, gender, power and
        // profession. The party role id and name reuse the role's own id and name, and the
        // profession id is converted to a string.
        GameRoleInfo gameRoleInfo = new GameRoleInfo();
        gameRoleInfo.setServerID(roleData.getServerId());
        // 所在的游戏区服名称
        gameRoleInfo.setServerName(roleData.getServerName());
        // 角色名称
        gameRoleInfo.setGameRoleName(roleData.getRoleName());
        // 角色id
        gameRoleInfo.setGameRoleID(roleData.getRoleId());
        // 角色游戏币余额
        gameRoleInfo.setGameBalance(roleData.getUserMoney());
        // 角色vip等级
        gameRoleInfo.setVipLevel(roleData.getVipLevel());
        // 角色等级
        gameRoleInfo.setGameUserLevel(roleData.getRoleLevel());
        // 角色帮派
        gameRoleInfo.setPartyName(roleData.getPartyName());

        // 角色创建时间
        gameRoleInfo.setRoleCreateTime(roleData.getRoleCTime());

        // 工会帮派id
        gameRoleInfo.setPartyId(roleData.getPartyId());
        // 角色性别
        gameRoleInfo.setGameRoleGender(roleData.getGender());
        // 角色战力
        gameRoleInfo.setGameRolePower(roleData.getPower());
        // 帮派内角色id
        gameRoleInfo.setPartyRoleId(roleData.getRoleId());
        // 帮派内角色名称
        gameRoleInfo.setPartyRoleName(roleData.getRoleName());
        // 角色职业ID
        gameRoleInfo.setProfessionId(String.valueOf(roleData.getProfessionId()));
        // 角色职业名称
        gameRoleInfo.setProfession(roleData.getProfession());
        // 角色的好友关系，固定传"无"
        gameRoleInfo.setFriendlist("无");

        // 上报角色数据接口
        User.getInstance().setGameRoleInfo(activity, gameRoleInfo, isCreateRole);
    }
}
