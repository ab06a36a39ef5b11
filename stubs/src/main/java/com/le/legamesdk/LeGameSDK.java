// Stand-in for the LeTV game SDK (not available here): only the members the channel adapter calls.
package com.le.legamesdk;

import android.app.Activity;
import android.app.Application;

import com.le.accountoauth.utils.LeUserInfo;
import com.letv.lepaysdk.smart.LePayInfo;

/**
 * Answers at once, on the calling thread: login succeeds with a user computed from the package
 * name given to init; certification status is "not certified" and certification then succeeds;
 * exit is confirmed; pay answers "CANCEL" unless a test set {@link #paid}, then "SUCCESS".
 */
public class LeGameSDK {
    /** Set only by tests: makes doPay() answer success. */
    public static boolean paid = false;

    private static final LeGameSDK instance = new LeGameSDK();
    private static String packageName = "";

    public interface ActionCallBack {
        void onExitApplication();
    }

    public interface LoginCallback {
        void onLoginCancel();

        void onLoginFailure(int code, String msg);

        void onLoginSuccess(LeUserInfo userInfo);
    }

    public interface PayCallback {
        void onPayResult(String status, String errorMessage);
    }

    public interface ExitCallback {
        void onSdkExitConfirmed();

        void onSdkExitCanceled();
    }

    public interface CertificationCallback {
        void onCertificationSuccess();

        void onCertificationFailure(int code, String msg);
    }

    public interface CertificationStatusCallback {
        void onCertificationStatusSuccess(boolean isAuthenticated, boolean isAudited);

        void onCertificationStatusFailure(int code, String msg);
    }

    public static void init(Application application) {
        packageName = application.getPackageName();
    }

    public static LeGameSDK getInstance() {
        return instance;
    }

    public void onCreate(Activity activity, ActionCallBack callBack) {
    }

    public void doLogin(Activity activity, LoginCallback callback, boolean switchAccount) {
        String userId = "le" + Math.abs((packageName + ":" + activity.getPackageName()).hashCode());
        callback.onLoginSuccess(new LeUserInfo(userId, "t" + Math.abs((userId + ":token").hashCode())));
    }

    public void getUserCertificationStatus(CertificationStatusCallback callback) {
        callback.onCertificationStatusSuccess(false, false);
    }

    public void startUserCertification(CertificationCallback callback) {
        callback.onCertificationSuccess();
    }

    public void doPay(Activity activity, LePayInfo payInfo, PayCallback callback) {
        if (paid) {
            callback.onPayResult("SUCCESS", "");
        } else {
            callback.onPayResult("CANCEL", "cancel");
        }
    }

    public void onExit(Activity activity, ExitCallback callback) {
        callback.onSdkExitConfirmed();
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestory(Activity activity) {
    }
}
