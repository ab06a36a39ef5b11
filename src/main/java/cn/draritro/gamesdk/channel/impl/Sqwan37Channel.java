/*
 * Connects the host game's CommonInterface and IActivityCycle calls to the SQwanCore singleton.
 * init stores the activity and callback, reads the app key from metadata, starts the SDK and
 * registers a listener for account switches made inside the SDK. Login, reLogin and that switch
 * listener all pass the returned Bundle to handleLoginResult, which packs the account fields into
 * JSON and reports them through the ImplCallback. Payment, role submission and the exit dialog go
 * to the SDK, and lifecycle events are relayed to it. callback and appKey are only set in init, so
 * init has to run before login, charge or showExitView.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.sqwan.msdk.SQwanCore;
import com.sqwan.msdk.api.SQResultListener;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Sqwan37Channel implements CommonInterface, IActivityCycle {
    /**
     * Set only in init. Every SDK listener in this class reports through it.
     */
    protected ImplCallback callback;
    private Activity activity;

    /**
     * Switch flag of the most recent login result, which handleLoginResult also copies into
     * CommonBackLoginInfo.
     */
    private boolean isChangeUser;
    /**
     * Empty until init reads it. It is later sent to the host inside the login JSON as
     * "3KWAN_Appkey".
     */
    private String appKey = "";

    @Override
    public String getChannelName() {
        return "37";
    }

    @Override
    public String getChannelVersion() {
        return "2.1.1";
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo gameInitInfo, final ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        // The same key is used to start the SDK here and is added to every login result in
        // handleLoginResult.
        appKey = MetaDataUtil.getAppkey(activity);
        SQwanCore.getInstance().init(activity, appKey, new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {

                // The host only receives 0 or -1. On failure the SDK's own code and message are
                // dropped and a fixed message is sent instead.
                callback.initOnFinish(0, "初始化成功");

            }

            @Override
            public void onFailture(int arg0, String arg1) {
                callback.initOnFinish(-1, "初始化失败,获取参数失败");
            }

        });
        // Fires when the account is switched from the SDK's own UI. The host first gets
        // reloginOnFinish with code 4, then a login success for the new account flagged as a
        // switch.
        SQwanCore.getInstance().setSwitchAccountListener(new SQResultListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                callback.reloginOnFinish(4, "注销成功");
                handleLoginResult(bundle, true);
            }

            @Override
            public void onFailture(int arg0, String arg1) {
                System.out.println(arg1);
                callback.onLoginFail(-1);//注销失败
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        SQwanCore.getInstance().login(this.activity, new SQResultListener() {
            @Override
            public void onSuccess(Bundle arg0) {
                // false marks this as an ordinary login, so the host receives no switch marker.
                handleLoginResult(arg0, false);
            }

            @Override
            public void onFailture(int arg0, String arg1) {
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo gameChargeInfo) {
        this.activity = activity;
        // Level 1 is the fallback when the level is null, the literal string "null", or not
        // numeric. For example "45" gives 45, while "abc" prints a stack trace and keeps 1.
        int roleLevel = 1;
        try {
            if (gameChargeInfo.getRoleLevel() != null && !gameChargeInfo.getRoleLevel().equals("null")) {
                roleLevel = Integer.parseInt(gameChargeInfo.getRoleLevel());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The product name fills two slots. The amount is divided by 100 using integer division,
        // so 1999 is passed as 19 and 50 as 0. The host sees 0 for success and -2 for failure.
        SQwanCore.getInstance().pay(activity,
                gameChargeInfo.getOrderId(),// 订单号
                gameChargeInfo.getProductName(),
                gameChargeInfo.getProductName(),// 商品名称
                gameChargeInfo.getServerId(),// 区/服务器
                gameChargeInfo.getServerName(),// 区/服务器名称
                gameChargeInfo.getCallBackInfo(),// 透传参数
                gameChargeInfo.getRoleId(),// 角色ID
                gameChargeInfo.getRoleName(),// 角色名
                roleLevel,// 角色等级
                gameChargeInfo.getAmount() / 100, gameChargeInfo.getRate(), new SQResultListener() {

                    @Override
                    public void onSuccess(Bundle arg0) {
                        callback.onPayFinish(0);
                    }

                    @Override
                    public void onFailture(int arg0, String arg1) {
                        System.out.println("pay onFailed，code:" + arg0 + " msg:" + arg1);
                        callback.onPayFinish(-2);
                    }
                });
    }

    @Override
    public void controlFlow(Activity activity, boolean cash) {
        this.activity = activity;
    }

    @Override
    public String getUserId() {
        // Reads the shared login singleton. Nothing in this class writes userId, so the value
        // depends on what the host stores there.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        // Always reports not adult. No check is made against the SDK.
        return false;
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwards the result codes and data unchanged. The Activity argument is not passed on.
        SQwanCore.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
        SQwanCore.getInstance().onStop();
    }

    /**
     * Also reached from onDestroy, so calling both tears down the SDK twice.
     */
    public void release() {
        SQwanCore.getInstance().onDestroy();
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        // Records the activity before the SDK is destroyed.
        release();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        SQwanCore.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        SQwanCore.getInstance().onPause();
    }

    @Override
    public void onResume(Activity activity) {
        SQwanCore.getInstance().onResume();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        // A successful host-requested switch goes through handleLoginResult with false, so it
        // looks like a fresh login, unlike the SDK-initiated switch in init. On failure only the
        // message is printed and the host gets no callback.
        SQwanCore.getInstance().changeAccount(this.activity, new SQResultListener() {

            @Override
            public void onSuccess(Bundle arg0) {
                handleLoginResult(arg0, false);
            }

            @Override
            public void onFailture(int arg0, String arg1) {
                System.out.println(arg1);
            }
        });
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        // Only the server id reaches the SDK. The other role fields are not sent when a role is
        // created.
        SQwanCore.getInstance().creatRole(activity, gameRoleData.getServerId());
    }

    /**
     * Level changes are not forwarded to this SDK.
     */
    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
    }

    @Override
    public void roleLogin(Activity activity, final KKKGameRoleData gameRoleData) {
        this.activity = activity;
        // Role info is only submitted once a user id is in the shared login info. Otherwise the
        // call silently does nothing.
        if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            // Looper.prepare gives the worker thread a message queue before submitRoleInfo runs,
            // and Looper.loop then processes messages on that thread.
            new Thread(new Runnable() {
                public void run() {
                    Looper.prepare();
                    HashMap<String, String> extraHashMap = new HashMap<String, String>();
                    extraHashMap.put("serverId", gameRoleData.getServerId());
                    extraHashMap.put("serverName", gameRoleData.getServerName());
                    extraHashMap.put("roleId", gameRoleData.getRoleId());
                    extraHashMap.put("roleName", gameRoleData.getRoleName());
                    extraHashMap.put("roleLevel", gameRoleData.getRoleLevel());
                    extraHashMap.put("balance", gameRoleData.getUserMoney());
                    // Party name is always sent empty. The other values are passed as the strings
                    // the game supplied.
                    extraHashMap.put("partyName", "");
                    extraHashMap.put("vipLevel", gameRoleData.getVipLevel());
                    SQwanCore.getInstance().submitRoleInfo(extraHashMap);
                    Looper.loop();
                }
            }).start();
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // The SDK's logout dialog serves as the exit view. Success maps to 0 (quit the game) and
        // failure to -1 (keep playing).
        SQwanCore.getInstance().logout(this.activity, new SQResultListener() {

            @Override
            public void onSuccess(Bundle bundle) {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void onFailture(int arg0, String arg1) {
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });
        // true tells the host that the channel shows its own exit UI, which matches hasExitView.
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    /**
     * Maps the Bundle's "gid", "pid" and "token" into JSON. A missing key gives null, and
     * JSONObject.put with a null value leaves that field out. The user id and second argument of
     * onLoginSuccess are empty, so the host must read the ids from the JSON.
     */
    private void handleLoginResult(Bundle bundle, boolean isChange) {
        this.isChangeUser = isChange;
        String token = bundle.getString("token");
        String uId = bundle.getString("gid");
        String pId = bundle.getString("pid");
        JSONObject extraJsonObject = new JSONObject();
        try {
            extraJsonObject.put("pid", pId);
            extraJsonObject.put("gid", uId);
            extraJsonObject.put("token", token);
            extraJsonObject.put("3KWAN_Appkey", appKey);
            // Written before the callback so the host's success handler already sees the switch
            // flag.
            CommonBackLoginInfo.getInstance().isChangeUser = isChangeUser;
            if (isChange) {
                // The fourth argument is "1" for an SDK-initiated switch and null for a normal
                // login or reLogin.
                callback.onLoginSuccess("", "", extraJsonObject, "1", null);
            } else {
                callback.onLoginSuccess("", "", extraJsonObject, null, null);
            }
        } catch (JSONException e) {
            // If a put throws, no login callback fires and only the stack trace is printed.
            e.printStackTrace();
        }
    }

}
