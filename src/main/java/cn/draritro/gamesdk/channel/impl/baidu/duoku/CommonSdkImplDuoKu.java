/*
 * Connects the game's SDK interface to BDGameSDK: init configures and starts the library, and
 * login, charge, account switching and exit are forwarded to it. Each asynchronous IResponse
 * result is translated into an ImplCallback call. Besides the inherited activity, appId and
 * callback, the shared state is loginUid, which login and account switching set and which relogin,
 * exit, session loss and some switch results clear. messageHandler defers UI work: code 1233
 * fetches announcements half a second after a successful init, and 1234 shows the float view after
 * each login. init must run first, because it stores callback and creates the analytics and ad
 * page objects that the lifecycle methods use.
 */
package cn.draritro.gamesdk.channel.impl.baidu.duoku;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.channel.impl.baidu.CommonSdkImplBaiDuBase;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 多酷sdk
 */
public class CommonSdkImplDuoKu extends CommonSdkImplBaiDuBase {

    /**
     * Set from BDGameSDK after a login or account switch. charge sends it as the order's cp uid,
     * so a charge made before login passes null.
     */
    private String loginUid;

    //初始化成功后获取公告，登录成功后显示悬浮窗
    private Handler messageHandler = new Handler() {
        // A Handler built without a Looper argument binds to the Looper of the thread that
        // constructs this object. Both cases therefore run on that thread, even though message
        // 1233 is sent from a worker thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1233:
                    Logger.d("获取公告");
                    BDGameSDK.getAnnouncementInfo(activity);
                    Logger.d("获取公告end");
                    break;
                case 1234:
                    try {
                        BDGameSDK.showFloatView(activity);
                    } catch (Exception localException) {
                        localException.printStackTrace();
                        Logger.d("showFloatView exception");
                    }
                    break;
            }
        }
    };

    // 用来记录活动联盟数据
    private ActivityAnalytics analytics;
    /**
     * Both fields stay null until init calls initSdkListeners, which is why the lifecycle methods
     * check them for null.
     */
    private ActivityAdPage adPage;


    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        super.charge(activity, chargeInfo);
        Logger.d("chargeInfo = " + chargeInfo.toString());

        String callBackInfo = chargeInfo.getCallBackInfo();
        PayOrderInfo payOrderInfo = new PayOrderInfo();
        payOrderInfo.setCooperatorOrderSerial(chargeInfo.getOrderId());
        payOrderInfo.setProductName(chargeInfo.getProductName());

        //金额不少于1元时按总价支付
        if (chargeInfo.getAmount() >= 100) {
            payOrderInfo.setTotalPriceCent(chargeInfo.getAmount());
        } else { //否则总价置0，按兑换比例支付
            payOrderInfo.setTotalPriceCent(0);
            payOrderInfo.setRatio(chargeInfo.getRate());
        }
        payOrderInfo.setExtInfo(callBackInfo);
        payOrderInfo.setCpUid(loginUid);

        Logger.d("payOrderInfo :  CooperatorOrderSerial = " + payOrderInfo.getCooperatorOrderSerial() + "  ProductName = " + payOrderInfo.getProductName() +
                " TotalPriceCent =  " + payOrderInfo.getTotalPriceCent() + " ExtInfo = " + payOrderInfo.getExtInfo());

        // Only four result codes are mapped. 0 and -32 (submitted, result unknown) both report 0;
        // -31 and -30 both report -2. Any other code calls nothing and logs an empty message.
        BDGameSDK.pay(activity, payOrderInfo, null, new IResponse<PayOrderInfo>() {
            public void onResponse(int resultCode, String resultDesc, PayOrderInfo extraData) {
                String userMsgString = "";
                switch (resultCode) {
                    case 0: // 支付成功
                        userMsgString = "支付成功:" + resultDesc;
                        callback.onPayFinish(0);
                        break;
                    case -31: // 支付失败
                        userMsgString = "支付失败：" + resultDesc;
                        callback.onPayFinish(-2);
                        break;
                    case -30: // 取消支付
                        userMsgString = "取消支付";
                        callback.onPayFinish(-2);
                        break;
                    case -32: //订单已经提交，支付结果未知
                        userMsgString = "订单已经提交，支付结果未知";
                        callback.onPayFinish(0);
                        break;
                }
                Logger.d("支付结果--" + userMsgString);
            }
        });
    }

    @Override
    public boolean getAdult(Activity activity) {
        super.getAdult(activity);
        return false;
    }

    @Override
    public String getUserId() {
        // Reads the CommonBackLoginInfo singleton, which only the account-switch listener updates
        // in this class, so the value can differ from loginUid after a plain login.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        super.init(activity, initInfo, callback);

        //从bundle中获取老的APPID参数集
        String[] baiduOldData = MetaDataUtil.getBaiDuOldData(activity);
        // The legacy pair is applied only when the metadata lookup returns an array. Index 0 is
        // passed as the old id and index 1 as the old key.
        if (baiduOldData != null) {
            BDGameSDK.oldDKSdkSetting(baiduOldData[0], baiduOldData[1]);
            Logger.d("oldappid = " + baiduOldData[0] + "   oldappkey" + baiduOldData[1]);
        }

        // 1. 设置SDK参数
        // 1.1设置APPID ID
        BDGameSDKSetting bdGameSDKSetting = new BDGameSDKSetting();
        // Uses the values parsed by super.init, which are 0 and the empty string if nothing was
        // found.
        bdGameSDKSetting.setAppID(appId);
        bdGameSDKSetting.setAppKey(appKey);
        bdGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);

        //1.2设置 landScape
        if (initInfo.isLandScape()) {
            bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);
        } else {
            bdGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.PORTRAIT);
        }

        //2. SDK初始化，结果通过IResponse返回
        // this.activity is the same activity that super.init just stored.
        BDGameSDK.init(this.activity, bdGameSDKSetting, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Logger.d("onResponse code : " + resultCode + " , desc : " + resultDesc);
                if (resultCode == 0) {
                    callback.initOnFinish(0, "初始化成功");
                    //延迟0.5秒 获取公告
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(500);
                                Message message = new Message();
                                message.what = 1233;
                                messageHandler.sendMessage(message);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();

                } else {
                    callback.initOnFinish(-1, "初始化失败");
                }
            }
        });

        //监听设置
        initSdkListeners(activity);
    }

    @Override
    public String getChannelName() {
        return "duoku";
    }

    @Override
    public String getChannelVersion() {
        return "4.4.4";
    }

    @Override
    public void initGamesApi(Application application) {
        BDGameSDK.initApplication(application);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        super.login(activity, loginInfo);
        BDGameSDK.login(activity, new IResponse<Void>() {

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                switch (resultCode) {
                    case 0: // 登录成功
                        Logger.d("登录成功");
                        // The uid is fetched before the payload is built so that later charges
                        // carry this account. The same uid is passed as both identifiers to
                        // onLoginSuccess.
                        loginUid = BDGameSDK.getLoginUid();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("AppID", appId);
                            // A JSONException is only printed, and onLoginSuccess still runs with
                            // whatever fields were already added.
                            jsonObject.put("AccessToken", BDGameSDK.getLoginAccessToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onLoginSuccess(loginUid, loginUid, jsonObject, null, null);
                        Message message = new Message();
                        //通知在handler中处理 显示悬浮窗
                        message.what = 1234;
                        messageHandler.sendMessage(message);
                        break;
                    // Cancel (-20) and every other non-zero code report the same -1; only the log
                    // line differs.
                    case -20: // 取消登录
                        Logger.d("取消登录");
                        callback.onLoginFail(-1);
                        break;
                    default:
                        Logger.d("登录失败");
                        callback.onLoginFail(-1);
                        break;
                }
            }
        });
    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
        //用户退出游戏时隐藏悬浮窗
        BDGameSDK.closeFloatView(activity);
        if (adPage != null) {
            adPage.onPause();
        }
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        if (adPage != null) {
            adPage.onPause();
        }

        if (analytics != null) {
            analytics.onPause();
        }

        // The library's own hook runs after the ad page and analytics have paused. onResume
        // follows the order analytics, then ad page, then the library.
        BDGameSDK.onPause(activity);

    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);


        if (analytics != null) {
            analytics.onResume();
        }

        if (adPage != null) {
            adPage.onResume();
        }

        BDGameSDK.onResume(activity);
    }

    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        if (adPage != null) {
            adPage.onStop();
        }
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        super.reLogin(activity, loginInfo);
        // Clearing loginUid before login runs means a charge issued while the new login is pending
        // carries no uid. A successful login then queues a fresh float-view message.
        loginUid = null;
        login(activity, loginInfo);
    }

    @Override
    public boolean hasExitView() {
        // True pairs with showExitView, which hands the exit flow to BDGameSDK.gameExit.
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        super.showExitView(activity);
        BDGameSDK.gameExit(activity, new OnGameExitListener() {
            @Override
            public void onGameExit() {
                loginUid = null;
                callback.exitViewOnFinish(0, "退出游戏");
            }
        });
        // Returns true immediately. The exit result arrives later through onGameExit, which clears
        // loginUid and reports code 0.
        return true;
    }


    //监听器设置
    private void initSdkListeners(Activity activity) {
        // 活动联盟数据记录初始化
        analytics = new ActivityAnalytics(activity);

        // The close listener is empty, so closing the ad page triggers nothing in this class.
        adPage = new ActivityAdPage(activity, new ActivityAdPage.Listener() {
            public void onClose() {

            }
        });


        BDGameSDK.setSuspendWindowChangeAccountListener(this.activity, new IResponse<Void>() { // 切换账号调用此方法进行监听回调

            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                Log.i("123", "BDGameSDK.切换.onResponse");
                switch (resultCode) {
                    // A successful switch also writes the uid and a change flag into the
                    // CommonBackLoginInfo singleton. It passes "1" as the fourth onLoginSuccess
                    // argument, where a plain login passes null.
                    case 0: //切换账号成功
                        loginUid = BDGameSDK.getLoginUid();
                        CommonBackLoginInfo commonBackLoginInfo = CommonBackLoginInfo.getInstance();
                        commonBackLoginInfo.userId = loginUid;
                        commonBackLoginInfo.isChangeUser = true;
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("AppID", appId);
                            jsonObject.put("AccessToken", BDGameSDK.getLoginAccessToken());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onLoginSuccess(loginUid, loginUid, jsonObject, "1", null);
                        Message message = new Message();
                        message.what = 1234;
                        messageHandler.sendMessage(message);
                        break;
                    // -21 and -20 both clear loginUid. -20 has no break and falls through to
                    // default, so it and every other unlisted code report reloginOnFinish(1).
                    case -21:
                        callback.reloginOnFinish(1, "切换账号成功");
                        loginUid = null;
                        break;
                    case -20:
                        loginUid = null;
                    default:
                        callback.reloginOnFinish(1, "切换账号成功");
                }
            }
        });

        // Only code 0 is acted on: loginUid is cleared and the game receives reloginOnFinish with
        // code 3, unlike the code 1 used by the switch listener.
        BDGameSDK.setSessionInvalidListener(new IResponse<Void>() {
            @Override
            public void onResponse(int resultCode, String resultDesc, Void extraData) {
                if (resultCode == 0) {
                    loginUid = null;
                    Logger.d("setSessionInvalidListener 用户回话失效");
                    callback.reloginOnFinish(3, "切换账号成功");
                }
            }
        });
    }

}
