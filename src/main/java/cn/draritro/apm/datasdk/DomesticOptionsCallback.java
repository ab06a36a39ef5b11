/*
 * Result handler for the domestic options request: stores the outcome in the plugin's
 * reportEnabled flag and, when it is enabled, flushes both queues with a null run-log channel.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;

import cn.draritro.apm.datasdk.utils.OnResultCallback;

class DomesticOptionsCallback implements OnResultCallback {
    final DataSdkPluginSdk sdk;
    final Context context;

    DomesticOptionsCallback(DataSdkPluginSdk sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onResult(boolean success) {
        sdk.reportEnabled = success;
        if (sdk.reportEnabled) {
            sdk.flushPendingData(context, null);
        }
    }
}
