/*
 * Adapts the Lehihi SDK (LehihiGameSDKApi) to the common channel interface, reporting each SDK
 * result to the ImplCallback stored in init. init reads the numeric app id and key and records the
 * screen orientation. login saves the username and token that charge and role reporting then send
 * back to the SDK. Role login, creation and level-up events keep the latest role data, so that an
 * exit or account switch can report that role as leaving with operation 3. The floating window is
 * shown on resume, hidden on stop and destroyed on destroy.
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
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.zqhy.sdk.callback.ExitCallBack;
import com.zqhy.sdk.callback.GameDataReFreshCallBack;
import com.zqhy.sdk.callback.InitCallBack;
import com.zqhy.sdk.callback.LoginCallBack;
import com.zqhy.sdk.callback.PayCallBack;
import com.zqhy.sdk.callback.ReLoginCallBack;
import com.zqhy.sdk.model.GameDataParams;
import com.zqhy.sdk.model.PayParams;
import com.zqhy.sdk.platform.LehihiGameSDKApi;
import com.zqhy.sdk.ui.FloatWindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LehihiChannel implements CommonInterface, IActivityCycle {

        /**
         * Set in init; login, pay and exit results all go through it, so init must run first.
         */
        private ImplCallback callback;
        /**
         * Filled only by a successful login; charge and reportGameData send username and token as
         * they are, which is null before any login.
         */
        private String username;
        private String token;
        /**
         * 0 for landscape and 1 for portrait, set in init and passed to the SDK's exit dialog.
         */
        private int orientation;
        private KKKGameRoleData roleData;
        /**
         * Set by any role event and never cleared afterwards; it tells exit and relogin that
         * roleData holds a role to report as leaving.
         */
        private boolean roleReported = false;

        private String appId;
        private String appKey;

        @Override
        public String getChannelName() {
                return "lehihi";
        }

        @Override
        public String getChannelVersion() {
                return "8.0";
        }

        @Override
        public void setDebug(boolean openDebug) {

        }

        @Override
        public void controlFlow(Activity activity, boolean opened) {

        }

        @Override
        public boolean hasExitView() {
                return true;
        }

        @Override
        public boolean getAdult(Activity activity) {
                return false;
        }

        @Override
        public void init(Activity activity, KKKGameInitInfo kkkGameInitInfo, final ImplCallback implCallback) {
                callback = implCallback;

                // Expects an array with the app id first and the app key second. The id must be a
                // decimal integer, because parseInt below otherwise throws NumberFormatException
                // out of init.
                String[] appIdKey = MetaDataUtil.getLeHiHiParams(activity);
                appId = appIdKey[0];
                appKey = appIdKey[1];

                if (kkkGameInitInfo.isLandScape()) { //横屏
                        orientation = 0;
                } else { //竖屏
                        orientation = 1;
                }

                LehihiGameSDKApi.getInstance().init(activity, Integer.parseInt(appId), appKey, new InitCallBack() {
                        @Override
                        public void onInitFailure(String s) {
                                Logger.d("乐嗨嗨sdk初始化失败 msg = " + s);
                                implCallback.initOnFinish(-1, "SDK初始化失败");
                        }

                        @Override
                        public void onInitSuccess() {
                                implCallback.initOnFinish(0, "SDK初始化成功");

                                // The account-switch listener is registered only after a
                                // successful init, and a switch made from the float icon is
                                // reported as relogin code 0.
                                LehihiGameSDKApi.getInstance().registerReLoginCallBack(new ReLoginCallBack() {
                                        @Override
                                        public void onReLogin() {
                                                Logger.d("onReLogin");
                                                implCallback.reloginOnFinish(0, "浮标切换账号");
                                        }
                                });
                        }
                });

        }

        @Override
        public void login(Activity activity, SdkLoginInfo sdkLoginInfo) {
                LehihiGameSDKApi.getInstance().login(activity, new LoginCallBack() {
                        @Override
                        public void onLoginCancel() {
                                Logger.d("onLoginCancel");
                                // Cancel and failure both report login failure with -1.
                                callback.onLoginFail(-1);
                        }

                        @Override
                        public void onLoginSuccess(String uid, String username, String token) {
                                Logger.d("onLoginSuccess uid = " + uid + " username = " + username);

                                // Stored for later pay and role-report calls; the outer class is
                                // named because the parameter shadows the username field.
                                LehihiChannel.this.username = username;
                                LehihiChannel.this.token = token;

                                JSONObject extenData = new JSONObject();
                                try {
                                        extenData.put("userid", uid);
                                        extenData.put("username", username);
                                        extenData.put("token", token);
                                        // onLoginSuccess is called inside the try, so it runs only
                                        // if all three puts succeed.
                                        callback.onLoginSuccess(uid, username, extenData, null, null);

                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }
                        }

                        @Override
                        public void onLoginFailure(String s) {
                                Logger.d("onLoginFailure msg = " + s);
                                callback.onLoginFail(-1);

                        }
                });
        }

        @Override
        public void charge(Activity activity, KKKGameChargeInfo kkkGameChargeInfo) {
                PayParams params = new PayParams();
                params.username = username;
                params.token = token;
                // The amount is divided by 100 as a float: 600 becomes 6.0 and 599 becomes 5.99.
                params.amount = kkkGameChargeInfo.getAmount() / 100f;
                params.serverid = kkkGameChargeInfo.getServerId();
                params.servername = kkkGameChargeInfo.getServerName();
                params.role_id = kkkGameChargeInfo.getRoleId();
                params.role_name = kkkGameChargeInfo.getRoleName();
                params.product_name = kkkGameChargeInfo.getProductName();

                // Extra info joins appId and the order id with two pipe characters; for example,
                // app id 1001 and order A12 give 1001||A12.
                String extendsInfo = appId + "||" + kkkGameChargeInfo.getOrderId();
                params.extendsinfo = extendsInfo;
                Logger.d("extendsinfo = " + params.extendsinfo);

                LehihiGameSDKApi.getInstance().pay(activity, params, new PayCallBack() {
                        @Override
                        public void onPayCancel() {
                                Logger.d("onPayCancel");
                                callback.onPayFinish(-1);
                        }

                        @Override
                        public void onPaySuccess(String s) {
                                Logger.d("onPaySuccess msg = " + s);
                                // Success reports 0, while cancel and failure both report -1.
                                callback.onPayFinish(0);
                        }

                        @Override
                        public void onPayFailure(String s) {
                                Logger.d("onPayFailure msg =" + s);
                                callback.onPayFinish(-1);
                        }
                });
        }

        /**
         * If any role was reported, that last role is first sent with operation 3, the same code
         * used on exit, and then a normal login starts.
         */
        @Override
        public void reLogin(Activity activity, SdkLoginInfo sdkLoginInfo) {
                /*
                可能存在切换账号登录，刷新登录角色信息
                 */
                if (roleReported) {
                        //将角色等级更新为退出
                        reportGameData(activity, roleData, 3);
                }

                login(activity, sdkLoginInfo);
        }

        @Override
        public void roleLogin(Activity activity, KKKGameRoleData kkkGameRoleData) {
                this.roleData = kkkGameRoleData;
                roleReported = true;
                // Login and creation both use operation 1; level updates use 2, and exit or
                // relogin use 3.
                reportGameData(activity, kkkGameRoleData, 1);
        }

        @Override
        public void roleCreate(Activity activity, KKKGameRoleData kkkGameRoleData) {
                this.roleData = kkkGameRoleData;
                roleReported = true;
                reportGameData(activity, kkkGameRoleData, 1);
        }

        @Override
        public void roleLevelUpdate(Activity activity, KKKGameRoleData kkkGameRoleData) {
                this.roleData = kkkGameRoleData;
                roleReported = true;

                reportGameData(activity, kkkGameRoleData, 2);
        }

        @Override
        public String getUserId() {
                return CommonBackLoginInfo.getInstance().userId;
        }

        @Override
        public boolean showPersonView(Activity activity) {
                return false;
        }

        @Override
        public boolean showExitView(final Activity activity) {
                // Opens the SDK exit dialog with the orientation recorded in init. True is
                // returned at once, and the user's choice arrives later through the three
                // callbacks.
                LehihiGameSDKApi.getInstance().exit(activity, orientation, new ExitCallBack() {
                        @Override
                        public void onContinueGame() {
                                Logger.d("onContinueGame");
                                callback.exitViewOnFinish(-1, "继续游戏");
                        }

                        @Override
                        public void onExit() {
                                Logger.d("onExit");
                                // A confirmed exit first reports the last role with operation 3
                                // and then reports 0; continue and cancel both report -1.
                                if (roleReported) {
                                        reportGameData(activity, roleData, 3);
                                }
                                callback.exitViewOnFinish(0, "退出游戏");
                        }

                        @Override
                        public void onCancel() {
                                Logger.d("onCancel");
                                callback.exitViewOnFinish(-1, "取消退出");
                        }
                }, null);

                return true;
        }

        //角色创建，角色登录，角色等级更新， 玩家退出时与乐嗨嗨服务器交互
        private void reportGameData(Activity activity, KKKGameRoleData roleData, int operation) {
                GameDataParams params = new GameDataParams();
                params.setUsername(username);
                params.setToken(token);
                try {
                        // Server id and level must parse as int and role id as long, so level "12"
                        // gives 12. An empty or non-numeric value logs the message and skips the
                        // whole report.
                        params.setServerid(Integer.parseInt(roleData.getServerId()));
                        params.setServername(roleData.getServerName());
                        params.setRole_id(Long.parseLong(roleData.getRoleId()));
                        params.setRole_name(roleData.getRoleName());
                        params.setGame_level(Integer.parseInt(roleData.getRoleLevel()));
                } catch (NumberFormatException e) {
                        Logger.d("reportGameData invalid role data msg = " + e.getMessage());
                        return;
                }
                params.setOp(operation);

                // Success and failure of the refresh are only logged; nothing is reported to the
                // callback.
                LehihiGameSDKApi.getInstance().reFreshGameData(activity, params, new GameDataReFreshCallBack() {
                        @Override
                        public void reFreshOk() {
                                Logger.d("reFreshOk");

                        }

                        @Override
                        public void reFreshFailure(String s) {
                                Logger.d("reFreshFailure msg = " + s);
                        }
                });
        }


        /*****************************************
         *              以下为生命周期方法
         ******************************************/

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

        }

        @Override
        public void onNewIntent(Activity activity, Intent intent) {

        }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onResume(Activity activity) {
                // The float window is shown on every resume and hidden on every stop, so it is
                // visible from resume until stop.
                FloatWindowManager.getInstance(activity).showFloat();
        }

        @Override
        public void onPause(Activity activity) {

        }

        @Override
        public void onStop(Activity activity) {
                FloatWindowManager.getInstance(activity).hideFloat();
        }

        @Override
        public void onStart(Activity activity) {

        }

        @Override
        public void onDestroy(Activity activity) {
                // Destroy removes the float window entirely rather than only hiding it.
                FloatWindowManager.getInstance(activity).destroyFloat();
        }
}
