// Stand-in for the Samsung game store's notice SDK (not available here): only the members the channel adapters call.
package com.samsung.sdk.notice.callback;

public interface SamsungNoticeQuitCallback {
    void noticeQuitCallBack(int code, String msg);
}
