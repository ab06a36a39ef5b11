// Stand-in for the Bytedance (ugame rocket) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.bytedance.ugame.rocketapi;

import android.app.Activity;

import com.bytedance.ugame.framework.module.spi.IService;
import com.bytedance.ugame.rocketapi.account.IAccountCallback;
import com.bytedance.ugame.rocketapi.account.IRealVerifyListener;
import com.bytedance.ugame.rocketapi.account.ISwitchCallback;
import com.bytedance.ugame.rocketapi.account.UserInfoResult;
import com.bytedance.ugame.rocketapi.callback.InitCallback;
import com.bytedance.ugame.rocketapi.callback.InitResult;
import com.bytedance.ugame.rocketapi.callback.LogoutCallback;
import com.bytedance.ugame.rocketapi.pay.IPayCallback;
import com.bytedance.ugame.rocketapi.pay.RocketPayResult;
import com.bytedance.ugame.rocketapi.pay.UnionPayInfo;

/**
 * Answers at once on the calling thread: init, login and switch succeed. Pay fails unless a test
 * set {@link #paid}.
 */
public class RocketCn {
    /** Set only by tests: pay then succeeds. */
    public static boolean paid;

    /**
     * Keeps no state beyond one shared instance; the setters, the floating view and both
     * verification calls ignore their arguments and never call back.
     */
    private static final RocketCn INSTANCE = new RocketCn();

    public static RocketCn getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, InitCallback callback, IService[] services) {
        callback.onSuccess(new InitResult());
    }

    public void setGameActivity(Activity activity) {
    }

    public void setLogoutCallback(LogoutCallback callback) {
    }

    public void login(Activity activity, IAccountCallback<UserInfoResult> callback) {
        callback.onSuccess(loginResult(activity));
    }

    public void switchLogin(Activity activity, ISwitchCallback<UserInfoResult> callback) {
        callback.onSuccess(loginResult(activity));
    }

    private UserInfoResult loginResult(Activity activity) {
        UserInfoResult result = new UserInfoResult();
        result.message = "success";
        // The token depends only on the package name, so login and switch give the same account.
        result.data = new UserInfoResult.UserData(
                "t" + Math.abs((activity.getPackageName() + ":rocket").hashCode()));
        return result;
    }

    public void showFloatingView(Activity activity) {
    }

    public void isVerifyV2(Activity activity, IRealVerifyListener listener) {
    }

    public void realNameVerify(Activity activity, int type, IAccountCallback<UserInfoResult> callback) {
    }

    public void unionPay(Activity activity, UnionPayInfo info, IPayCallback<RocketPayResult> callback) {
        if (paid) {
            callback.onSuccess(new RocketPayResult());
        } else {
            callback.onFailed(new RocketPayResult());
        }
    }
}
