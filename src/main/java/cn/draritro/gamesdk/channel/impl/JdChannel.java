/*
 * Connects the ASGameSDK channel to CommonInterface. init reads the CP id, game id and app key
 * from manifest meta-data and starts the SDK load. login stores the player id and name the SDK
 * returns, and charge and roleLogin send those stored values back to the SDK. Every result goes to
 * the ImplCallback saved by init, so init must run before login, charge or roleLogin. Most methods
 * also store the latest Activity in a field, which init and charge then read.
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.SdkLoginInfo;
import cn.draritro.gamesdk.base.inter.CommonInterface;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;

import com.asyx.jdsdk.ASGameSDK;
import com.asyx.jdsdk.ExitGameListener;
import com.asyx.jdsdk.LoadingListener;
import com.asyx.jdsdk.LoginResultListener;
import com.asyx.jdsdk.PayResultListener;
import com.asyx.jdsdk.RoleData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * jdkj渠道实现类
 */
public class JdChannel implements CommonInterface {
    /** <meta-data>标签的CPId字符串 */
    private String cpId = null;
    /** <meta-data>标签的AppId字符串 */
    private String gameId = null;
    /** <meta-data>标签的AppKey字符串 */
    private String appKey = null;
    /** 玩家ID */
    private String playerId;
    /** 玩家名称 */
    private String playerName;
    /**
     * The most recent Activity passed into any method; init reads meta-data from it and charge
     * hands it to the pay call.
     */
    private Activity activity;
    /**
     * Set in init and used by every SDK listener.
     */
    ImplCallback callback;

    /**
     * 是否有退出游戏View
     */
    @Override
    public boolean hasExitView() {
        return true;
    }

    /**
     * 运行时退出游戏SDK界面
     */
    @Override
    public boolean showExitView(Activity a) {
        // The SDK dialog answers later through this listener, cancel giving -1 and confirm giving
        // 0; true is returned at once.
        ASGameSDK.exitGame(a, new ExitGameListener() {
            @Override
            public void exitGameFail() {
                callback.exitViewOnFinish(-1, "继续游戏");
            }

            @Override
            public void exitGameSuccess() {
                callback.exitViewOnFinish(0, "游戏退出");
            }
        });
        return true;
    }

    /**
     * 会员中心界面
     */
    @Override
    public boolean showPersonView(Activity a) {
        // Only records the Activity; false means there is no member-center view.
        this.activity = a;
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isExitGame) {
        this.activity = activity;
    }

    /**
     * 设置渠道Debug
     */
    @Override
    public void setDebug(boolean debug) {
    }

    /**
     * 生命周期
     */
    @Override
    public void onDestroy(Activity a) {
        this.activity = a;
    }

    /**
     * 获取渠道名称
     */
    @Override
    public String getChannelName() {
        return "jdkj";
    }

    /**
     * 获取渠道SDK版本
     */
    @Override
    public String getChannelVersion() {
        return "3.0.4";
    }

    /**
     * 充值
     */
    @Override
    public void charge(Activity a, KKKGameChargeInfo chargeInfo) {
        this.activity = a;
        String appName = PhoneInfoUtil.getAppName(a);
        // The amount in fen is integer-divided to whole yuan and sent as a string, so 650 becomes
        // "6". playerId and playerName come from the last successful login and are null before
        // one. getCallBackInfo fills two argument slots.
        ASGameSDK.pay(cpId, gameId, appKey, playerId, playerName, chargeInfo.getAmount() / 100 + "", chargeInfo.getProductName(), appName, chargeInfo.getCallBackInfo(), chargeInfo.getRoleId(), chargeInfo.getRoleName(), chargeInfo.getServerId(), chargeInfo.getServerName(), chargeInfo.getCallBackInfo(), activity, new PayResultListener() {
            @Override
            public void payFail() {
                callback.onPayFinish(-2);
            }

            @Override
            public void paySuccess() {
                callback.onPayFinish(0);
            }
        });
    }

    /**
     * 实名制认证
     *
     * @return true：通过；false：没通过
     */
    @Override
    public boolean getAdult(Activity a) {
        this.activity = a;
        // Records the Activity and always reports the player as not verified.
        return false;
    }

