/*
 * Connects the game's common channel interface to the static Lgame framework. init must run before
 * anything else: it stores the ImplCallback, reads the app id and key from manifest metadata,
 * configures Lgame, and registers the logout, init and payment listeners. A successful login goes
 * through handleLoginMessage, which saves the user code in userCode and reports it through
 * callback. charge and the role reports copy that field, so they send null until a login succeeds
 * and again after reLogin clears it. Lifecycle calls are forwarded to Lgame one to one, and exit
 * uses Lgame's own dialog, with the player's choice returned through callback.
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

import com.PlusXFramework.common.ExitListener;
import com.PlusXFramework.common.ExtraDataInfo;
import com.PlusXFramework.common.IPaymentCallback;
import com.PlusXFramework.common.InitListener;
import com.PlusXFramework.common.Lgame;
import com.PlusXFramework.common.LoginListener;
import com.PlusXFramework.common.LoginMessageInfo;
import com.PlusXFramework.common.PaymentInfo;
import com.PlusXFramework.common.UserApiListenerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JiachengChannel implements CommonInterface, IActivityCycle {
    /**
     * Assigned only in init, and every listener reads it, so init has to run before login, charge
     * or exit or those listeners dereference null.
     */
    protected ImplCallback callback;
    /**
     * User code from the most recent successful login: written by handleLoginMessage, cleared by
     * reLogin, and copied into every payment and role report.
     */
    private String userCode;

    @Override
    public void charge(Activity activity, KKKGameChargeInfo chargeInfo) {
        // Each field is copied from the charge info unchanged; no result is reported from here,
        // since Lgame.payment takes over the flow.
        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setBillNo(chargeInfo.getOrderId());
        paymentInfo.setProductId(chargeInfo.getProductId());
        paymentInfo.setExtraInfo(chargeInfo.getCallBackInfo());
        paymentInfo.setServerName(chargeInfo.getServerName());
        paymentInfo.setServerId(chargeInfo.getServerId());
        paymentInfo.setRoleName(chargeInfo.getRoleName());
        paymentInfo.setRoleId(chargeInfo.getRoleId());
        paymentInfo.setLevel(chargeInfo.getRoleLevel());
        paymentInfo.setBalance(chargeInfo.getLastMoney());
        // Currency is always the constant "0", the same value sendExtraData sends.
        paymentInfo.setCurrency("0");
        paymentInfo.setVip(chargeInfo.getVipLevel());
        paymentInfo.setPartyName(chargeInfo.getSociaty());
        // Null if no login has completed since start or since the last reLogin.
        paymentInfo.setUserCode(userCode);
        Lgame.payment(activity, paymentInfo);
    }

    @Override
    public void controlFlow(Activity activity, boolean showBtns) {

    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public boolean hasExitView() {
        // Returning true tells the caller this channel has its own exit dialog, which showExitView
        // opens.
        return true;
    }

    @Override
    public String getChannelName() {
        return "jiacheng";
    }

    @Override
    public String getChannelVersion() {
        return "5.0.0";
    }

    @Override
    public String getUserId() {
        // Reads the shared CommonBackLoginInfo singleton, not the userCode field kept here.
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo info, ImplCallback callback) {
        this.callback = callback;
        // Concatenating with "" turns the metadata app id into the String that Lgame.init takes.
        String appId = MetaDataUtil.getAppId(activity) + "";
        String appKey = MetaDataUtil.getAppkey(activity);
        // The welcome and change-account switches and onCreate are applied before the listeners
        // are set and before Lgame.init runs.
        Lgame.setWelcome(false);
        Lgame.closeChangeAccount(false);
        Lgame.onCreate(activity);

        Lgame.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object message) {
                super.onLogout(message);
                // The cast assumes Lgame passes a String; only the exact text "logout" triggers
                // reloginOnFinish with code 0, and any other message is ignored.
                String res = (String) message;
                if ("logout".equals(res)) {
                    Logger.d("jiacheng setUserListener onLogout");
                    JiachengChannel.this.callback.reloginOnFinish(0, "切换账号");
                }
            }
        });
        // fail reports code 1 and initSuccess reports 0; the loginType argument is not used.
        Lgame.init(activity, appId, appKey, new InitListener() {

            @Override
            public void fail(String msg) {
                JiachengChannel.this.callback.initOnFinish(1, "初始化失败");

            }

            @Override
            public void initSuccess(String loginType) {
                JiachengChannel.this.callback.initOnFinish(0, "初始化成功");
            }
        });
        Lgame.setPaymentCallback(new IPaymentCallback() { // 设置充值回调
            @Override
            public void paySuccess(String msg) {
            }
        });
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // Only loginSuccess with a non-null message reaches handleLoginMessage; fail and a null
        // message report nothing to callback.
        Lgame.login(activity, new LoginListener() {
            @Override
            public void fail(String msg) {
            }

            @Override
            public void loginSuccess(Object message) {
                if (message != null) {
                    LoginMessageInfo loginMessage = (LoginMessageInfo) message;
                    handleLoginMessage(loginMessage);
                }
            }
        });
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        Lgame.onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onDestroy(Activity activity) {
        Lgame.onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        // Only the intent is forwarded, because Lgame.onNewIntent takes no activity.
        Lgame.onNewIntent(intent);
    }

    @Override
    public void onPause(Activity activity) {
        Lgame.onPause(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        Lgame.onRestart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Lgame.onResume(activity);
    }

    @Override
    public void onStart(Activity activity) {
        Lgame.onStart(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Lgame.onStop(activity);
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // Clearing userCode first means any charge or role report made before the new login
        // completes sends null.
        userCode = null;
        login(activity, loginInfo);
    }

    @Override
    public void roleCreate(Activity activity, KKKGameRoleData roleData) {
        // sendExtraData maps scene numbers to ids: 1 is enterServer, 2 is createRole, 3 is
        // levelUp.
        sendExtraData(activity, roleData, 2);
    }

    @Override
    public void roleLevelUpdate(Activity activity, KKKGameRoleData roleData) {
        sendExtraData(activity, roleData, 3);
    }

    @Override
    public void roleLogin(Activity activity, KKKGameRoleData roleData) {
        sendExtraData(activity, roleData, 1);
    }

    @Override
    public void setDebug(boolean isTest) {
        // The debug flag goes to the K3ChannelSdk singleton, not to Lgame.
        cn.draritro.gamesdk.channel.impl.k3bridge.K3ChannelSdk
                .getInstance().setDebug(isTest);
    }

    @Override
    public boolean showExitView(Activity activity) {
        // fail reports 2 and ExitSuccess reports 0; the method returns true straight away, and the
        // choice arrives later through callback.
        Lgame.exit(activity, new ExitListener() { // 设置退出回调
            @Override
            public void fail(String msg) {
                callback.exitViewOnFinish(2, "继续游戏");
            }

            @Override
            public void ExitSuccess(String msg) {
                callback.exitViewOnFinish(0, "退出游戏");
            }

        });

        return true;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        // Returns true without opening any view.
        return true;
    }

    private void handleLoginMessage(LoginMessageInfo loginMessage) {
        // userCode is stored before the JSON is built, so it is kept even if building fails, in
        // which case onLoginSuccess is skipped and the error is only printed.
        userCode = loginMessage.getUserCode();
        String loginToken = loginMessage.getLoginToken();
        JSONObject json = new JSONObject();
        try {
            json.put("UserCode", userCode);
            json.put("LoginToken", loginToken);
            callback.onLoginSuccess(userCode, "", json, null,null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendExtraData(Activity context, KKKGameRoleData roleData, int scene) {
        ExtraDataInfo extraDataInfo = new ExtraDataInfo();
        // A scene other than 1, 2 or 3 leaves Scene_Id unset; the three callers pass only those
        // values.
        switch (scene) {
            case 2:
                extraDataInfo.setScene_Id("createRole");
                break;
            case 3:
                extraDataInfo.setScene_Id("levelUp");
                break;
            case 1:
                extraDataInfo.setScene_Id("enterServer");
                break;
        }
        // Process id and currency are fixed to "0"; the remaining fields are copied from the role
        // data unchanged.
        extraDataInfo.setProcessId("0");
        extraDataInfo.setRoleId(roleData.getRoleId());
        extraDataInfo.setRoleTime(roleData.getRoleCTime());
        extraDataInfo.setRoleName(roleData.getRoleName());
        extraDataInfo.setLevel(roleData.getRoleLevel());
        extraDataInfo.setServerId(roleData.getServerId());
        extraDataInfo.setServerName(roleData.getServerName());
        extraDataInfo.setBalance(roleData.getUserMoney());
        extraDataInfo.setVip(roleData.getVipLevel());
        extraDataInfo.setCurrency("0");
        extraDataInfo.setPower(roleData.getPower());
        extraDataInfo.setUserCode(userCode);
        Lgame.setExtraData(context, extraDataInfo);
    }
}
