/*
 * Adapts the ByteDance Rocket SDK to the game's common channel interface. init stores the activity
 * and callback, starts the SDK on the UI thread, and registers a logout listener that sets a flag
 * and reopens login. Both login and reLogin end in handleLoginResult, which clears that flag,
 * shows the floating view, sends token data to the game and then runs the real-name check. charge
 * maps the game order onto a union payment, and the role methods forward events to
 * GameReportHelper. init must run first, because the login, pay and real-name paths use the
 * activity and callback it stores.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.bytedance.applog.GameReportHelper;
import com.bytedance.ugame.framework.module.spi.IService;
import com.bytedance.ugame.rocketapi.RocketCn;
import com.bytedance.ugame.rocketapi.account.IAccountCallback;
import com.bytedance.ugame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ugame.rocketapi.account.ISwitchCallback;
import com.bytedance.ugame.rocketapi.account.RealVerifyInfo;
import com.bytedance.ugame.rocketapi.account.UserInfoResult;
import com.bytedance.ugame.rocketapi.callback.InitCallback;
import com.bytedance.ugame.rocketapi.callback.InitResult;
import com.bytedance.ugame.rocketapi.callback.LogoutCallback;
import com.bytedance.ugame.rocketapi.pay.IPayCallback;
import com.bytedance.ugame.rocketapi.pay.RocketPayResult;
import com.bytedance.ugame.rocketapi.pay.UnionPayInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字节跳动 统一登录
 */
public class BytedanceChannel implements CommonInterface, IApplication {
    /**
     * True after the SDK reports a logout and until the next login result that is not null;
     * reLogin reads it to choose a fresh login over an account switch.
     */
    private boolean logout;
    /**
     * Activity given to init; the logout listener, the real-name check and the game_id lookup use
     * it rather than the activity passed to later calls.
     */
    protected Activity gameActivity;
    /**
     * Game-side listener set in init; login, pay and logout results reach the game through it, so
     * it must be set before those calls.
     */
    protected ImplCallback callback;

