/*
 * Logs each tracking payload to the run log, then uploads it on a ThreadManager worker through
 * DataSdkPluginSdk.expandV2, passing the domain, the payload's pn and an RSA public key constant.
 */
package cn.draritro.gamesdk.base.track;

import android.content.Context;

import cn.draritro.apm.datasdk.DataSdkPluginSdk;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;
import cn.draritro.tools.thread.ThreadManager;

import org.json.JSONObject;

public class EventTrackSender {


    private static EventTrackSender instance = null;

    public static EventTrackSender getInstance() {
        if (instance == null) {
            instance = new EventTrackSender();
        }
        return instance;
    }

    public void sendTrackData(final Context context, final String fuseDomain, final JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            EventTrackLog.e("FuseTrackSender.sendTrackData return: context == null || jsonObject == null");
            return;
        }

        // The run-log entry is written synchronously, before the upload is queued, so it is
        // recorded even when the upload later fails.
        RunLogManager.putLogSdk("打点", LogMode.EVENT, jsonObject.toString(), null);

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                try {
                    // Errors from missing keys or from expandV2 are caught inside the task, so a
                    // failed upload is only printed.
                    String pn = jsonObject.getString("pn");
                    EventTrackLog.d("数据发送到DataSdk，pn：" + pn + "\t" + "opt: " + jsonObject.getString("opt_type") + "\t" + "json：" + jsonObject.toString());
                    DataSdkPluginSdk.getInstance().expandV2(context.getApplicationContext(), fuseDomain, pn, jsonObject, RsaTools.RSA_PUBLIC_1024_X509_PEM, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }
}
