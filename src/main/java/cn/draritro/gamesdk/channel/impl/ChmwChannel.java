/*
 * Adapts the channel SDK reached through the CHPlatform singleton to the shared CommonInterface,
 * so the common layer can initialise, log in, switch accounts, pay and report role data through
 * one API. init must run first: it stores the Activity and ImplCallback that the listener events
 * and handleLoginResult read later, registers an ISdkEventListener, reports init success and only
 * then starts the platform. Results from a normal login and from an account switch both go through
 * handleLoginResult, which records userId and hands a JSON bundle to the callback. The three role
 * events share buildExtraData, and activity lifecycle and permission events are passed on to the
 * platform.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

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

import com.caohua.mwsdk.CHMethod;
import com.caohua.mwsdk.CHPlatform;
import com.caohua.mwsdk.ChannelInfo;
import com.caohua.mwsdk.ISdkEventListener;
import com.caohua.mwsdk.InitResult;
import com.caohua.mwsdk.LoginResult;
import com.caohua.mwsdk.PayParams;
import com.caohua.mwsdk.PayResult;
import com.caohua.mwsdk.UserExtraData;

import org.json.JSONException;
import org.json.JSONObject;

public class ChmwChannel implements CommonInterface, IActivityCycle, IActivityOnRequestPermissionsResult {
    protected Activity activity;
    protected ImplCallback callback;
    /**
     * Set by handleLoginResult from each login or switch result; it stays null until then and can
     * be set back to null by a result that carries no id.
     */
    public String userId = null;

    @Override
    public String getChannelName() {
        return "chmw";
    }

    @Override
    public String getChannelVersion() {
        return "1.4.8";
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setDebug(boolean isDebug) {
    }

    @Override
    public void init(final Activity activity, KKKGameInitInfo initInfo, final ImplCallback callback) {
        // Both fields are read later by the listener callbacks and by handleLoginResult, so login
        // events that arrive before init has run have no callback to report to.
        this.activity = activity;
        this.callback = callback;

        // 设置sdk事件监听器
        CHPlatform.getInstance().setSDKListener(new ISdkEventListener() {
            @Override
            public void onInitResult(InitResult result) {
            }

            @Override
            public void onExit() {
                Logger.d("chmw onExit");
                // Reads the field, not the captured parameter, so a later init with a new callback
                // redirects this event.
                ChmwChannel.this.callback.exitViewOnFinish(0, "退出游戏");
            }

            @Override
            public void onLoginResult(LoginResult result) {
                Logger.d("chmw onLoginResult");
                handleLoginResult(result);
            }

            @Override
            public void onPayResult(PayResult result) {
                Logger.d("chmw onPayResult: " + result.toString());
            }

            @Override
            public void onLogout() {
                Logger.d("chmw onLogout");
                // A platform logout is reported to the callback as reloginOnFinish with code 0,
                // not as a separate logout event.
                ChmwChannel.this.callback.reloginOnFinish(0, "切换账号");
            }

            @Override
            public void onSwitchLogin(LoginResult result) {
                Logger.d("chmw onSwitchLogin = " + result.toString());
                // A switch result with no sdkUserId reopens the login screen using the Activity
                // captured by init; a result with an id is handled like a normal login.
                if (result.sdkUserId == null) {
                    // 显示登入界面
                    login(activity, null);
                } else {
                    // 玩家已登入成功
                    handleLoginResult(result);
                }
            }

            @Override
            public void onResult(int requestCode, int resultCode, String data) {
            }
        });
        // onInitResult ignores the platform's own result, so this is the only init report the
        // caller gets, and it is sent before CHPlatform.init runs.
        this.callback.initOnFinish(0, "初始化成功");
        CHPlatform.getInstance().init(activity);

        // onCreate is passed to the platform here, right after init, with the same Activity; none
        // of the lifecycle methods below covers onCreate.
        CHPlatform.getInstance().onCreate(activity);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        CHPlatform.getInstance().login(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // Falls back to a plain login when the platform reports SwitchLogin as unsupported;
        // otherwise the new account arrives through onSwitchLogin.
        if (!CHPlatform.getInstance().isSupportMethod(CHMethod.SwitchLogin)) {
            login(activity, loginInfo);
        } else {
            CHPlatform.getInstance().switchLogin();
        }
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // Type code 1 marks creation; roleLogin sends 2 and roleLevelUpdate sends 3.
        CHPlatform.getInstance().setRoleInfo(buildExtraData(1, roleData));
        Logger.d("chmw setRoleInfo roleCreate");
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        CHPlatform.getInstance().setRoleInfo(buildExtraData(3, roleData));
        Logger.d("chmw setRoleInfo roleLevelUpdate");
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        CHPlatform.getInstance().setRoleInfo(buildExtraData(2, roleData));
        Logger.d("chmw setRoleInfo roleLogin");
    }

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        Log.i("commonsdk", "chargeInfo.getProductId() = " + chargeInfo.getProductId());
        Log.i("commonsdk", "chargeInfo.getChannelNotifyUrl() = " + chargeInfo.getChannelNotifyUrl());

        // These defaults are used when parsing fails. Both parses share one try, so a failure in
        // the first leaves both at their defaults, while a failure in the second keeps the parsed
        // level: roleLevel "12" with lastMoney "" gives level 12 and balance 0. A null string also
        // throws NumberFormatException and is caught.
        int roleLevel = 1;
        int balance = 0;
        try {
            roleLevel = Integer.parseInt(chargeInfo.getRoleLevel());
            balance = Integer.parseInt(chargeInfo.getLastMoney());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PayParams params = new PayParams();
        // Only a null product id is replaced with "1"; an empty string is passed through as it is.
        if (null == chargeInfo.getProductId()) {
            params.setProductId("1");// 默认道具Id
        } else {
            params.setProductId(chargeInfo.getProductId());// 道具ID
        }
        params.setProductName(chargeInfo.getProductName());// 道具名
        params.setProductDesc(chargeInfo.getDes());// 道具说明
        params.setBuyNum(chargeInfo.getChargeMount());// 购买数量
        params.setBalance(balance);// 玩家游戏内货币余额
        params.setExtension(chargeInfo.getCallBackInfo());// CP自定义透传字段
        // The amount is divided by 100 to give the price, e.g. 600 becomes 6.
        params.setPrice(chargeInfo.getAmount() / 100);// 货币额度
        params.setRatio(chargeInfo.getRate());// 游戏币和人民币的比率
        params.setServerId(chargeInfo.getServerId());// 玩家所在的区服Id
        params.setServerName(chargeInfo.getServerName());// 玩家所在的区服名
        params.setRoleId(chargeInfo.getRoleId());// 角色Id
        params.setRoleName(chargeInfo.getRoleName());// 角色名
        params.setRoleLevel(roleLevel);// 角色等级
        params.setVip(chargeInfo.getVipLevel());// VIP等级
        params.setPayNotifyUrl(chargeInfo.getChannelNotifyUrl());// 支付回调地址
        params.setOrderID(chargeInfo.getOrderId());// 订单号

        // The outcome comes back through onPayResult, which only logs it, so this adapter reports
        // no pay result to the callback.
        CHPlatform.getInstance().pay(params);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // The exit outcome reaches the caller through the listener's onExit, which calls
        // exitViewOnFinish; this method itself always returns false.
        CHPlatform.getInstance().exit(true);
        return false;
    }

    @Override
    public boolean hasExitView() {
        // Mirrors whether the platform supports CHMethod.Exit.
        return CHPlatform.getInstance().isSupportMethod(CHMethod.Exit);
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean showFlag) {
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    /**
     * Copies the role fields one to one into a UserExtraData tagged with dataType; data must not
     * be null.
     */
    private UserExtraData buildExtraData(int dataType, KKKGameRoleData data) {
        UserExtraData extraData = new UserExtraData();
        extraData.setDataType(dataType);// 当前数据的类型
        extraData.setServerID(data.getServerId());// 当前角色所在的区服ID
        extraData.setServerName(data.getServerName());// 服务器名
        extraData.setRoleID(data.getRoleId());// 当前角色的游戏内Id
        extraData.setRoleName(data.getRoleName());// 游戏内角色名称
        extraData.setRoleLevel(data.getRoleLevel());// 角色等级
        extraData.setGameBalance(data.getUserMoney());// 角色所持有的游戏币数量
        extraData.setVipLevel(data.getVipLevel());// 游戏内vip等级

        extraData.setPartyName(data.getPartyName());// 帮派名称

        extraData.setRoleCreateTime(data.getRoleCTime());// 角色创建时间
        extraData.setPartyId(data.getPartyId());// 帮派Id
        extraData.setGameRoleGender(data.getGender());// 角色性别
        extraData.setGameRolePower(data.getPower());// 角色拥有战力
        extraData.setPartyRoleId(data.getPartyRoleId());// 角色在帮派中的Id
        extraData.setPartyRoleName(data.getPartyRoleName());// 角色在帮派中的名称
        extraData.setProfessionId(data.getProfessionId());// 角色职业Id
        extraData.setProfession(data.getProfession());// 角色职业名称

        // A null friend list is sent as an empty string; otherwise its toString() form is sent.
        if (null != data.getFriendList()) {
            extraData.setFriendlist(data.getFriendList().toString());// 游戏好友列表
        } else {
            extraData.setFriendlist("");
        }
        return extraData;
    }

    /**
     * Shared by onLoginResult and onSwitchLogin: records userId, builds the login JSON and reports
     * success. It relies on init having set activity and callback.
     */
    private void handleLoginResult(LoginResult loginResult) {
        userId = loginResult.sdkUserId;// 用户标识
        // A null id is only logged; the flow goes on and onLoginSuccess receives a null user id.
        if (null == userId) {
            Log.e("commonsdk", "loginResult.sdkUserId is null");
        }
        String sdkToken = loginResult.sdkToken;
        String sdkUserName = loginResult.sdkUserName;
        int hasAdult = loginResult.hasAdult;
        int userAge = loginResult.userAge;

        // The channel id and app id sent below come from the platform's ChannelInfo.
        ChannelInfo channelInfo = CHPlatform.getInstance().getChannelInfo();// 获取渠道信息

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userId);
            jsonObject.put("platform_id", channelInfo.getChannelId());
            jsonObject.put("platform_appid", channelInfo.getAppId());
            //设置游戏额外的参数
            if (loginResult.extensionJson == null) {
                // A missing extension is sent as an empty string, so the ext_data key is still
                // present.
                jsonObject.put("ext_data", "");
            } else {
                jsonObject.put("ext_data", loginResult.extensionJson);
            }
            jsonObject.put("channel", ChmwChannel.this.getChannelName());
            jsonObject.put("game_id", MetaDataUtil.getGameId(activity));
        } catch (JSONException e) {
            // On a JSONException the partly filled object is still passed to onLoginSuccess below.
            e.printStackTrace();
        }
        callback.onLoginSuccess(userId, "", jsonObject, null, null);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // This method and the lifecycle methods below pass each event to the platform singleton;
        // onNewIntent passes only the Intent.
        CHPlatform.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        CHPlatform.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        CHPlatform.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        CHPlatform.getInstance().onPause(activity);
    }

    @Override
    public void onRequestPermissionsResult(Integer requestCode, String[] permissions, Integer[] grantResults) {
        Logger.d("chmw onRequestPermissionsResult");
        // The platform takes an int array, so the boxed results are copied one by one; a null
        // element, or a null requestCode, throws NullPointerException when it is unboxed.
        int[] unboxedResults = new int[grantResults.length];
        for (int i = 0; i < grantResults.length; i++) {
            unboxedResults[i] = grantResults[i];
        }
        CHPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, unboxedResults);
    }

    @Override
    public void onRestart(Activity activity) {
        CHPlatform.getInstance().onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        CHPlatform.getInstance().onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        CHPlatform.getInstance().onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        CHPlatform.getInstance().onStop(activity);
    }
}
