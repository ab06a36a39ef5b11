/*
 * Adapts the Junhai ChannelApi singleton to the shared CommonInterface. Most game calls (init,
 * login, pay, exit, role reporting, activity lifecycle, permission results) are forwarded to
 * ChannelApi, and outcomes are reported back through the ImplCallback saved in init. Init must
 * succeed before login does anything, because the initialized flag gates it; the logout listener
 * is installed only on that success. Login has two stages: the channel's authorize code goes out
 * through onLoginSuccess together with loginHandler, and the verified result that arrives on that
 * handler is passed back to ChannelApi. The activity field holds the last activity handed to most
 * calls, and the handler and permission forwarding use it.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.IActivityCycle;
import cn.draritro.gamesdk.base.inter.IActivityOnRequestPermissionsResult;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.tools.SPUtils;

import com.junhai.api.ChannelApi;
import com.junhai.base.bean.Order;
import com.junhai.base.bean.Role;
import com.junhai.base.bean.UserInfo;
import com.junhai.core.callback.ExitListener;
import com.junhai.core.callback.InitListener;
import com.junhai.core.callback.LoginListener;
import com.junhai.core.callback.LogoutListener;
import com.junhai.core.callback.PayListener;

import org.json.JSONObject;

public class JunhaiChannel implements CommonInterface, IActivityCycle, IActivityOnRequestPermissionsResult {
    /**
     * Set in init and used by the SDK listeners below to report results back to the caller.
     */
    protected ImplCallback callback;
    /**
     * Holds the last activity passed to init, charge, login and the other entry points that store
     * it. loginHandler and onRequestPermissionsResult read it instead of taking an activity of
     * their own.
     */
    private Activity activity;
    /**
     * Set to true only when Junhai init succeeds. login() checks it and refuses to run before
     * then.
     */
    private boolean initialized = false;

    @Override
    public String getChannelName() {
        return "jh";
    }

    @Override
    public String getChannelVersion() {
        return "1.0.10";
    }

    @Override
    public void setDebug(boolean debug) {
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = activity;
        this.callback = callback;
        Logger.d(LogMode.INIT, "jh init -->");
        // Creation is forwarded to ChannelApi before init is requested. The outcome of init
        // arrives only through the listener below.
        ChannelApi.getInstance().onCreate(activity);
        ChannelApi.getInstance().init(activity, new InitListener() {
            @Override
            public void initFail(int code, String msg) {
                Logger.d(LogMode.INIT, "jh init->fail. code=" + code + "，msg=" + msg);
                // Every init failure is reported as code -1. The Junhai code and message are only
                // logged, and initialized stays false, so later login calls return early.
                JunhaiChannel.this.callback.initOnFinish(-1, "初始化失败");
            }

            @Override
            public void initSuccess() {
                // Set before initOnFinish is called, so a login started from that callback passes
                // the gate.
                initialized = true;
                Logger.d(LogMode.INIT, "jh init->success");
                JunhaiChannel.this.callback.initOnFinish(0, "初始化成功");

                // The logout listener exists only after a successful init, and reLogin depends on
                // it to report logoutOnFinish. A failed logout reports nothing.
                ChannelApi.getInstance().setLogoutListener(new LogoutListener() {
                    @Override
                    public void onLogoutSuccess() {
                        JunhaiChannel.this.callback.logoutOnFinish(0, "账号登出成功");
                    }

                    @Override
                    public void onLogoutFail() {

                    }
                });
            }
        });
    }

    @Override
    public void charge(Activity activity, final KKKGameChargeInfo chargeInfo) {
        this.activity = activity;
        // A null chargeInfo is ignored, and no onPayFinish is sent.
        if (chargeInfo != null) {
            Order order = new Order();
            order.setMoney(chargeInfo.getAmount());
            order.setCpOrderId(chargeInfo.getOrderId());
            order.setProductId(chargeInfo.getProductId());
            order.setProductName(chargeInfo.getProductName());
            // Each order is for a single unit, and the product name is reused as the description.
            order.setProductCount(1);
            order.setProductDescription(chargeInfo.getProductName());
            order.setNotifyUrl(chargeInfo.getChannelNotifyUrl());
            // The callback info is passed through as pay extra data. Results reach the caller as 0
            // for success and -2 for failure.
            order.setPayExtraData(chargeInfo.getCallBackInfo());
            ChannelApi.getInstance().pay(activity, order, new PayListener() {
                @Override
                public void paySuccess(String productId) {
                    callback.onPayFinish(0);
                }

                @Override
                public void payFail() {
                    callback.onPayFinish(-2);
                }
            });
        }
    }

    @Override
    public void login(final Activity activity, SdkLoginInfo loginInfo) {
        Logger.d(LogMode.LOGIN_REGISTER, "jh login");
        // Before init succeeds, the call only logs and returns. No onLoginFail is sent, so the
        // caller gets no result.
        if (!initialized) {
            Logger.d(LogMode.LOGIN_REGISTER, "jh 未初始化成功，不能登录");
            return;
        }
        this.activity = activity;
        ChannelApi.getInstance().login(activity, new LoginListener() {
            @Override
            public void onLoginSuccess(String authorizeCode) {
                try {
                    JSONObject extra = new JSONObject();
                    extra.put("authorize_code", authorizeCode);
                    extra.put("app_id", MetaDataUtil.getJhAppID(activity));
                    // Stage one of login reports an empty user id and name. It passes the
                    // authorize code and Junhai app id in extra, plus loginHandler, so the
                    // verification response can be routed back to the SDK. If building extra
                    // throws, the error is only printed and neither success nor failure is
                    // reported.
                    callback.onLoginSuccess("", "", extra, null, loginHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoginFail(int code, String msg) {
                Logger.d(LogMode.LOGIN_REGISTER, "jh login->fail");
                // Junhai's code and message are dropped, and every failure reaches the callback as
                // -1.
                callback.onLoginFail(-1);
            }
        });
    }

    @Override
    public boolean showPersonView(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public boolean hasExitView() {
        return true;
    }

    @Override
    public boolean showExitView(Activity activity) {
        this.activity = activity;
        // exitSuccess reports exitViewOnFinish, while exitCancel reports nothing and the game
        // keeps running. The method returns true, matching hasExitView.
        ChannelApi.getInstance().exit(activity, new ExitListener() {
            @Override
            public void exitSuccess() {
                callback.exitViewOnFinish(0, "游戏退出");
            }

            @Override
            public void exitCancel() {
            }
        });
        return true;
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        if (gameRoleData != null) {
            // All three role uploads use buildRole and differ only in the type argument: 1 here, 2
            // in roleCreate and 3 in roleLevelUpdate. A null role is skipped.
            ChannelApi.getInstance().uploadRoleInfo(activity, buildRole(gameRoleData), 1);
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        if (gameRoleData != null) {
            ChannelApi.getInstance().uploadRoleInfo(activity, buildRole(gameRoleData), 2);
        }
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData gameRoleData) {
        this.activity = activity;
        if (gameRoleData != null) {
            ChannelApi.getInstance().uploadRoleInfo(activity, buildRole(gameRoleData), 3);
        }
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        Logger.d(LogMode.LOGIN_REGISTER, "jh logout");
        this.activity = activity;
        // Only logs out; no new login is started here. The logout listener installed at init
        // reports logoutOnFinish.
        ChannelApi.getInstance().logout(activity);
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void controlFlow(Activity activity, boolean needCheckFlow) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        this.activity = activity;
        return false;
    }

    @Override
    public void onStart(Activity activity) {
        ChannelApi.getInstance().onStart(activity);
        // After onStart is forwarded, the activity is told its window has gained focus.
        activity.onWindowFocusChanged(true);
    }

    @Override
    public void onRestart(Activity activity) {
        ChannelApi.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ChannelApi.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        ChannelApi.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        ChannelApi.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        ChannelApi.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        ChannelApi.getInstance().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        ChannelApi.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        // The SDK takes a primitive int array, so the boxed results are copied one by one. Because
        // each element is unboxed, none may be null; a null array is passed on as null. The stored
        // activity field is used, since none is supplied here.
        int[] results = null;
        if (grantResults != null) {
            results = new int[grantResults.length];
            for (int i = 0; i < grantResults.length; i++) {
                results[i] = grantResults[i];
            }
        }
        ChannelApi.getInstance().onRequestPermissionsResult(activity, requestCode, permissions, results);
    }

    /**
     * Created when the channel is constructed, so it is bound to that thread's looper and
     * handleMessage runs there. Only messages whose what is 200 are acted on; all others are
     * ignored.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                try {
                    String data = msg.getData().getString("data");
                    // The bundle's data string must be JSON containing access_token and user_id. A
                    // missing key or bad JSON throws and is logged, and both the login response
                    // and the privacy prompt are skipped.
                    JSONObject result = new JSONObject(data);
                    Logger.d(LogMode.LOGIN_REGISTER, "jh 登录校验返回");
                    UserInfo userInfo = new UserInfo();
                    userInfo.setAccessToken(result.getString("access_token"));
                    userInfo.setUserId(result.getString("user_id"));
                    userInfo.setExtraData("");
                    // Stage two of login hands the verified token and user id back to ChannelApi.
                    ChannelApi.getInstance().onLoginResponse(activity, userInfo);


                    // The jh_show_privacy preference reads 0 until the prompt has been shown. It
                    // is set to 1 before showPrivacy is called, so the prompt appears only after
                    // the first verified login while that stored value survives.
                    int showPrivacy = (int) SPUtils.get(activity, "jh_show_privacy", 0);
                    if (showPrivacy == 0) {
                        SPUtils.put(activity, "jh_show_privacy", 1);
                        ChannelApi.getInstance().showPrivacy(activity);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.d(LogMode.LOGIN_REGISTER, "jh sdk 登录校验失败." + e.getMessage());
                }
            }
        }
    };

    /**
     * Fills a Role from the game data. Numeric fields that fail to parse become 0, and rebirth
     * level, specific server id and server start time are sent as fixed blanks.
     */
    private Role buildRole(KKKGameRoleData gameRoleData) {
        Role role = new Role();
        role.setServerId(gameRoleData.getServerId());
        role.setServerName(gameRoleData.getServerName());
        role.setRoleId(gameRoleData.getRoleId());
        role.setRoleName(gameRoleData.getRoleName());
        role.setRoleLevel(parseIntOrDefault(gameRoleData.getRoleLevel(), 0));
        role.setRebirthLevel(0);
        role.setVipLevel(parseIntOrDefault(gameRoleData.getVipLevel(), 0));
        role.setBalance(parseIntOrDefault(gameRoleData.getUserMoney(), 0));
        role.setPartyName(gameRoleData.getPartyName());
        role.setRoleCreateTime(parseLongOrDefault(gameRoleData.getRoleCTime(), 0));
        role.setRoleUpdateTime(parseLongOrDefault(gameRoleData.getRoleLevelMTime(), 0));
        role.setSpecificServerId("");
        role.setServerStartTime(0);
        role.setCombatPower(parseLongOrDefault(gameRoleData.getPower(), 0));
        return role;
    }

    /**
     * Returns the parsed value, or defaultValue if anything is thrown. For example, "42" gives 42,
     * while "4.5", "", null or "3000000000" throw NumberFormatException, print the trace and give
     * 0 as called here.
     */
    private int parseIntOrDefault(String val, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }

    /**
     * Same fallback as parseIntOrDefault, but for long: "1700000000" parses to that number, and an
     * empty or non-numeric string yields 0.
     */
    private long parseLongOrDefault(String val, long defaultValue) {
        try {
            defaultValue = Long.parseLong(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
