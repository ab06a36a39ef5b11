/*
 * Connects a host game activity to KKKGameSdk. initSDK must run first: it stores the activity in
 * mContext, reads settings from devInfo, starts the SDK, and registers both one KKKGameCallBack
 * and lifecycle forwarding through PluginWrapper. Login is a chain of steps. The SDK's login
 * callback yields an auth_code, getAccessAuthCode posts it to the oauthLoginServer to get uid,
 * channel_id and guid, and dealLoginParam then calls getAccessToken, whose success reports code 2
 * to the ILoginCallback. All state is static and shared among these callbacks: the r_ fields are
 * request parameters, while sIsInited, sIsLogined and sIsReLogin report status and gate reLogin.
 * Pay, exit, relogin and logout results all arrive through the same registered SDK callback.
 */
package com.peltetra.framework;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.draritro.gamesdk.KKKGameSdk;
import cn.draritro.gamesdk.api.KKKCallback;
import cn.draritro.gamesdk.api.PermissionCallBack;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameUserInfo;
import cn.draritro.gamesdk.base.inter.KKKGameCallBack;
import cn.draritro.gamesdk.entry.CommonEvent;

import com.peltetra.Util.SdkHttpListener;

import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static members; getInstance hands out one shared object, but every method and field
 * here is reached through the class itself.
 */
public class KKKWanWrapper {
    private final static String TAG = KKKWanWrapper.class.getSimpleName();

    /**
     * Set from the server's pid_prefix after a successful token request and empty until then, so
     * getUserIDWithPrefix before login gives no prefix.
     */
    private static String userIDPrefix = "";
    private static String userType = "";

    private static final String channel = "3Kwan";

    /**
     * The activity given to initSDK; many methods below cast it to Activity, so it must hold an
     * Activity before they run.
     */
    private static Context mContext;
    /**
     * Login time in whole seconds as a string, captured when the SDK reports login success and
     * later copied into r_login_time by dealLoginParam.
     */
    private static String timestamp;
    /**
     * Composite id built from the server's uid and channel_id in dealLoginParam; null until the
     * first login completes.
     */
    private static String sUid;
    private static String sign;
    /**
     * Binding id taken from the auth server response in dealLoginParam; getGUID shows and copies
     * it.
     */
    private static String guid;
    /**
     * Read from devInfo in initSDK; when true, dealLoginParam joins uid and channel_id with no
     * separator.
     */
    public static boolean isSpecial;
    /**
     * Holds "true" or "false" from checkBindPhone, or whatever string setIsBindStatus is given;
     * null until one of them runs.
     */
    public static String isBind;


    private static final String PLUGIN_VERSION = "2.1.2_3.2";
    private static final String SDK_VERSION = "4.7.2";

    private static final String PLUGIN_ID = "100103";
    private static final String SDK_SERVER_NAME = "kkkwan";

    /**
     * The r_ fields are the positional arguments to UserWrapper.formatLoginRequestData, in the
     * order both request methods pass them; dealLoginParam rewrites several of them before the
     * token request.
     */
    private static String r_sdkserver_name = SDK_SERVER_NAME;
    private static String r_token = "";
    private static String r_refresh_token = "";
    private static String r_pid = "";
    private static String r_nickname = "";
    private static String r_userType = "1";
    private static String r_customData = "";
    private static String r_login_time = "";
    private static String r_sign = "";
    private static String r_platform_sdk_data="";
    private static String r_ext1 = "";
    private static String r_ext2 = "";
    private static String r_ext3 = "";
    /**
     * Checked together with floatSwitchAccount in userLogin; dealLoginParam and userLogin both
     * clear it.
     */
    private static Boolean isChangeUser = false;
    /**
     * Set when the SDK's relogin callback reports result 4; userLogin consumes it only when
     * isChangeUser is also true.
     */
    public static Boolean floatSwitchAccount = false;

