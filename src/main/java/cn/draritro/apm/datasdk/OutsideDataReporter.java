/*
 * Stores overseas events in a local database table instead of posting them, and keeps a one-minute
 * keepalive running off the last stored entity. report resolves the context and maps entity.pn to
 * a DataOutsideEvent. reportEvent then validates, filters and caches the entity, starts the timer,
 * converts it to JSON and inserts it into a DBTable built lazily from the configured path.
 * IntlKeepAliveCallback calls report with the cached entity on each tick. Bad input throws
 * IllegalArgumentException rather than being logged.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.apm.jarvis.hourglass.Hourglass;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.vision.Avenger;
import cn.draritro.apm.wakanda.db.tables.DBTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：国外数据上报，数据入库
 *
 * 1、启动 1 分钟的计时器，每隔 1 分钟发送一次活跃上报
 * 2、手动上报时更新缓存的参数
 * 3、配置多个上报地址时以 | 分隔
 */
public class OutsideDataReporter extends DbTableHelper {

    /**
     * Taken from the first non-null context passed to report; later contexts are ignored. The
     * keepalive callback passes this value back in.
     */
    static Context context;

    /**
     * The keepalive tick overwrites this entity's pn and client_ts in place before reporting it
     * again.
     */
    static DataOutsideEntity lastOutsideEntity;                 // 缓存最近一次的数据

    private static Hourglass minuteTimer;           // minute 1 分钟计时器

    private static boolean minuteStarted;          // 1 分钟计时器是否已启动

    /**
     * Built on the first reportEvent that gets this far and reused after that, so the path config
     * read at that moment fixes the table.
     */
    private static DBTable outsideTable;


    /**
     * 应用销毁时停止计时器
     */
    public static void stopTimer() {

        if (minuteTimer != null) {
            minuteTimer.stop();
            JLog.d("datasdk", "Minute Alive Stop");
        }
        minuteStarted = false;
    }

    /**
     * 手动触发上报，上报参数记录在 {@link DataOutsideEntity} 中
     */
    public static void report(Context context, DataOutsideEntity entity) {

        // A null argument aborts only when no context is cached yet; otherwise the cached context
        // is used.
        if (OutsideDataReporter.context == null) {
            if (context == null) {
                return;
            } else {
                OutsideDataReporter.context = context;
            }
        }

        if (OutsideDataReporter.context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        if (entity == null) {
            throw new IllegalArgumentException("entity不能为空");
        }
        if (TextUtils.isEmpty(entity.pn)) {
            throw new IllegalArgumentException("DataOutsideEntity.pn不能为空");
        }

        // The upper-cased pn must equal a constant name; valueOf throws IllegalArgumentException
        // for any other value.
        DataOutsideEvent eventName = DataOutsideEvent.valueOf(entity.pn.toUpperCase());
        reportEvent(OutsideDataReporter.context, entity, eventName);

    }


    /**
     * 创建国外数据入库所用的 dbtable
     */
    private static DBTable createTable(Context context, DataOutsideEntity entity) {

        // Several paths may be given, separated by |. For example, "a|b" uses "a" as the main URL
        // and passes the list [a, b] along as well.
        String httpPaths = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("DataSDK_Outside_Http_Path");

        if (TextUtils.isEmpty(httpPaths)) {
            throw new IllegalArgumentException("avenger_local_local.properties 未配置 DataSDK_Outside_Http_Path");
        } else if (httpPaths.contains("|")) {
            // The pipe is escaped because split takes a regular expression; an unescaped | would
            // split between every character.
            List<String> httpList = new ArrayList<>(Arrays.asList(httpPaths.split("\\|")));

            // The table is named after the entity's simple class name.
            return DbTableHelper.createDbTable(context, httpList.get(0), entity.getClass().getSimpleName(), false, httpList);
        }

        return DbTableHelper.createDbTable(context, httpPaths, entity.getClass().getSimpleName(), false, null);

    }

    /**
     * 启动 alive 1 分钟计时器
     * <p>
     */
    private static synchronized void startMinuteTimer() {

        // Starts only once an entity is cached, because the keepalive tick reuses it. stopTimer
        // resets the flag.
        if (lastOutsideEntity == null || minuteStarted) {
            return;
        }

        minuteStarted = true;

        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        // 60000 ms, one tick per minute.
        hourglassConfig.TIME_INTERVAL = 60 * 1000;                                          // 整点时间间隔: 1 分钟间隔，单位毫秒
        hourglassConfig.isStartTiming = false;                                              // 是否一开始就开始定时
        minuteTimer = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new IntlKeepAliveCallback()).builder();
        minuteTimer.start();
    }


    /**
     * 国外数据上报入库
     *
     * @param context
     * @param entity
     * @param eventName
     */
    public static void reportEvent(Context context, DataOutsideEntity entity, DataOutsideEvent eventName) {

        if (context == null) {
            throw new IllegalArgumentException("context不能为空");
        }
        if (entity == null) {
            throw new IllegalArgumentException("entity不能为空");
        }
        // report passes the enum parsed from pn, so pn is rewritten as that enum's lower-cased
        // string.
        if (eventName != null) {
            entity.pn = eventName.toString().toLowerCase();
        }
        if (TextUtils.isEmpty(entity.pn)) {
            throw new IllegalArgumentException("DataOutsideEntity.pn不能为空");
        }

        entity = DataOutsideEntity.filterData(context, entity);
        Log.d("datasdk", "entity = " + entity.toString());

        lastOutsideEntity = entity;

        // Caching first matters here, because startMinuteTimer refuses to start while
        // lastOutsideEntity is null.
        startMinuteTimer();

        JSONObject jsonObject = entity.entityParamToJSONObject();
        if (jsonObject == null) {
            throw new IllegalArgumentException("entity to jsonObject不能为空");
        }
        // The table is created after the timer has started, so a missing path config throws only
        // once the timer is already running.
        if (outsideTable == null) {
            outsideTable = createTable(context, entity);
        }
        // Nothing here posts the data; the JSON text and pn are only inserted into the table.
        outsideTable.insert(jsonObject.toString(), entity.pn);

    }


    public static void onStart() {

    }


    public static void onStop() {

    }

    public static void onPause() {

    }


    public static void onResume() {

    }

}
