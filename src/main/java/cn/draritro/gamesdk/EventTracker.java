/*
 * Writes SDK setup stages, role records and charge records to the run log through RunLogManager,
 * all under the EventTracker tag. The log module is chosen per kind of record. setContext hands
 * the Context to RunLogManager, and the other methods build a message and call putLogSdk with a
 * null last argument.
 */
package cn.draritro.gamesdk;

import android.content.Context;

import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;

/**
 * 接入阶段记录, 写入运行日志; 在 Application 回调中调用, 不抛异常
 * 1000 attachBaseContext, 1001 initApplication, 1002 init, 1003 onResume
 */
class EventTracker {

    private static final String TAG = "EventTracker";

    static void setContext(Context context) {
        RunLogManager.setContext(context);
    }

    static void startTracking(Context context) {
        // context must be non-null, since its package name is read.
        RunLogManager.putLogSdk(TAG, LogMode.INIT, "start tracking " + context.getPackageName(), null);
    }

    static void trackStage(int stage) {
        RunLogManager.putLogSdk(TAG, LogMode.INIT, "stage " + stage, null);
    }

    static void trackRole(KKKGameRoleData roleData) {
        if (roleData != null) {
            // With server 5, role r1 and level 10, this logs "role 5/r1 level 10". Null data logs
            // nothing.
            RunLogManager.putLogSdk(TAG, LogMode.LOGIN_REGISTER, "role " + roleData.getServerId() + "/" + roleData.getRoleId() + " level " + roleData.getRoleLevel(), null);
        }
    }

    static void trackCharge(KKKGameChargeInfo chargeInfo) {
        if (chargeInfo != null) {
            RunLogManager.putLogSdk(TAG, LogMode.PAY, "charge " + chargeInfo.getAmount(), null);
        }
    }
}