    public static String source  = "";
    // 客服链接
    public static String customerUrl  = "";
    private static KKKWanWrapper mInstance = null;
    public static String kkk_userId = "";
    /**
     * Filled with ageLevel from the agreement config only when that config has visible equal to 1;
     * otherwise it keeps its prior value.
     */
    public static String schoolAge = "";


    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static KKKWanWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new KKKWanWrapper();
        }
        return mInstance;
    }

    /**
     * Receives init, login, relogin and logout results. Code 0 means init succeeded and 2 means
     * login succeeded, relogin and logout use 15, and failures use 1, 5 and 6.
     */
    static ILoginCallback mILoginCallback;

    /**
     * Optional; chargeOnFinish drops pay results while it is null.
     */
    private static IPayCallback mIPayCallback;
    private static boolean sIsInited = false;
    /**
     * Becomes true after the first successful token request and is never cleared in this class;
     * reLogin does nothing until then.
     */
    static boolean sIsReLogin = false;
    /**
     * Becomes true only when getAccessToken succeeds; relogin, logout, request errors, destroy and
     * setsIsLogined clear it.
     */
    private static boolean sIsLogined = false;

    private static String mProductName;
    private static int mRate;
    private static boolean mAllowPay;
    private static String mAllowPayDes;

    /**
     * 通过模拟返回键切换账号
     */
    private static void accountSwitch4399() {
        // Runs on a new thread because Instrumentation's synchronous key injection cannot be
        // called from the main thread; key code 4 is KeyEvent.KEYCODE_BACK.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Instrumentation().sendKeyDownUpSync(4);
            }
        }).start();
    }

    /**
     * 获取用户id的前缀
     */
    public static String getUserIDPrefix() {
        return userIDPrefix;
    }

    public static void setUserIDPrefix(String userIDPrefix) {
        KKKWanWrapper.userIDPrefix = userIDPrefix;
    }
    /**
     * 插件id
     */
    public static String getPluginId() {
        return PLUGIN_ID;
    }

    /**
     * 插件版本号
     */
    public static String getPluginVersion() {
        return PLUGIN_VERSION;
    }

    /**
     * SDK名称
     */
    public static String getSDKServerName() {
        return SDK_SERVER_NAME;
    }

    /**
     * 得到SDK版本号
     */
    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * 客服链接
     *
     */
    public static String getCustomerUrl() {
        return  customerUrl;
    }

    public static String getSourceId() {
        return source;
    }

    /**
     * 复制绑定ID到剪贴板并提示
     */
    public static String getGUID() {
        // The toast and the clipboard write are posted to the main thread, but the guid is
        // returned at once. Before any login guid is null, so null is shown, copied and returned.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "绑定ID复制成功(" + guid + ")", Toast.LENGTH_SHORT).show();
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("Label", guid));
            }
        });
        return guid;
    }

    /**
     * 获取渠道号
     */
    public static String getChanleId() {
        // Asks the SDK for the package id using mContext, so initSDK must already have stored the
        // context.
        return KKKGameSdk.getInstance().getPackageId(mContext);
    }

    public static String getChanleIdFfomManifest(Context context) {
        String chanleid = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Appending the int to an empty string makes it text, so a meta-data value of 12 gives
            // "12". Bundle.getInt returns 0 for a missing key, which gives "0". If the package
            // lookup fails, the result stays empty.
            chanleid += appInfo.metaData.getInt("3KWAN_ChanleId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return chanleid;
    }

    /**
     * 获取平台渠道号
     */
    public static String getPlatformChannelId() {
        // Prepending an empty string turns the SDK's int deploy id into a string.
        return "" + KKKGameSdk.getInstance().getDeployId(mContext);

    }
    public static String getPlatformChannelIdFromManifest(Context context) {
        String channelId = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Same conversion as the package id lookup: a missing key in an existing meta-data
            // bundle yields "0", and a failed package lookup leaves the string empty.
            channelId += appInfo.metaData.getInt("3KWAN_Platform_ChanleId");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelId;
    }

    /**
     * 获取自定义渠道号
     * @return String 平台渠道号 + "_" + 渠道号
     */

    public static String getPlatformCustomChannelId() {
        String ChanleId = getPlatformChannelId();
        Log.d(TAG, "xy---->getPlatformChannelId2" + ChanleId);
        // Example: a deploy id of 7 and a package id of "12" give "7_12".
        ChanleId = ChanleId + "_" + KKKGameSdk.getInstance().getPackageId(mContext);
        return ChanleId;
    }

    public static String getPlatformCustomChannelIdFromManifest(Context context) {
        // Same platform_package format, read from manifest meta-data; if the bundle exists but
        // lacks both keys, the result is "0_0".
        return getPlatformChannelIdFromManifest(context) + "_" + getChanleIdFfomManifest(context);
    }

    public static String getLoginUserType() {
        return userType;
    }

    /**
     * 是否初始化成功
     */
    public static boolean isIsInited() {
        return sIsInited;
    }

    /*
     * 是否登录成功
     */
    public static boolean isIsLogined() {
        return sIsLogined;
    }

    /**
     * 是否重新登录，比如说切换账号等
	 * @return the sIsReLogin
     */
    public static boolean getIsReLogin() {
        return sIsReLogin;
    }

    /**
     * 重置登录状态为未登录
     */
    public static void setsIsLogined() {
        // Only ever resets to false; a later successful getAccessToken is what sets the flag back
        // to true.
        sIsLogined = false;
    }

    public static boolean getDebug() {
        return UserKKKWan.mDebug;
    }

    public static boolean getAllowPay() {
        return mAllowPay;
    }

    public static String getAllowPayDes() {
        return mAllowPayDes;
    }

    /**
     * 获取用户id
     */
    public static String getUserID() {
        // r_pid is copied from sUid at the start of each server request, so after a full login it
        // equals sUid without the prefix.
        return r_pid;
    }

    public static String getProductName() {
        return mProductName;
    }

    public static int getRate() {
        return mRate;
    }

    /**
     *  获取带前缀的用户id
     * @return String UserIDPrefix + sUid
     */
    public static String getUserIDWithPrefix() {
        // Example: prefix "p_" and sUid "123_45" give "p_123_45"; before login sUid is null, and
        // string concatenation then yields the prefix followed by "null".
        return getUserIDPrefix() + sUid;
    }

    public static void setIPayCallback(IPayCallback iPayCallback) {
        mIPayCallback = iPayCallback;
    }

    /**
     * 初始化渠道SDK，已初始化时直接返回true
     */
    public static boolean initSDK( Activity cocos2dxActivity, Hashtable<String, String> devInfo, ILoginCallback callback) {
        // This permission check runs on every call, even before the early return for an already
        // initialized SDK; its callback only logs the granted and denied lists.
        String[] PERMISSIONS =new String[] {
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
		KKKGameSdk.getInstance().checkPermission(cocos2dxActivity, PERMISSIONS, new PermissionCallBack() {

			@Override
			public void checkPermissionResult(String[] grantedPermissions, String[] deniedPermissions) {

				if (grantedPermissions != null) {
					for (String permission : grantedPermissions) {

						Log.d(TAG, "同意的权限 = " + permission);
					}
				}
				if (deniedPermissions != null) {

					for (String permission : deniedPermissions) {

						Log.d(TAG, "拒绝的权限 = " + permission);

					}
				}

			}
		});

        // Repeated calls return here without re-reading devInfo or registering the callbacks
        // again.
        if (sIsInited) {
            return true;
        }

        analyticInitBefore();

        mContext = cocos2dxActivity;
        mILoginCallback = callback;
        // Boolean.valueOf yields false for a missing value or any text other than "true" (case
        // ignored), so isSpecial, AllowPay and Debug default to false.
        isSpecial = Boolean.valueOf(devInfo.get("isSpecial"));
        //计费支持 mAllowPay
        mAllowPay = Boolean.valueOf(devInfo.get("AllowPay"));
        mAllowPayDes = devInfo.get("AllowPayDes");

        String orientation = devInfo.get("Orientation");
        // Rate is required: Integer.parseInt throws NumberFormatException when the entry is
        // missing or not an integer, which aborts initSDK before the SDK is started.
        mRate = Integer.parseInt(devInfo.get("Rate"));
        mProductName = devInfo.get("ProductName");

        source = devInfo.get("source");
        customerUrl = devInfo.get("customerUrl");
        if((mProductName) == null){
            mProductName = "钻石";
        }
        // When the manifest's platform channel id is "97", the product name and rate from devInfo
        // are replaced, and the rate is forced to 1.
        if((getPlatformChannelIdFromManifest(mContext).equals("97"))){
            mProductName = "元钻石礼包";
            mRate = 1;
        }
        int location = switchLocation(devInfo.get("Location"));
        // A -1 from switchLocation falls back to location 1.
        if (location == -1) {
            location = 1;
        }

        // Any Orientation other than exactly "landscape", null included, selects portrait.
        boolean landScape = "landscape".equals(orientation) ? true : false;
        boolean debug = Boolean.valueOf(devInfo.get("Debug"));

        /**
         * 创建一个游戏信息对象
         */
        final KKKGameInitInfo gameInitInfo = new KKKGameInitInfo();

        /**
         * location：默认支付方式
         */
        gameInitInfo.setLocation(location);

         /**
         * 设置游戏所在的横竖屏
         * landScape :true —横屏
         * landScape : false —竖屏
         */
        gameInitInfo.setLandScape(landScape);

        /**
         * 游戏的倍率
         */
        gameInitInfo.setRate(mRate);

        /**
         * 游戏的产品名称
         */
        gameInitInfo.setProductName(mProductName);

        /**
         * 是否打印SDK调试日志
         */
        gameInitInfo.setDebug(debug);

        /**
         * 开启新的登录流程
         */
        gameInitInfo.setNewLoginMode(true);

        // The callback object registered here receives every later SDK result: init, login,
        // relogin, logout, pay and exit.
        KKKGameSdk.getInstance().init(cocos2dxActivity, gameInitInfo, new KKKGameCallBack() {

            @Override
            public void reloginOnFinish(int resultCode, String extraMsg) {

                Log.d(TAG, "reloginOnFinish: code =  " + resultCode + "\t" + "result = " + extraMsg);

                // Results 0 and 3 clear sIsLogined and report code 15 after a one-second delay;
                // result 4 reports at once and sets floatSwitchAccount; 1, 2 and any other value
                // are ignored.
                switch (resultCode) {
                    case 0:
                        /**
                         * case 0: 收到回调,1秒后通知游戏回到登陆页面
                         */
                        Timer timer0 = new Timer();
                        // Each delayed report uses its own Timer, and the task posts to the main
                        // thread so the login callback runs there rather than on the timer thread.
                        timer0.schedule(new TimerTask() {
                            public void run() {
                                PluginWrapper.runOnMainThread(new Runnable(){
                                            @Override
                                            public void run() {
                                                sIsLogined = false;
                                                Log.d(TAG, "reloginOnFinish-- case 0 " +
                                                        "-->收到回调,立即退出游戏回到登陆页面,让用户重新调用sdk登陆页面");

                                                mILoginCallback.onSuccessed(15, extraMsg);
                                            }
                                        }
                                );
                            }
                        }, 1000);
                        break;

                    case 1:
                        break;

                    case 2:
                        break;

                    case 3:
                        /**
                         * case 3 -->用户已经处于注销状态,sdk登录界面已经打开（请不要再次调用登录接口）
                         */
                        Timer timer2 = new Timer();
                        timer2.schedule(new TimerTask() {
                            public void run() {
                                PluginWrapper.runOnMainThread(new Runnable(){
                                            @Override
                                            public void run() {
                                                sIsLogined = false;
                                                Log.d(TAG, "reloginOnFinish-- case 3 " +
                                                        "-->用户已经处于注销状态,sdk登录界面已经打开" +
                                                        "（请不要再次调用登录接口）");

                                                mILoginCallback.onSuccessed(15, extraMsg);
                                            }
                                        }
                                );
                            }
                        }, 1000);
                        break;

                    case 4:
                        /**
                         * case 4-->用户已经处于登录状态,sdk登录界面关闭,
                         * 用户信息返回(请不要再次调用登录接口)
                         */
                        Log.d(TAG, "reloginOnFinish-- case 4-->用户已经处于登录状态,sdk登录界面关闭," +
                                "用户信息返回(请不要再次调用登录接口)");
                        // Unlike results 0 and 3, this path leaves sIsLogined unchanged and adds
                        // no delay.
                        mILoginCallback.onSuccessed(15, extraMsg);
                        floatSwitchAccount = true;
                        break;

                    default:
                        break;
                }
            }


            /**
             * 初始化SDK回调
             */
            @Override
            public void initOnFinish(int resultCode, String extraMsg) {

                // Only result 0 counts as success. It reports code 0, sends the init-complete
                // event, and then requests the agreement config, whose answer affects only
                // schoolAge.
                if (resultCode == 0) {
                    sIsInited = true;
                    mILoginCallback.onSuccessed(0, "init succeed");
                    Log.d(TAG, "kkkwan sdk init succeed");
                    analyticInitCompleted();

                    KKKGameSdk.getInstance().extendFunctionExecute(cocos2dxActivity, "getAgreementConfig",
                            null, new KKKCallback() {
                                @Override
                                public void onSuccess(String data) {
                                    //成功回调返回JSONObject数据
                                    Log.d(TAG, "获取配置成功");
                                    try {
                                        JSONObject json = new JSONObject(data);
                                        // Example: {"visible":1,"ageLevel":12} sets schoolAge to
                                        // "12", and {"visible":1} sets "16". Without visible, or
                                        // with any value other than 1, schoolAge is left as it
                                        // was.
                                        int visible = json.optInt("visible", 0);
                                        int ageLevel = json.optInt("ageLevel", 16);
                                        if(visible == 1){
                                            schoolAge = String.valueOf(ageLevel);
                                        }
                                    } catch (final JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onFailure(String data, int code) {
                                    Log.d(TAG, "onFailure: 获取协议配置失败");
                                }
                            });
                } else {
                    Log.d(TAG, "init fail");
                    // Failure clears sIsInited and reports code 1 to the login callback.
                    sIsInited = false;
                    mILoginCallback.onFailed(1, "init fail");
                }
            }

            /**
             * 登录回调
             * @param resultCode 状态码
             * @param jsonStr 返回参数
             */
            @Override
            public void loginOnFinish(int resultCode, String jsonStr) {
                Log.d(TAG, "loginOnFinish: code =  " + resultCode + "\t" + "result = " + jsonStr);
                switch (resultCode) {
                    /**
                     * 登录成功，从返回的json中取出auth_code，
                     * 连同时间戳交给 getAccessAuthCode 做账号验证
                     */
                    case 0:
                        // The request JSON carries the auth_code and the current time in seconds;
                        // for example, 5500 ms gives 5. The same seconds value is kept in
                        // timestamp for dealLoginParam. A missing auth_code throws JSONException,
                        // which is only printed, so the login callback hears nothing.
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            String auth_code = jsonObject.getString("auth_code");
                            long timestampSeconds = System.currentTimeMillis() / 1000;
                            timestamp = String.valueOf(timestampSeconds);
                            JSONObject authParams = new JSONObject();
                            authParams.put("auth_code", auth_code);
                            authParams.put("timestamp", timestampSeconds);

                            /**
                             *  登录成功，通过auth_code 获取并且保存最新的token
                             */
                            getAccessAuthCode(mContext, mILoginCallback, authParams.toString());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;

                    // A cancelled login reports code 6; every other non-zero result falls to the
                    // default branch and reports code 5.
                    case 2:
                        // 登陆取消
                        Log.i(TAG, "login cancel");
                        mILoginCallback.onFailed(6, "login cancel");
                        break;

                    default:
                        // 登陆失败
                        Log.e(TAG, "login fail");
                        mILoginCallback.onFailed(5, "login error");

                        break;
                }
            }

            /**
             * 注销回调，注销成功后通知切换账号并重新调起登录
             */
            @Override
            public void logoutOnFinish(int resultCode, String resultMsg) {
                // Only result 0 is handled. Login state is cleared, code 15 is reported, and the
                // SDK login screen opens again right away, so the next result arrives through
                // loginOnFinish.
                if (resultCode == 0) {
                    sIsLogined = false;
                    Log.d(TAG, "xy--1-->ACTION_RET_ACCOUNTSWITCH_SUCCESS");
                    mILoginCallback.onSuccessed(15, "");
                    KKKGameSdk.getInstance().login(cocos2dxActivity);
                }
            }


            /**
             * 支付回调，返回渠道支付的结果码和json字符串
             *
             * resultCode 状态码（成功，失败）
             * jsonStr    返回参数
             */
            @Override
            public void chargeOnFinish(int resultCode, String jsonStr) {
                // Result 0 goes to onSuccessed(0, ...) and any other result to onFailed(1, ...),
                // each with the SDK's JSON passed through unchanged.
                if (null != mIPayCallback) {
                    // 成功
                    if (resultCode == 0) {
                        Log.d(TAG, "pay success");
                        mIPayCallback.onSuccessed(0, jsonStr);

                    } else {
                        // 支付失败
                        Log.d(TAG, "pay fail");
                        mIPayCallback.onFailed(1, jsonStr);
                    }
                }
            }

            /**
             * 用授权验证码AuthCode向服务器验证账号
             */
            public void getAccessAuthCode( Context activity, final ILoginCallback callback, String paramJson) {

                // First of two server round trips: the auth_code JSON fills the last argument of
                // formatLoginRequestData, the slot where getAccessToken later passes r_ext3.
                Hashtable<String, String> paramHashtable=new Hashtable<String, String>();
                String serverUrl = (String) Wrapper.getDeveloperInfo().get("oauthLoginServer");
                // Hashtable rejects null values, so developer info must contain oauthLoginServer
                // or put throws NullPointerException.
                paramHashtable.put("server_url",serverUrl);
                // r_pid takes whatever sUid holds now: null on the first login, or the previous
                // composite id on later logins.
                r_pid = sUid;
                paramHashtable.put("rsdk_param", UserWrapper.formatLoginRequestData(r_sdkserver_name,
                        r_token, r_refresh_token, r_pid, r_nickname, r_userType, r_customData,r_login_time, r_sign,
                        r_platform_sdk_data, r_ext1, r_ext2, paramJson).toString());

                Log.d("paramHashtable=>", paramHashtable.toString());
                UserWrapper.getAccessToken(mContext, paramHashtable, new SdkHttpListener() {

                    @Override
                    public void onResponse(String response) {

                         // 处理回复过来的数据
                        LoginCallbackDataInfo info = UserWrapper.handlerLoginDataFromServer(response, callback);
                        if (callback != null) {
                            if (info != null) {
                                try {
                                    // 返回channel_id 和 uid
                                    Log.d("paramILoginCallback", info.toString());
                                    // custom_data must be JSON holding uid, channel_id and guid. A
                                    // missing key throws JSONException, which is printed, and this
                                    // path then makes no further calls.
                                    JSONObject jsonObj = new JSONObject(info.custom_data);
                                    KKKGameUserInfo kkkGameUserInfo = new KKKGameUserInfo();
                                    kkkGameUserInfo.setLoginStatus(true);//true 代表已经登录
                                    kkkGameUserInfo.setUserId(jsonObj.getString("uid"));//登录时的用户id
                                    // channel_id is read as an int here for the SDK, but as a
                                    // string in dealLoginParam.
                                    kkkGameUserInfo.setDeployId(jsonObj.getInt("channel_id"));//登录时用户的渠道id

                                    /**
                                     * 把登录的账号信息交给SDK校验
                                     **/
                                    KKKGameSdk.getInstance().checkUserInfo(cocos2dxActivity, kkkGameUserInfo);

                                    // The SDK is given the user info before dealLoginParam starts
                                    // the token request.
                                    dealLoginParam(info.custom_data);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // A null parse result ends the login with code 5.
                                callback.onFailed(5, "status fail");
                            }
                        }
                    }

                    // 处理返回的信息
                    public void dealLoginParam(String jsonStr) throws JSONException {
                        Log.i(TAG, jsonStr);
                        // 从服务器获取渠道号和uid,拼接成唯一的id 返回给调用游戏，作为角色登陆时的唯一标记
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Log.d(TAG, "JSON----->" + jsonObject);
                        // Example: uid "123" and channel_id "45" give "12345" when isSpecial is
                        // true, and "123_45" otherwise.
                        if (isSpecial) {
                            sUid =  jsonObject.getString("uid") + jsonObject.getString("channel_id");
                        } else {
                            sUid = jsonObject.getString("uid") + "_" + jsonObject.getString("channel_id");
                        }
                        Log.d(TAG, "Uid----->" + sUid);

                        // Copies the seconds captured in loginOnFinish, so the token request
                        // carries the login time rather than the time of this response.
                        r_login_time = timestamp;
                        r_nickname = "";
                        kkk_userId = jsonObject.getString("uid");
                        sign = "";
                        guid = jsonObject.getString("guid");
                        // r_ext2 becomes {"guid":<guid>,"cp_ext":""}; r_token is emptied through
                        // sign, and r_ext1 holds the raw uid.
                        JSONObject ext2Json = new JSONObject();
                        ext2Json.put("guid", guid);
                        ext2Json.put("cp_ext", "");
                        Log.d(TAG, "guid:" + guid);
                        Log.d(TAG, "cp_ext:" + "");
                        r_ext2 = ext2Json.toString();
                        Log.d(TAG, "r_ext2--->" + r_ext2);
                        r_token = sign;
                        r_ext1 = jsonObject.getString("uid");
                        // isChangeUser is cleared just before the check, so this path always goes
                        // on to the token request.
                        isChangeUser = false;
                        if (!isChangeUser) {
                            // Second round trip: getAccessToken sends the fields set above and
                            // reports the final login result.
                            getAccessToken(mContext, mILoginCallback);
                        }
                    }

                    @Override
                    public void onError() {
                        // A failed auth request clears login state and reports code 5 straight to
                        // the callback.
                        sIsLogined = false;
                        callback.onFailed(5, "status fail");
                    }
                });

            }

            @Override
            public void extendFunctionOnFinish(String resultCode, String resultMsg) {
            }

            @Override
            public void exitViewOnFinish(int resultCode, String resultMsg) {

                // Only result 0 tears down: destroy posts the SDK cleanup to the main thread, and
                // System.exit(0) ends the process.
                if (resultCode == 0 ) {
                    // 销毁渠道sdk
                    Log.d(TAG, "exitViewOnFinish----->0----->" + resultCode);
                    destroy();
                    System.exit(0);
                }
            }

        });

        // Forwards host activity lifecycle events to the SDK. onCreate only logs, and
        // onSaveInstanceState, onConfigurationChanged, onBackPressed and
        // onRequestPermissionsResult are left empty.
        PluginWrapper.setActivityCallback(new IActivityCallback() {

            public void onSaveInstanceState(Bundle outState) {

            }

            public void onStop() {
                Log.d(TAG, "onStop");
                KKKGameSdk.getInstance().onStop(cocos2dxActivity);
            }

            public void onStart() {
                Log.d(TAG, "onStart");
                KKKGameSdk.getInstance().onStart(cocos2dxActivity);
            }

            public void onResume() {
                Log.d(TAG, "onResume");
                KKKGameSdk.getInstance().onResume(cocos2dxActivity);
            }

            public void onRestart() {
                Log.d(TAG, "onRestart");
                KKKGameSdk.getInstance().onRestart(cocos2dxActivity);
            }

            public void onPause() {
                Log.d(TAG, "onPause");
                KKKGameSdk.getInstance().onPause(cocos2dxActivity);
            }

            public void onNewIntent(Intent intent) {
                Log.d(TAG, "onNewIntent");
                KKKGameSdk.getInstance().onNewIntent(intent);
            }

            public void onConfigurationChanged(Configuration newConfig) {

            }

            public void onCreate(Bundle savedInstanceState) {
                Log.d(TAG, "onCreate");
            }


            public void onBackPressed() {

            }

            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                Log.d(TAG, "onActivityResult");
                KKKGameSdk.getInstance().onActivityResult(requestCode,resultCode,data);
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                Log.d(TAG, "onWindowFocusChanged");
                KKKGameSdk.getInstance().onWindowFocusChanged();
            }

            @Override
            public void onDestroy() {
                Log.d(TAG, "onDestroy");
                // mContext is the same activity that was captured at init, since initSDK assigns
                // it from that argument.
                KKKGameSdk.getInstance().onDestroy((Activity) mContext);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

            }


        });
        // Reached once registration is done, whether or not initOnFinish has answered yet;
        // initOnFinish sets the flag again from its own result.
        sIsInited = true;
        return sIsInited;
    }

    /**
     * 判断网络是否可用
     */
    public static boolean networkReachable(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            // Having no active network counts as unreachable, and any exception during the lookup
            // also returns false.
            if (netInfo == null) return false;
            return netInfo.isAvailable();
        } catch (Exception e) {
            Log.e("getActiveNetworkInfo", e.getMessage());
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 用当前登录参数向服务器获取token
     */
    public static void getAccessToken(Context activity, final ILoginCallback callback) {

        // Final server request of the login chain, also called from userLogin; it sends the stored
        // r_ fields, with r_ext3 as the last argument.
        Hashtable<String, String> paramHashtable = new Hashtable<String, String>();
        String serverUrl = (String) Wrapper.getDeveloperInfo().get("oauthLoginServer");
        paramHashtable.put("server_url", serverUrl);

        // Refreshes r_pid from sUid, so a request made after dealLoginParam carries the new
        // composite id.
        r_pid = sUid;
        paramHashtable.put("rsdk_param", UserWrapper.formatLoginRequestData(r_sdkserver_name,
                r_token, r_refresh_token, r_pid, r_nickname, r_userType, r_customData, r_login_time, r_sign,
                r_platform_sdk_data, r_ext1, r_ext2, r_ext3).toString());
        Log.d("paramHashtable: ", paramHashtable.toString());
        UserWrapper.getAccessToken(mContext, paramHashtable, new SdkHttpListener() {

            @Override
            public void onResponse(String response) {

                Log.d(TAG, "getAccessToken----->onResponse----->" + "start");
                LoginCallbackDataInfo info = UserWrapper.handlerLoginDataFromServer(response, callback);
                if (callback != null) {
                    if (info != null) {
                        // Success sets both login flags, stores the server's pid_prefix and
                        // user_type, and reports code 2 with the parsed info; sIsReLogin turning
                        // true is what enables reLogin.
                        sIsLogined = true;
                        sIsReLogin = true;
                        KKKWanWrapper.setUserIDPrefix(info.pid_prefix);
                        userType = info.user_type;
                        callback.onSuccessed(2, info.toString());
                        Log.d(TAG, "getAccessToken----->onResponse----->" + "ok");
                    } else {
                        // A null parse result counts as failure and reports code 5.
                        sIsLogined = false;
                        callback.onFailed(5, "status fail");
                        Log.d(TAG, "getAccessToken----->onResponse----->" + "fail");
                    }
                }
            }

            @Override
            public void onError() {
                // A transport error also reports code 5, but with its own message so the two
                // failure paths can be told apart.
                sIsLogined = false;
                callback.onFailed(5, "getAccessToken onError");
                Log.d(TAG, "getAccessToken----->onError");
            }

        });

    }

    /**
     * 销毁渠道sdk
     */
    public static void destroy() {

        // Runs on the main thread: it clears both flags so isIsInited and isIsLogined report
        // false, then has the SDK release its resources for mContext.
        PluginWrapper.runOnMainThread(new Runnable(){

            @Override
            public void run() {
                Log.d(TAG, "Destroy_start");
                // 销毁
                sIsInited = false;
                sIsLogined = false;
                // 销毁渠道sdk
                KKKGameSdk.getInstance().onDestroy((Activity) mContext);
                Log.e(TAG, "Destroy_end");
            }
        });
    }

    /**
     * 打开渠道退出界面
     */
    public static void exit() {
        // Only shows the SDK exit view; the process ends later in exitViewOnFinish if the view
        // returns 0.
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "normal exit");
                KKKGameSdk.getInstance().showExitView((Activity) mContext);
            }
        });
    }

    /**
     * 重新登录，渠道82不调起SDK的重新登录界面
     */
    public static void reLogin() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing until a token request has succeeded once. For deploy id 82 it only
                // logs and keeps login state. For any other id it clears login state and opens the
                // SDK relogin view, whose result goes to reloginOnFinish.
                if (getIsReLogin()) {
                    Log.d(TAG, "xy--1--->获取渠道ID");
                    int deployId = KKKGameSdk.getInstance().getDeployId(mContext);
                    Log.d(TAG, "xy--2--->获取渠道ID" + deployId);
                    if (deployId == 82) {
                        Log.d(TAG, "xy--3--->调用sdk方法1showReLoginBefore");
                    } else {
                        sIsLogined = false;
                        Log.d(TAG, "xy--4--->调用sdk方法2showReLoginView");
                        KKKGameSdk.getInstance().reLogin((Activity) mContext);
                    }
                }
            }
        });
    }

    /**
     * 调起渠道登录；浮标切换账号后先重新获取token
     */
    public static void userLogin(Context context) {

        Log.e(TAG, "callUserLogin");
        // When both flags are set, the stored parameters are sent to getAccessToken again and both
        // flags are cleared. The SDK login screen then opens in every case, using the context
        // passed in rather than mContext.
        if (isChangeUser && floatSwitchAccount) {
            getAccessToken(mContext,mILoginCallback);
            isChangeUser = false;
            floatSwitchAccount = false;
        }
        KKKGameSdk.getInstance().login((Activity) context);
    }

    private static int switchLocation(String input) {
        if (null == input) {
            return -1;
        }

        return -1;
    }

    public static void setIsBindStatus(String isBindStatus){
        Log.d(TAG, "change Bind status"+isBindStatus);
        isBind = isBindStatus;
    }

    public static void checkBindPhone(){
        // Opens the SDK phone binding page. Its answer maps "0" to "false" and "1" to "true",
        // leaves isBind unchanged for any other string, and sets "false" on failure.
        KKKGameSdk.getInstance().openBindPhonePage((Activity) mContext, new KKKCallback() {
            @Override
            public void onSuccess(String data) {
                //data的值为"0"时，表示未绑定，值为"1"时，表示已绑定。
                if (data.equals("0")) {
                    isBind = "false";
                    Log.d(TAG, "----bindPhoneStatus is false!----");


                } else if (data.equals("1")) {
                    isBind = "true";
                    Log.d(TAG, "----bindPhoneStatus is true!----");
                }
            }

            @Override
            public void onFailure(String data, int code) {
                //查询绑定状态失败
                isBind = "false";
            }
        });
    }

    public static void showToolBar(int iLocation) {
        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
            }

        });
    }

    public static void hideToolBar() {
        PluginWrapper.runOnMainThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * 初始化前的数据统计事件
     */
    public static void analyticInitBefore(){
        Log.d(TAG, "analyticInitBefore invoked!");
        // initSDK sends this event only on calls that get past its already-initialized check.
        KKKGameSdk.getInstance().onEvent((Activity) mContext, CommonEvent.SDK_EVENT_GAME_INIT_BEFORE, null);
    }
    /**
     * 初始化完成后的数据统计事件
     */
    public static void analyticInitCompleted(){
        Log.d(TAG, "analyticInitCompleted invoked!");
        // Called from initOnFinish, and only on result 0.
        KKKGameSdk.getInstance().onEvent((Activity) mContext,CommonEvent.SDK_EVENT_GAME_INIT_OK, null);
    }

    /**
     * SDK权限校验，有权限被拒绝且不再提示时打开设置页
     */
    public static void applyPermissions(String[] desiredPermissionList){
        Log.d(TAG, "applyPermissions invoked!");
        // Requests the given permissions through the SDK; granted ones are only logged.
        KKKGameSdk.getInstance().checkPermission((Activity)mContext, desiredPermissionList, new PermissionCallBack() {
            @Override
            public void checkPermissionResult(String[] grantedPermissions, String[] deniedPermissions) {
                if (grantedPermissions != null) {
                    for (int i = 0; i < grantedPermissions.length; i++) {
                        Log.d(TAG, "grantedPermissions--->" + grantedPermissions[i]);
                    }
                }
                if (deniedPermissions != null && deniedPermissions.length > 0) {
                    for (int j = 0; j < deniedPermissions.length; j++) {
                        Log.d(TAG, "deniedPermissions--->" + deniedPermissions[j]);
                    }
                    // Only the first denied permission is tested. When the SDK reports that no
                    // rationale should be shown, the app settings page opens so the user can grant
                    // it by hand.
                    boolean isGo2SettingPage = !KKKGameSdk.getInstance().shouldShowRequestPermissionRationaleCompat((Activity)mContext,deniedPermissions[0]);
                    if (isGo2SettingPage) {
                        Log.d(TAG, "go2Setting Page--->");
                        KKKGameSdk.getInstance().goToSettingPage((Activity)mContext);
                    }
                }
            }
        });
    }
}
