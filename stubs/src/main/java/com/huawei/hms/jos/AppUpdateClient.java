// Stand-in for Huawei's game services (JOS) kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.jos;

import android.app.Activity;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

/** Finds no update: the check reports nothing. */
public class AppUpdateClient {
    public void checkAppUpdate(Activity activity, CheckUpdateCallBack callBack) {
    }

    public void showUpdateDialog(Activity activity, ApkUpgradeInfo info, boolean forceUpdate) {
    }

    public void releaseCallBack() {
    }
}
