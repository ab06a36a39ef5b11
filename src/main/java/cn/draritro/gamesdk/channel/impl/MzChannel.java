/*
 * Adapts the Meizu game center SDK to the game's CommonInterface, IApplication and IOrder
 * contracts. initGamesApi initializes MzGameCenterPlatform, init checks app id and key and creates
 * the game bar, and getOrderId builds the order, has the game server create it and keeps the
 * returned sign; charge must follow getOrderId, reading the fields it left. Login is a callback
 * chain: login stores the account, fetchAuthInfo looks up age, authenticateRealName prompts
 * real-name checks, notifyLoginSuccess reports. The loggingOut and reloginPending flags coordinate
 * logout and account-switch results between login, reLogin and onDestroy.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IApplication;
import cn.draritro.gamesdk.base.inter.IOrder;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;

import com.meizu.gamesdk.model.callback.MzAuthInfoListener;
import com.meizu.gamesdk.model.callback.MzAuthenticateListener;
import com.meizu.gamesdk.model.callback.MzExitListener;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.model.model.GameRoleInfo;
import com.meizu.gamesdk.model.model.MzAccountInfo;
import com.meizu.gamesdk.model.model.MzAuthInfo;
import com.meizu.gamesdk.model.model.MzBuyInfo;
import com.meizu.gamesdk.online.common.exception.ParamsException;
import com.meizu.gamesdk.online.core.MzGameBarPlatform;
import com.meizu.gamesdk.online.core.MzGameCenterPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class MzChannel implements CommonInterface, IApplication, IOrder {
    /**
     * String form of the meta-data app id, set only in init; initGamesApi uses its own local
     * variable of the same name.
     */
    private String appId;
    /**
     * Set when the login listener reports an account switch; the next reLogin clears it and skips
     * its own logout and login.
     */
    private boolean reloginPending;
    private Activity activity;
    /**
     * Account from the last successful login; fetchAuthInfo requests nothing while it is null, and
     * notifyLoginSuccess then reports a login failure.
     */
    private MzAccountInfo accountInfo;
    /**
     * Meizu uid; null before login and again after an account switch, which keeps controlFlow from
     * showing or hiding the game bar.
     */
    private String uid;
    private String session;
    protected ImplCallback callback;
    /**
     * Age from the auth lookup, or 0 when real-name authentication returns 2; sent in the login
     * JSON.
     */
    private int age;
    /**
     * Set before this class calls logout, so a -1 result on the login listener is swallowed
     * instead of being reported as an account switch.
     */
    private boolean loggingOut;
    private MzGameBarPlatform gameBar;

    /*************************
     * 订单类
     *************************/
    private String sign = "";
    /**
     * The order fields are shared: getOrderId fills them and charge copies them into MzBuyInfo, so
     * until getOrderId has run, charge sends these initial values.
     */
    private String signType = "MD5";
    private int buyCount = 1;
    private String userInfo = "ok";
    private String totalPrice = "";
    private String productId = "";
    private String productSubject = "";
    private String productBody = "xxx";
    private String productUnit = "xxx";


    private String perPrice = "";
    private int payType;

    /**
     * Replaced by System.currentTimeMillis() in getOrderId, so the order JSON and the later
     * MzBuyInfo carry the same create time.
     */
    private long createTime = 1385452122;


    @Override
    public String getChannelName() {
        return "mz";
    }

    @Override
    public String getChannelVersion() {

        return "6.1.3_P";
    }

    @Override
    public void setDebug(boolean b) {
    }


    @Override
    public void attachBaseContext(Application app, Context context) {

    }

    @Override
    public void charge(Activity ac, KKKGameChargeInfo info) {
        this.activity = ac;


        // The order id comes from the server response that getOrderId requested; every other value
        // comes from fields it set.
        String orderFromServer = info.getOrderId();

        MzBuyInfo buyInfo = new MzBuyInfo();
        buyInfo.setBuyCount(buyCount)
                .setCpUserInfo(userInfo)
                .setOrderAmount(totalPrice)
                .setOrderId(orderFromServer) //这里传入服务器返回的订单id
                .setPerPrice(perPrice)
                .setProductBody(productBody)
                .setProductId(productId)
                .setProductSubject(productSubject)
                .setProductUnit(productUnit)
                .setSign(sign)
                .setSignType(signType)
                .setCreateTime(createTime)
                .setAppid(appId)
                .setUserUid(uid)
                .setPayType(payType);

        // Pay result mapping: 0 reports 0, while 2 and every other code report -2; only the codes
        // other than 0 and 2 are logged.
        MzGameCenterPlatform.payOnline(this.activity, buyInfo.toBundle(), new MzPayListener() {
            @Override
            public void onPayResult(int code, Bundle msg, String msgStr) {
                if (0 == code) {
                    Logger.d("支付成功 : " + MzBuyInfo.fromBundle(msg).toString());
                    callback.onPayFinish(0);
                } else if (2 == code) {
                    callback.onPayFinish(-2);
                } else {
                    callback.onPayFinish(-2);
                    Logger.d("支付失败 : " + msgStr + " , code = " + code);
                }
            }
        });
    }

    @Override
    public void controlFlow(Activity ac, boolean isShow) {
        // Showing resumes the game bar and hiding pauses it; the bar itself is shown or hidden
        // only while uid is set, and nothing happens before init has created it.
        if (isShow) {
            if (gameBar != null) {
                gameBar.onActivityResume();
                if (uid != null) {
                    gameBar.showGameBar();
                }
            }
        } else {
            if (gameBar != null) {
                gameBar.onActivityPause();
                if (uid != null) {
                    gameBar.hideGameBar();
                }
            }
        }
    }


    @Override
    public boolean getAdult(Activity ac) {
        this.activity = ac;
        return false;
    }

    @Override
    public void getOrderId(final Activity activity, final KKKGameChargeInfo info, final IRequestCallback callback) {
        // A missing product id is replaced by "1" on the caller's info object, so the game sees
        // the change too.
        if (TextUtils.isEmpty(info.getProductId())) {
            info.setProductId("1");
        }
        // Cleared so a previous order's values are not reused; they are refilled only if the
        // server response carries them.
        sign = null;
        signType = null;
        try {
            // Total and per-unit price are equal because buyCount stays 1; e.g. amount 600 gives
            // "6" for both.
            totalPrice = info.getAmount() / 100 + "";
            productId = info.getProductId();
            perPrice = info.getAmount() / 100 + "";
            // Amounts of 1 or more use pay type 0 and a purchase subject, smaller ones pay type 1
            // and a top-up subject. E.g. amount 600, rate 10, product "gold" and no description
            // give "购买60gold".
            if (info.getAmount() >= 1) {
                payType = 0;
                if (!TextUtils.isEmpty(info.getDes())) {
                    productSubject = "购买" + info.getDes();
                } else {
                    productSubject = "购买" + (info.getAmount() / 100 * info.getRate()) + info.getProductName();
                }
            } else {
                payType = 1;
                productSubject = "充值" + info.getProductName();
            }
            // Values in this map match the MzBuyInfo fields that charge sends later, including the
            // freshly set create time.
            JSONObject orderMap = new JSONObject();
            createTime = System.currentTimeMillis();
            orderMap.put("app_id", appId);
            orderMap.put("buy_amount", buyCount + "");
            orderMap.put("create_time", createTime + "");
            orderMap.put("pay_type", payType + "");
            orderMap.put("product_body", productBody);
            orderMap.put("product_id", productId);
            orderMap.put("product_subject", productSubject);
            orderMap.put("product_per_price", perPrice);
            orderMap.put("product_unit", productUnit);
            orderMap.put("uid", uid);
            orderMap.put("user_info", userInfo);
            orderMap.put("total_price", totalPrice);

            // The game's ImplCallback performs the order request; its response is handled here
            // before the caller's IRequestCallback receives it.
            this.callback.getOrderId(orderMap, info, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    if (null != resultInfo) {
                        if (!TextUtils.isEmpty(resultInfo.data)) {
                            try {
                                JSONObject obj = new JSONObject(resultInfo.data);
                                // A response with ext_channel_resp marks the order ready and
                                // supplies sign and sign_type; without it the state is false.
                                // Empty data sets neither, and unparsable data is only printed.
                                if (obj.has("ext_channel_resp")) {
                                    info.setState(true);
                                    JSONObject channelObj = obj.getJSONObject("ext_channel_resp");
                                    if (channelObj.has("sign")) {
                                        sign = channelObj.getString("sign");
                                    }
                                    if (channelObj.has("sign_type")) {
                                        signType = channelObj.getString("sign_type");
                                    }
                                } else {
                                    info.setState(false);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        info.setMsg(resultInfo.msg);
                    }
                    // The caller is answered in every case, including a null result, after the
                    // fields above are updated.
                    callback.onResponse(resultInfo);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity ac, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = ac;
        this.callback = callback;
        // Init fails when the app key is empty or the app id is 0; no game bar is created then, so
        // controlFlow does nothing.
        if (TextUtils.isEmpty(MetaDataUtil.getAppkey(ac)) || MetaDataUtil.getAppId(activity) == 0) {
            callback.initOnFinish(-1, "初始化失败，参数错误");
        } else {
            appId = MetaDataUtil.getAppId(activity) + "";
            Logger.d("登录 appid--" + appId);
            gameBar = new MzGameBarPlatform(ac, 4);
            callback.initOnFinish(0, "初始化成功");
        }
    }

    @Override
    public void initGamesApi(Application application) {
        // A 0 id or a null key is passed to the SDK as an empty string.
        String appId = MetaDataUtil.getAppId(application) != 0 ? MetaDataUtil.getAppId(application) + "" : "";
        String appKey = MetaDataUtil.getAppkey(application) != null ? MetaDataUtil.getAppkey(application) : "";
        MzGameCenterPlatform.init(application, appId, appKey);
    }

    @Override
    public void login(final Activity activity, final SdkLoginInfo info) {
        this.activity = activity;
        Logger.d("login");
        MzGameCenterPlatform.login(this.activity, new MzLoginListener() {
            @Override
            public void onLoginResult(int code, MzAccountInfo accountInfo, String errorMsg) {
                Logger.d("onLoginResult code=" + code);
                // Code 0 stores the account and moves on to the age lookup instead of reporting
                // success directly; 2 and unknown codes report failure.
                switch (code) {
                    case 0:
                        MzChannel.this.accountInfo = accountInfo;
                        uid = accountInfo.getUid();
                        session = accountInfo.getSession();
                        Logger.d("登录成功！\r\n 用户名：" + accountInfo.getName() + "\r\n Uid：" + accountInfo.getUid());
                        fetchAuthInfo();
                        break;
                    case 2:
                        callback.onLoginFail(-1);
                        break;
                    // Code -1 is treated as an account switch unless loggingOut is set, in which
                    // case the flag is only cleared. A switch reports reloginOnFinish, clears uid,
                    // hides the bar and sets reloginPending for the next reLogin.
                    case -1:
                        Logger.d("islogout=" + loggingOut);
                        if (loggingOut) {
                            loggingOut = false;
                        } else {
                            callback.reloginOnFinish(0, "切换成功");
                            uid = null;
                            //切换账号完成，隐藏悬浮球
                            if(null != gameBar){
                                gameBar.hideGameBar();
                            }

                            Logger.d("切换回调成功");
                            reloginPending = true;
                        }
                        break;
                    default:
                        callback.onLoginFail(-1);
                        Logger.d("登录失败 : " + errorMsg + " , code = " + code);
                        break;
                }
            }

        });
    }

    @Override
    public void onDestroy(Activity ac) {
        this.activity = ac;
        // Flagging loggingOut before logout keeps a -1 result on the login listener from being
        // reported as an account switch.
        loggingOut = true;
        MzGameCenterPlatform.logout(this.activity, new MzLoginListener() {
            @Override
            public void onLoginResult(int i, MzAccountInfo mzAccountInfo, String s) {

            }
        });
        if (gameBar != null) {
            gameBar.onActivityDestroy();
        }
    }

    @Override
    public void reLogin(final Activity ac, final SdkLoginInfo loginInfo) {
        this.activity = ac;
        Logger.d("relogin");
        // When the switch was already reported through the login listener, this call only clears
        // the flag and starts no login; otherwise it logs out and starts login from the logout
        // listener.
        if (reloginPending) {
            // 已由切换账号回调处理，跳过本次登出
            reloginPending = false;
        } else {

            this.loggingOut = true;
            MzGameCenterPlatform.logout(this.activity, new MzLoginListener() {
                @Override
                public void onLoginResult(int i, MzAccountInfo mzAccountInfo, String s) {
                    login(ac, loginInfo);
                }
            });
        }
    }

    /**
     * All three role hooks send the same data through submitRole; the SDK is not told which event
     * happened.
     */
    @Override
    public void roleCreate(Activity ac, KKKGameRoleData roleData) {
        this.activity = ac;
        submitRole(this.activity, roleData);
    }

    @Override
    public void roleLevelUpdate(Activity ac, KKKGameRoleData roleData) {
        this.activity = ac;
        submitRole(this.activity, roleData);
    }

    @Override
    public void roleLogin(Activity ac, KKKGameRoleData roleData) {
        this.activity = ac;
        submitRole(this.activity, roleData);
    }

    @Override
    public boolean showExitView(Activity ac) {
        this.activity = ac;
        MzGameCenterPlatform.exitSDK(this.activity, new MzExitListener() {
            @Override
            public void callback(int i, String s) {
                // 1 reports quit (0) and 2 reports continue (-1); other codes report nothing. The
                // method returns true right away.
                if (i == 1) {
                    callback.exitViewOnFinish(0, "游戏退出");
                } else if (i == 2) {
                    callback.exitViewOnFinish(-1, "继续游戏");
                }
            }
        });
        return true;
    }

    @Override
    public boolean showPersonView(Activity ac) {
        this.activity = ac;
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    private void notifyLoginSuccess() {
        // Reached only from the auth chain; the JSON carries uid, session id and age, and uid is
        // also passed as the first argument.
        if (accountInfo != null) {
            JSONObject jo = new JSONObject();
            try {
                jo.put("uid", uid);
                jo.put("session_id", session);
                jo.put("age", age);
                Logger.d("hasCheck=true;11111");
                callback.onLoginSuccess(uid, "", jo, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            Logger.d("登录失败 MzAccountInfo = null");
            callback.onLoginFail(-1);
        }

    }

    private void authenticateRealName() {
        MzGameCenterPlatform.authenticateID(this.activity, new MzAuthenticateListener() {
            @Override
            public void onAuthenticateIDResult(int code, String message) {
                Logger.d("onAuthenticateIDResult code : " + code + " , msg : " + message);
                // Code 0 means the check passed and the age lookup runs again; 2 reports success
                // with age 0; any other code reopens the check, repeating until 0 or 2 arrives.
                switch (code) {
                    case 0:
                        Logger.d("实名成功");
                        fetchAuthInfo();
                        break;
                    case 2:
                        age = 0;
                        notifyLoginSuccess();
                        break;

                    default:
                        authenticateRealName();
                        break;
                }
            }
        });
    }

    private void fetchAuthInfo() {
        // With no account nothing is requested and the game gets no login result.
        if (accountInfo != null) {
            MzGameCenterPlatform.getMzAuthInfo(activity, appId, accountInfo, new MzAuthInfoListener() {
                @Override
                public void onSuccess(int code, MzAuthInfo authInfo) {
                    // Code 1 carries the age and finishes the login; 0 sends the player to
                    // real-name authentication; other codes do nothing.
                    if (code == 1) {
                        Logger.d("getMzAuthenticationInfo success age : " + authInfo.getAge());
                        age = authInfo.getAge();
                        notifyLoginSuccess();
                    } else if (code == 0) {
                        authenticateRealName();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                    Logger.d("getMzAuthenticationInfo fail code : " + code + " , msg : " + msg);
                    // A failed age lookup reports a login failure even though the SDK login itself
                    // succeeded.
                    callback.onLoginFail(-1);
                }
            });
        }
    }


    private void submitRole(Activity ac, KKKGameRoleData roleData) {
        try {
            // Level and VIP must be integer strings: Integer.parseInt throws
            // NumberFormatException, which the ParamsException catch does not handle. The server
            // id is sent as the role zone.
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            //角色id
            gameRoleInfo.setRoleId(roleData.getRoleId());
            //角色名称
            gameRoleInfo.setRoleName(roleData.getRoleName());
            //角色区服
            gameRoleInfo.setRoleZone(roleData.getServerId());
            // 角色等级
            gameRoleInfo.setRoleLevel(Integer.parseInt(roleData.getRoleLevel()));
            // 角色VIP
            gameRoleInfo.setRoleVip(Integer.parseInt(roleData.getVipLevel()));
            MzGameCenterPlatform.submitRoleInfo(ac, gameRoleInfo.toBundle());
        } catch (ParamsException e) {
            e.printStackTrace();
        }
    }

}
