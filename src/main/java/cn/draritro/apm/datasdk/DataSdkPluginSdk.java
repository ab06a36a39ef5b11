/*
 * Entry point of the datasdk plugin: a lazily obtained singleton that queues domestic reports and
 * run-log events until a one-time options request decides whether reporting is on. Before the
 * options arrive, each post call caches its data and triggers fetchOptions, which moves
 * optionsState from UN_EXECUTE to EXECUTING. OptionsHttpCallback and a per-path result callback
 * then move it to EXECUTED and set reportEnabled. After that, a post either drops everything when
 * reporting is off, or flushes the cache first and then hands the new item to KeepAliveManager.
 * Overseas reports and lifecycle events go to OutsideDataReporter and KeepAliveManager without
 * that gate.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.apm.datasdk.utils.DataInsideWrapper;
import cn.draritro.apm.datasdk.utils.OnResultCallback;
import cn.draritro.apm.datasdk.utils.OpstionState;
import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.vision.Avenger;
import cn.draritro.apm.vision.AvengerConfig;
import cn.draritro.apm.vision.BasePlugin;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class DataSdkPluginSdk extends BasePlugin<DataSdkPluginSdk> {

    /**
     * Filled on the first getInstance call that finds Avenger initialized; earlier calls return
     * null and leave it unset.
     */
    private static DataSdkPluginSdk instance;

    /**
     * Both queues are created lazily as CopyOnWriteArrayList on the first cache, so they stay null
     * until then and are null-checked before each use.
     */
    private List<DataInsideWrapper> domesticDataList;                       //国内DataSDK数据
    private List<DataInsideWrapper> fuseRunLogDataList;                  //fuse run log 数据
    /**
     * Package-private so OptionsHttpCallback can write it; fetchOptions reads it to allow one
     * options request at a time.
     */
    OpstionState optionsState = OpstionState.UN_EXECUTE;
    /**
     * Stays false until a result callback copies the options outcome in; it is consulted only once
     * optionsState is EXECUTED.
     */
    boolean reportEnabled = false;
    /**
     * Filled from the keepalive.gap option; 0 means unset, and KeepAliveTimerCallback then falls
     * back to 300.
     */
    public int aliveTime; //保活时间间隔

    @Override
    public String getPluginName() {
        return "datasdk";
    }

    /**
     * Synchronized so that concurrent first calls obtain the plugin from Avenger once. Returns
     * null while Avenger is absent or its config is not inited, so callers must null-check the
     * result.
     */
    public static synchronized DataSdkPluginSdk getInstance() {
        DataSdkPluginSdk sdk = null;
        if (Avenger.getInstance() == null) {
            JLog.d("datasdk", "Avenger is null");
        } else if (!Avenger.getInstance().getAvengerConfig().isInited()) {
            JLog.d("datasdk", "AvengerConfig init is false");
        } else {
            if (instance == null) {
                instance = (DataSdkPluginSdk) Avenger.getInstance().obtainPlugin(AvengerConfig.AvengerSubPlugin.DataSDK);
            }
            sdk = instance;
        }
        return sdk;
    }


    /**
     * 扩展更多埋点功能
     *
     * @param context           上下文
     * @param jsonObject        上报数据
     */
    public void expandV2(Context context, String httpUrl, String pn, JSONObject jsonObject, String rsaKey, String channel) {
        ExpandDataReporter.send(context.getApplicationContext(), httpUrl, pn, jsonObject, rsaKey, channel);
    }

    /**
     * fuse 上报 run log
     *
     * @param data 需包含 game_id、package_id、channel_id
     */
    public void postFuseRunLogV2(Context context, String logTag, JSONObject data, String channel) {
        // The call is dropped with an error log if context, logTag or data is null.
        if (context != null && logTag != null && data != null) {
            if (optionsState == OpstionState.EXECUTED) {
                if (!reportEnabled) {
                    JLog.d("datasdk", "上报功能关闭");
                    // With reporting switched off, cached run logs are discarded and the new one
                    // is dropped.
                    if (fuseRunLogDataList != null)
                        fuseRunLogDataList.clear();
                    return;
                }
                /*释放缓存*/
                flushPendingData(context, channel);
                // Cached entries go out before the new one, and every cached run log is sent with
                // this call's channel rather than the channel it was posted with.
                KeepAliveManager.send(context.getApplicationContext(), logTag, data, channel);
            } else {
                /*保存数据到缓存，缓存无限制*/
                String gameId = null;
                String packageId = null;
                String channelId = null;
                // A run log is cached only when game_id, package_id and channel_id are all
                // present, because fetchOptions needs them; otherwise the method returns without
                // caching or fetching.
                try {
                    if (data.has("game_id")) {
                        gameId = data.getString("game_id");
                    }
                    if (data.has("package_id")) {
                        packageId = data.getString("package_id");
                    }
                    if (data.has("channel_id")) {
                        channelId = data.getString("channel_id");
                    }
                    if (gameId == null || packageId == null || channelId == null) return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                // The entry is queued before the fetch, so if a request is already EXECUTING, that
                // request's callback still flushes this entry when its result arrives.
                if (fuseRunLogDataList == null) {
                    fuseRunLogDataList = new CopyOnWriteArrayList<>();
                }
                DataInsideWrapper wrapper = new DataInsideWrapper();
                wrapper.key = logTag;
                wrapper.data = data;
                fuseRunLogDataList.add(wrapper);

                /*请求选项*/
                fetchOptions(context, gameId, packageId, channelId, new FuseRunLogOptionsCallback(DataSdkPluginSdk.this, context, channel));
            }
        } else {
            JLog.e("datasdk", "postFuseRunLogV2 context or pn or json is null");
        }
    }


    /**
     * DataSDK 国内sdk打点上报V2
     */
    public void postDomesticDataV2(Context context, DataInsideEntity entity) {
        postDomesticDataV2(context.getApplicationContext(), entity, null);
    }

    /**
     * DataSDK 国内sdk打点上报V2
     *
     * @param dataEvent 事件类型，可为 null
     */
    public void postDomesticDataV2(Context context, DataInsideEntity entity, DataInsideEvent dataEvent) {
        if (entity == null) {
            JLog.e("datasdk", "postDomesticDataV2 entity is null");
            return;
        }
        //如果选项未开启，则缓存数据
        if (optionsState == OpstionState.EXECUTED) {
            if (!reportEnabled) {
                JLog.d("datasdk", "上报功能关闭");
                if (domesticDataList != null)
                    domesticDataList.clear();
                return;
            }
            /*释放缓存*/
            flushPendingData(context, null);
            // Flushing with a null key means any cached run logs are sent with a null channel.
            KeepAliveManager.report(context.getApplicationContext(), entity, dataEvent);
        } else {
            //缓存数据
            if (domesticDataList == null) {
                domesticDataList = new CopyOnWriteArrayList<>();
            }
            DataInsideWrapper wrapper = new DataInsideWrapper();
            wrapper.event = dataEvent;
            wrapper.entity = entity;
            domesticDataList.add(wrapper);

            /*请求选项*/
            fetchOptions(context, entity.game_id, entity.package_id, entity.channel,
                    new DomesticOptionsCallback(DataSdkPluginSdk.this, context));
        }
    }

    /**
     * DataSDK 国外sdk打点上报
     */
    public void postOutsideData(Context context, DataOutsideEntity entity) {
        OutsideDataReporter.report(context.getApplicationContext(), entity);
    }

    /**
     * DataSDK 国外sdk打点上报
     */
    public void postOutsideData(Context context, DataOutsideEntity entity, DataOutsideEvent dataEvent) {
        OutsideDataReporter.reportEvent(context.getApplicationContext(), entity, dataEvent);
    }

    /**
     * Synchronized with flushPendingData so the state checks and the switch to EXECUTING happen
     * atomically. Empty ids reset the state to UN_EXECUTE so that the next post retries. Calls
     * made while the state is EXECUTING or EXECUTED return at once, and the callback they pass is
     * discarded.
     */
    private synchronized void fetchOptions(Context context, String gameId, String packageId, String channel, OnResultCallback callback) {

        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(packageId) || TextUtils.isEmpty(channel)) {
            JLog.e("datasdk", "上报选项检查到参数为空，等待下一次被调用执行... ");
            optionsState = OpstionState.UN_EXECUTE;
            return;
        }
        if (optionsState == OpstionState.EXECUTING) {
            JLog.e("datasdk", "上报选项正在执行中... ");
            return;
        }
        if (optionsState == OpstionState.EXECUTED) {
            JLog.e("datasdk", "上报选项已经执行结束。 ");
            return;
        }
        optionsState = OpstionState.EXECUTING;
        // The endpoint comes from the Avenger local map; without it the state returns to
        // UN_EXECUTE so a later post can retry.
        String opsHttp = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("DataSDK_Domestic_OPS_V2");
        if (opsHttp == null) {
            JLog.e("datasdk", "上报选项 DataSDK_Domestic_OPS_V2 http is null");
            optionsState = OpstionState.UN_EXECUTE;
            return;
        }

        // With gameId "10", channel "2" and packageId "3", the configured endpoint gets
        // ?bus=0&sys=android&gameid=10&dsver=1.0.0&channelid=2&packageid=3 appended.
        StringBuffer url = new StringBuffer(opsHttp);
        //业务线
        url.append("?bus=0");
        //平台
        url.append("&sys=" + "android");
        //游戏id
        url.append("&gameid=" + gameId);
        //原生SDK版本
        url.append("&dsver=1.0.0");
        //渠道
        url.append("&channelid=" + channel);
        //包名
        url.append("&packageid=" + packageId);
        JLog.d("datasdk", "获取DataSDK上报选项 url = " + url.toString());
        // The response lands in OptionsHttpCallback, which marks the state EXECUTED and passes the
        // enabled flag on to callback.
        Hawkeye.getInstance().get(url.toString(), new OptionsHttpCallback(DataSdkPluginSdk.this, callback));
    }

    /*释放数据缓存*/
    final synchronized void flushPendingData(Context context, String key) {
        // Sends queued domestic reports first, then queued run logs, clearing each list after its
        // loop; key is used as the channel for every run log.
        if (domesticDataList != null && !domesticDataList.isEmpty()) {
            JLog.d("datasdk", "domesticDataList: " + domesticDataList.size());
            for (DataInsideWrapper wrapper : domesticDataList) {
                KeepAliveManager.report(context.getApplicationContext(), wrapper.entity, wrapper.event);
            }
            domesticDataList.clear();
        }
        if (fuseRunLogDataList != null && !fuseRunLogDataList.isEmpty()) {
            JLog.d("datasdk", "fuseRunLogDataList: " + fuseRunLogDataList.size());
            for (DataInsideWrapper wrapper : fuseRunLogDataList) {
                KeepAliveManager.send(context.getApplicationContext(), wrapper.key, wrapper.data, key);
            }
            fuseRunLogDataList.clear();
        }
    }

    /**
     * Stops both reporters' timers; the queues and the options state are left as they are.
     */
    @Override
    public void onDestroy() {
        JLog.d("datasdk", "datasdk onDestroy");
        KeepAliveManager.stopTimers();
        OutsideDataReporter.stopTimer();
    }

    /*游戏窗口暂停时调用*/
    public void onPause() {
        KeepAliveManager.onPause();
        OutsideDataReporter.onPause();
    }

    /*游戏窗口重启时调用*/
    public void onRestart() {
        KeepAliveManager.markForeground();
        OutsideDataReporter.onResume();
    }

    //DataSDK进入前台后调用
    public void onResume() {
        KeepAliveManager.onResume();
        OutsideDataReporter.onStart();
    }

    /*游戏窗口停止时调用*/
    public void onStop() {
        KeepAliveManager.markBackground();
        OutsideDataReporter.onStop();
    }
}
