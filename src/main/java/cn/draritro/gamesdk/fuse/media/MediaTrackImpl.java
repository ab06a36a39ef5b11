/*
 * Forwards game lifecycle and payment events to one media attribution plugin, which the
 * constructor picks using a plugin id read from manifest meta-data. The active, register, order,
 * order-success, role-create and role-upgrade callbacks first post the event to the reporting
 * server. In the response they keep any server-issued unique_device and report to the plugin only
 * when the response carries event 1. An event_detail object in that response replaces the default
 * event with the one handleControlEvent picks. onActive also records the first-activation day in
 * shared preferences and sets plugin.enable_active, and it may start a five-minute polling worker
 * that replays events the server sends. The plugin's enable_active and uniqueDevice fields are
 * state that all these callbacks and the poller read and write.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.base.util.ScheduledWorker;
import cn.draritro.gamesdk.fuse.FuseCallbackImpl;
import cn.draritro.gamesdk.fuse.media.plugins.BaseMediaPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.GdtActionPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.KuaiShouPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.TouTiaoPlugin;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaTrackImpl implements MediaTrackHandler {

    /**
     * Set once in the constructor. Every event callback checks it for null before use;
     * executeOrderPolling and pluginEnable never touch it.
     */
    private BaseMediaPlugin plugin = null;

    /**
     * Holds the date part of the stored init_day record, loaded by handlerFirstStay. It stays
     * empty on the very first activation because that path only writes the record.
     */
    private String firstActiveDay = "";
    /**
     * Single-character stay flag from the same record: "0" until the second-day stay has been
     * counted, then "1" in memory and in preferences.
     */
    private String lifeTime = "";

    /**
     * @return handler处理类
     */
    public static MediaTrackHandler getMediaTrackHandler(Context context) {
        // Each call builds a new instance and so runs the host setup and plugin lookup again;
        // nothing here caches the result.
        return new MediaTrackImpl(context);
    }

    private MediaTrackImpl(Context context) {
        // Must run before any request so the static report URLs are set. getPluginId returns -1
        // when FUSE_MEDIA_PLUGIN_ID is absent.
        MediaTrackUtils.initMediaHost(context);
        int id = MediaTrackUtils.getPluginId(context);
        plugin = MediaPluginManager.getInstance().initMediaPlugin(context, id);
    }

    /**
     * 处理事件分发
     *
     * @param object 某类事件详情
     */
    private void handleControlEvent(Context context, JSONObject object, Map<String, String> map) {
        // Any JSON error is logged and drops the whole event, including backfill calls not yet
        // made.
        try {

            // Stays 0 unless real_event is present and non-zero, so an event_detail without it is
            // reported to the plugin as event 0.
            int eventId = 0;

            if (object.has("real_event") && object.getInt("real_event") != 0)
                eventId = object.getInt("real_event");

            // As in onOrderSuccess, 1000 and 1001 are backfilled only while enable_active is
            // off. The backfill uses the caller's params; the real event uses the event object's
            // own fields.
            if (eventId == MediaConstants.EVENT_ORDER_SUCCESS && !plugin.enable_active) {
                // 快手/头条插件:先补报1000和1001事件,再上报真正的付费成功事件
                boolean isTouTiaoPluginEnable = false;
                // The class is probed by name first, and the instanceof test runs only when that
                // class can be loaded.
                if (isTouTiaoPluginExist())
                    isTouTiaoPluginEnable = plugin instanceof TouTiaoPlugin;

                if (plugin instanceof KuaiShouPlugin || isTouTiaoPluginEnable) {
                    MediaLog.d("触发了付费成功事件,快手/头条特殊处理");
                    // Set before backfilling so a later order-success, here or in onOrderSuccess,
                    // does not backfill a second time.
                    plugin.enable_active = true;
                    plugin.invokeReport(
                            context,
                            MediaConstants.EVENT_INIT,
                            map);

                    plugin.invokeReport(
                            context,
                            MediaConstants.EVENT_ACTIVE,
                            map);
                }
            }
            // Reached on every path that does not throw, after any backfill and whatever the
            // plugin type.
            plugin.invokeReport(context, eventId, json2Map(object));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the record as "<flag>||<yyyy-MM-dd>". For a stored value "0||" plus a date,
     * substring(3) drops the three-character prefix to leave the date, and substring(0, 1) yields
     * "0". On the first call both fields keep their empty values, so isSecondStay in the same
     * onActive sees lifeTime "" and returns false.
     */
    private void handlerFirstStay(Context context) {
        // Uses the device's default time zone, so "today" and the stored first day are compared as
        // local calendar days.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String initDay = format.format(new Date().getTime());

        if (TextUtils.isEmpty(MediaTrackUtils.getInitDay(context))) {
            MediaLog.d("首次激活,将日志记录到sp中...initDay : " + initDay);
            MediaTrackUtils.setInitTimestamp(context, "0||" + initDay);
        } else {
            firstActiveDay = MediaTrackUtils.getInitDay(context).substring(3);
            lifeTime = MediaTrackUtils.getInitDay(context).substring(0, 1);
            MediaLog.d("非首次激活,读取sp中记录的日期...firstActiveDay : " + firstActiveDay + " , lifeTime : " + lifeTime);
        }

        MediaLog.d("active day : " + initDay + " , first active day : " + firstActiveDay);
    }

    /**
     * 鉴权接口可配置开启指令轮询,定时轮询事件服务器得到事件进行触发
     */
    private void invokeServerControlTrack(final Context context) {
        // Each call creates its own worker. onActive calls this once for every response that has
        // server_control 1, so repeated activations start more workers.
        final ScheduledWorker worker = new ScheduledWorker(1);
        final int REPORT_TIME_INTERVAL = 5;

        // The first run comes after 5 minutes, and later runs follow every 5 minutes at a fixed
        // rate.
        worker.invokeAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // plugin.uniqueDevice is read at each run, so a device id stored later by another
                // callback is picked up by the next poll.
                MediaReportRequest.reqApiReportPolling(context, plugin.getPluginName(), plugin.uniqueDevice, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject(resultInfo.data);
                            if (jsonObject.has("events")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("events");
                                // An empty events array ends this run with nothing reported.
                                if (jsonArray.length() == 0)
                                    return;
                                JSONObject obj;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    obj = jsonArray.getJSONObject(i);
                                    JSONObject eventObj = obj.getJSONObject("event_params");
                                    Map<String, String> params = json2Map(eventObj);
                                    // The server's event name is mapped to an id through
                                    // MediaConstants.eventMap. The try wraps the whole loop, so an
                                    // exception on one entry skips the remaining entries of that
                                    // batch.
                                    plugin.invokeReport(context, MediaConstants.eventMap.get(obj.getString("event")), params);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, REPORT_TIME_INTERVAL, REPORT_TIME_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * Returns true at most once while the flag is "0": on the first call made on a day other than
     * firstActiveDay. It then sets the flag to "1" in memory and persists it. For example, a
     * stored "0||D" becomes "1||D", and later calls return false. This side effect happens
     * whatever the caller does with the result.
     */
    private boolean isSecondStay(Context context) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        boolean isStay = false;

        String day = format.format(new Date().getTime());
        MediaLog.d("day : " + day + " , first active day : " + firstActiveDay + " , lifeTime : " + lifeTime);
        if (!day.equals(firstActiveDay) && "0".equals(lifeTime)) {
            isStay = true;
            lifeTime = "1";
            MediaTrackUtils.setInitTimestamp(context, "1||" + firstActiveDay);
        }
        return isStay;
    }

    /**
     * 判断是否包含头条插件类
     *
     * @return boolean
     */
    private boolean isTouTiaoPluginExist() {
        // True only when the class loads by name; a ClassNotFoundException leaves it false.
        boolean isExist = false;
        try {
            Class.forName("cn.draritro.gamesdk.fuse.media.plugins.TouTiaoPlugin");
            isExist = true;
        } catch (ClassNotFoundException e) {
        }
        return isExist;
    }

    /**
     * json 转 map
     *
     * @param obj jsonObject
     * @return 格式化为map的json
     */
    private Map<String, String> json2Map(JSONObject obj) {
        // Values become strings by concatenation: numbers become their decimal text, nested
        // objects and arrays their JSON text, and JSON null the text "null". An exception stops
        // the loop, but the entries added so far are still returned.
        Iterator i = obj.keys();
        String key;
        String value;
        Map<String, String> map = new HashMap<String, String>();
        try {
            while (i.hasNext()) {
                key = (String) i.next();
                value = obj.get(key) + "";
                MediaLog.d("key : " + key);
                MediaLog.d("value : " + value);
                map.put(key, value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }


    @Override
    public void executeOrderPolling(Context context, FuseCallbackImpl mCallbackImpl, CacheOrderInfo.CacheOrderCallback orderCallback) {
        // The database is created before the query so the table exists. Each cached order is then
        // polled on its own, and a failure on one is logged while the loop moves on to the next.
        MediaOrderDbUtils.createDB(context);
        MediaLog.d("开始轮询缓存在db中的订单信息");
        for (CacheOrderInfo cacheOrderInfo : MediaOrderDbUtils.queryAllData(context)) {
            MediaLog.d("缓存订单号 : " + cacheOrderInfo.getOrderId() + " 开始轮询");
            try {
                PollingUtils.getInstance().executePolling(context, cacheOrderInfo, mCallbackImpl, orderCallback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean pluginEnable(Context context, String s) {
        // Always false, whatever the arguments.
        return false;
    }

    @Override
    public void extendEvent(Context context, Map<String, Object> map, Object o) {
        if (plugin != null) {
            if (map != null && map.containsKey(MediaConstants.KEY_EXTEND_EVENT)) {
                // The map value must be an Integer; any other type throws ClassCastException here,
                // and this method does not catch it.
                int extend_event = (int) map.get(MediaConstants.KEY_EXTEND_EVENT);
                // Only the exit-app event is handled; any other extend_event value is ignored.
                switch (extend_event) {
                    case MediaConstants.EVENT_EXIT_APP:
                        MediaLog.d("onExitApp");
                        plugin.invokeReport(context, MediaConstants.EVENT_EXIT_APP, null);
                        break;
                }
            }
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    /**
     * app激活时触发
     */
    @Override
    public void onActive(final Context context) {
        if (plugin != null) {
            MediaLog.d("onActive");
            // 上报激活事件,根据服务器返回决定是否触发激活/留存事件
            MediaReportRequest.reqApiEventReport(context, plugin.getPluginName(), "active", plugin.uniqueDevice, null, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);

                        // Only the first server-issued device id is kept. Once the plugin has one,
                        // later values are ignored, and the same rule holds in every server-gated
                        // callback.
                        if (jsonObject.has("unique_device") && TextUtils.isEmpty(plugin.uniqueDevice)) {
                            plugin.uniqueDevice = jsonObject.getString("unique_device");
                            MediaTrackUtils.setUniqueDevice(context, plugin.uniqueDevice);
                            MediaLog.d("unique_device : " + plugin.uniqueDevice);
                        }

                        // Event 1 enables activation reporting and loads or creates the
                        // first-activation record before the stay check reads it.
                        if (jsonObject.has("event") && jsonObject.getInt("event") == 1) {
                            plugin.enable_active = true;
                            handlerFirstStay(context);
                            // isSecondStay runs before the instanceof test, so the stay flag is
                            // used up even for other plugin types. Only GdtActionPlugin gets
                            // EVENT_LIFETIME instead of EVENT_ACTIVE on that call.
                            if (isSecondStay(context) && plugin instanceof GdtActionPlugin) {
                                plugin.invokeReport(context, MediaConstants.EVENT_LIFETIME, null);
                            } else {
                                plugin.invokeReport(context, MediaConstants.EVENT_ACTIVE, null);
                            }
                        } else {
                            // A disabled activation leaves enable_active false, which later lets
                            // onOrderSuccess and handleControlEvent backfill the init and active
                            // events.
                            plugin.enable_active = false;
                        }

                        //如果server_control == 1 则开启定时轮训查询事件ID 并触发
                        if (jsonObject.has("server_control") && jsonObject.getInt("server_control") == 1) {
                            MediaLog.d("start server control scheduled worker");
                            // Starts another polling worker on each such response.
                            invokeServerControlTrack(context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onInit(Context context) {
        if (plugin != null) {
            MediaLog.d("onInit");
            // Reported straight to the plugin with no server round trip, unlike onActive.
            plugin.invokeReport(context, MediaConstants.EVENT_INIT, null);
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onLifeRecycle(Context context, Map<String, String> map) {
        if (plugin != null) {
            MediaLog.d("onLifeRecycle");
            // Reported directly as the online event, with the caller's map passed through.
            plugin.invokeReport(context, MediaConstants.EVENT_ONLINE, map);
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onOrder(final Context context, final Map<String, String> params) {
        if (plugin != null) {
            MediaLog.d("onOrder");
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                // The request body carries only amount and order_id, with an empty string for a
                // missing key; the plugin later receives the full params map.
                if (params.containsKey("amount")) {
                    obj.put("amount", params.get("amount"));
                } else {
                    obj.put("amount", "");
                }
                if (params.containsKey("order_id")) {
                    obj.put("order_id", params.get("order_id"));
                } else {
                    obj.put("order_id", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaReportRequest.reqApiEventReport(context, plugin.getPluginName(), "order", plugin.uniqueDevice, obj, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);
                        if (jsonObject.has("unique_device") && TextUtils.isEmpty(plugin.uniqueDevice)) {
                            plugin.uniqueDevice = jsonObject.getString("unique_device");
                            MediaTrackUtils.setUniqueDevice(context, plugin.uniqueDevice);
                        }
                        if (jsonObject.has("event") && jsonObject.getInt("event") == 1) {
                            if (jsonObject.has("event_detail") && jsonObject.getJSONObject("event_detail") != null) {
                                JSONObject eventObj = jsonObject.getJSONObject("event_detail");
                                // A server-chosen event takes over: handleControlEvent reports it
                                // with the caller's params available for any backfill.
                                handleControlEvent(context, eventObj, params);
                                // Returning here keeps the default order event from also being
                                // reported.
                                return;
                            }
                            plugin.invokeReport(context, MediaConstants.EVENT_ORDER, params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onOrderSuccess(final Context context, final Map<String, String> params) {
        if (plugin != null) {
            MediaLog.d("onOrderSuccess");
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                if (params.containsKey("amount")) {
                    obj.put("amount", params.get("amount"));
                } else {
                    obj.put("amount", "");
                }
                if (params.containsKey("order_id")) {
                    obj.put("order_id", params.get("order_id"));
                } else {
                    obj.put("order_id", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaReportRequest.reqApiEventReport(context, plugin.getPluginName(), "order_success", plugin.uniqueDevice, obj, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);
                        if (jsonObject.has("unique_device") && TextUtils.isEmpty(plugin.uniqueDevice)) {
                            plugin.uniqueDevice = jsonObject.getString("unique_device");
                            MediaTrackUtils.setUniqueDevice(context, plugin.uniqueDevice);
                        }
                        if (jsonObject.has("event") && jsonObject.getInt("event") == 1) {
                            if (jsonObject.has("event_detail") && jsonObject.getJSONObject("event_detail") != null) {
                                JSONObject eventObj = jsonObject.getJSONObject("event_detail");
                                handleControlEvent(context, eventObj, params);
                                return;
                            }

                            // With activation still disabled, Kuaishou and TouTiao plugins first
                            // get init and active events built from the same params, so the plugin
                            // sees 1000, then 1001, then the payment.
                            if (!plugin.enable_active) {
                                // 快手/头条插件未激活时:先补报1000和1001事件,再上报真正的付费成功事件
                                boolean isTouTiaoPluginEnable = false;
                                if (isTouTiaoPluginExist()){
                                    isTouTiaoPluginEnable = plugin instanceof TouTiaoPlugin;
                                }

                                if (plugin instanceof KuaiShouPlugin || isTouTiaoPluginEnable) {
                                    MediaLog.d("触发了付费成功事件,快手/头条特殊处理 ");
                                    plugin.enable_active = true;
                                    plugin.invokeReport(
                                            context,
                                            MediaConstants.EVENT_INIT,
                                            params);

                                    plugin.invokeReport(
                                            context,
                                            MediaConstants.EVENT_ACTIVE,
                                            params);
                                }
                            }
                            // Reported whether or not the backfill ran.
                            plugin.invokeReport(context, MediaConstants.EVENT_ORDER_SUCCESS, params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onRegister(final Context context) {
        if (plugin != null) {
            MediaLog.d("onRegister");
            // Posted with no body; the plugin gets EVENT_REGISTER only when the server answers
            // with event 1.
            MediaReportRequest.reqApiEventReport(context, plugin.getPluginName(), "register", plugin.uniqueDevice, null, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);

                        if (jsonObject.has("unique_device") && TextUtils.isEmpty(plugin.uniqueDevice)) {
                            plugin.uniqueDevice = jsonObject.getString("unique_device");
                            MediaTrackUtils.setUniqueDevice(context, plugin.uniqueDevice);
                        }

                        if (jsonObject.has("event") && jsonObject.getInt("event") == 1)
                            plugin.invokeReport(context, MediaConstants.EVENT_REGISTER, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onRoleCreate(final Context context, final Map<String, String> params) {
        if (plugin != null) {
            MediaLog.d("onRoleCreate");
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                // Only role_id is sent to the server, empty when absent; the full params go to the
                // plugin.
                if (params.containsKey("role_id")) {
                    obj.put("role_id", params.get("role_id"));
                } else {
                    obj.put("role_id", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaReportRequest.reqApiEventReport(context, plugin.getPluginName(), "create_role", plugin.uniqueDevice, obj, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);

                        if (jsonObject.has("unique_device") && TextUtils.isEmpty(plugin.uniqueDevice)) {
                            plugin.uniqueDevice = jsonObject.getString("unique_device");
                            MediaTrackUtils.setUniqueDevice(context, plugin.uniqueDevice);
                        }

                        if (jsonObject.has("event") && jsonObject.getInt("event") == 1) {
                            if (jsonObject.has("event_detail") && jsonObject.getJSONObject("event_detail") != null) {
                                JSONObject eventObj = jsonObject.getJSONObject("event_detail");
                                handleControlEvent(context, eventObj, params);
                                return;
                            }
                            // Default report when the server enables the event but sends no
                            // event_detail.
                            plugin.invokeReport(context, MediaConstants.EVENT_CREATE_ROLE, params);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onRoleLogin(Context context, Map<String, String> map) {
        if (plugin != null) {
            MediaLog.d("onRoleLogin");
            // Reported directly without a server check; when plugin is null nothing is logged
            // here, unlike most callbacks.
            plugin.invokeReport(context, MediaConstants.EVENT_ROLE_LOGIN, map);
        }
    }

    @Override
    public void onRoleUpgrade(final Context context, final Map<String, String> params) {
        if (plugin != null) {
            MediaLog.d("onRoleUpgrade");
            JSONObject obj = null;
            try {
                obj = new JSONObject();
                // The server body carries role_id and level, each an empty string when missing.
                if (params.containsKey("role_id")) {
                    obj.put("role_id", params.get("role_id"));
                } else {
                    obj.put("role_id", "");
                }
                if (params.containsKey("level")) {
                    obj.put("level", params.get("level"));
                } else {
                    obj.put("level", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MediaReportRequest.reqApiEventReport(context, plugin.getPluginName(), "role_upgrade", plugin.uniqueDevice, obj, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultInfo.data);
                        if (jsonObject.has("unique_device") && TextUtils.isEmpty(plugin.uniqueDevice)) {
                            plugin.uniqueDevice = jsonObject.getString("unique_device");
                            MediaTrackUtils.setUniqueDevice(context, plugin.uniqueDevice);
                        }
                        if (jsonObject.has("event") && jsonObject.getInt("event") == 1) {
                            if (jsonObject.has("event_detail") && jsonObject.getJSONObject("event_detail") != null) {
                                JSONObject eventObj = jsonObject.getJSONObject("event_detail");
                                handleControlEvent(context, eventObj, params);
                                return;
                            }
                            // Default upgrade event, used only when no event_detail overrides it.
                            plugin.invokeReport(context, MediaConstants.EVENT_UPGRADE_ROLE, params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } else {
            MediaLog.d("plugin is not initialization");
        }
    }

    @Override
    public void onUserLogin(Context context, Map<String, String> map) {
        if (plugin != null) {
            MediaLog.d("onUserLogin");
            // Direct report with the caller's map; no server gating.
            plugin.invokeReport(context, MediaConstants.EVENT_USER_LOGIN, map);
        }
    }

    @Override
    public void onUserLogout(Context context, Map<String, String> map) {
        if (plugin != null) {
            MediaLog.d("onUserLogout");
            // Direct report; a null plugin is skipped silently.
            plugin.invokeReport(context, MediaConstants.EVENT_USER_LOGOUT, map);
        }
    }
}