    /**
     * 获取用户UserID
     */
    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    /**
     * 初始化
     */
    @Override
    public void init(final Activity a, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = a;
        this.callback = callback;
        // Each value comes from manifest meta-data; activity was just set to a, so both names
        // refer to the same Activity.
        cpId = MetaDataUtil.getCPIDByString(a);
        gameId = MetaDataUtil.getAppIdSting(activity);
        appKey = MetaDataUtil.getAppkey(activity);
        // The finished load reports success later through the stored callback.
        ASGameSDK.loadGame(activity, new LoadingListener() {
            @Override
            public void loadingFinsh() {
                JdChannel.this.callback.initOnFinish(0, "初始化成功");
            }
        });
        if (TextUtils.isEmpty(cpId) || TextUtils.isEmpty(gameId) || TextUtils.isEmpty(appKey)) {
            callback.initOnFinish(-1, "初始化失败,获取参数失败");
        }
    }

    /**
     * 登录
     */
    @Override
    public void login(final Activity a, SdkLoginInfo loginInfo) {
        this.activity = a;
        ASGameSDK.login(cpId, gameId, appKey, a, new LoginResultListener() {
            @Override
            public void loginFail() {
                callback.onLoginFail(-1);
            }

            @Override
            public void loginSuccess(String newPlayerId, String newPlayerName) {
                // Stored so that charge and roleLogin can send them back to the SDK.
                playerId = newPlayerId;
                playerName = newPlayerName;

                JSONObject jsonObject = new JSONObject();
                try {
                    // The login extras read the app key from meta-data again and add the stored
                    // cpId, the new player id and gameId.
                    jsonObject.put("3KWAN_Appkey", MetaDataUtil.getAppkey(activity));
                    jsonObject.put("cpId", cpId);
                    jsonObject.put("PlayerId", playerId);
                    jsonObject.put("gameId", gameId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On a JSONException the partly filled object is still sent.
                callback.onLoginSuccess(playerId, playerName, jsonObject, null, null);
            }
        });
    }

    /**
     * 重新登录接口
     */
    @Override
    public void reLogin(Activity a, SdkLoginInfo loginInfo) {
        this.activity = a;
        // Relogin runs the same login flow with no logout first.
        login(activity, loginInfo);
    }

    /**
     * 创建角色
     */
    @Override
    public void roleCreate(Activity a, KKKGameRoleData roleData) {
        this.activity = a;
    }

    /**
     * 角色升级
     */
    @Override
    public void roleLevelUpdate(Activity a, KKKGameRoleData roleData) {
        this.activity = a;
    }

    /**
     * 角色登录完成
     */
    @Override
    public void roleLogin(Activity a, KKKGameRoleData gameRoleData) {
        this.activity = a;
        // Copies each role field into the SDK's RoleData; the profession id, power and party
        // master id are turned into strings by concatenation.
        RoleData roleData = new RoleData();
        roleData.setRoleID(gameRoleData.getRoleId());
        roleData.setRoleName(gameRoleData.getRoleName());
        roleData.setRoleLevel(gameRoleData.getRoleLevel());
        roleData.setServerID(gameRoleData.getServerId());
        roleData.setServerName(gameRoleData.getServerName());
        roleData.setMoneyNum(gameRoleData.getUserMoney());
        roleData.setRoleCreateTime(gameRoleData.getRoleCTime());
        roleData.setRoleLevelUpTime(gameRoleData.getRoleLevelMTime());
        roleData.setVip(gameRoleData.getVipLevel());
        roleData.setRoleGender(gameRoleData.getGender());
        roleData.setProfessionID(gameRoleData.getProfessionId() + "");
        roleData.setProfessionName(gameRoleData.getProfession());
        roleData.setPower(gameRoleData.getPower() + "");
        roleData.setPartyID(gameRoleData.getPartyId());
        roleData.setPartyName(gameRoleData.getPartyName());
        roleData.setPartyMasterID(gameRoleData.getPartyRoleId() + "");
        roleData.setPartyMasterName(gameRoleData.getPartyRoleName());
        //此函数用于提交角色信息 submitRoleMessage("渠道ID", "游戏ID", "渠道Appkey", "玩家ID", RoleData)
        ASGameSDK.submitRoleMessage(cpId, gameId, appKey, playerId, roleData);
    }
}
