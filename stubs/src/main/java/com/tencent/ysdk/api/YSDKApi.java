// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.api;

import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.HashMap;

/**
 * Answers at once, on the calling thread: login reports a successful login (flag 0, ret 0) to the
 * user listener, with an openid and tokens derived from the platform; recharge reports a
 * cancelled payment (ret 1, flag 4001) unless a test set {@link #paid}, then a paid one.
 */
public class YSDKApi {
    /** Set only by tests: makes recharge() answer success. */
    public static boolean paid = false;

    private static UserListener userListener;
    private static int loginPlatform;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
    }

    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
    }

    public static void login(ePlatform platform) {
        String openId = "O" + Math.abs(("ysdk:" + platform.name()).hashCode());
        UserLoginRet ret = new UserLoginRet("a" + Math.abs((openId + ":access").hashCode()),
                "p" + Math.abs((openId + ":pay").hashCode()));
        ret.flag = 0;
        ret.ret = 0;
        ret.platform = platform == ePlatform.QQ ? 1 : 2;
        ret.open_id = openId;
        ret.pf = "pf-" + platform.name().toLowerCase();
        ret.pf_key = "k" + Math.abs((openId + ":pf").hashCode());
        loginPlatform = ret.platform;
        userListener.OnLoginNotify(ret);
    }

    public static void getLoginRecord(UserLoginRet ret) {
    }

    public static void queryUserInfo(ePlatform platform) {
    }

    public static void logout() {
        loginPlatform = 0;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange,
            byte[] appResData, String ysdkExt, PayListener listener) {
        PayRet ret = new PayRet();
        ret.platform = loginPlatform;
        ret.ysdkExtInfo = ysdkExt;
        if (paid) {
            ret.ret = 0;
            ret.payState = 0;
            ret.realSaveNum = Integer.parseInt(saveValue);
        } else {
            ret.ret = 1;
            ret.flag = 4001;
            ret.payState = -1;
        }
        listener.OnPayNotify(ret);
    }

    public static void reportGameRoleInfo(String serverId, String serverName, String roleId,
            String roleName, long roleCreateTime, long roleLevel, long roleLevelUpTime,
            HashMap<String, String> extra) {
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
    }

    public static void setAntiAddictGameStart() {
    }

    public static void setAntiAddictGameEnd() {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
