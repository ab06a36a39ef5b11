/*
 * Adapts the game's CommonInterface, lifecycle hooks and order hook to TTSDKV2. init passes the
 * screen orientation and an InitCallback2, which on success installs LogoutCallback2. reLogin and
 * that logout listener share switchingAccount and reloginPending to decide whether a logout must
 * come before the next login. Role events first ask the game server for the channel server id
 * through RoleReportCallback, which stores it in serverId for later charge and order calls.
 * getOrderId stores the token that charge then sends, and most entry points keep the passed
 * Activity for the callbacks.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.Utils;

import com.wett.cooperation.container.SdkCallback;
import com.wett.cooperation.container.TTSDKV2;
import com.wett.cooperation.container.bean.GameInfo;
import com.wett.cooperation.container.bean.PayInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class TtChannel implements CommonInterface , IApplication, IActivityCycle , IOrder {

    /**
     * Set only in init; the login, exit, pay, role and order paths all report through it.
     */
    ImplCallback callback;

    /**
     * Payment token from the latest getOrderId response, sent by charge as ts. It is empty by
     * default and after an order request with no data.
     */
    private String token = "";

    /**
     * Last Activity seen; InitCallback2, LogoutCallback2 and RoleReportTask read it from callbacks
     * or another thread.
     */
    Activity activity;

    /**
     * True only between reLogin issuing a logout and LogoutCallback2 handling its success, which
     * then logs in again.
     */
    boolean  switchingAccount = false ;

    /**
     * Set when a logout succeeds with no switch under way; the next reLogin clears it and logs in
     * directly.
     */
    boolean  reloginPending = false ;
    /**
     * Channel server id stored by RoleReportCallback, 1 until then; used by charge and getOrderId.
     */
    int serverId = 1;
    @Override
    public String getChannelName() {
        return "tt";
    }

    @Override
    public String getChannelVersion() {
        return "3.4.5";
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, ImplCallback implCallback) {
        this.activity = activity;
        this.callback = implCallback;

        // 2：横屏
        // 1：竖屏
        int orientation = 1;
        if (kkkGameInitInfo.isLandScape()){
            orientation = 2;
        }
        GameInfo gameInfo = new GameInfo();
        // The initOnFinish result comes from InitCallback2 when the SDK answers, not from this
        // call.
        TTSDKV2.getInstance().init(activity, gameInfo, false, orientation, new InitCallback2(this,implCallback));


    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Does not store the activity. After success it reads uid, game id and session from the
        // SDK and hands them to the game as uid, gameId and sid.
        TTSDKV2.getInstance().login(activity, "TT", new SdkCallback<String>() {
            @Override
            protected boolean onResult(int i, String s) {
                if (i == 0) {
                    String gameId =TTSDKV2.getInstance().getGameId();
                    String uid =TTSDKV2.getInstance().getUid();
                    String sessionId =TTSDKV2.getInstance().getSession();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("uid",uid);
                        jsonObject.put("gameId",gameId);
                        jsonObject.put("sid",sessionId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //登录成功
                    callback.onLoginSuccess(uid,"",jsonObject,null, null);
                } else {
                    //登录失败
                    callback.onLoginFail(-1);
                }
                return false;
            }
        });

    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        this.activity = activity;
        // Example: the player logs out from the SDK's own view, so LogoutCallback2 sets
        // reloginPending and tells the game, and a later reLogin lands here and logs in without
        // another logout. When reLogin comes first, the else branch sets switchingAccount, and the
        // logout result then triggers the login.
        if (reloginPending) {
            // 说明logout结果已经回调，重新登陆
            reloginPending = false;
            login(activity,null);
        }else {
            switchingAccount = true;
            TTSDKV2.getInstance().logout(activity);
        }
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().uninit(activity, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int i, String s) {
                // Any nonzero uninit result reports 2 with the continue-game message.
                if (i == 0){
                    callback.exitViewOnFinish(0,"退出游戏");
                }else {
                    callback.exitViewOnFinish(2,"继续游戏");
                }
                return false;
            }
        });
        return true;
    }


    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;
        reportRoleEvent("enter", roleInfo);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleInfo) {
        this.activity = activity;
        reportRoleEvent(  "upgrade", roleInfo);
    }

    @Override
    public void roleCreate(Activity activity,  KKKGameRoleData roleInfo) {
        this.activity = activity;
        reportRoleEvent("create", roleInfo);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onDestroy(activity);
    }

    private void reportRoleEvent(String event, KKKGameRoleData roleInfo){
        // The game callback looks up the server id, and RoleReportCallback stores it and starts
        // the report thread. The report is therefore sent after this returns.
        callback .getGameServerId(roleInfo, new RoleReportCallback(this,event,roleInfo));

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        PayInfo info = new PayInfo();
        info.setRoleId(chargeInfo.getRoleId());
        info.setRoleName(chargeInfo.getRoleName());
        info.setBody(Utils.getDes(chargeInfo));
        // The amount is divided by 100.0f; for example, 600 becomes 6.0.
        info.setCpFee(chargeInfo.getAmount()/100.0f);
        info.setCpTradeNo(chargeInfo.getOrderId());
        // Whatever the last role report stored, or 1 if none has.
        info.setServerId(serverId);
        info.setServerName(chargeInfo.getServerName());
        info.setExInfo(chargeInfo.getCallBackInfo());
        info.setSubject(chargeInfo.getProductName());
        info.setPayMethod("ALL");
        info.setChargeDate(System.currentTimeMillis());
        // Taken from the latest getOrderId response.
        info.setTs(token);

        TTSDKV2.getInstance().pay(activity, info, new SdkCallback<String>() {
            @Override
            protected boolean onResult(int code, String message) {
                if (code == 0) {
                    callback.onPayFinish(0);
                } else {
                    callback.onPayFinish(-2);
                }
                return true;
            }
        });

    }

    @Override
    public void controlFlow(Activity activity, boolean visiable) {
        this.activity = activity;
        // Float view changes apply only while the SDK reports a logged-in user.
        if (TTSDKV2.getInstance().isLogin()) {
            if (visiable) {
                TTSDKV2.getInstance().showFloatView(activity);
            } else {
                TTSDKV2.getInstance().hideFloatView(activity);
            }
        }
    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
    }


    @Override
    public void initGamesApi(Application application) {
        TTSDKV2.getInstance().prepare(application);
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i1, Intent intent) {
        // Each lifecycle hook stores the activity, then forwards to the matching TTSDKV2 method;
        // onNewIntent passes only the intent.
        this.activity = activity;
        TTSDKV2.getInstance().onActivityResult(activity, i, i1, intent);
    }

    @Override
    public void onNewIntent(Activity activity,Intent intent) {
        this.activity = activity;
        TTSDKV2.getInstance().onNewIntent(intent);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onRestart(activity);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        TTSDKV2.getInstance().onStop(activity);
    }

    // 以下为订单返回
    @Override
    public void getOrderId(final Activity activity, final KKKGameChargeInfo info, final IRequestCallback iRequestCallback) {
        try {
            JSONObject object = new JSONObject();
            // The request body uses the same fee conversion and serverId as charge, plus the app
            // id (read through the stored activity, not the parameter) and the current user id.
            object.put("body",Utils.getDes(info));
            object.put("cpFee",info.getAmount()/100.0f);
            object.put("gameId", MetaDataUtil.getAppId(this.activity));
            object.put("roleId",info.getRoleId());
            object.put("roleName",info.getRoleName());
            object.put("serverId",serverId);
            object.put("serverName",info.getServerName());
            object.put("subject",info.getProductName());
            object.put("userId",getUserId());
            callback.getOrderId(object, info, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // Data with ext_channel_resp sets state true and takes that object's token if
                    // present, and data without it sets state false. Null or empty data clears the
                    // token and order id and sets state false. Unparseable data only prints the
                    // error and leaves token and state unchanged.
                    if (resultInfo != null && !TextUtils.isEmpty(resultInfo.data)) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo.data);
                            if (jsonObject.has("ext_channel_resp")) {
                                info.setState(true);
                                jsonObject = jsonObject.getJSONObject("ext_channel_resp");
                                if (jsonObject.has("token")) {
                                    token =jsonObject.getString("token");
                                }
                            }else {
                                info.setState(false);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }else {
                        token = "";
                        info.setOrderId("");
                        info.setState(false);
                    }
                    // Reached after every branch of this handler, so the caller always sees the
                    // raw response.
                    iRequestCallback.onResponse(resultInfo);

                }
            });
        } catch (JSONException e) {
            // If building the body fails, no request is made and iRequestCallback is never called.
            e.printStackTrace();
        }
    }
}
