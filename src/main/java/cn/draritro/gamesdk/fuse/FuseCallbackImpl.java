/*
 * Implements the callback interface that the channel layer uses to report back. Most methods
 * either forward a result to the game's KKKGameCallBack or hand the work to ApiRequests,
 * OrderManager or LoginFlowHelper, using the activity and config stored at construction. On login
 * success the login info is saved before the login flow runs, and the flow is marked as an account
 * switch or a normal login. The two callRequest overloads dispatch on a string tag. The Activity
 * overload starts a real-name check, and RealNameResponseCallback turns its reply into dialogs,
 * toasts or a pass-through to the caller's callback. onInit and the QuXuan hooks do nothing.
 */
package cn.draritro.gamesdk.fuse;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.draritro.gamesdk.base.db.bean.OrderBean;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.TipsDialog;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.fuse.http.ApiRequests;
import cn.draritro.gamesdk.fuse.media.MediaTrackHandler;
import cn.draritro.gamesdk.fuse.realname.RealNameRequest;
import cn.draritro.gamesdk.fuse.util.LoginFlowHelper;
import cn.draritro.gamesdk.fuse.util.OrderManager;
import cn.draritro.tools.thread.ThreadManager;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FuseCallbackImpl implements ImplCallback {
    private Activity activity;
    private CommonSdkMangerImpl sdkManager;
    private KKKGameCallBack gameCallback;
    private Config config;
    private int platformChannelId;
    private MediaTrackHandler mediaTrackHandler;
    /**
     * Nothing is null-checked here. activity, gameCallback and config must be non-null for the
     * methods that dereference them; only sdkManager is guarded, in initOnFinish and callRequest.
     */
    public FuseCallbackImpl(Activity activity, CommonSdkMangerImpl sdkManager, KKKGameCallBack gameCallback, Config config, int platformChannelId, MediaTrackHandler mediaTrackHandler){
        this.activity = activity;
        this.sdkManager = sdkManager;
        this.gameCallback = gameCallback;
        this.config = config;
        this.platformChannelId = platformChannelId;
        this.mediaTrackHandler = mediaTrackHandler;
    }
    @Override
    public void chargeOnFinish(int code, String msg) {
        gameCallback.chargeOnFinish(code,msg);
    }

    @Override
    public void exitViewOnFinish(int code, String msg) {
        Logger.d("回调CP -> exitViewOnFinish. code"+code);
        gameCallback.exitViewOnFinish(code,msg);
    }

    @Override
    public void extendFunctionOnFinish(String function, String jsonData) {
        // Only onRealNameFinish is forwarded, renamed to realName, with JSON built from the stored
        // age. jsonData is ignored and any other function is dropped. function must not be null.
        if (function.equals("onRealNameFinish")){
            gameCallback.extendFunctionOnFinish("realName",
                    RealNameRequest.buildRealNameJson(CommonBackLoginInfo.getInstance().age, false));
        }
    }

    @Override
    public void getGameServerId(KKKGameRoleData kkkGameRoleData, IRequestCallback callback) {
        ApiRequests.fetchRoleInfo(activity.getApplicationContext(),kkkGameRoleData,callback);
    }

    @Override
    public void getOrderId(JSONObject paySign, KKKGameChargeInfo chargeInfo, IRequestCallback callback) {
        ApiRequests.createOrder(activity.getApplicationContext(),chargeInfo,paySign,callback);
    }

    @Override
    public void initOnFinish(int code, String msg) {
        Logger.d("回调CP -> initOnFinish. code"+code);
        if (sdkManager ==null){
            Logger.d("mCommonSdkManger is null. return");
            return;
        }
        // initState becomes 0 on success and 1 on any other code, and it is set before
        // onInitResult runs.
        if (code==0) {
            sdkManager.initState = 0;
        } else {
            sdkManager.initState =1;
        }
        sdkManager.onInitResult(gameCallback,msg, code);
    }

    @Override
    public void loginOnFinish(int code, String msg) {
        Logger.d("回调CP -> loginOnFinish. code"+code);
        gameCallback.loginOnFinish(code,msg);
    }

    @Override
    public void logoutOnFinish(int code, String msg) {
        Logger.d("回调CP -> logoutOnFinish. code"+code);
        // The shared login info is cleared before the game is notified.
        CommonBackLoginInfo.getInstance().reset();
        gameCallback.logoutOnFinish(code, msg);
    }

    @Override
    public void noticeOrder(String sdkUid,String channelName,String notifyUrl, JSONObject extra) {
        // With a null extra the notice is dropped silently. Otherwise the order is saved on a
        // ThreadManager worker, so this method returns before the save finishes and reports
        // nothing.
        if (extra==null){
            return;
        }
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Logger.d("notice order to service...");
                OrderManager.saveOrder(activity,sdkUid,channelName,notifyUrl, extra);
            }
        });
    }

    @Override
    public void noticeOrderWithResult(JSONObject extra, IRequestCallback callback) {
        // With a null extra, callback is never invoked.
        if (extra==null){
            return;
        }
        ApiRequests.notifyHuaweiOrder(activity, extra, callback);
    }

    @Override
    public void onLoginFail(int errorCode) {
        LoginFlowHelper.notifyLoginFailed(activity, gameCallback, errorCode);
    }

    @Override
    public void onLoginSuccess(String uid, String userName, JSONObject channelAccount, final String changeFlag, final Handler handler) {
        // The login info is saved before changeFlag is checked. It is therefore stored even when
        // the flag is neither null nor "1"; in that case no login flow runs and the game hears
        // nothing.
        LoginFlowHelper.saveLoginInfo(activity, uid, userName, config.getConstants().channelName, channelAccount, platformChannelId);
        if (changeFlag ==null){
            //正常登陆
            CommonBackLoginInfo.getInstance().isChangeUser =false;
            LoginFlowHelper.login(activity, channelAccount, handler, gameCallback, config, sdkManager, mediaTrackHandler);
        }else if(changeFlag.equals("1")){//切换帐号 登陆已成功
            CommonBackLoginInfo.getInstance().isChangeUser =true;
            LoginFlowHelper.login(activity, channelAccount, handler, gameCallback, config, sdkManager, mediaTrackHandler);
        }
    }

    @Override
    public void onPayFinish(int result) {
        LoginFlowHelper.notifyChargeResult(gameCallback, result);
    }

    @Override
    public void refreshToken(JSONObject channelAccount) {
        OrderManager.refreshOrderTokens(activity.getApplicationContext(), channelAccount);
    }

    @Override
    public void reloginOnFinish(int code, String msg) {
        Logger.d("回调CP -> reloginOnFinish. code"+code);
        gameCallback.reloginOnFinish(code,msg);
    }

    /**
     * Receives the real-name verification reply. A null reply is ignored, code 0 is parsed, code
     * 4003 shows the message in a dialog, and any other code shows the message as a toast. The
     * outer instance passed to the constructor is not kept.
     */
    private static class RealNameResponseCallback implements IRequestCallback {
        final Activity activity;
        final IRequestCallback callback;
        RealNameResponseCallback(FuseCallbackImpl outer, Activity activity, IRequestCallback callback){
            this.activity=activity;
            this.callback=callback;
        }

        @Override
        public void onResponse(final ResultInfo resultInfo) {
            if (resultInfo!=null){
                switch (resultInfo.code){
                    case 0:
                        // Code 0 with empty data shows nothing and never calls the callback.
                        if (!TextUtils.isEmpty(resultInfo.data)){
                            try {
                                JSONObject jsonObject = new JSONObject(resultInfo.data);
                                // age, real_name_status and real_name_msg are required. A missing
                                // key throws JSONException, which is handled below with a toast,
                                // and the callback is not called.
                                int age = jsonObject.getInt("age");
                                CommonBackLoginInfo.getInstance().age = age;
                                // Defaults to 1 when addiction_cfg or its flag is absent. For
                                // example, {"age":20,"real_name_status":1,"real_name_msg":""}
                                // keeps the value 1, shows the success toast and passes resultInfo
                                // to the callback.
                                int is_intercept_login = 1;
                                String intercept_msg = null;
                                if (Utils.hasJsonKey(jsonObject,"addiction_cfg")){
                                    JSONObject addiction_cfg = jsonObject.getJSONObject("addiction_cfg");
                                    if (Utils.hasJsonKey(addiction_cfg,"is_intercept_login")){
                                        is_intercept_login = addiction_cfg.getInt("is_intercept_login");
                                    }
                                    if (Utils.hasJsonKey(addiction_cfg,"intercept_msg")){
                                        intercept_msg = addiction_cfg.getString("intercept_msg");
                                    }
                                }
                                int real_name_status = jsonObject.getInt("real_name_status");
                                String real_name_msg = jsonObject.getString("real_name_msg");
                                // Status 2 shows real_name_msg in a dialog whose confirm button
                                // forwards resultInfo through DialogConfirmListener, so the
                                // callback waits for the user instead of being called below.
                                if (real_name_status==2){
                                    final TipsDialog tipsDialog = new TipsDialog(activity);
                                    tipsDialog.setContentText(real_name_msg);
                                    tipsDialog.setRightListener(new DialogConfirmListener(this, tipsDialog, resultInfo));
                                    tipsDialog.show();
                                }
                                // Interception takes precedence. When the flag is 0, the callback
                                // is not called here, and confirming this dialog ends the process
                                // with System.exit. With status 2 as well, both dialogs are shown.
                                if (is_intercept_login ==0){
                                    final TipsDialog tipsDialog = new TipsDialog(activity);
                                    tipsDialog.setContentText(intercept_msg);
                                    tipsDialog.setRightListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (tipsDialog !=null){
                                                tipsDialog.dismiss();
                                            }
                                            //关闭APP
                                            System.exit(0);
                                        }
                                    });
                                    tipsDialog.show();
                                }else {

                                    if (real_name_status==1){
                                        ToastUtil.toastInfo(activity,"认证成功");
                                    }

                                    // Status 2 is skipped because its dialog already forwards the
                                    // result. Every other status, 1 included, reaches the callback
                                    // at once.
                                    if (real_name_status !=2){
                                        if (callback !=null){
                                            callback.onResponse(resultInfo);
                                        }
                                    }

                                }
                            } catch (JSONException e) {
                                Log.e("commonsdk","解析实名登记接口数据异常");
                                ToastUtil.toastInfo(activity,"解析实名登记接口数据异常");
                                e.printStackTrace();
                            }
                        }
                        break;
                    // The server message is shown with a confirm button that only closes the
                    // dialog. The caller's callback is not called on this path.
                    case 4003:
                        final TipsDialog tipsDialog = new TipsDialog(activity);
                        tipsDialog.setContentText(resultInfo.msg);
                        tipsDialog.setRightText("确认");
                        tipsDialog.setRightListener( new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (tipsDialog.isShowing()){
                                    tipsDialog.dismiss();
                                }
                            }
                        });
                        tipsDialog.show();
                        break;
                    // Other codes only show the message. The callback is not called.
                    default:
                        ToastUtil.toastInfo(activity,resultInfo.msg);
                        break;
                }
            }
        }
    }

    /**
     * With a null activity no request is sent and callback never hears back. The reply goes
     * through RealNameResponseCallback, not straight to callback.
     */
    private void startRealNameAuth(Activity activity, String realName, String idNumber, String openId, IRequestCallback callback) {
        if (activity != null) {
            ApiRequests.verifyRealName(activity.getApplicationContext(), realName, idNumber, openId,
                    0, new RealNameResponseCallback(this,activity, callback));
        }
    }

    @Override
    public void callRequest(String tag, JSONObject json, IRequestCallback callback) {
        // Each tag is tested with its own if rather than else-if. A given tag matches at most one
        // branch, and an unknown tag does nothing, leaving callback uncalled. This branch ignores
        // json and callback and passes "0" to the manager's real-name callback when one is set.
        if (tag.equals("onRealNameFinish")){
            if (sdkManager !=null){
                if (sdkManager.mRealNameCallback !=null){
                    sdkManager.mRealNameCallback.onSuccess("0");
                }
            }
        }
        if (tag.equals("getVivoOnlineVersion")){
            ApiRequests.getVivoOnlineVersion(activity.getApplicationContext(),json,callback);
        }
        if (tag.equals("getOrderStateByVivo")){
            // With no json, or no fuseOrderId (which throws JSONException), callback is never
            // called.
            if (json==null){
                return;
            }
            try {
                String orderId = json.getString("fuseOrderId");
                ApiRequests.queryOrderStatus(activity,orderId,callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (tag.equals("queryYSDKUserBalance")){
            OrderManager.queryBalance(activity.getApplicationContext(), json, callback);
        }
        // A missing openid leaves openId null, and the lookup still runs. The code is 0 when no
        // orders are stored and 1 when at least one is; two stored orders give code 1. Here json
        // and callback must be non-null.
        if (tag.equals("queryLocalOrder")){
            ResultInfo resultInfo = new ResultInfo();
            String openId = null;
            try {
                openId = json.getString("openid");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            List<OrderBean> orders = OrderManager.getOrders(activity.getApplicationContext(), openId);
            resultInfo.code = 0;
            if (orders ==null|| orders.isEmpty()){
            }else {
                resultInfo.code =1;
            }
            callback.onResponse(resultInfo);
        }
    }

    @Override
    public void callRequest(Activity context, String tag, JSONObject json, IRequestCallback callback) {
        // Only requestFuseRealName is handled, and other tags return without calling back.
        // optString yields an empty string for a missing field, so the request still goes out with
        // blanks.
        if (!TextUtils.equals(tag, "requestFuseRealName")){
            return;
        }
        if (context ==null){
            return;
        }
        if (json ==null){
            return;
        }
        String realName = json.optString("realName");
        String idNumber = json.optString("idNumber");
        String openId = json.optString("userId");
        startRealNameAuth(context, realName, idNumber, openId, callback);
    }

    @Override
    public JSONObject getPaySign(JSONObject paySign) {
        // The same object that was passed in is returned.
        return paySign;//原样返回
    }

    @Override
    public void onInit(String tag, HashMap<String, String> map) {

    }

    @Override
    public String postQuXuanQRCodeState(HashMap<String, String> map) {
        return null;
    }

    @Override
    public String postQuXuanWeChatState(HashMap<String, String> map) {
        return null;
    }

    @Override
    public String postQuXuanSvipState(HashMap<String, String> map) {
        return null;
    }

    @Override
    public String postQuXuanInviteState(HashMap<String, String> map) {
        return null;
    }

    @Override
    public String postQuXuanInviteFunc(HashMap<String, String> map) {
        return null;
    }

    /**
     * Confirm handler for the status-2 dialog. It holds the ResultInfo so the reply can be
     * forwarded after the user acknowledges the message.
     */
    private static class DialogConfirmListener implements View.OnClickListener {
        final RealNameResponseCallback owner;
        final TipsDialog dialog;
        final ResultInfo info;

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before forwarding, so the callback runs after the dialog is
            // closed. A null callback on the owner just closes the dialog.
            dialog.dismiss();
            if (owner.callback != null){
                owner.callback.onResponse(info);
            }
        }

        DialogConfirmListener(RealNameResponseCallback owner, TipsDialog dialog, ResultInfo info) {
            this.owner=owner;
            this.dialog=dialog;
            this.info=info;
        }
    }
}
