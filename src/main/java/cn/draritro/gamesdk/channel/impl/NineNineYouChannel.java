/*
 * Connects the game's common channel interface to the TracelessGamesApi singleton. init saves the
 * callback and activity and starts the SDK with the app id from metadata. Only an init event code
 * of 9 registers sdkEventListener, and every login, payment and account-switch result arrives
 * through that listener by event id. login and charge only start an SDK flow and return, and
 * nearly every method also updates the activity field so that the listener can restart login on
 * the latest activity. The inGameSwitch flag separates a switch that reLogin started through
 * logout from one that began inside the SDK's float ball.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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

import com.traceless.gamesdk.TracelessGamesApi;
import com.traceless.gamesdk.bean.GameRoleData;
import com.traceless.gamesdk.bean.PayData;
import com.traceless.gamesdk.bean.SDKConfig;
import com.traceless.gamesdk.constant.JConstant;
import com.traceless.gamesdk.interfaces.OnGameExitListener;
import com.traceless.gamesdk.interfaces.OnInitSdkListener;
import com.traceless.gamesdk.interfaces.OnSDKEventListener;

import org.json.JSONObject;

public class NineNineYouChannel implements CommonInterface,IActivityCycle {
    /**
     * Latest activity passed to almost any method; the account-switch event uses it to call login
     * again.
     */
    private Activity activity;
    private ImplCallback callback;
    /**
     * Saved by login and reLogin so the account-switch event can pass it back into login.
     */
    private SdkLoginInfo loginInfo;
    /**
     * Set by the login-success event and cleared by reLogin; synchronizeGameData sends it only
     * when it is non-empty.
     */
    private String userId = "";
    /**
     * True from reLogin's logout until the next login call; it decides how event 8 is handled.
     */
    private boolean inGameSwitch = false;
    /**
     * Registered only after init sees event code 9; without that, no login or payment result
     * reaches callback.
     */
    private OnSDKEventListener sdkEventListener = new OnSDKEventListener() {
        @Override
        public void onEvent(int eventID, Bundle bundle) {
            switch (eventID) {
                case 1: // login success
                    if (bundle != null) {
                        // A login event missing either the user key or the token key is ignored,
                        // so the game gets neither success nor failure.
                        if (bundle.containsKey(JConstant.USERKEY) && bundle.containsKey(JConstant.TOKENKEY)) {
                            String userId = bundle.getString(JConstant.USERKEY);
                            NineNineYouChannel.this.userId = userId;
                            String token = bundle.getString(JConstant.TOKENKEY);
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("uid", userId);
                                jsonObject.put("token", token);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            callback.onLoginSuccess(userId, "", jsonObject, null,null);
                        }
                    }
                    break;
                case 2: // login cancelled
                    // Login cancel reports -1, payment success 0, payment cancel -2; event ids not
                    // listed here are ignored.
                    callback.onLoginFail(-1);
                    break;
                case 4: // pay success
                    callback.onPayFinish(0);
                    break;
                case 5: // pay cancelled
                    callback.onPayFinish(-2);
                    break;
                case 8: // account switch
                    // When reLogin has set the flag before logging out, this event starts login
                    // directly, and login clears the flag again; otherwise the switch began on the
                    // SDK side and the game is told through reloginOnFinish.
                    if(inGameSwitch){
                       Logger.d("游戏内切换");
                        login(activity,loginInfo);
                    }else{
                        Logger.d("浮标切换");
                        callback.reloginOnFinish(0, "浮标切换账号");
                    }
                    break;
                case 17:
                    Logger.d("同步角色信息成功");
                    break;
                case 18:
                    Logger.d("同步角色信息失败");
                    break;
            }
        }
    };

    @Override
    public void charge(Activity activity, KKKGameChargeInfo info) {
        this.activity = activity;
        PayData payData = new PayData();
        payData.setUid(info.getUid());
        payData.setCporder(info.getOrderId());
        // The amount is turned into a String by concatenation with no unit conversion, for example
        // 600 becomes "600".
        payData.setAmount("" + info.getAmount());
        // A non-empty CP product id takes precedence; an empty or null one falls back to the
        // generic product id.
        if (TextUtils.isEmpty(info.getProductIdCp())) {
            payData.setItem_id(info.getProductId());
        } else {
            payData.setItem_id(info.getProductIdCp());
        }
        payData.setItem_name(info.getProductName());
        payData.setSid(info.getServerId());
        payData.setExtra(info.getCallBackInfo());
        payData.setRole_id(info.getRoleId());
        TracelessGamesApi.getInstance().pay(activity, payData);
    }

    @Override
    public void controlFlow(Activity activity, boolean showBtns) {
        this.activity = activity;
        // showBtns shows the SDK float ball when true and hides it when false.
        if (showBtns) {
            TracelessGamesApi.getInstance().showFloatball(activity);
        } else {
            TracelessGamesApi.getInstance().hideFloatball(activity);
        }
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public String getChannelName() {
        return "99you";
    }

    @Override
    public String getChannelVersion() {
        return "5.1.5";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo info, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        String appid = MetaDataUtil.getAppIdSting(activity);
        Logger.d("appid : " + appid);
        TracelessGamesApi.getInstance().initSdk(activity, new SDKConfig(appid), new OnInitSdkListener() {
            @Override
            public void onEvent(int code, int eventCode) {
                Logger.d("init onEvent code : " + code + " , onEventCode : " + eventCode);
                // Any event code other than 9 reports -1, and the SDK event listener is registered
                // only on the success branch.
                if (eventCode != 9) {
                    NineNineYouChannel.this.callback.initOnFinish(-1, "SDK初始化失败");
                } else {
                    NineNineYouChannel.this.callback.initOnFinish(0, "SDK初始化成功");
                    TracelessGamesApi.getInstance().reCallBack(sdkEventListener);
                }
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        // Every login resets the flag, so a later event 8 is treated as a float-ball switch until
        // reLogin sets the flag again.
        inGameSwitch = false;
        TracelessGamesApi.getInstance().login(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onPause(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().onStop(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        this.activity = activity;
        this.loginInfo = loginInfo;
        // The SDK user id is cleared at once, so role data synced before the next login success
        // carries no uid.
        this.userId = "";
        // If the flag is already set, because an earlier reLogin's logout has not yet been
        // followed by login, login is called directly; otherwise the flag is set and the SDK logs
        // out first.
        if (inGameSwitch) {
            login(activity, loginInfo);
        } else {
            Logger.d("主动注销reLogin");
            inGameSwitch = true;
            TracelessGamesApi.getInstance().logout();
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        // Role creation, level-up and login all send the same data through synchronizeGameData,
        // with no scene marker.
        synchronizeGameData(activity, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        synchronizeGameData(activity, roleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        this.activity = activity;
        synchronizeGameData(activity, roleData);
    }

    @Override
    public void setDebug(boolean isDebug) {

    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        TracelessGamesApi.getInstance().gameExit(activity, new OnGameExitListener() {
            @Override
            public void onEvent(int i) {
                // Event 7 reports exit with code 0; any other value reports -1 and the game
                // continues.
                switch (i) {
                    case 7:
                        callback.exitViewOnFinish(0,"退出游戏");
                        break;
                    default:
                        callback.exitViewOnFinish(-1, "取消退出");
                        break;
                }
            }
        });
        // Returns false even though the SDK exit dialog has been opened; the outcome comes only
        // through the listener.
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    private void synchronizeGameData(Activity activity, KKKGameRoleData roleData) {
        GameRoleData gameRoleData = new GameRoleData();
        // With no logged-in user id, uid is left unset.
        if (!TextUtils.isEmpty(userId)) {
            gameRoleData.setUid(userId);
        }
        gameRoleData.setSid(roleData.getServerId());
        gameRoleData.setSname(roleData.getServerName());
        gameRoleData.setRole_id(roleData.getRoleId());
        gameRoleData.setRole_name(roleData.getRoleName());
        // If the level conversion throws, for example on a level string such as "abc", level 1 is
        // sent instead.
        try {
            gameRoleData.setRole_level(Integer.valueOf(roleData.getRoleLevel()));
        } catch (Exception e) {
            e.printStackTrace();
            gameRoleData.setRole_level(1);
        }
        // A creation time that is not a decimal long is left unset.
        try {
            gameRoleData.setRole_ctime(Long.valueOf(roleData.getRoleCTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        TracelessGamesApi.getInstance().synchroniGameData(activity, gameRoleData);
    }
}
