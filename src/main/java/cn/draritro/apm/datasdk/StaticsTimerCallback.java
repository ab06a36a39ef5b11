/*
 * Second timer callback: each tick stamps the shared KeepAliveManager entity with the current time
 * in seconds and reports it as SDK_STATICS, leaving alive_time as it was last set.
 */
package cn.draritro.apm.datasdk;

import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;

final class StaticsTimerCallback implements IHourglassCallback {

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void pointOfTime() {
        JLog.d("datasdk", "------- fifteen 国内心跳发送 --------");
        KeepAliveManager.lastEntity.addtime = "" + System.currentTimeMillis() / 1000;
        KeepAliveManager.report(KeepAliveManager.context, KeepAliveManager.lastEntity, DataInsideEvent.SDK_STATICS);
    }

}
