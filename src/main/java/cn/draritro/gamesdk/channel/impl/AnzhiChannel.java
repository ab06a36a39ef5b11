/*
 * Adapts the Anzhi SDK to the common channel interface, CommonInterface plus IActivityCycle. init
 * reads the app id and key, starts the SDK and registers one GameCallBack. That callback later
 * receives every login, account-switch, payment, init and exit result as an integer code and
 * routes it to the stored ImplCallback. login, charge and showExitView only start SDK flows, and
 * their outcomes come back through that callback. init must run first, because it assigns the sdk
 * field and the appId and appKey that login, payment encryption and most lifecycle hooks read.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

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
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.anzhi.sdk.middle.manage.AnzhiSDK;
import com.anzhi.sdk.middle.manage.CPInfo;
import com.anzhi.sdk.middle.manage.GameCallBack;
import com.anzhi.sdk.middle.util.Base64;
import com.anzhi.sdk.middle.util.MD5;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AnzhiChannel implements CommonInterface,
                IActivityCycle {
        /**
         * Last activity handed to an entry point; the handler and the login thread use it to add
         * and show the floating ball.
         */
        private Activity activity;
        /**
         * Assigned only in init; every method that calls through this field throws
         * NullPointerException if it runs before init.
         */
        private AnzhiSDK sdk;
        private String appKey;
        /**
         * Read in init; appId is also the raw key for encrypting the payment payload and the input
         * of the MD5 string sent with it.
         */
        private String appId;
        ImplCallback callback;
        /**
         * Created with the no-argument constructor, so it is bound to the Looper of the thread
         * that constructs this channel. Messages sent from the login worker thread are handled
         * there, and handleMessage ignores the message content and only makes the floating ball
         * visible.
         */
        private Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                        // 显示悬浮球
                        sdk.setPopVisible(activity, true);
                }
        };


        @Override
        public String getChannelVersion() {
                return "4.3.1.7";
        }

        @Override
        public String getChannelName() {
                return "anzhi";
        }

        /**
         * Resume and pause reach the SDK only through this method, since onResume and onPause
         * below are empty; opened true maps to onResumeInvoked, false to onPauseInvoked.
         */
        @Override
        public void controlFlow(Activity activity, boolean opened) {
                if (opened) {
                        sdk.onResumeInvoked();
                } else {
                        sdk.onPauseInvoked();
                }

        }

        @Override
        public boolean hasExitView() {
                return true;
        }

        @Override
        public boolean getAdult(Activity activity) {
                this.activity = activity;
                return false;
        }

        @Override
        public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback implCallback) {
                this.activity = activity;
                callback = implCallback;
                //安智初始化接口
                appId = MetaDataUtil.getAppIdSting(activity);
                appKey = MetaDataUtil.getAppkey(activity);
                // 渠道申请的appid，appkey
                CPInfo cpInfo = new CPInfo();
                cpInfo.setAppKey(appKey);
                cpInfo.setSecret(appId);
                cpInfo.setChannel("AnZhi");
                cpInfo.setGameName(PhoneInfoUtil.getAppName(this.activity));
                sdk = AnzhiSDK.getInstance();
                // The single callback for all SDK events: code selects the event and result
                // carries its JSON payload where there is one. Codes 0 to 6 are handled, and any
                // other code is ignored.
                sdk.init(activity, appKey, appId, new GameCallBack() {
                        @Override
                        public void callBack(final int code, String result) {
                                Logger.d("code: " + code + ", result: " + result);
                                switch (code) {
                                        case 0:
                                                // 登陆回调的参数，result为json数据
                                                JSONObject json;
                                                try {
                                                        json = new JSONObject(result);
                                                        // Only an inner code of 200 counts as login success.
                                                        // For any other value nothing is reported to the
                                                        // callback, and a parse failure is only printed.
                                                        int ecode = json.optInt("code");
                                                        if (ecode == 200) {// 登陆成功
                                                                final String cpToken = json.optString("cptoken");
                                                                final String deviceId = json.optString("deviceId");
                                                                // The success report runs on a new thread given its
                                                                // own Looper; Looper.loop() at its end blocks there,
                                                                // running that thread's message queue after the
                                                                // report is sent.
                                                                Thread mthread = new Thread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                                Looper.prepare();

                                                                                // Extension data for the login report holds the app
                                                                                // key, the SDK's cptoken and deviceId, and
                                                                                // platform_api_version fixed at 2. User id and name
                                                                                // are passed as empty strings, so these fields are
                                                                                // what identify the login.
                                                                                JSONObject extendData = new JSONObject();
                                                                                try {
                                                                                        extendData.put("appkey", appKey);
                                                                                        extendData.put("cptoken", cpToken);
                                                                                        extendData.put(
                                                                                                        "deviceId", deviceId);
                                                                                        extendData.put("platform_api_version", 2);
                                                                                } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                }
                                                                                callback.onLoginSuccess("", "", extendData, null, null);
                                                                                // The floating ball is added first and then made
                                                                                // visible through the handler, whose message is
                                                                                // processed on the handler's own thread rather than
                                                                                // this one.
                                                                                sdk.addPop(activity);// 添加固定缩短的悬浮球

                                                                                //    设置悬浮球可见
                                                                                handler.sendEmptyMessage(1);

                                                                                Looper.loop();
                                                                        }
                                                                });
                                                                mthread.start();
                                                        } else {
                                                                String codeDesc = json.optString("codeDesc");
                                                        }
                                                } catch (Exception e) {
                                                        e.printStackTrace();
                                                }
                                                break;
                                        case 1:// 切换账号
                                                // An account switch from the SDK is reported as a
                                                // relogin with code 0.
                                                callback.reloginOnFinish(0, "用户切换账号");
                                                break;
                                        case 2:// 支付回调的参数
                                                JSONObject jsonPayResult;
                                                try {
                                                        jsonPayResult = new JSONObject(result);
                                                        // payStatus 1 maps to 0. Status 2 and every other
                                                        // value, including a missing field that optInt reads
                                                        // as 0, map to -2. A result that is not valid JSON
                                                        // reports nothing.
                                                        int payStatus = jsonPayResult.optInt("payStatus");
                                                        if (payStatus == 1) {// 支付成功
                                                                callback.onPayFinish(0);
                                                        } else if (payStatus == 2) {
                                                                callback.onPayFinish(-2);
                                                        } else {
                                                                callback.onPayFinish(-2);
                                                        }
                                                } catch (JSONException e) {
                                                }
                                                break;
                                        case 3:
                                                // Code 3 is the only place initOnFinish is called,
                                                // so init completes asynchronously when the SDK
                                                // sends it.
                                                callback.initOnFinish(0, "初始化成功");
                                                break;
                                        case 4:// 退出游戏
                                                // A confirmed exit reports 0, while continuing the
                                                // game (code 5) reports -1.
                                                callback.exitViewOnFinish(0, "游戏退出");
                                                break;
                                        case 5:// 继续游戏
                                                callback.exitViewOnFinish(-1, "继续游戏");
                                                break;
                                        case 6:
                                                // Code 6 is reported as a failed payment with -2,
                                                // the same value as a non-success payStatus.
                                                callback.onPayFinish(-2);
                                                break;
                                        default:
                                                break;
                                }
                        }
                });
        }

        @Override
        public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
                this.activity = activity;
                pay2(activity, chargeInfo);

        }

        @Override
        public void login(Activity activity, SdkLoginInfo loginInfo) {
                this.activity = activity;
                // Only starts the SDK login UI; the result arrives as code 0 or 1 in the init
                // callback.
                sdk.login(activity);
        }

        @Override
        public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
                Log.e("commonsdk", "reLogin");
                this.activity = activity;
                // Relogin is just a fresh login on the given activity.
                login(activity, loginInfo);
        }

        @Override
        public void roleLogin(Activity activity, KKKGameRoleData data) {

                // Role data is submitted only once a user id is held in CommonBackLoginInfo; a
                // null or empty id skips the submission.
                if (!TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
                        Thread mthread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                        Looper.prepare();
                                        sdk.subGameInfo(buildRoleJson(data));
                                        // quitSafely is queued before loop() starts, so loop()
                                        // processes any messages already due, then returns and the
                                        // thread ends.
                                        Looper.myLooper().quitSafely();
                                        Looper.loop();
                                }
                        });
                        mthread.start();

                }
        }

        @Override
        public void roleCreate(Activity activity, KKKGameRoleData data) {
        }

        @Override
        public void roleLevelUpdate(Activity activity, KKKGameRoleData data) {
        }

        @Override
        public String getUserId() {
                return CommonBackLoginInfo.getInstance().userId;
        }

        @Override
        public boolean showPersonView(Activity activity) {
                this.activity = activity;
                return true;
        }

        @Override
        public boolean showExitView(Activity activity) {
                this.activity = activity;
                // The SDK shows its exit dialog and the choice returns as code 4 or 5 in the init
                // callback; true tells the caller this channel has its own exit view.
                sdk.exitGame(activity);
                return true;
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode,
                        Intent data) {

        }

        @Override
        public void setDebug(boolean openDebug) {

        }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onResume(Activity activity) {
        }

        @Override
        public void onPause(Activity activity) {
        }

        @Override
        public void onStop(Activity activity) {
                // Start, stop and new-intent go to the SDK singleton directly, so unlike the
                // methods that use sdk they do not depend on init having run.
                AnzhiSDK.getInstance().onStopInvoked();
        }

        @Override
        public void onStart(Activity activity) {
                AnzhiSDK.getInstance().onStartInvoked();
        }

        @Override
        public void onDestroy(Activity activity) {
                // The floating ball is hidden before the SDK's destroy hook is called.
                sdk.setPopVisible(activity, false);
                sdk.onDestoryInvoked();
        }

        @Override
        public void onNewIntent(Activity activity, Intent intent) {
                AnzhiSDK.getInstance().onNewIntentInvoked(intent);
        }

        /**
         * Builds the order JSON, encrypts it with appId as the key and sends it with the SDK's MD5
         * string of appId. The outcome arrives as code 2 or 6 in the init callback. If encryption
         * fails, pay receives null as its first argument.
         */
        protected void pay2(Activity activity, KKKGameChargeInfo chargeInfo) {
                //pay下单
                AnzhiSDK.getInstance()
                                .pay(desEncryptString(buildPayJson(chargeInfo), appId), MD5.encodeToString(appId));
        }


        private String buildPayJson(KKKGameChargeInfo info) {
                JSONObject mode = new JSONObject();
                try {
                        mode.put("cpOrderId", info.getOrderId()); // cp订单号
                        // Order time is in whole seconds: 1234567890123 ms becomes 1234567890.
                        long unixtime = System.currentTimeMillis() / 1000L; //订单生成时间
                        mode.put("cpOrderTime", unixtime);
                        // The amount is passed through unchanged, with no unit conversion.
                        mode.put("amount", info.getAmount()); // 订单金额
                        mode.put("cpCustomInfo", info.getCallBackInfo());
                        // Each order is sent as one unit of a single product with productCode 0.
                        mode.put("productCount", 1); // 商品数量
                        mode.put("productName", info.getProductName()); // 商品名称
                        mode.put("productCode", 0); // 商品code
                } catch (JSONException e) {
                        // A JSONException stops the filling, so the returned string can lack the
                        // later fields.
                        e.printStackTrace();
                }
                return mode.toString();
        }


        /**
         * Maps role data to the SDK's keys: server name to gameArea, server id to gameAreaId,
         * level to gameLevel, role id to roleId and role name to userRole. Any exception is
         * ignored, and the fields put so far are returned.
         */
        private String buildRoleJson(KKKGameRoleData data) {
                JSONObject mode = new JSONObject();
                try {
                        mode.put("gameArea", data.getServerName()); // 服务器名称
                        mode.put("gameAreaId", data.getServerId());
                        mode.put("gameLevel", data.getRoleLevel()); //角色等级
                        mode.put("roleId", data.getRoleId()); // 角色ID
                        mode.put("userRole", data.getRoleName());
                } catch (Exception e) {

                }
                return mode.toString();
        }


        /**
         * Encrypts input with the DESede cipher, using keyMaterial as the raw key bytes; mode and
         * padding are the provider defaults for the bare algorithm name. Any exception, such as
         * key material the provider rejects, is printed and null is returned.
         */
        public static final byte[] desEncrypt(byte[] keyMaterial, byte[] input) {
                try {
                        SecretKeySpec key3 = new SecretKeySpec(keyMaterial, "DESede");
                        Cipher cipher = Cipher.getInstance("DESede");
                        cipher.init(Cipher.ENCRYPT_MODE, key3);
                        return cipher.doFinal(input);
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return null;
        }

        /**
         * Argument order is swapped on the way to desEncryptBase64: the key goes first, then the
         * source string, which is encoded as UTF-8.
         */
        public static final String desEncryptString(String srcStr, String key) {
                try {
                        return desEncryptBase64(key, srcStr, "UTF-8");
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return null;
        }

        /**
         * The key bytes use the platform default charset while the source uses charsetName. The
         * encrypted bytes are Base64 encoded by the SDK's helper, and any exception thrown here
         * yields null.
         */
        public static final String desEncryptBase64(String keyMaterial, String srcStr,
                        String charsetName) {
                try {
                        return Base64.encodeToString(desEncrypt(keyMaterial.getBytes(),
                                                        srcStr.getBytes(charsetName)));
                } catch (Exception e) {

                }
                return null;
        }
}
