// Stand-in for the Samsung game store's notice SDK (not available here): only the members the channel adapters call.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeLoginCallback {
    void noticeLoginCallBack(int code, String msg);
}
