/*
 * Sends domestic events through one shared DomesticDataOperator and keeps the latest entity so two
 * repeating Hourglass timers can reuse it. report validates and filters an entity, caches it in
 * lastEntity, starts both timers once, converts the entity to JSON and hands it to send. send
 * builds the operator on first use and reads the upload URL from the Avenger local config before
 * enqueuing. markForeground and markBackground only flip the cached entity's background flag, so
 * they do nothing before the first report. stopTimers resets the started flags, so the next report
 * builds fresh timers.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.apm.datasdk.operator.DataOperator;
import cn.draritro.apm.datasdk.operator.DataType;
import cn.draritro.apm.datasdk.operator.DomesticDataOperator;
import cn.draritro.apm.jarvis.hourglass.Hourglass;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.vision.Avenger;

import org.json.JSONObject;

/**
 * 功能：国内数据上报 & alive 计时器
 * <p>
 * 1. 缓存最近一次数据
 * 2. 启动 minute 计时器（默认 5 分钟，可由 aliveTime 配置）
 * 3. 启动 15 分钟计时器
 * 4. 应用 onStop、返回前台时记录 background 状态
 * 5. 应用销毁时停止计时器
 */
public class KeepAliveManager extends DbTableHelper {

    /**
     * Set by every report or send call before that call's own null check, so a call with a null
     * context also clears it.
     */
    static Context context;

    /**
     * The started flags are set when a timer starts and reset by stopTimers, so a later report
     * starts new timers.
     */
    private static boolean minuteStarted;                      // minute 计时器是否已启动

    private static boolean fifteenStarted;                     // 15 分钟计时器是否已经启动

    private static Hourglass minuteTimer;                   // alive minute 计时器

    private static Hourglass fifteenTimer;                   // alive 15 分钟计时器

    /**
     * Built on the first send that passes the input checks and reused afterwards; its queue and
     * timers belong to this single instance.
     */
    private static DataOperator domesticOperator;                  // 国内数据操作

    /**
     * Read from the local config once and cached. While the key is missing it stays null, every
     * send is dropped, and the lookup is retried on each call.
     */
    private static String domesticUrl;

    /**
     * The filtered entity from the latest report; the background setters change its flag in place.
     */
    static DataInsideEntity lastEntity;                     // 缓存最近一次的数据


    /**
     * 应用销毁时停止计时器
     */
    public static void stopTimers() {

        // Stops the timers and resets both started flags.
        if (minuteTimer != null) {
            minuteTimer.stop();
            JLog.d("datasdk", "Minute Alive Stop");
        }
        // Reset even when the timer is null, so a later report can create a new timer.
        minuteStarted = false;
        if (fifteenTimer != null) {
            fifteenTimer.stop();
            JLog.d("datasdk", "Fifteen Alive Stop");
        }
        fifteenStarted = false;
    }

    /**
     * 应用创建、返回前台
     * <p>
     * 仅标识是否是后台状态
     */
    public static void markForeground() {

        if (lastEntity != null) {
            lastEntity.background = "0";
            JLog.d("datasdk", "onRestart background = " + lastEntity.background);
        }
    }

    /**
     * 应用 onStop 记录状态
     * <p>
     * 仅标识是否是后台状态
     */
    public static void markBackground() {

        if (lastEntity != null) {
            lastEntity.background = "1";
            JLog.d("datasdk", "onStop background = " + lastEntity.background);
        }
    }

