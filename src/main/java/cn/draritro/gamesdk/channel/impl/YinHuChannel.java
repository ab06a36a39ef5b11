/*
 * Bridges the YHSDK to the shared channel interfaces. init registers one listener that turns SDK
 * events into ImplCallback calls, then initializes the SDK and forwards onCreate. Login, account
 * switch, exit and pay only send requests. Their outcomes come back through that listener: the
 * auth token through onAuthResult, and init, login-failure, pay and exit results through onResult
 * codes. Role create, login and level-up events are reported through submitRoleInfo, which also
 * remembers the last role so a confirmed quit can report it once more, and each lifecycle hook is
 * forwarded to the SDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.songshu.sdk.IYHActivitySDKListener;
import com.songshu.sdk.InitResult;
import com.songshu.sdk.UserExtraData;
import com.songshu.sdk.YHLogger;
import com.songshu.sdk.YHPayParams;
import com.songshu.sdk.YHPayResult;
import com.songshu.sdk.YHSDK;
import com.songshu.sdk.plugin.YinHuPay;
import com.songshu.sdk.plugin.YinHuUser;
import com.songshu.sdk.verify.UToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银狐游戏SDK
 */
public class YinHuChannel implements CommonInterface, IActivityCycle {
    /**
     * Latest activity from any entry point. The switch-account listener logs in with it, and
     * submitRoleInfo reads the app name through it.
     */
    private Activity activity;
    /**
     * Makes reLogin ignore a second switch request while one is pending. Every onResult and
     * onSwitchAccount callback clears it.
     */
    boolean switchingAccount;
    /**
     * Last role given to submitRoleInfo. onSureQuitResult reports it with type 5 before exiting
     * and skips that step if no role was ever submitted.
     */
    KKKGameRoleData roleData;

    @Override
    public String getChannelName() {
        return "ss";
    }

    @Override
    public String getChannelVersion() {
        return "2.4";
    }

    /**
     * 是否有退出界面
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    /**
     * 初始化
     *
     * @param activity
     * @param kkkGameInitInfo
     * @param callback        初始化方法回调接口
     */
    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.activity = activity;

        // Turns off the SDK's own debug logging regardless of setDebug, which does nothing in this
        // class.
        YHLogger.DEBUG_MODES = false;