    @Override
    public void attachBaseContext(Application app, Context context) {

    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public void initGamesApi(Application app) {

    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        gameActivity = activity;
        this.callback = callback;
        Log.d("commonsdk", "bytedance init");
        // If init is called on the UI thread, runOnUiThread runs the SDK init at once; from any
        // other thread it is queued, so the activity and logout listener below may be registered
        // before the SDK init runs.
        gameActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                RocketCn.getInstance().init(gameActivity, new InitCallback() {

                    @Override
                    public void onSuccess(InitResult initResult) {
                        Log.d("commonsdk", "bytedance init->onSuccess");
                        callback.initOnFinish(0, "初始化成功");
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        Log.e("commonsdk", "bytedance init->onFailed:" + msg);
                        // The game sees only 0 or -1; the SDK failure message is only logged.
                        callback.initOnFinish(-1, "初始化失败");
                    }
                }, new IService[]{});
            }
        });
        RocketCn.getInstance().setGameActivity(gameActivity);
        // On an SDK logout the game first gets relogin code 1, then the flag is set so a later
        // reLogin also takes the full login path, and the login view opens again with no login
        // info.
        RocketCn.getInstance().setLogoutCallback(new LogoutCallback() {
            @Override
            public void onLogout() {
                Logger.d("setLogoutCallback.onLogout");
                BytedanceChannel.this.callback.reloginOnFinish(1, "切换账号");
                logout = true;
                login(gameActivity, null);
            }
        });
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    /**
     * Success goes through handleLoginResult. Failure is logged and reported to the game as login
     * failure -1.
     */
    @Override
    public void login(final Activity activity, SdkLoginInfo loginInfo) {
        Logger.d("bytedance login");
        RocketCn.getInstance().login(activity, new IAccountCallback<UserInfoResult>() {
            @Override // 登录成功回调
            public void onSuccess(@Nullable UserInfoResult data) {
                Logger.e("bytedance login->onSuccess.");
                handleLoginResult(data, activity);
            }

            @Override // 登录失败回调
            public void onFailed(@Nullable UserInfoResult data) {
                if (data != null) {
                    Logger.e("bytedance login->onFailed. code=" + data.code
                            + ", message=" + data.message);
                } else {
                    Logger.e("bytedance login->onFailed.");
                }
                // The failure code is -1 whatever the SDK reports; the SDK code and message appear
                // only in the log.
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void reLogin(final Activity activity, SdkLoginInfo loginInfo) {
        Logger.d("bytedance reLogin isLogout=" + logout);
        // After a logout the normal login flow runs; otherwise the SDK switch flow is used.
        if (logout) {
            login(activity, null);
        } else {
            RocketCn.getInstance().switchLogin(activity, new ISwitchCallback<UserInfoResult>() {

                @Override
                public void onSuccess(@Nullable UserInfoResult data) {
                    Logger.d("bytedance reLogin->onSuccess");
                    handleLoginResult(data, activity);
                }

                // Switch failure and switch logout are only logged, so the game gets no result for
                // them.
                @Override
                public void onFailed(@Nullable UserInfoResult data) {
                    Logger.d("bytedance reLogin->onFailed 获取token失败");
                }

                @Override
                public void onLogout(@Nullable UserInfoResult data) {
                    Logger.d("bytedance reLogin->onLogout");
                }
            });
        }
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo singleton; charge sends this value as the SDK open
        // id.
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * Builds the SDK payment from the game order. Success reports 0 to the game's pay callback and
     * a failure reports -2.
     */
    @Override
    public void charge(final Activity activity, KKKGameChargeInfo payInfo) {
        UnionPayInfo info = new UnionPayInfo();
        info.amount = payInfo.getAmount();  //价格
        info.callbackUrl = payInfo.getChannelNotifyUrl();  //支付回调
        info.cpOrderId = payInfo.getOrderId();  //订单号
        info.extraInfo = payInfo.getCallBackInfo();  //额外信息
        info.productDesc = payInfo.getProductName(); //商品描述
        // TextUtils.isEmpty is true for both null and "", so an order with either sends product id
        // "1".
        if (TextUtils.isEmpty(payInfo.getProductId())) {
            info.productId = "1"; //商品id
        } else {
            info.productId = payInfo.getProductId();
        }
        info.productName = payInfo.getProductName(); //商品名称
        info.sdkOpenId = getUserId(); //用户ID
        RocketCn.getInstance().unionPay(activity, info, new IPayCallback<RocketPayResult>() {
            @Override
            public void onSuccess(@Nullable RocketPayResult data) {
                if (data != null) {
                    Log.d("commonsdk", "bytedance unionPay.onSuccess:" + data.toString());
                }
                // Any onSuccess counts as success, even with a null result; the game sees 0 for
                // success and -2 for failure.
                callback.onPayFinish(0);
            }

            @Override
            public void onFailed(@Nullable RocketPayResult data) {
                if (data != null) {
                    Log.d("commonsdk", "bytedance unionPay.onFailed:" + data.toString());
                }
                callback.onPayFinish(-2);
            }
        });
    }

    @Override
    public void controlFlow(Activity activity, boolean is_show) {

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
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // Only the role id is reported for role creation.
        GameReportHelper.onEventCreateGameRole(roleData.getRoleId());
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        // The role level string must be a decimal integer: for "12" the event gets 12, while a
        // non-numeric level makes parseInt throw NumberFormatException to the caller.
        GameReportHelper.onEventUpdateLevel(Integer.parseInt(roleData.getRoleLevel()));
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        // Reports a successful login event with an empty method name; the role data is not used.
        GameReportHelper.onEventLogin("", true);
    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public String getChannelName() {
        return "zjly";
    }

    @Override
    public String getChannelVersion() {
        return "1.5.0";
    }

    @Override
    public boolean hasExitView() {
        return false;
    }

    /**
     * 检测实名
     */
    private void checkRealName() {
        // Runs after each successful login. Verification is started only when the query returns a
        // non-null result that is not verified; a null result and the verification outcome are
        // only logged, a failed query is ignored, and none of these reach the game.
        RocketCn.getInstance().isVerifyV2(gameActivity, new IRealVerifyListener() {
            @Override
            public void onResponse(RealVerifyInfo realVerifyInfo) {
                if (realVerifyInfo == null) {
                    Logger.d("bytedance 检测实名结果 is null");

                } else {
                    Logger.d("bytedance 检测实名结果：" + realVerifyInfo.isVerify());
                    if (!realVerifyInfo.isVerify()) {
                        Logger.d("bytedance 发起实名...");
                        RocketCn.getInstance().realNameVerify(gameActivity, 0, new IAccountCallback<UserInfoResult>() {
                            @Override
                            public void onSuccess(@Nullable UserInfoResult data) {
                                if (data != null && data.data != null) {
                                    //查看返回值
                                    Logger.d("bytedance 实名接口返回:" + data.data.toString());
                                }
                            }

                            @Override
                            public void onFailed(@Nullable UserInfoResult data) {
                                Logger.d("bytedance 实名接口 onFailed ");
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail() {

            }
        });
    }

    /**
     * Shared end of login and switchLogin. A null result is reported as login failure -1;
     * otherwise the logout flag is cleared before the game is told.
     */
    private void handleLoginResult(UserInfoResult data, final Activity activity) {
        if (data == null) {
            callback.onLoginFail(-1);
        } else {
            logout = false;
            //显示浮标
            RocketCn.getInstance().showFloatingView(activity);
            // The game gets empty uid and name strings plus this JSON of token, age, guest flag,
            // user type, channel name and the game id from MetaDataUtil; a JSONException stops
            // filling the object, but the partly filled object is still sent.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("access_token", data.data.getToken());
                jsonObject.put("age", data.data.getExtraData().getAge());
                jsonObject.put("is_guest", data.data.getExtraData().isGuest());
                jsonObject.put("user_type", data.data.getExtraData().getUserType());

                jsonObject.put("channel", getChannelName());
                jsonObject.put("game_id", MetaDataUtil.getGameId(gameActivity));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onLoginSuccess("", "", jsonObject, null, null);
            // The real-name check starts only after the game has been told of the login, so its
            // result cannot change the login outcome.
            checkRealName();
        }
    }
}
