/*
 * Adapts the game-side channel interface to GameshaiMsdk. Each call from the game is forwarded to
 * the SDK singleton. One listener, registered in init, turns the SDK's asynchronous results back
 * into ImplCallback calls. init must run first: it stores the callback that login, switch, pay and
 * exit results are reported through, and on success it fetches the gid and pid that every login
 * result carries. Lifecycle events pass straight through, and role events and charges are
 * flattened into string maps for the SDK.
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

import com.gameshai.sdk.m.GameshaiMsdk;
import com.gameshai.sdk.m.GameshaiMsdkCallback;

import java.util.HashMap;

import org.json.JSONObject;

public class GameshaiChannel implements CommonInterface, IActivityCycle {

    /**
     * Set in init and read by sendLoginResult and the switch callback, so init must run before the
     * SDK delivers any login or switch result.
     */
    private ImplCallback callback;

    /**
     * Static, so every instance shares them. Both stay empty until onInitSuccess fills them, and
     * they are then copied into each login result.
     */
    private static String gid = "";
    private static String pid = "";

    /**
     * Used for both the first login and an account switch. It reports empty user id and user name,
     * so the token, gid and pid in the JSON are the only identity passed on.
     */
    private void sendLoginResult(String token) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", gid);
            jsonObject.put("pid", pid);
            // With Android's org.json, putting a null value removes the key, so a missing token
            // leaves access_token out of the JSON entirely.
            jsonObject.put("access_token", token);
        } catch (Exception e) {
            // A failure while filling the JSON is only printed, and the success callback below
            // still fires with whatever fields were set.
            e.printStackTrace();
        }

        callback.onLoginSuccess("", "", jsonObject, null, null);
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getChannelName() {
        return "61yq";
    }

    @Override
    public String getChannelVersion() {
        return "7.0";
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * Returning true tells the caller to use showExitView, which hands the exit dialog to the SDK.
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        this.callback = callback;
        // An empty or missing app key ends init at once with code -1, and the SDK is never
        // initialised.
        String appKey = MetaDataUtil.getAppkey(activity);

        Logger.d("appKey : " + appKey);
        if (TextUtils.isEmpty(appKey)) {
            callback.initOnFinish(-1, "初始化失败");
            return;
        }
        // This single listener receives every SDK outcome for the session, so all later results
        // depend on this call having been made.
        GameshaiMsdk.getInstance().doInit(activity, appKey, new GameshaiMsdkCallback() {
            @Override
            public void onInitSuccess() {
                // The game is told of success before gid and pid are read, and both stay empty
                // until the next two lines finish.
                callback.initOnFinish(0, "初始化成功");
                gid = GameshaiMsdk.getInstance().getGid(activity);
                pid = GameshaiMsdk.getInstance().getPid(activity);
            }

            @Override
            public void onInitFail(String msg) {
                callback.initOnFinish(-1, "初始化失败");
            }

            @Override
            public void onLoginSuccess(Bundle extraData) {
                // getString returns null when the bundle has no "token" entry, and that null flows
                // on into sendLoginResult.
                String accessToken = extraData.getString("token");
                Logger.d("onLoginSuccess");
                sendLoginResult(accessToken);
            }

            @Override
            public void onLoginFail(String msg) {
                // 失败无回调
                Logger.d("onLoginFail , msg : " + msg);
            }

            @Override
            public void onUserSwitchSuccess(Bundle extraData) {
                String accessToken = extraData.getString("token");
                Logger.d("onUserSwitchSuccess");
                sendLoginResult(accessToken);
                // The new account's login result goes out first, then reloginOnFinish with code 4,
                // this time through the field rather than the captured parameter.
                GameshaiChannel.this.callback.reloginOnFinish(4, "切换账号");
            }

            @Override
            public void onUserSwitchFail(String msg) {
                Logger.d("onUserSwitchFail , msg : " + msg);
            }

            @Override
            public void onPaySuccess(Bundle extraData) {
                Logger.d("onPaySuccess");
                // Payment results map to 0 for success and -2 for any failure. The failure message
                // is only logged.
                callback.onPayFinish(0);
            }

            @Override
            public void onPayFail(String msg) {
                Logger.d("onPayFail , msg : " + msg);
                callback.onPayFinish(-2);
            }

            @Override
            public void onLogoutSuccess() {
                Logger.d("onLogoutSuccess");
            }

            @Override
            public void onLogoutFail(String msg) {
                Logger.d("onLogoutFail , msg : " + msg);
            }

            @Override
            public void onExitGameSuccess() {
                // The SDK's exit dialog answers with 0 to quit or -1 to keep playing.
                callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onExitGameFail() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // Nothing is returned here. The outcome arrives later through onLoginSuccess or
        // onLoginFail in the listener set up by init.
        GameshaiMsdk.getInstance().userLogin(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent result) {
        // The SDK's lifecycle hooks take no Activity, so the Activity argument is dropped in each
        // of these forwards.
        GameshaiMsdk.getInstance().onActivityResult(requestCode, resultCode, result);
    }

    @Override
    public void onDestroy(Activity activity) {
        GameshaiMsdk.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent result) {
        GameshaiMsdk.getInstance().onNewIntent(result);
    }

    @Override
    public void onPause(Activity activity) {
        GameshaiMsdk.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        GameshaiMsdk.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        GameshaiMsdk.getInstance().onResume();
    }

    @Override
    public void onStart(Activity activity) {
        GameshaiMsdk.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        GameshaiMsdk.getInstance().onStop();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // The switch result comes back through onUserSwitchSuccess, which sends a fresh login
        // result followed by reloginOnFinish.
        GameshaiMsdk.getInstance().userSwitch(activity);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        // The three role events share buildRoleParams and differ only in the SDK method they call.
        GameshaiMsdk.getInstance().roleEnterGame(buildRoleParams(roleData));
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        GameshaiMsdk.getInstance().roleCreate(buildRoleParams(roleData));
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        GameshaiMsdk.getInstance().roleLevelUp(buildRoleParams(roleData));
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Returning true means the SDK shows the exit dialog. The decision reaches the game later
        // through onExitGameSuccess or onExitGameFail.
        GameshaiMsdk.getInstance().doExitGame(activity);
        return true;
    }

    @Override
    public void controlFlow(Activity activity, boolean isPriavacyRejectedAndExitApp) {

    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The amount is divided by 100 before it becomes a string. The remaining fields are copied
        // from the charge info unchanged.
        params.put("money", String.valueOf(chargeInfo.getAmount() / 100));
        params.put("order_no", chargeInfo.getOrderId());
        params.put("order_name", chargeInfo.getProductName());
        params.put("order_ext", chargeInfo.getDes());
        params.put("role_id", chargeInfo.getRoleId());
        params.put("role_name", chargeInfo.getRoleName());
        params.put("role_level", chargeInfo.getRoleLevel());
        params.put("server_id", chargeInfo.getServerId());
        params.put("server_name", chargeInfo.getServerName());

        GameshaiMsdk.getInstance().userPay(activity, params);
    }

    /**
     * The fields that KKKGameRoleData does not supply get fixed values: old name "无", gender "男",
     * and balance and extra "0". Every role event sends these same values.
     */
    private HashMap<String, String> buildRoleParams(KKKGameRoleData roleData) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("server_id", roleData.getServerId());
        params.put("server_name", roleData.getServerName());
        params.put("role_id", roleData.getRoleId());
        params.put("role_level", roleData.getRoleLevel());
        params.put("role_name", roleData.getRoleName());
        params.put("role_oldname", "无");
        params.put("role_createtime", roleData.getRoleCTime());
        params.put("role_gender", "男");
        params.put("role_vip", roleData.getVipLevel());
        params.put("role_balance", "0");
        params.put("role_fightvalue", roleData.getPower());
        params.put("role_profession", roleData.getProfession());
        params.put("role_partyname", roleData.getPartyName());
        params.put("role_extra", "0");
        return params;
    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

}
