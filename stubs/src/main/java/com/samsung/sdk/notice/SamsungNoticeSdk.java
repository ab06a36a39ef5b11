// Stand-in for the Samsung game store's notice SDK (not available here): only the members the channel adapters call.
package com.samsung.sdk.notice;

import android.app.Activity;

import com.samsung.sdk.notice.callback.SamsungNoticeLoginCallback;
import com.samsung.sdk.notice.callback.SamsungNoticeQuitCallback;

/** Has no notice to show at login; the quit notice answers 2 (quit) at once. */
public class SamsungNoticeSdk {
    public static void showLoginNotice(Activity activity, String appId, String signData, SamsungNoticeLoginCallback callback) {
    }

    public static void showQuitNotice(Activity activity, SamsungNoticeQuitCallback callback) {
        callback.noticeQuitCallBack(2, "quit");
    }
}
