/*
 * Adapts the Gfan SDK to the shared channel interface. Game-facing calls are forwarded to Gfan,
 * and Gfan's listener results become calls on the ImplCallback that init stores. init itself does
 * not call Gfan; it only reports success or failure depending on whether initInfo is null. The
 * Gfan SDK is started from initWelcomeActivity, where its completion ends the welcome step. The
 * login, exit and payment listeners all report through the stored callback, so init has to run
 * before them.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.mappn.sdk.Gfan;
import com.mappn.sdk.exit.ExitControl;
import com.mappn.sdk.gfanpay.GfanPay;
import com.mappn.sdk.gfanpay.GfanPayResult;
import com.mappn.sdk.init.InitControl;
import com.mappn.sdk.uc.LoginControl;
import com.mappn.sdk.uc.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道Android版:机锋
 */
public class GfanChannel implements CommonInterface, IWelcome {
    /**
     * Written by handleLoginResult with the Gfan user id. getUserId does not read this field; it
     * returns the id held in the CommonBackLoginInfo singleton instead.
     */
    public String userId = "";
    ImplCallback callback;

    @Override
    public String getChannelName() {
        return "gfan";
    }

    @Override
    public String getChannelVersion() {
        return "5.0.0";
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        // Stored before either branch, so later login, exit and pay listeners can still report
        // even when initialisation is reported as failed.
        this.callback = callback;
        if (initInfo == null) {
            callback.initOnFinish(-1, "初始化失败,CommonSdkInitInfo为空");
        } else {
            callback.initOnFinish(0, "初始化成功");
        }
    }

    @Override
    public void initWelcomeActivity(Activity activity, final ICallback welcomeCallback) {
        Logger.d("机锋初始化,弹出闪屏");
        // The welcome callback completes, with a null result, only from Gfan's onComplete, so the
        // splash step waits for the SDK to finish initialising.
        Gfan.init(activity, new InitControl.Listener() {
            public void onComplete() {
                welcomeCallback.onSuccess(null);
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        Gfan.login(activity, new LoginControl.Listener() {
            public void onComplete(LoginResult loginResult) {
                // Quick and common logins take the same path; any other login type is reported as
                // onLoginFail(-1).
                switch (loginResult.getLoginType()) {
                    case Quick:
                        Logger.d("快速登录，userId=" + loginResult.getUserId() + " userName=" + loginResult.getUserName());
                        GfanChannel.this.handleLoginResult(loginResult);
                        break;
                    case Common:
                        Logger.d("普通登录，userId=" + loginResult.getUserId() + " userName=" + loginResult.getUserName());
                        GfanChannel.this.handleLoginResult(loginResult);
                        break;
                    default:
                        Logger.d("登录失败");
                        callback.onLoginFail(-1);
                        break;
                }
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Shows the same Gfan login flow, so the result arrives through the same listener and
        // handleLoginResult.
        this.login(activity, sdkLoginInfo);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }


    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        // The method returns true right after handing the exit dialog to Gfan; the player's choice
        // reaches the callback through the listener, as 0 for exit and -1 for cancel.
        Gfan.exit(activity, new ExitControl.Listener() {
            public void exit(boolean success) {
                if (success) {
                    callback.exitViewOnFinish(0, "退出游戏成功");
                } else {
                    callback.exitViewOnFinish(-1, "取消退出游戏");
                }
            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {

    }

    @Override
    public void controlFlow(Activity activity, boolean isAdult) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        // Integer division truncates, so an amount of 995 gives 99.
        int money = info.getAmount() / 10;//传入单位为分
        //计费点名称
        String keyName = info.getProductName();
        //订单号
        String orderId = info.getOrderId();
        //描述，有就传
        String description = info.getDes();
        // An empty or null description falls back to the product name.
        if (TextUtils.isEmpty(description)) {
            description = keyName;
        }
        //透传参数
        String osTs = info.getCallBackInfo();
        Gfan.pay(activity, orderId, money, keyName, description, osTs, new GfanPay.Listener() {
            public void onComplete(GfanPayResult payResult) {
                payResult.getTag();
                // Only Success maps to onPayFinish(0); every other status code is reported as -2.
                switch (payResult.getStatusCode()) {
                    case Success:
                        callback.onPayFinish(0);
                        break;
                    default:
                        //支付失败
                        callback.onPayFinish(-2);
                        break;
                }
            }
        });
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    /**
     * Passes the Gfan token to the shared layer in a JSON object under the key token, together
     * with the user id and name; the last two arguments are null. The only JSONException source is
     * put, which runs before onLoginSuccess, so on that error the login is reported as neither
     * success nor failure.
     */
    private void handleLoginResult(LoginResult loginResult) {
        JSONObject object = new JSONObject();
        try {
            this.userId = loginResult.getUserId();
            object.put("token", loginResult.getToken());
            callback.onLoginSuccess(userId, loginResult.getUserName(), object, null,
                    null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
