// Stand-in for the Coolpad pay SDK (not available here): only the members the channel adapter calls.
package com.yulong.android.paysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.yulong.android.paysdk.base.IPayResult;
import com.yulong.android.paysdk.base.common.CoolPayResult;
import com.yulong.android.paysdk.base.common.CoolYunAccessInfo;
import com.yulong.android.paysdk.base.common.PayInfo;

/** Pay answers status -1 (not paid) at once, unless a test set {@link #paid}, then 0. */
public class CoolpayApi {
    /** Set only by tests: makes startPay() answer success. */
    public static boolean paid = false;

    public static CoolpayApi createCoolpayApi(Activity activity, String appId) {
        return new CoolpayApi();
    }

    public void startPay(Activity activity, PayInfo payInfo, CoolYunAccessInfo accessInfo, IPayResult result, int payType, int orientation) {
        result.onResult(new CoolPayResult(paid ? 0 : -1));
    }

    public void onPayResult(int requestCode, int resultCode, Intent data) {
    }
}