        // This one listener handles every SDK result and reports through the callback captured
        // from this init call.
        YHSDK.getInstance().setSDKListener(new IYHActivitySDKListener() {
            @Override
            public void onAuthResult(UToken token) {
                Logger.d("onAuthResult");
                YHLogger.getInstance().i("获取Token成功");
                YHLogger.getInstance().i("获取userid成功:" +token.getUserID());
                YHLogger.getInstance().i("获取username成功:" +token.getUsername());

                JSONObject jsonObject = new JSONObject();
                try {
                    // Only the token goes into the extra JSON; the user id is turned into a string
                    // by concatenation. If put throws, onLoginSuccess is skipped and no login
                    // result is reported.
                    jsonObject.put("token", token.getToken());


                    callback.onLoginSuccess(token.getUserID() + "", token.getUsername(), jsonObject, null, null);

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onCancelQuitResult() {
                // Code -1 tells the shared layer the player stayed in the game, while
                // onSureQuitResult reports 0.
                callback.exitViewOnFinish(-1, "继续游戏");
            }

            @Override
            public void onInitResult(InitResult initResult) {
                Logger.d("onInitResult");
            }

            @Override
            public void onKeyDowns(int keyCode, KeyEvent event) {

            }

            @Override
            public void onLoginResult(String result) {

            }

            @Override
            public void onLogout() {
                Logger.d("onLogout ");
            }

            @Override
            public void onPayResult(YHPayResult payResult) {

            }

            @Override
            public void onResult(int code, String msg) {
                Logger.d("IYHActivitySDKListener.onResult.code=" + code);
                // Cleared for every code, so any SDK result ends the pending switch and lets
                // reLogin request another.
                switchingAccount = false;
                // Codes not listed here are only logged. Both 5 and 7 map to onLoginFail(-1), and
                // the login data itself is delivered through onAuthResult.
                switch (code) {

                    // 游戏退出
                    case 8:
                        callback.exitViewOnFinish(0, "游戏退出");
                        break;
                    // 登录成功消息，此处不处理
                    case 4:
                        Logger.d("YHCode.CODE_LOGIN_SUCCESS");
                        break;
                    case 5:
                        callback.onLoginFail(-1);
                        break;
                    case 7:
                        callback.onLoginFail(-1);
                        break;
                    // 支付成功
                    case 10:
                        callback.onPayFinish(0);
                        break;
                    // 支付失败
                    case 11:
                        callback.onPayFinish(-2);
                        break;
                    // 初始化成功
                    case 1:
                        callback.initOnFinish(0, "init ok");
                        break;
                    // SDK初始化失败
                    case 2:
                        callback.initOnFinish(-1, "init err");
                        break;
                }

            }

            @Override
            public void onSureQuitResult() {
                if (roleData != null) {
                    // Reports the stored role with type 5 before confirming the exit.
                    submitRoleInfo(5, roleData);
                }
                callback.exitViewOnFinish(0, "exit");
            }

            @Override
            public void onSwitchAccount() {
                switchingAccount = false;
                Logger.d("onSwitchAccount");
                // Both switch-account variants clear the flag and start a fresh login with a null
                // SdkLoginInfo. The overload below only logs the new user name.
                login(YinHuChannel.this.activity, null);
            }

            /**
             * @param newUserName 新账户的用户名
             */
            @Override
            public void onSwitchAccount(final String newUserName) {
                switchingAccount = false;
                Logger.d("onSwitchAccount(String s) " + newUserName);
                login(YinHuChannel.this.activity, null);
            }
        });

        YHSDK.getInstance().init(activity);
        YHSDK.getInstance().onCreate();


    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public String getUserId() {
        // Read from the shared holder; nothing in this class writes it.
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * 登录
     *
     * @param activity
     * @param loginInfo
     */
    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // Only starts the SDK login. The result arrives in onAuthResult or as an onResult code.
        YinHuUser.getInstance().login();
    }


    /**
     * @param activity
     */
    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // While a switch is pending, repeat calls are ignored, so a double request issues a single
        // switchLogin.
        if (!switchingAccount) {
            switchingAccount = true;
            YinHuUser.getInstance().switchLogin();
        }
    }

    /**
     * 返回此次登录或者注册是否为成人
     */
    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onPause();

    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onResume();

    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onStart();

    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onStop();

    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onDestroy();

    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        YHSDK.getInstance().onRestart();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
        YHSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        this.activity = activity;
        YHSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 显示退出界面
     */
    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Exit is asynchronous; the outcome comes through onSureQuitResult, onCancelQuitResult or
        // onResult code 8.
        YinHuUser.getInstance().exit();
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        String productName = chargeInfo.getProductName();
        // Falls back to the product name only when getDes returns null; an empty description is
        // still used as is.
        String des = productName;
        if (chargeInfo.getDes() != null) {
            des = chargeInfo.getDes();
        }

        YHPayParams yhPayParams = new YHPayParams();
        yhPayParams.setBuyNum(1);
        // Buy count and coin count are fixed values, not taken from chargeInfo.
        yhPayParams.setCoinNum(100);
        yhPayParams.setExtension(chargeInfo.getCallBackInfo());
        // getAmount is divided by 100 with integer division, dropping any remainder: both 600 and
        // 650 become 6.
        yhPayParams.setPrice(chargeInfo.getAmount() / 100);
        yhPayParams.setProductId(chargeInfo.getProductId());
        yhPayParams.setProductName(chargeInfo.getProductName());
        yhPayParams.setProductDesc(des);
        yhPayParams.setRoleId(chargeInfo.getRoleId());
        // Integer.valueOf throws NumberFormatException if the role level is not a numeric string.
        yhPayParams.setRoleLevel(Integer.valueOf(chargeInfo.getRoleLevel()));
        yhPayParams.setRoleName(chargeInfo.getRoleName());
        yhPayParams.setServerId(chargeInfo.getServerId());
        yhPayParams.setServerName(chargeInfo.getServerName());
        yhPayParams.setVip(chargeInfo.getVipLevel());

        // The payment result comes back through the listener's onResult codes 10 and 11.
        YinHuPay.getInstance().pay(yhPayParams);
    }

    @Override
    public void controlFlow(Activity activity, boolean isUseFlow) {
        this.activity = activity;
    }

    /**
     * 角色创建
     *
     * @param activity
     * @param roleData
     */
    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;

        // Type 2 marks creation; roleLogin sends 3, roleLevelUpdate sends 4 and a confirmed quit
        // sends 5.
        submitRoleInfo(2, roleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;

        submitRoleInfo(3, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;

        submitRoleInfo(4, roleData);
    }

    /**
     * Stores the role for the quit report, then builds a UserExtraData from it and submits it.
     * Every switch branch sets the given type unchanged, so any int passes through. The server id
     * and user money must be numeric strings, or Integer.valueOf throws.
     */
    private void submitRoleInfo(int dataType, KKKGameRoleData kkkGameRoleData) {
        roleData = kkkGameRoleData;
        UserExtraData data = new UserExtraData();
        switch (dataType) {
            case 1:
                data.setDataType(1);
                break;
            case 2:
                data.setDataType(2);
                break;
            case 3:
                data.setDataType(3);
                break;
            case 4:
                data.setDataType(4);
                break;
            case 5:
                data.setDataType(5);
                break;
            default:
                data.setDataType(dataType);
        }
        data.setServerID(Integer.valueOf(kkkGameRoleData.getServerId()));
        data.setServerName(kkkGameRoleData.getServerName());
        data.setRoleID((kkkGameRoleData.getRoleId()));
        data.setRoleName(kkkGameRoleData.getRoleName());
        data.setRoleLevel(kkkGameRoleData.getRoleLevel());
        data.setMoneyNum(Integer.valueOf(kkkGameRoleData.getUserMoney()));
        data.setMroleCTime(kkkGameRoleData.getRoleCTime());
        // A fixed text is sent as the role game name, and the VIP level goes in the others field.
        data.setRoleGameName("无");
        data.setOthers(kkkGameRoleData.getVipLevel());
        // The app name is read through the stored activity, so an earlier call must have set that
        // field.
        data.setGameName(PhoneInfoUtil.getAppName(activity));
        YinHuUser.getInstance().submitExtraData(data);


    }


}
