// Stand-in for the Zhijin (gowan) common sign-in and billing SDK (not available here): only the members the channel adapter calls.
package cn.gowan.commonsdk;

import android.app.Activity;
import android.content.Intent;

import cn.gowan.commonsdk.api.CommonSdkCallBack;
import cn.gowan.commonsdk.entry.CommonSdkChargeInfo;
import cn.gowan.commonsdk.entry.CommonSdkExtendData;
import cn.gowan.commonsdk.entry.CommonSdkInitInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonSdkManger {

    /** Only tests set this; while false every payment ends unpaid. */
    public static boolean paid;

    private static final CommonSdkManger INSTANCE = new CommonSdkManger();

    private CommonSdkCallBack callBack;

    public static CommonSdkManger getInstance() {
        return INSTANCE;
    }

    public void initCommonSdk(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack callBack) {
        this.callBack = callBack;
        callBack.initOnFinish("init success", 0);
    }

    /** Logs in the account of this app; its id is derived from the package name. */
    public void showLoginView(Activity activity, Object extra) {
        String userId = "zj" + Math.abs((activity.getPackageName() + ":zhijin").hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            JSONObject json = new JSONObject();
            json.put("userId", userId);
            json.put("timestamp", timestamp);
            json.put("guid", "g" + Math.abs((userId + ":guid").hashCode()));
            json.put("new_sign", "s" + Math.abs((userId + ":" + timestamp).hashCode()));
            json.put("cp_ext", "");
            json.put("platformChanleId", 0);
            callBack.loginOnFinish(json.toString(), 0);
        } catch (JSONException e) {
            callBack.loginOnFinish(e.getMessage(), -1);
        }
    }

    /** Reports the account switch with code 0. */
    public void showReLogionView(Activity activity, Object extra) {
        callBack.ReloginOnFinish("relogin", 0);
    }

    /** Reports the payment through chargeOnFinish: 0 when paid, otherwise -1. */
    public void showChargeView(Activity activity, CommonSdkChargeInfo chargeInfo) {
        if (paid) {
            callBack.chargeOnFinish("pay success", 0);
        } else {
            callBack.chargeOnFinish("pay cancelled", -1);
        }
    }

    public boolean hasExitView(Activity activity) {
        return true;
    }

    public void ShowExitView(Activity activity) {
        callBack.exitViewOnFinish("exit", 0);
    }

    public void controlFlowView(Activity activity, boolean show) {
    }

    public void sendExtendData(Activity activity, CommonSdkExtendData data) {
    }

    public void sendExtendDataRoleCreate(Activity activity, CommonSdkExtendData data) {
    }

    public void sendExtendDataRoleLevelUpdate(Activity activity, CommonSdkExtendData data) {
    }

    public void onStart(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
