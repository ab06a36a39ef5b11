/*
 * Adapts the BSGameSdk to the shared channel interfaces. init reads five meta-data values into
 * fields, initializes the SDK and registers the account-invalid and exit listeners. Every result
 * goes back through the ImplCallback passed to init. login stores uid and username and builds the
 * JSON handed to onLoginSuccess, and roleLogin sets the flag that charge checks before paying.
 * charge sends whatever verify_sign getOrderId last saved as its order signature, and most entry
 * points refresh the stored activity so the listeners use the latest one.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.IWelcome;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.tools.DensityUtils;
import cn.draritro.tools.ReflectUtils;

import com.android.data.sdk.domain.model.DataParamsModel;
import com.bsgamesdk.android.BSGameSdk;
import com.bsgamesdk.android.callbacklistener.AccountCallBackListener;
import com.bsgamesdk.android.callbacklistener.BSGameSdkError;
import com.bsgamesdk.android.callbacklistener.CallbackListener;
import com.bsgamesdk.android.callbacklistener.ExitCallbackListener;
import com.bsgamesdk.android.callbacklistener.InitCallbackListener;
import com.bsgamesdk.android.callbacklistener.OrderCallbackListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BiliBiliChannel implements CommonInterface, IActivityCycle, IOrder, IWelcome {

    /**
     * Set in init and used by every SDK listener here to report init, login, logout, exit and
     * payment results.
     */
    protected ImplCallback callback;
    private Activity activity;
    /**
     * Taken from ext_channel_resp in the last getOrderId reply. It stays null until such a reply
     * arrives and is passed unchanged to pay as order_sign.
     */
    private String verifySign;
    /**
     * Singleton fetched right after BSGameSdk.initialize. login, logout, exit, pay and the role
     * calls all go through it, so they depend on init having run.
     */
    private BSGameSdk gameSdk;
    /**
     * Only read by BSGameSdk.initialize, so setDebug has an effect only when it is called before
     * init.
     */
    private boolean debugMode = false;
    /**
     * merchantId, appKey, gameId, serverId and serverName are filled from the meta-data array in
     * init and reused by login, charge and roleLogin.
     */
    private String merchantId;
    private String appKey;
    private String gameId;
    private String serverId;
    private String serverName;
    /**
     * Both are copied from the login success Bundle. charge parses uid as an int and passes
     * username straight to pay.
     */
    private String uid;
    private String username;

    @Override
    public String getChannelName() {
        return "bilibili";
    }

    @Override
    public String getChannelVersion() {
        return "3.10.4";
    }

    @Override
    public void setDebug(boolean isDebug) {
        this.debugMode = isDebug;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;

        // Array positions are fixed: 0 game id, 1 app key, 2 merchant id, 3 server id, 4 server
        // name, so the array needs at least five entries.
        String[] bilibiliParameter = MetaDataUtil.getBiliBiliParameter(activity);

        this.gameId = bilibiliParameter[0];
        this.appKey = bilibiliParameter[1];
        this.merchantId = bilibiliParameter[2];
        this.serverId = bilibiliParameter[3];
        this.serverName = bilibiliParameter[4];

        //初始化
        BSGameSdk.initialize(debugMode, activity, merchantId, gameId, serverId, appKey, new InitCallbackListener() {
            @Override
            public void onSuccess() {
                Logger.d("bilibili onSuccess: 初始化成功!");
                // Code 0 tells the shared layer init succeeded; onFailed reports -1 instead.
                callback.initOnFinish(0, "初始化成功");
            }

            @Override
            public void onFailed() {
                Logger.d("bilibili onFailed: 初始化失败!");
                callback.initOnFinish(-1, "初始化失败");
            }
        }, exitListener);


        //获取游戏SDK实例
        gameSdk = BSGameSdk.getInstance();
        // When the SDK reports the account invalid, this stops the SDK session and reports
        // logoutOnFinish with code 0, the same code reLogin uses after a switch.
        gameSdk.setAccountListener(new AccountCallBackListener() {
            @Override
            public void onAccountInvalid() {
                // Uses the outer field rather than a captured parameter, so it stops against
                // whichever activity was stored most recently.
                gameSdk.stop(BiliBiliChannel.this.activity);

                Logger.d("bilibili onAccountInvalid -> gameSdk.stop()");
                Logger.d("bilibili 账号失效");
                BiliBiliChannel.this.callback.logoutOnFinish(0, "账号失效");
            }
        });

    }

    /**
     * Being a field initializer, the listener already exists when init hands it to
     * BSGameSdk.initialize. showExitView passes it to gameSdk.exit as well. On exit it stops the
     * SDK session and reports code 0.
     */
    ExitCallbackListener exitListener = new ExitCallbackListener() {

        @Override
        public void onExit() {
            gameSdk.stop(activity);
            Logger.d("bilibili onExit -> gameSdk.stop()");
            BiliBiliChannel.this.callback.exitViewOnFinish(0, "退出游戏");
        }
    };

    @Override
    public void controlFlow(Activity activity, boolean isUseFlow) {
        this.activity = activity;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The SDK shows its own exit dialog and the outcome arrives later through exitListener, so
        // the true returned here only means the dialog was requested.
        gameSdk.exit(exitListener);

        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public String getUserId() {
        // Read from the shared login holder, not from uid, and reLogin sets that holder to an
        // empty string.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;

        // The result is asynchronous. onSuccess reads the account from the Bundle keys shown,
        // while both onFailed and onError report -1 to onLoginFail.
        gameSdk.login(new CallbackListener() {
            @Override
            public void onSuccess(Bundle msg) {
                Logger.d("bilibili login -> onSuccess");
                uid = msg.getString("uid");
                username = msg.getString("username");
                String access_token = msg.getString("access_token");
                String expire_times = msg.getString("expire_times");
                String refresh_token = msg.getString("refresh_token");
                String nickname = msg.getString("nickname");

                Logger.d("uid: " + uid + " nickname: " + nickname + " expire_times: " + expire_times);

                DataParamsModel paramsModel = new DataParamsModel();
                paramsModel.setMerchant_id(merchantId);
                paramsModel.setApp_id(gameId);
                paramsModel.setServer_id(serverId);
                paramsModel.setUid(uid);
                // Starts the SDK session for the logged-in account; reLogin, account invalidation
                // and exit each call stop to end it.
                gameSdk.start(BiliBiliChannel.this.activity);

                // Extra login payload for onLoginSuccess. The token is stored under the key
                // access_key, and timestamp is device time in milliseconds.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("merchant_id", merchantId);
                    jsonObject.put("server_id", serverId);
                    jsonObject.put("server_name", serverName);
                    jsonObject.put("access_key", access_token);
                    jsonObject.put("game_id", gameId);
                    jsonObject.put("timestamp", System.currentTimeMillis());
                    jsonObject.put("uid", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The name argument is an empty string and the last two are null, so only uid and
                // the JSON carry account data.
                callback.onLoginSuccess(uid, "", jsonObject, null, null);
            }

            @Override
            public void onFailed(BSGameSdkError error) {
                Logger.d("bilibili login -> onFailed. ErrorCode : " + error.getErrorCode() + " , ErrorMessage : " + error.getErrorMessage());
                BiliBiliChannel.this.callback.onLoginFail(-1);
            }

            @Override
            public void onError(BSGameSdkError error) {
                Logger.d("bilibili login -> onError. ErrorCode : " + error.getErrorCode() + " , ErrorMessage : " + error.getErrorMessage());
                BiliBiliChannel.this.callback.onLoginFail(-1);
            }
        });
    }

    /**
     * Only roleLogin changes this flag. While it is false, charge shows a toast instead of calling
     * pay.
     */
    boolean roleLoggedIn;//角色登陆成功后该字段值为true。控制是否可以调用支付方法

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        Logger.d("bilibili reLogin");
        this.activity = activity;
        // On success this clears the shared userId, stops the SDK session and reports
        // logoutOnFinish with code 0. Failure and error are only logged, so the shared layer gets
        // no callback in those cases.
        gameSdk.logout(new CallbackListener() {
            @Override
            public void onSuccess(Bundle msg) {
                String tips = msg.getString("tips");
                Logger.d("退出提示：" + tips);
                CommonBackLoginInfo.getInstance().userId = "";
                // Here activity is the reLogin parameter captured by the anonymous listener, not
                // the field.
                gameSdk.stop(activity);
                Logger.d("bilibili -> logout -> onSuccess -> gameSdk.stop()");
                callback.logoutOnFinish(0, "切换账号");
            }

            @Override
            public void onFailed(BSGameSdkError error) {
                Logger.d("bilibili logout -> onFailed: 退出失败！");
            }

            @Override
            public void onError(BSGameSdkError bsGameSdkError) {
                Logger.d("bilibili logout -> onFailed: 退出错误！");
            }
        });
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        // Reports the app as foreground on every resume, and onStop sends the matching appOffline.
        BSGameSdk.appOnline(activity);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStop(Activity activity) {
        // Unlike the other lifecycle hooks, this one leaves the stored activity unchanged.
        BSGameSdk.appOffline(activity);
        Logger.d("bilibili appOffline()");
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        BSGameSdk.appDestroy(activity);
        Logger.d("bilibili appDestory()");
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
    }

    @Override
    public void charge(final Activity activity, final KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // Requires a successful login first: parseInt throws NumberFormatException when uid is
        // null or not numeric.
        int uid = Integer.parseInt(this.uid);
        int money = chargeInfo.getAmount();//支付金额，单位分
        int game_money = chargeInfo.getChargeMount();//支付金额对应的元宝数量
        String username = this.username;//账号用户名
        String role = chargeInfo.getRoleName();//角色名称
        String serverId = this.serverId;

        String out_trade_no = chargeInfo.getOrderId();
        String subject = chargeInfo.getProductName();
        String body = Utils.getDes(chargeInfo);
        String extension_info = chargeInfo.getCallBackInfo();
        String notify_url = chargeInfo.getChannelNotifyUrl();
        // Whatever getOrderId saved last, or null if no order reply has carried verify_sign.
        String order_sign = verifySign;
        // Logs every pay argument on one line; nothing else reads the builder.
        StringBuilder builder = new StringBuilder();
        builder.append("bilibili ");
        builder.append("uid = " + uid + "，");
        builder.append("total_fee = " + money + "，");
        builder.append("game_money = " + game_money + "，");
        builder.append("username = " + username + "，");
        builder.append("role = " + role + "，");
        builder.append("serverId = " + serverId + "，");
        builder.append("out_trade_no = " + out_trade_no + "，");
        builder.append("subject = " + subject + "，");
        builder.append("body = " + body + "，");
        builder.append("extension_info = " + extension_info + "，");
        builder.append("notify_url = " + notify_url + "，");
        builder.append("order_sign = " + order_sign);
        Logger.d(builder.toString());

        // If roleLogin has not run, the payment is refused locally with a toast and onPayFinish is
        // never called.
        if (roleLoggedIn) {
            // Success reports 0 to callback; a failure or an error reports -2.
            gameSdk.pay(uid, username, role, serverId, money, game_money, out_trade_no, subject, body, extension_info, notify_url, order_sign, new OrderCallbackListener() {
                @Override
                public void onSuccess(String bsOrderId, String gameOrderId) {
                    Logger.d("bilibili 支付成功！");
                    callback.onPayFinish(0);
                }

                @Override
                public void onFailed(String bsOrderId, BSGameSdkError error) {
                    Logger.d("bilibili 支付失败，错误码：" + error.getErrorCode() + "，错误信息：" + error.getErrorMessage());
                    callback.onPayFinish(-2);
                }

                @Override
                public void onError(String bsOrderId, BSGameSdkError error) {
                    Logger.d("bilibili 支付出错，错误码：" + error.getErrorCode() + "，错误信息：" + error.getErrorMessage());
                    callback.onPayFinish(-2);
                }
            });
        } else {
            Toast.makeText(activity, "请先登录角色！", Toast.LENGTH_SHORT).show();
        }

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

        String role = roleData.getRoleName();//角色名称
        String roleId = roleData.getRoleId();
        // Only the role name and id are forwarded; the rest of roleData is not used.
        gameSdk.createRole(role, roleId);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        roleLoggedIn = true;
        String roleId = roleData.getRoleId();//角色id
        String roleName = roleData.getRoleName();//角色名称
        // The server id and name come from the meta-data read in init, not from roleData; only the
        // role id and name come from roleData.
        gameSdk.notifyZone(serverId, serverName, roleId, roleName);
        Logger.d("roleLogin -> gameSdk.notifyZone()");
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void getOrderId(final Activity activity, final KKKGameChargeInfo info, final IRequestCallback requestCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("game_money", info.getChargeMount());
            jsonObject.put("money", info.getAmount());
            // Sends the coin count and the amount in cents to the shared order request. The
            // wrapped callback extracts verify_sign from the reply, then passes the same
            // ResultInfo on unchanged.
            callback.getOrderId(jsonObject, info, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // A null reply or empty data skips parsing but is still forwarded at the end.
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject resultObject = new JSONObject(resultInfo.data);
                            Logger.d("make_order_object = " + resultObject.toString());
                            // A reply without ext_channel_resp marks the charge info's state
                            // false. A reply that has it but lacks verify_sign keeps the previous
                            // signature.
                            if (resultObject.has("ext_channel_resp")) {
                                JSONObject bilibiliObject = resultObject.getJSONObject("ext_channel_resp");
                                if (bilibiliObject.has("verify_sign")) {
                                    verifySign = bilibiliObject.getString("verify_sign");
                                    Logger.d("verify_sign = " + verifySign);
                                }
                            } else {
                                info.setState(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Logger.d("resultInfo为空");
                    }
                    // Called on every path after parsing, including after a caught JSONException,
                    // so the caller always receives the reply.
                    requestCallback.onResponse(resultInfo);
                }
            });
        } catch (JSONException e) {
            // If building the request JSON fails, no order request is sent and requestCallback is
            // never called.
            e.printStackTrace();
        }

    }

    /**
     * Shows a splash image chosen by screen orientation and calls callback.onSuccess when the 1.5
     * s fade-in ends. Every path that cannot show the image calls onSuccess at once instead, so
     * the flow continues either way.
     */
    @Override
    public void initWelcomeActivity(Activity activity, final ICallback callback) {
        boolean handle = false;
        int resId = 0;
        LinearLayout.LayoutParams layoutParams = null;
        // Fades from 30% to full opacity over 1500 ms. Its end listener is the only way the flow
        // continues once the image is shown.
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1.0f);
        anim.setDuration(1500);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                callback.onSuccess(null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        try {
            // Only landscape and portrait set resId and layoutParams. Any other orientation leaves
            // them unset, so the immediate onSuccess below runs.
            int screenOrientation = activity.getResources().getConfiguration().orientation;
            if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                resId = activity.getResources().getIdentifier("kkk_welecome_land", "drawable", activity.getPackageName());

                // Landscape: the height is one fifth of the display height and the width wraps the
                // image. For example, a 1080 px tall display gives 216 px.
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT
                        , DensityUtils.getDisplayHeigth(activity) / 5);

            } else if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
                resId = activity.getResources().getIdentifier("kkk_welecome", "drawable", activity.getPackageName());

                // Portrait: the width is half the display width and the height wraps. For example,
                // a 1080 px wide display gives 540 px.
                layoutParams = new LinearLayout.LayoutParams(DensityUtils.getDisplayWidth(activity) / 2
                        , LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            if (resId != 0 && layoutParams != null) {
                // Calls getContentView reflectively on the activity, and the result is cast to
                // LinearLayout. Its existing children are replaced by the splash image.
                LinearLayout contentView = (LinearLayout) ReflectUtils.callMethod(activity, "getContentView", null
                        , null);
                contentView.removeAllViews();
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(resId);

                contentView.addView(imageView, layoutParams);
                // Once the animation is attached, handle becomes true, and the animation's end
                // listener is what later calls onSuccess.
                contentView.setAnimation(anim);
                handle = true;
            }

            if (!handle) {
                callback.onSuccess(null);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Any failure still lets the flow continue, for example a missing getContentView, a
            // non-LinearLayout result or a missing resource.
            callback.onSuccess(null);
        }
    }
}
