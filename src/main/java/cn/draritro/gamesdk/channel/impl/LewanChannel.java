/*
 * Adapts the game's CommonInterface to the Lewan SDK's LwService. init registers the app id. login
 * parses the SDK's JSON result into fields (code, userId, registration time, password, channelId)
 * that later calls reuse: roleLogin sends code and server with the role details, charge sends code
 * and registration time with the order, and controlFlow toggles the floating ball only once userId
 * is set. Most entry points store the passed Activity so callbacks can read the app id from it.
 * callback is set only in init, so the result reporting in every later call depends on init having
 * run first.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.lewanduo.sdk.activity.ILewanPayCallBack;
import com.lewanduo.sdk.service.LwService;
import com.lewanduo.sdk.util.PromptManager;
import com.lewanduo.sdk.util.RoundView;
import com.lewanduo.sdk.util.TimeHelper;
import com.lewanduo.sdk.view.LoginView;

import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LewanChannel implements CommonInterface {

    private Activity activity;
    protected ImplCallback callback;
    /**
     * Login code from the last parsed login result. It is null until then, and it is sent with
     * role and charge requests.
     */
    private String code = null;
    /**
     * Registration time from the login result, sent as gameUserCreateTime by charge.
     */
    private String userCreateTime = null;
    private String password;
    /**
     * Non-empty only after a login result parses; it gates roleLogin reporting and controlFlow.
     */
    private String userId = null;
    private String channelId;

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo KKKGameInitInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // An app id of 0 fails init with -1 and skips the LwService call.
        if (MetaDataUtil.getAppId(activity) == 0) {
            callback.initOnFinish(-1, "初始化失败,参数为空");
        } else {
            HashMap<String, String> initMap = new HashMap<String, String>();
            initMap.put("app_id", MetaDataUtil.getAppId(activity) + "");
            LwService.getInstance().init(activity, initMap);
            // Success is reported as soon as LwService.init returns, without waiting for any SDK
            // result.
            callback.initOnFinish(0, "初始化成功");
        }
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        Logger.d("登陆开始");
        LwService.getInstance().goToLogin(new LoginView.LoginStateInfo() {
            @Override
            public void onLoginSuccess(String message) {
                Logger.d("登录成功回调");
                try {
                    // Each getString throws JSONException when its key is missing. A result
                    // lacking any of these seven keys, including the unread userName, therefore
                    // ends in onLoginFail(-1), while fields assigned before the missing key keep
                    // their new values.
                    JSONObject mesg = new JSONObject(message);
                    code = mesg.getString("code");
                    userId = mesg.getString("userId");
                    mesg.getString("userName");
                    userCreateTime = mesg.getString("registTime");
                    password = mesg.getString("password");
                    String token = mesg.getString("token");
                    channelId = mesg.getString("channelId");
                    // Extra login data for the game: app id, code, password, token and channelId,
                    // with an empty second argument to onLoginSuccess.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("app_id", MetaDataUtil.getAppId(LewanChannel.this.activity) + "");
                        jsonObject.put("code", code);
                        jsonObject.put("password", password);
                        jsonObject.put("token", token);
                        jsonObject.put("channelId", channelId);
                        callback.onLoginSuccess(userId, "", jsonObject, null, null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    callback.onLoginFail(-1);
                }
            }

            /**
             * 登录取消
             */
            @Override
            public void onLoginCancel() {
                Logger.d("登录取消");
                // Cancel and failure both report -1, so the code alone does not tell them apart.
                callback.onLoginFail(-1);
            }

            @Override
            public void onLoginFailed(String s) {
                Logger.d("登录失败回调,错误信息=" + s);
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Relogin is simply a fresh login, with no logout first; the stored fields change only as
        // a new result parses.
        login(activity, sdkLoginInfo);
    }

    @Override
    public String getChannelVersion() {
        return "3.6.3";
    }

    @Override
    public String getChannelName() {
        return "lewan";
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // Only onExit reports 0; onmore and onCancer both report -1 with the keep-playing message.
        PromptManager.showExitSystem(activity, new PromptManager.ExitClickListener() {
            @Override
            public void onExit() {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void onmore() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }

            @Override
            public void onCancer() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });

        // Returns true at once; the player's choice arrives later through exitViewOnFinish.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData roleData) {
        // The work runs on a new thread, so this method returns before either LwService request is
        // made.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Gives this thread a Looper so that code run here which needs one can find it.
                // Calling quitSafely before loop() makes loop() return after handling messages
                // already due, which lets the thread end.
                Looper.prepare();
                // Nothing is sent until a login has set userId, or when roleData is null.
                if (!TextUtils.isEmpty(userId) && roleData != null) {
                    HashMap<String, String> serverMap = new HashMap<String, String>();
                    serverMap.put("code", code);
                    serverMap.put("app_id", MetaDataUtil.getAppId(LewanChannel.this.activity) + "");
                    serverMap.put("serverId", roleData.getServerId());
                    // First announces the server entered, then sends the role name, level and
                    // server, with the current device time as createtime.
                    LwService.getInstance().goInServer(serverMap);
                    HashMap<String, String> upDataMap = new HashMap<String, String>();
                    upDataMap.put("code", code);
                    upDataMap.put("app_id", MetaDataUtil.getAppId(LewanChannel.this.activity) + "");
                    upDataMap.put("serverId", roleData.getServerId() + "");
                    upDataMap.put("roleName", roleData.getRoleName() + "");
                    upDataMap.put("level", roleData.getRoleLevel() + "");
                    upDataMap.put("createtime", TimeHelper.getTime("yyyy-MM-dd HH:mm:ss"));
                    LwService.getInstance().userRoleInfo(upDataMap);
                }
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // Removes the RoundView tied to this activity.
        RoundView.getInstance(activity).removeView();
    }


    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        // Values mix strings with the number stored under gamePayMoney.
        HashMap chargeKeyMap = new HashMap();
        chargeKeyMap.put("app_id", MetaDataUtil.getAppId(activity) + "");
        chargeKeyMap.put("code", code);
        chargeKeyMap.put("rolename", info.getRoleName());
        chargeKeyMap.put("serverId", info.getServerId());
        // expandMsg carries the app id again.
        chargeKeyMap.put("expandMsg", MetaDataUtil.getAppId(activity) + "");
        chargeKeyMap.put("gamePrivateKey", MetaDataUtil.getGamePrivateKey(activity) + "");
        chargeKeyMap.put("lewanPublicKey", MetaDataUtil.getGamePublicKey(activity) + "");
        // Null if no login result has parsed yet.
        chargeKeyMap.put("gameUserCreateTime", this.userCreateTime);
        chargeKeyMap.put("gameProductName", info.getProductName());
        MetaDataUtil.getGameId(activity);
        chargeKeyMap.put("gameBackUrl", info.getChannelNotifyUrl());//支付回调
        chargeKeyMap.put("testOrOk", "ok");
        // An amount of 0 selects pay mode 0 with money 0. Any other amount selects mode 1 with
        // amount / 100; for example, 600 gives 6.
        if (info.getAmount() == 0) {
            chargeKeyMap.put("gamePayMod", "0");
            chargeKeyMap.put("gamePayMoney", info.getAmount());
        } else {
            chargeKeyMap.put("gamePayMod", "1");
            chargeKeyMap.put("gamePayMoney", info.getAmount() / 100);
        }
        chargeKeyMap.put("gameOrderId", info.getOrderId());
        Logger.d("LwService.getInstance().goToYBALPay gameOrderId = " + info.getOrderId());
        // onSubmint and onPaySuccess both map to 0; onPayFail and onCancel both map to -2.
        LwService.getInstance().goToYBALPay(chargeKeyMap, new ILewanPayCallBack() {
            @Override
            public void onSubmint(TreeMap<String, String> data) {
                Logger.d("ILewanPayCallBack $ onSubmint " + data);
                callback.onPayFinish(0);
            }

            @Override
            public void onPaySuccess(TreeMap<String, String> data) {
                Logger.d("ILewanPayCallBack $ onPaySuccess " + data);
                callback.onPayFinish(0);
            }

            @Override
            public void onPayFail(TreeMap<String, String> data) {
                Logger.d("ILewanPayCallBack $ onPayFail " + data);
                callback.onPayFinish(-2);
            }

            @Override
            public void onCancel() {
                callback.onPayFinish(-2);
            }
        });

    }

    @Override
    public void controlFlow(Activity activity, boolean visable) {
        this.activity = activity;
        //登录后才显示或隐藏悬浮球
        if (!TextUtils.isEmpty(userId)) {
            if (visable) {
                RoundView.getInstance(activity).showRoundView();
            } else {
                RoundView.getInstance(activity).dismissRoundView();
            }
        }

    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }
}
