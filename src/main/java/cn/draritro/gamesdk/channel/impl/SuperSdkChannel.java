/*
 * Connects the game to YLSuperSDK through CommonInterface, IActivityCycle and IApplication, and
 * forwards both application hooks and the lifecycle callbacks that have a body straight to the
 * SDK. init starts the SDK and runs auth; a successful auth reports 0 and registers the logout
 * listener, which turns logout and account-switch events into logoutOnFinish codes 0 and 1. login
 * stores the user name from the SDK, and charge and roleLogin later send that name back, so a
 * login has to succeed before either of them. Every result goes to the ImplCallback that init
 * stores.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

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
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.ylwl.supersdk.api.YLSuperSDK;
import com.ylwl.supersdk.callback.YLAuthCallBack;
import com.ylwl.supersdk.callback.YLExitCallBack;
import com.ylwl.supersdk.callback.YLLoginCallBack;
import com.ylwl.supersdk.callback.YLLogoutCallBack;
import com.ylwl.supersdk.callback.YLPayCallBack;
import com.ylwl.supersdk.model.params.PayParams;
import com.ylwl.supersdk.model.params.UserInfo;

import org.json.JSONObject;

public class SuperSdkChannel implements CommonInterface, IActivityCycle, IApplication {

    /**
     * Set to true when the SDK reports an account switch, and nothing in this class resets it.
     */
    private boolean switched;
    protected ImplCallback callback;
    /**
     * Set when login succeeds and passed to the SDK by charge and roleLogin, so it is null before
     * the first login.
     */
    private String userName;

    @Override
    public void init(final Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.callback = callback;

        YLSuperSDK.onCreate(activity);
        // The auth result decides init: failure reports -1 and success reports 0. The logout
        // listener is registered only after auth succeeds, so logout events are not reported when
        // auth fails.
        YLSuperSDK.auth(activity, null, new YLAuthCallBack() {

            public void onAuthFailed() {
                Logger.d("yl onAuthFailed");
                callback.initOnFinish(-1, "初始化失败");
            }

            public void onAuthSuccess() {
                callback.initOnFinish(0, "初始化成功");
                YLSuperSDK.registerLogoutCallBack(new YLLogoutCallBack() {

                    public void onLogout() {
                        //玩家注销账号
                        Logger.d("yl onLogout");
                        callback.logoutOnFinish(0, "账号注销");
                    }

                    // An account switch also sets switched and reports code 1, which lets the
                    // caller tell it apart from a plain logout with code 0.
                    public void onSwitch() {
                        //玩家切换游戏账号后的回调
                        switched = true;
                        Logger.d("yl onSwitch");
                        callback.logoutOnFinish(1, "账号注销");
                    }
                });
            }
        });

    }

    @Override
    public String getChannelName() {
        return "yl";
    }

    @Override
    public String getChannelVersion() {
        return "5.5";
    }

    @Override
    public void onStart(Activity activity) {
        YLSuperSDK.onStart(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        YLSuperSDK.onRestart(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        YLSuperSDK.onNewIntent(activity, intent);
    }

    @Override
    public void onPause(Activity activity) {
        YLSuperSDK.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        YLSuperSDK.onResume(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YLSuperSDK.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onStop(Activity activity) {
        YLSuperSDK.onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        YLSuperSDK.onDestroy(activity);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void login(final Activity activity, SdkLoginInfo sdkLoginInfo) {
        Logger.d("yl login");
        // Cancel and failure both report -1. On success the JSON carries the pid from metadata and
        // the SDK token, and the user name fills both the id argument and the name argument.
        YLSuperSDK.login(activity, new YLLoginCallBack() {

            public void onLoginCanceled() {
                Logger.d("yl onLoginCanceled");
                //玩家取消登录
                callback.onLoginFail(-1);
            }

            public void onLoginFailed() {
                Logger.d("yl onLoginFailed");
                //玩家登录失败
                callback.onLoginFail(-1);
            }

            public void onLoginSuccess(UserInfo userInfo) {
                Logger.d("yl onLoginSuccess");
                //玩家登录成功
                userName = userInfo.getUserName();
                JSONObject data = new JSONObject();
                try {
                    data.put("pid", MetaDataUtil.getYouLongPId(activity));
                    data.put("token", userInfo.getToken());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.onLoginSuccess(userName, userName, data, null, null);
            }
        });

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        Logger.d("yl reLogin");
        // Only asks the SDK to log out; this method does not start a new login itself.
        YLSuperSDK.logoutAccount();
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Returns true at once; the exit result arrives later, and exitViewOnFinish(0) fires only
        // when the player agrees to exit.
        YLSuperSDK.exit(activity, new YLExitCallBack() {

            public void onExit() {
                //玩家同意退出游戏
                callback.exitViewOnFinish(0, "游戏退出");
            }
        });
        return true;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        Logger.d("yl charge");
        // The amount is divided by 100 before it is sent, so 600 from chargeInfo becomes 6 yuan
        // for the SDK, and the account name is the userName stored at login.
        PayParams params = new PayParams();
        //玩家游龙帐号
        params.setUsername(userName);
        //充值金额(人民币,单位：元)
        params.setAmount(chargeInfo.getAmount() / 100);
        //CP订单号
        params.setOrderid(chargeInfo.getOrderId());
        //角色名称
        params.setRolename(chargeInfo.getRoleName());
        //商品名称
        params.setProductname(chargeInfo.getProductName());
        //游戏服务器
        params.setGameserver(chargeInfo.getServerId());
        //透传参数
        params.setExtra(chargeInfo.getCallBackInfo());
        // Success reports 0, while failure, a pending check and cancel all report -2.
        YLSuperSDK.pay(activity, params, new YLPayCallBack() {

            public void onPaySuccess() {
                System.out.println("支付成功");
                callback.onPayFinish(0);
            }

            public void onPayFailed() {
                System.out.println("支付失败");
                callback.onPayFinish(-2);
            }

            public void onPayChecking() {
                //支付检查中
                System.out.println("支付检查中");
                callback.onPayFinish(-2);
            }

            public void onPayCancel() {
                //退出支付
                System.out.println("退出支付");
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLogin(final Activity activity, final KKKGameRoleData roleData) {
        // roleCreate and roleLevelUpdate have empty bodies, so this login-time submission is the
        // only role data sent, and it uses the userName stored by login.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // This thread gets its own Looper for the SDK call. Looper.loop then processes
                // the messages already queued and returns.
                Looper.prepare();
                String roleName = roleData.getRoleName();
                String roleId = roleData.getRoleId();
                String roleLevel = roleData.getRoleLevel();
                String serverName = roleData.getServerName();
                String serverId = roleData.getServerId();

                int level = 0;
                try {
                    level = Integer.parseInt(roleLevel);
                } catch (Exception e) {
                    // 等级无法解析时按0提交
                }

                //用户角色数据提交
                YLSuperSDK.setUserGameRole(activity, roleName, serverName, serverId, userName, roleId, level);
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void controlFlow(Activity activity, boolean status) {

    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        // Passes only the base context here, and the SDK receives the Application itself in
        // initGamesApi.
        YLSuperSDK.appAttachBaseContext(base);
    }

    @Override
    public void initGamesApi(Application application) {
        YLSuperSDK.appOnCreate(application);
    }
}
