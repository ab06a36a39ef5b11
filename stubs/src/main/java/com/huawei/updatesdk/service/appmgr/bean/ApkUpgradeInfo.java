// Stand-in for Huawei's app update SDK (not available here): only the members the channel adapter calls.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
}
