/*
 * Adapts the DaQin SDK to the game's CommonInterface and IActivityCycle contracts. init configures
 * DaQinSdkManager and registers a logout listener, login forwards the SDK token to the game as
 * JSON, charge turns a KKKGameChargeInfo into DaQinPayData, and the role hooks report role data
 * with an upload type. Each SDK result comes back through a DaQinSDKCallBackListener and is turned
 * into an ImplCallback call. init therefore has to run before anything else, because it sets
 * callback and the currency fields that charge reads. Activity lifecycle calls go straight to the
 * SDK singleton.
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
import cn.draritro.gamesdk.base.util.Utils;

import com.daqin.game.sdk.DaQinSDKCallBackListener;
import com.daqin.game.sdk.DaQinSDKCallbackListenerNullException;
import com.daqin.game.sdk.DaQinSdkManager;
import com.daqin.game.sdk.DaQinSdkSetting;
import com.daqin.game.sdk.data.bean.DaQinGameRoleInfo;
import com.daqin.game.sdk.platform.DaQinPayData;

import org.json.JSONException;
import org.json.JSONObject;

public class DaQinChannel implements CommonInterface, IActivityCycle {
    /**
     * Last Activity handed in by the game; most entry points overwrite it, and charge, login and
     * reportRole pass this field to the SDK rather than their own parameter.
     */
    private Activity activity;
    /**
     * Set only in init; every SDK listener below reports through it, so init has to run before any
     * call whose listener can fire.
     */
    protected ImplCallback callback;

    /**
     * Token name and rate copied from the init info in init and sent unchanged with each payment
     * in charge.
     */
    private String currencyName;
    private int exchangeRate;

    @Override
    public String getChannelName() {
        return "daqin";
    }


    @Override
    public String getChannelVersion() {

        return "4.0.9";
    }


    @Override
    public void setDebug(boolean b) {
    }

    @Override
    public void charge(Activity ac, KKKGameChargeInfo info) {
        this.activity = ac;
        DaQinPayData payData = new DaQinPayData();

        // The game amount is divided by 100 before it goes to the SDK, e.g. 600 becomes 6.
        payData.setMoney(info.getAmount() / 100);   // 设置金额
        payData.setProductName(info.getProductName());   // 道具的名称
        payData.setProductDec(Utils.getDes(info));   // 道具的描述
        payData.setProductId(info.getProductId());          // 道具的id
        payData.setProductCount(1);          // 设置数量
        payData.setCurrencyName(currencyName);   // 代币名称
        payData.setExchangeRate(exchangeRate);        //  代币兑换比例
        payData.setExtInfo(info.getCallBackInfo());   // 透传字段
        try {
            payData.setServerId(info.getServerId());          // 服务器id
            payData.setServerName(info.getServerName());        //  服务器名称
            payData.setRoleId(info.getRoleId());         // 角色id
            payData.setRoleName(info.getRoleName());          //  角色昵称
            payData.setRoleLevel(info.getRoleLevel());       //  角色等级
            // A last-money value that Float.parseFloat rejects (null, empty or non-numeric) is
            // printed and sent as a balance of 0, so the payment still goes ahead.
            try {
                payData.setBalance(Float.parseFloat(info.getLastMoney()));          // 设置余额
            } catch (Exception e) {
                e.printStackTrace();
                payData.setBalance(0);
            }
            payData.setRoleVip(info.getVipLevel());                // 设置vip等级
            payData.setPartyName(info.getSociaty());                 // 设置公会
            // The pay result is reduced to two outcomes: code 223 reports 0 to the game and any
            // other code reports 1.
            DaQinSdkManager.defaultSDK().pay(activity, payData, new DaQinSDKCallBackListener() {
                @Override
                public void callBack(int code, String s) {
                    if (code != 223) {
                        callback.onPayFinish(1);
                    } else {
                        callback.onPayFinish(0);
                    }
                }
            });
        } catch (DaQinSDKCallbackListenerNullException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void controlFlow(Activity ac, boolean b) {
        this.activity = ac;
    }

    /**
     * Answers false without asking the SDK.
     */
    @Override
    public boolean getAdult(Activity ac) {
        this.activity = ac;
        return false;
    }

    @Override
    public String getUserId() {
        // The id comes from the shared CommonBackLoginInfo singleton, not from the DaQin SDK.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity ac, KKKGameInitInfo initInfo, ImplCallback callback) {
        this.activity = ac;
        this.callback = callback;

        currencyName = initInfo.getProductName();
        exchangeRate = initInfo.getRate();
        DaQinSdkSetting setting = new DaQinSdkSetting();

        // App id and key come from MetaDataUtil for this Activity; the SDK gets no other settings.
        setting.setAppid(MetaDataUtil.getAppIdSting(ac));
        setting.setAppkey(MetaDataUtil.getAppkey(ac));
        try {
            DaQinSdkManager.defaultSDK().initSDK(ac, setting, new DaQinSDKCallBackListener() {
                @Override
                public void callBack(int code, String s) {
                    // Only code 101 counts as a successful init; anything else reports -1.
                    if (code != 101) {
                        DaQinChannel.this.callback.initOnFinish(-1, "初始化失败");
                    } else {
                        DaQinChannel.this.callback.initOnFinish(0, "初始化成功");
                    }
                }
            });

            // Registered right after initSDK inside the same try, so the logout listener stays
            // unregistered if initSDK throws.
            DaQinSdkManager.defaultSDK().setOnLogoutListener(new DaQinSDKCallBackListener() {
                @Override
                public void callBack(int code, String s) {
                    Logger.d("OnLogout callBack code:" + code);
                    // Codes 215 and 216 both report reloginOnFinish(0) with the same message, so
                    // the game handles logout and account switch alike; other codes are only
                    // logged.
                    if (code == 215) { // 注销
                        Logger.d("注销");
                        DaQinChannel.this.callback.reloginOnFinish(0, "注销");
                    } else if (code == 216) { //  切换账号
                        Logger.d("切换账号");
                        DaQinChannel.this.callback.reloginOnFinish(0, "注销");
                    }
                }
            });
        } catch (DaQinSDKCallbackListenerNullException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void login(Activity ac, SdkLoginInfo loginInfo) {
        this.activity = ac;
        try {
            DaQinSdkManager.defaultSDK().login(ac, new DaQinSDKCallBackListener() {
                @Override
                public void callBack(int code, String result) {

                    Logger.d("大秦登录回调 code :" + code);
                    switch (code) {

                        // Code 210 is a login; any other login code reaches the game as a failure.
                        case 210:// 登录成功
                            String token;
                            try {
                                // The SDK result is a JSON string whose token is re-wrapped with
                                // the channel name and game id; the first two string arguments to
                                // onLoginSuccess are empty and this object carries the login data.
                                token = new JSONObject(result).getString("token");
                                JSONObject object = new JSONObject();
                                object.put("token", token);
                                object.put("channel", getChannelName());
                                object.put("game_id", MetaDataUtil.getGameId(activity));
                                callback.onLoginSuccess("", "", object, null, null);

                                //显示浮点
                                DaQinSdkManager.defaultSDK().showFloatingButton(activity);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            callback.onLoginFail(-1);
                            break;
                    }
                }
            });
        } catch (DaQinSDKCallbackListenerNullException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(Activity ac, int requestCode, int resultCode, Intent data) {
        DaQinSdkManager.defaultSDK().onActivityResult(ac, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity ac) {
        this.activity = ac;
        DaQinSdkManager.defaultSDK().onDestroy(ac);
    }

    @Override
    public void onNewIntent(Activity ac, Intent intent) {
        DaQinSdkManager.defaultSDK().onNewIntent(ac, intent);
    }

    @Override
    public void onPause(Activity ac) {
        DaQinSdkManager.defaultSDK().onPause(ac);
    }

    @Override
    public void onRestart(Activity ac) {
        DaQinSdkManager.defaultSDK().onRestart(ac);
    }

    @Override
    public void onResume(Activity ac) {
        DaQinSdkManager.defaultSDK().onResume(ac);
    }

    @Override
    public void onStart(Activity ac) {
        DaQinSdkManager.defaultSDK().onStart(ac);
    }

    @Override
    public void onStop(Activity ac) {
        DaQinSdkManager.defaultSDK().onStop(ac);
    }

    @Override
    public void reLogin(Activity ac, SdkLoginInfo loginInfo) {
        this.activity = ac;
        // Re-login just runs the full login flow again; loginInfo is not passed on, and login does
        // not read it.
        login(ac, null);
    }

    /**
     * The three role hooks differ only in the upload type they pass to reportRole.
     */
    @Override
    public void roleCreate(Activity ac, KKKGameRoleData roleData) {
        reportRole(ac, roleData, 2);
    }

    @Override
    public void roleLevelUpdate(Activity ac, KKKGameRoleData roleData) {
        reportRole(ac, roleData, 3);
    }

    @Override
    public void roleLogin(Activity ac, KKKGameRoleData roleData) {
        reportRole(ac, roleData, 1);
    }

    @Override
    public boolean showExitView(Activity ac) {
        this.activity = ac;
        // The method returns false at once and the decision arrives later through the listener:
        // 241 and 243 both report 0 (quit), 242 reports -1 (keep playing), and other codes report
        // nothing.
        DaQinSdkManager.defaultSDK().exitGame(ac, 0, null, new DaQinSDKCallBackListener() {
            @Override
            public void callBack(int code, String s) {

                switch (code) {
                    case 241:
                        callback.exitViewOnFinish(0, "退出");
                        break;
                    case 242:
                        callback.exitViewOnFinish(-1, "继续游戏");
                        break;
                    case 243:
                        callback.exitViewOnFinish(0, "退出");
                        break;
                    default:
                        break;
                }
            }
        });
        return false;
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

    private void reportRole(Activity ac, KKKGameRoleData roleData, int uploadType) {
        try {
            DaQinGameRoleInfo gameRoleInfo = new DaQinGameRoleInfo();
            gameRoleInfo.setServerId(roleData.getServerId());
            gameRoleInfo.setServerName(roleData.getServerName());
            gameRoleInfo.setRoleId(roleData.getRoleId());
            gameRoleInfo.setRoleName(roleData.getRoleName());
            gameRoleInfo.setRoleLevel(roleData.getRoleLevel());
            // Creation time and balance parse in one try, so a bad creation time also leaves the
            // balance unset; failures are printed and the report is still sent.
            try {
                gameRoleInfo.setRoleCTime(Long.parseLong(roleData.getRoleCTime()));
                gameRoleInfo.setBalance(Float.parseFloat(roleData.getUserMoney()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            gameRoleInfo.setRoleVip(roleData.getVipLevel());
            gameRoleInfo.setReincarnation("0"); // 转身
            gameRoleInfo.setFightingCapacity(roleData.getPower());
            gameRoleInfo.setPartyName(roleData.getPartyName());//  角色所属工会
            gameRoleInfo.setUploadType(uploadType);  //上传类型：1-登录，2-创建角色，3-升级
            // The report result is ignored; the listener body is empty.
            DaQinSdkManager.defaultSDK().reportGameRole(activity, gameRoleInfo, new DaQinSDKCallBackListener() {
                @Override
                public void callBack(int i, String s) {

                }
            });
        } catch (DaQinSDKCallbackListenerNullException e) {
            e.printStackTrace();
        }
    }

}
