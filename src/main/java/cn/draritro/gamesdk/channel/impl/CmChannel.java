/*
 * Adapts the NBSDK singleton to the CommonInterface and IActivityCycle contracts. Each request
 * from the shared layer goes straight to NBSDK, and every answer comes back through the single
 * NBResult listener that init registers. That listener maps numeric result codes onto ImplCallback
 * methods. Because callback is assigned in init and login, payment and exit results arrive only
 * through that listener, init must run before those calls. The uid received at login is kept in
 * userId and sent with every role report, while the lifecycle methods simply forward to NBSDK.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;

import com.nbsdk.helper.NBPayInfo;
import com.nbsdk.helper.NBResult;
import com.nbsdk.main.NBSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CmChannel implements CommonInterface, IActivityCycle {
    /**
     * Assigned in init and read by the NBResult listener; it stays null until init has run.
     */
    protected ImplCallback callback;
    /**
     * Uid from the last login result (code 200), sent as cpUid by submitRoleData; it is empty
     * before any login and is cleared again by reLogin.
     */
    private String userId = "";

    @Override
    public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
        NBPayInfo payInfo = new NBPayInfo();
        payInfo.setCpOrderId(kkkGameChargeInfo.getOrderId());
        payInfo.setGoodsId(kkkGameChargeInfo.getProductIdCp());
        payInfo.setGoodsName(kkkGameChargeInfo.getProductName());
        payInfo.setGoodsDesc(kkkGameChargeInfo.getDes());
        // The amount is handed over exactly as received, with no scaling.
        payInfo.setOrderAmount(kkkGameChargeInfo.getAmount());
        // The product name also serves as the unit name, and the quantity is fixed at one, so each
        // order is one unit of the product.
        payInfo.setUnitName(kkkGameChargeInfo.getProductName());
        payInfo.setGoodsNum(1);
        payInfo.setCpExtra(kkkGameChargeInfo.getCallBackInfo());
        NBSDK.getInstance().pay(payInfo);
    }

    @Override
    public void controlFlow(Activity activity, boolean b) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getChannelName() {
        return "cm";
    }

    @Override
    public String getChannelVersion() {
        return "3.10.20";
    }

    @Override
    public void setDebug(boolean b) {

    }

    @Override
    public String getUserId() {
        // Reads the shared login info singleton rather than the local userId field.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public boolean hasExitView() {
        // Whether an exit view exists is decided entirely by NBSDK.
        return NBSDK.getInstance().isExitGame();
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback callback) {
        this.callback = callback;
        // One listener answers every NBSDK request, and the code tells which request a result
        // belongs to; any code not matched below falls to default and is ignored.
        NBSDK.getInstance().init(activity, new NBResult() {

            @Override
            public void onResult(int code, Map<String, String> params) {
                Logger.d("onResult code : " + code);
                switch (code) {
                    // Codes 100 and 101 finish initialization with 0 and -1 respectively.
                    case 100: {
                        callback.initOnFinish(0, "初始化完成");
                        break;
                    }
                    case 101: {
                        callback.initOnFinish(-1, "初始化失败");
                        break;
                    }
                    // On login success, pfUid and pfToken are read from params, the uid is stored
                    // for role reports, and both are wrapped in JSON with platform_api_version 2;
                    // the uid is passed as both user id and user name. If building the JSON
                    // throws, the exception is only printed and no login result is reported.
                    case 200: {
                        String uid = params.get("pfUid");
                        String token = params.get("pfToken");
                        userId = uid;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("uid", uid);
                            jsonObject.put("token", token);
                            jsonObject.put("platform_api_version", 2);
                            CmChannel.this.callback.onLoginSuccess(uid, uid, jsonObject, null, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 201: {
                        callback.onLoginFail(-1);
                        break;
                    }
                    // Pay results map code 300 to 0 and code 301 to -1; cpOrderId is only logged,
                    // so the callback does not learn which order finished.
                    case 300: {
                        String orderId = params.get("cpOrderId");
                        Logger.d("cpOrderId : " + orderId);
                        CmChannel.this.callback.onPayFinish(0);
                        break;
                    }
                    case 301: {
                        String orderId = params.get("cpOrderId");
                        Logger.d("支付失败:" + "订单号:" + orderId);
                        CmChannel.this.callback.onPayFinish(-1);
                        break;
                    }
                    // Code 500 completes the exit flow that showExitView starts.
                    case 500: {
                        CmChannel.this.callback.exitViewOnFinish(0, "退出游戏");
                        break;
                    }
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // The login outcome is delivered asynchronously as code 200 or 201 to the init listener.
        NBSDK.getInstance().login();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        NBSDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        NBSDK.getInstance().onDestroy();
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        NBSDK.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        NBSDK.getInstance().onPause();
    }

    @Override
    public void onRestart(Activity activity) {
        NBSDK.getInstance().onRestart();
    }

    @Override
    public void onResume(Activity activity) {
        NBSDK.getInstance().onResume();
    }

    @Override
    public void onStart(Activity activity) {
        NBSDK.getInstance().onStart();
    }

    @Override
    public void onStop(Activity activity) {
        NBSDK.getInstance().onStop();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
        // Clears the stored uid before switching, so role data sent in between does not carry the
        // previous account; the new account then arrives as code 200.
        userId = "";
        NBSDK.getInstance().logout();
        NBSDK.getInstance().login();
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        // Role creation, level-up and role login all send the same payload through submitRoleData.
        submitRoleData(kkkGameRoleData);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
        submitRoleData(kkkGameRoleData);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
        submitRoleData(kkkGameRoleData);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // Always returns true; the user's confirmation comes later as code 500.
        NBSDK.getInstance().exit();
        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    /**
     * Builds a string map of server and role fields plus the logged-in uid and passes it to
     * submitServerAndRole; cpUid is empty if no login has succeeded yet.
     */
    private void submitRoleData(KKKGameRoleData kkkGameRoleData) {
        Map<String, String> param = new HashMap<>();
        param.put("serverId", kkkGameRoleData.getServerId());
        param.put("serverName", kkkGameRoleData.getServerName());
        param.put("roleId", kkkGameRoleData.getRoleId());
        param.put("roleName", kkkGameRoleData.getRoleName());
        param.put("roleLevel", kkkGameRoleData.getRoleLevel());
        param.put("roleCreateTime", kkkGameRoleData.getRoleCTime());
        param.put("cpUid", userId);
        NBSDK.getInstance().submitServerAndRole(param);
    }

}