    /**
     * 启动 minute 计时器
     */
    private static synchronized void startMinuteTimer() {

        // Prevents a second timer from being built; the method is synchronized so two concurrent
        // reports cannot both pass this check.
        if (minuteStarted) {
            return;
        }

        minuteStarted = true;

        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        // aliveTime is in seconds. A value of 0, or a missing SDK instance, falls back to 300000
        // ms; for example, aliveTime 120 gives 120 * 1000L = 120000 ms.
        if (DataSdkPluginSdk.getInstance() == null || DataSdkPluginSdk.getInstance().aliveTime == 0) {
            hourglassConfig.TIME_INTERVAL = 5 * 60 * 1000;                                     // 整点时间间隔: 5 分钟间隔，单位毫秒
        } else {
            hourglassConfig.TIME_INTERVAL = DataSdkPluginSdk.getInstance().aliveTime * 1000L;        // 使用配置
        }
        hourglassConfig.isStartTiming = false;                                             // 是否一开始就开始定时
        minuteTimer = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new KeepAliveTimerCallback()).builder();
        minuteTimer.start();
    }

    /**
     * 启动 15 分钟的计时器，上报统计数据
     */
    private static synchronized void startFifteenTimer() {

        if (fifteenStarted) {
            return;
        }

        fifteenStarted = true;

        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        hourglassConfig.TIME_INTERVAL = 15 * 60 * 1000;                                     // 整点时间间隔: 15 分钟间隔，单位毫秒
        hourglassConfig.isStartTiming = false;                                              // 是否一开始就开始定时
        fifteenTimer = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new StaticsTimerCallback()).builder();
        fifteenTimer.start();
    }

    /**
     * 国内数据上报
     */
    public static void report(Context context, DataInsideEntity entity, DataInsideEvent event) {

        // The context is stored before validation, so a null call also clears the cached context.
        KeepAliveManager.context = context;

        if (context == null) {
            JLog.e("datasdk", "context不能为空");
            return;
        }
        if (entity == null) {
            JLog.e("datasdk", "entity不能为空");
            return;
        }
        // A non-null event replaces entity.pn with the event's lower-cased string; with a null
        // event the entity keeps its own pn.
        if (event != null) {
            entity.pn = event.toString().toLowerCase();
        }
        // The result of filterData replaces entity, so the cached and sent values are the filtered
        // ones.
        entity = DataInsideEntity.filterData(context, entity);
        JLog.d("datasdk", "entity = " + entity.toString());

        lastEntity = entity;

        // The timers start before the JSON check, so they run even if this entity fails to convert
        // and is not sent.
        startMinuteTimer();
        startFifteenTimer();

        JSONObject jsonObject = entity.entityParamToJSONObject();
        if (jsonObject == null) {
            JLog.e("datasdk", "entity to jsonObject不能为空");
            return;
        }

        // 加入发送队列
        send(context, entity.pn, jsonObject, null);
    }

    /**
     * 国内发送数据
     *
     * @param context                                   上下文
     * @param pn                                        事件名称
     * @param eventParams                               事件参数
     * @param key                                       未使用
     */
    public static void send(Context context, String pn, JSONObject eventParams, String key) {

        KeepAliveManager.context = context;

        if (context == null) {
            JLog.e("datasdk", "context不能为空");
            return;
        }
        // A null or empty pn, or null params, drops the event; only the context and pn cases are
        // logged.
        if (TextUtils.isEmpty(pn)) {
            JLog.e("datasdk", "pn不能为空");
            return;
        }
        if (eventParams == null) {
            return;
        }


        // The operator is built before the URL lookup, so it exists even when that lookup fails.
        if (domesticOperator == null) {
            domesticOperator = new DomesticDataOperator(
                    DataType.Domestic,
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDPLMIJKomZKZ2zk/uE9o+L6TLOq7QyKEBHEKTfrhhX34XKpl9eXzJOBPlY6S1d6cCC37bvX0rx0bcabc3f4eprzLIDI8DYl99+Uy8d39/UYLFOX6u7P0dhROl9BIPhiWDLJ0zrDVkIiMDUz3O9Td1qsTyi7pmAueAr0c6Q5u/tZwIDAQAB");
        }

        // 1. 读取国内上报地址
        if (domesticUrl == null) {
            // The cast expects the config value to be a String; any other type throws
            // ClassCastException.
            domesticUrl = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("DataSDK_Domestic_URL_V2");
            if (domesticUrl == null) {
                JLog.e("datasdk", "DataSDK_Domestic_URL_V2 http is null");
                return;
            }
        }

        // 2. 加入到队列中
        domesticOperator.enqueue(domesticUrl, pn, eventParams);
    }


    /**
     * 手动触发 onPause，空实现
     */
    public static void onPause() {

    }


    /**
     * 手动触发 onResume，空实现
     */
    public static void onResume() {

    }


}
