/*
 * Collects runtime log entries in a shared static list and uploads them in batches through the
 * data SDK. putLogSdk appends under the class lock and sends once twelve entries are pending.
 * sendLogs wraps a batch in an upload record and starts a background thread that flushes leftovers
 * after five seconds without a send. setContext must come first: while the context is null,
 * entries are dropped and the background loop stops.
 */
package cn.draritro.gamesdk.base.util.log;

import android.content.Context;
import android.util.Log;

import cn.draritro.apm.datasdk.DataSdkPluginSdk;
import cn.draritro.gamesdk.base.Version;
import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.track.ActionIDUtils;
import cn.draritro.gamesdk.base.track.SessionIDUtils;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.tools.thread.ThreadManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RunLogManager {


    private static boolean workerRunning;

    private static Context context;

    static List<RunLogJson> pendingLogs = new ArrayList<>();

    /**
     * Time of the last send or empty check in milliseconds; the worker compares it with the
     * current time to decide when to flush.
     */
    private static long lastFlushTime;


    /**
     * 打运行日志
     *
     * @param tagName 标记（文本类） 例如： SdkCenter、RegisterFragment、Login
     * @param content 内容文本，例如： 初始化、注册、登录
     */
    public static void putLogSdk(String tagName, LogMode mode, String content, String url) {
        // Without a context the call returns silently and the entry is lost.
        if (context != null) {
            content = tagName + "-->" + content;
            if (Logger.DEBUG) {
                Log.d("RunLogManager", content);
            }
            if (pendingLogs != null) {
                synchronized (RunLogManager.class) {
                    // More than 11 means 12 or more. The batch is copied and the list cleared
                    // inside the lock, so no entry is sent twice, and the new entry starts the
                    // next batch. Example: with 12 pending, the 13th call posts those 12 and
                    // leaves only itself in the list.
                    if (pendingLogs.size() > 11 && DataSdkPluginSdk.getInstance() != null) {
                        List<RunLogJson> cacheList = new ArrayList<>(pendingLogs);
                        pendingLogs.clear();
                        sendLogs(cacheList);
                    }
                    RunLogJson runLogJson = buildLogJson(mode, content, url);
                    pendingLogs.add(runLogJson);
                }
            }
        }
    }

    private static void sendLogs(List<RunLogJson> runLogJsons) {
        if (context != null) {
            // Stamping the time here restarts the worker's five second countdown after every send,
            // whichever path triggered it.
            lastFlushTime = System.currentTimeMillis();
            // The worker is started only from here, so time based flushing begins after the first
            // send.
            if (!workerRunning) {
                // 非工作状态
                startWorker();
            }
            Log.d("RunLogManager", "发送数据..." + lastFlushTime + ", 数据条数：" + runLogJsons.size());
            if (DataSdkPluginSdk.getInstance() != null) {
                RunLog runLog = buildRunLog(runLogJsons);
                DataSdkPluginSdk.getInstance().postFuseRunLogV2(context, "sdk_process_log_text", RunLog.toJsonObject(runLog), null);
            }
        }
    }

    /**
     * Device, user and game fields are read from the shared parameter maps at send time, not when
     * each entry was logged.
     */
    private static RunLog buildRunLog(List<RunLogJson> runLogJsons) {
        RunLog runLog = new RunLog();
        runLog.pn = "sdk_process_log_text";
        runLog.utma = CommonParamMap.get("utma").toString();
        runLog.imei = CommonParamMap.get("imei").toString();
        runLog.user_id = CommonBackLoginInfo.getInstance().userId;
        runLog.tkid = CommonParamMap.get("tkid").toString();
        runLog.game_id = CommonParamMap.get("game_id").toString();
        runLog.package_id = CommonParamMap.get("package_id").toString();
        runLog.channel_id = MetaDataUtil.getPlatformChannelId(context) + "";
        runLog.service = 0;
        //封装日志
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < runLogJsons.size(); i++) {
            jsonArray.put(RunLogJson.toJsonObject(runLogJsons.get(i)));
        }
        runLog.log_json = jsonArray.toString();
        return runLog;
    }


    /**
     * 工作线程，每秒检查一次，超过5秒未发送则发送剩余日志
     */
    private static synchronized void startWorker() {
        if (!workerRunning) {
            workerRunning = true;
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // The loop ends once the context or the list becomes null; workerRunning is
                    // then cleared so a later send can start a new loop.
                    while (context != null && pendingLogs != null) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            // This check sits in finally, so it also runs when the sleep is
                            // interrupted. Example: after a send at t=0, the checks near 1 to 5
                            // seconds pass over and the one near 6 seconds flushes.
                            if(System.currentTimeMillis() - lastFlushTime > 1000*5){
                                Log.d("RunLogManager", "大于5秒检查日志数量，剩余条数：" + pendingLogs.size() + "，线程名：" + Thread.currentThread().getName());
                                if (pendingLogs.size() > 0) {
                                    // The snapshot is taken under the same lock as putLogSdk,
                                    // while the upload happens outside it, so logging callers do
                                    // not wait for the send.
                                    List<RunLogJson> cacheList;
                                    synchronized (RunLogManager.class) {
                                        cacheList = new ArrayList<>(pendingLogs);
                                        pendingLogs.clear();
                                    }
                                    sendLogs(cacheList);
                                } else {
                                    // With nothing pending, the timestamp is reset so the next
                                    // check comes five seconds later rather than every second.
                                    lastFlushTime = System.currentTimeMillis();
                                }
                            }
                        }
                    }
                    workerRunning = false;
                }
            });
        }
    }

    /**
     * 获取请求标签
     * eg：https://sdk.example.com/?ac=appver&checkAppstore=0&channelId=888
     *
     * @param url 请求地址
     * @return "ac=appver&checkAppstore=0"，非http地址返回null
     */
    public static String getRequestLabel(String url) {
        String label = null;
        try {
            // A null url throws here and the catch returns null; addresses without http: or https:
            // also give null.
            if (url.contains("http:") || url.contains("https:")) {
                if (!url.contains("ac=")) {
                    // 取域名后的路径
                    String[] strings = url.split(".com");
                    label = strings[1];
                } else {
                    // The label is the first two query parameters, whatever their names. For
                    // example, "?ac=appver&checkAppstore=0&channelId=888" gives
                    // "ac=appver&checkAppstore=0". With fewer than two parameters, queryParams[1]
                    // throws and the method returns null.
                    String[] strings = url.split("\\?");
                    String query = strings[1];
                    int index = query.indexOf("&");
                    String[] queryParams = query.split("&");
                    String secondParam = queryParams[1];
                    label = query.substring(0, index) + "&" + secondParam;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return label;
    }


    public static void setContext(Context context) {
        RunLogManager.context = context;
    }

    /**
     * log_label is the lower-cased string form of mode and stays null for LogMode.NONE.
     * request_label keeps the url exactly as passed. platform_version stays null when the shared
     * map lacks that key.
     */
    private static RunLogJson buildLogJson(LogMode mode, String content, String url) {
        RunLogJson runLogJson = new RunLogJson();
        runLogJson.trace_id = SessionIDUtils.getSessionID();
        runLogJson.user_id = CommonBackLoginInfo.getInstance().userId;
        runLogJson.utma = CommonParamMap.get("utma").toString();
        if (mode != LogMode.NONE) {
            runLogJson.log_label = mode.toString().toLowerCase();
        }
        runLogJson.request_label = url;
        runLogJson.content = content;
        runLogJson.client_ts = System.currentTimeMillis();
        runLogJson.common_version = Version.FUSE_VERSION_NAME;
        if (CommonParamMap.containsKey("platform_version")) {
            runLogJson.platform_version = CommonParamMap.get("platform_version").toString();
        }
        runLogJson.app_version = CommonParamMap.get("game_version").toString();
        runLogJson.action_id = ActionIDUtils.getActionID();
        return runLogJson;
    }
}
