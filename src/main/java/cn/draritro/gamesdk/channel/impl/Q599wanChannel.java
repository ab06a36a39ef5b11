/*
 * Connects Q599wanSDK to CommonInterface and IActivityCycle through one listener, which init
 * registers before starting the SDK. wdLogin, wdPay and wdEnterGame return nothing, so their
 * outcomes arrive later on that listener. The listener turns init, login and payment results into
 * ImplCallback calls, and onResult maps the SDK's negative codes to the matching failure. It reads
 * the callback field, so init must run first. Resume and pause are passed on to the SDK, and the
 * other lifecycle hooks are empty.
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

import com.q599wan.sdk.Q599wanListener;
import com.q599wan.sdk.Q599wanSDK;
import com.q599wan.sdk.inner.base.LoginResult;

import org.json.JSONException;
import org.json.JSONObject;

public class Q599wanChannel implements CommonInterface, IActivityCycle {

    /**
     * Assigned in init; the listener's methods use it.
     */
    private ImplCallback callback;
    /**
     * Created with the instance but only in effect after init passes it to wdSetListener.
     */
    private Q599wanListener listener = new Q599wanListener() {
        @Override
        public void onEnterGameResult() {
            Logger.d("onEnterGameResult");
        }

        @Override
        public void onIDVerification() {

        }

        @Override
        public void onInit() {
            // Init success is reported here, not in init itself.
            Q599wanChannel.this.callback.initOnFinish(0, "初始化成功");
        }

        @Override
        public void onLoginResult(LoginResult loginResult) {
            Logger.d("onLoginResult : " + loginResult.toString());
            JSONObject jsonObject = new JSONObject();
            try {
                // The session id and username go to the game as extras and the uuid is the user
                // id. Because onLoginSuccess sits inside the try, a failed put skips it.
                jsonObject.put("sid", loginResult.getSessionId());
                jsonObject.put("username", loginResult.getUsername());
                callback.onLoginSuccess(loginResult.getUuid(), loginResult.getUsername(),
                        jsonObject, null, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLogout() {
            Logger.d("onLogout");
        }

        @Override
        public void onPayResult(String s) {
            Logger.d("onPayResult , msg : " + s);
            // The message s is only logged, and this path always reports code 0.
            callback.chargeOnFinish(0, "支付成功");
        }

        @Override
        public void onResult(int i, String s) {
            Logger.d("onResult code : " + i + " , msg : " + s);
            // -100 ends init with -1, -200 fails the login and -300 fails the charge; any other
            // code is only logged.
            switch (i) {
                case -100:
                    Q599wanChannel.this.callback.initOnFinish(-1, "初始化失败");
                    break;
                case -200:
                    callback.onLoginFail(-1);
                    break;
                case -300:
                    callback.chargeOnFinish(-1, "支付失败");
                    break;
            }
        }
    };

    @Override
    public boolean hasExitView() {
        return false;
    }

    @Override
    public boolean showExitView(Activity activity) {
        return false;
    }

    @Override
    public boolean showPersonView(Activity activity) {
        return false;
    }

    @Override
    public void controlFlow(Activity activity, boolean isExitGame) {

    }

    @Override
    public void setDebug(boolean debug) {

    }

    @Override
    public void onResume(Activity a) {
        // Passes the host Activity's resume on to the SDK, as onPause does for pause.
        Q599wanSDK.getInstance().onActivityResume();
    }

    @Override
    public void onStart(Activity a) {

    }

    @Override
    public void onStop(Activity a) {

    }

    @Override
    public void onPause(Activity a) {
        Q599wanSDK.getInstance().onActivityPause();
    }

    @Override
    public void onDestroy(Activity a) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public String getChannelName() {
        return "i9";
    }

    @Override
    public String getChannelVersion() {
        return "1.1.4";
    }

    @Override
    public void charge(Activity a, KKKGameChargeInfo chargeInfo) {
        Logger.d("透传信息 : " + chargeInfo.getCallBackInfo());
        // The amount in fen becomes a decimal yuan string, so 1999 gives "19.99" and 100 gives
        // "1.0". No minimum amount is checked, and the result arrives on onPayResult or on
        // onResult code -300.
        Q599wanSDK.getInstance().wdPay(String.valueOf(chargeInfo.getAmount() / 100.0f),
                chargeInfo.getServerName(),
                chargeInfo.getServerId(),
                chargeInfo.getRoleName(),
                chargeInfo.getRoleId(),
                chargeInfo.getRoleLevel(),
                chargeInfo.getProductName(), 0,
                chargeInfo.getOrderId(),
                chargeInfo.getCallBackInfo());
    }

    @Override
    public boolean getAdult(Activity activity) {
        return false;
    }

    @Override
    public String getUserId() {
        return CommonBackLoginInfo.getInstance().userId;
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo,
                     ImplCallback callback) {
        this.callback = callback;
        // The app id becomes a string by concatenation, and both values are logged.
        String appId = "" + MetaDataUtil.getAppId(activity);
        String appKey = MetaDataUtil.getAppkey(activity);
        Logger.d("appId : " + appId + " , appKey : " + appKey);
        // The listener is set before wdInital so that the init result reaches onInit or onResult.
        Q599wanSDK.getInstance().wdSetListener(listener);
        Q599wanSDK.getInstance().wdInital(activity, appId, appKey);
    }

    @Override
    public void login(Activity activity, SdkLoginInfo loginInfo) {
        // The result arrives on onLoginResult or on onResult code -200.
        Q599wanSDK.getInstance().wdLogin();
    }

    @Override
    public void reLogin(Activity activity, SdkLoginInfo loginInfo) {
        // Relogin only logs out and does not call wdLogin; the listener's onLogout only logs.
        Q599wanSDK.getInstance().wdLogout();
    }

    @Override
    public void roleCreate(Activity a, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLevelUpdate(Activity a, KKKGameRoleData roleData) {

    }

    @Override
    public void roleLogin(Activity a, KKKGameRoleData roleData) {
        // Reports the role entering the game, with an empty string as the last argument.
        Q599wanSDK.getInstance().wdEnterGame(roleData.getServerId(),
                roleData.getServerName(),
                roleData.getRoleId(), roleData.getRoleName(), roleData.getRoleLevel(),
                roleData.getVipLevel(), "");
    }
}
