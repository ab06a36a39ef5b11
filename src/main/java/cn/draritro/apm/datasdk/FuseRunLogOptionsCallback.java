/*
 * Result handler for the run-log options request: copies the outcome into reportEnabled and, when
 * it is enabled, flushes both queues using the channel captured at construction as the run-log
 * key.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;

import cn.draritro.apm.datasdk.utils.OnResultCallback;

class FuseRunLogOptionsCallback implements OnResultCallback {
    final DataSdkPluginSdk sdk;
    final Context context;
    final String key;

    FuseRunLogOptionsCallback(DataSdkPluginSdk sdk, Context context, String key) {
        this.sdk = sdk;
        this.context = context;
        this.key = key;
    }

    @Override
    public void onResult(boolean success) {
        sdk.reportEnabled = success;
        if (sdk.reportEnabled) {
            sdk.flushPendingData(context, key);
        }
    }
}
