/*
 * Handles the HTTP reply of the one-time options request. Every path sets the plugin's
 * optionsState to EXECUTED and passes a single boolean to the result callback. That boolean
 * decides whether queued data is flushed or dropped.
 */
package cn.draritro.apm.datasdk;

import android.text.TextUtils;

import cn.draritro.apm.datasdk.utils.OnResultCallback;
import cn.draritro.apm.datasdk.utils.OpstionState;
import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.jarvis.tools.JBase64;

import org.json.JSONException;
import org.json.JSONObject;

class OptionsHttpCallback implements INetCallBack {
    final DataSdkPluginSdk sdk;
    final OnResultCallback callback;

    OptionsHttpCallback(DataSdkPluginSdk sdk, OnResultCallback callback) {
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public void onException(int i, String s, String s1, String s2, byte[] bytes, long l) {
        // A transport exception counts as reporting disabled; the post methods no longer fetch
        // options once the state is EXECUTED.
        sdk.optionsState = OpstionState.EXECUTED;
        if (callback != null)
            callback.onResult(false);
    }

    @Override
    public void onFailure(int code, String errorMsg) {
        JLog.d("datasdk", "code = " + code + "\t" + "errorMsg = " + errorMsg);
        sdk.optionsState = OpstionState.EXECUTED;
        if (callback != null)
            callback.onResult(false);
    }

    @Override
    public void onSuccess(int code, String result) {
        JLog.d("datasdk", "获取DataSDK上报选项 onSuccess code = " + code + ",\tresult = " + result);
        boolean reportEnabled = false;
        // The body is Base64 text wrapping JSON. Only a 200 reply with a non-empty body is parsed;
        // any other reply reports false.
        if (code == 200 && !TextUtils.isEmpty(result)) {
            String resultJson = JBase64.decode(result);
            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                JLog.d("datasdk", "jsonObject = " + jsonObject);

                if (jsonObject.has("options")) {
                    JSONObject options = jsonObject.getJSONObject("options");
                    options.has("disable.perf.report");

                    if (options.has("keepalive.gap")) {
                        // Stored as-is for the keepalive timer. A non-integer value throws
                        // JSONException and ends parsing with reporting off.
                        sdk.aliveTime = options.getInt("keepalive.gap");
                    }

                    //总开关，未配置时默认开启
                    reportEnabled = options.has("enable.report") ? options.getBoolean("enable.report") : true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                JLog.e("datasdk", "解析上报选项数据异常...");
            } finally {
                // Runs after parsing or after a parse error, so the callback fires once. It
                // receives true only when an options object has enable.report true or leaves it
                // out; a reply without options stays false.
                if (callback != null)
                    callback.onResult(reportEnabled);
            }
        } else {
            if (callback != null)
                callback.onResult(false);
        }
        // Set after the callback here, whereas onException and onFailure set it before calling
        // back.
        sdk.optionsState = OpstionState.EXECUTED;
    }
}
