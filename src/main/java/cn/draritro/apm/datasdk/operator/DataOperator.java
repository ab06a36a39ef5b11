/*
 * Base class for batching uploaders. enqueue collects PostData in a list, and a batch leaves
 * either when 10 items are held at enqueue time or on QueueScanCallback's 4-second scan.
 * Subclasses turn a batch into PostPayloads in buildRequests, and send posts each one through
 * Hawkeye with a PostResultCallback. Failed posts sent with retry enabled go to a resend list
 * capped at 41 entries, which ResendQueueCallback drains every 15 seconds with retry off. Both
 * timers start on first use and are never stopped by this class.
 */
package cn.draritro.apm.datasdk.operator;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.jarvis.hourglass.Hourglass;
import cn.draritro.apm.jarvis.log.JLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：数据操作基类
 */
public abstract class DataOperator {


    /////////////////////////////////////
    ////////// 数据操作必备属性 ///////////
    /////////////////////////////////////

    protected DataType dataType;        // 国内国外数据 setup

    /**
     * Used by the subclasses for encryption; if it is null or empty, their buildRequests returns
     * null and the already-cleared batch is lost.
     */
    protected String rsaKey;            // rsa 加密用 public key


    /////////////////////////////////////
    ////////////// 队列信息 //////////////
    /////////////////////////////////////

    // 主队列
    protected List<PostData> queue;

    // 主队列计时器
    private boolean queueTimerStarted;

    /**
     * Never stopped here, so the scan keeps firing every 4 seconds even when the queue is empty.
     */
    private Hourglass queueTimer;


    // 重发队列
    protected List<PostPayload> resendQueue;

    // 重发队列计时器
    private boolean resendTimerStarted;

    private Hourglass resendTimer;


    /**
     * The lists are created lazily, so a new operator holds null lists until its first enqueue or
     * failed send.
     */
    public DataOperator(DataType dataType, String rsaKey) {

        this.dataType = dataType;
        this.rsaKey = rsaKey;
    }

    /**
     * 无阻塞启动 4 秒的循环扫描定时器
     */
    private synchronized void startQueueTimer() {

        // Guards against a second timer; the method is synchronized and called from the
        // synchronized enqueue.
        if (queueTimerStarted) {
            return;
        }

        queueTimerStarted = true;

        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        // 4000 ms between scans.
        hourglassConfig.TIME_INTERVAL = 4 * 1000;                         // 时间间隔: 4 秒间隔，单位毫秒
        hourglassConfig.isStartTiming = false;                                              // 是否一开始就开始定时
        queueTimer = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new QueueScanCallback(this)).builder();
        queueTimer.start();
    }


    /**
     * 1、并发入队 {@link PostData}
     * 2、检查队列中已有缓存的数量，达到 10 条时取出已有数据交给 {@link #buildRequests(List)} 处理，新的一条留在队列中
     *
     * @param url         对应类型的上报请求目标地址
     * @param packageName 事件名 pn
     * @param data        组装参数后的 jsonObject
     */
    public synchronized void enqueue(String url, String packageName, JSONObject data) {


        // Created before startQueueTimer, so the scan callback, which calls queue.size(), finds a
        // list.
        if (queue == null) {
            queue = new ArrayList<>();
        }

        startQueueTimer();

        PostData postData = new PostData(dataType, url, packageName, data);
        JLog.d(this, "datasdk", "检查当前队列数量 : " + queue.size());

        // The batch sent is the earlier items, not the new one. For example, with 10 queued, the
        // 11th call copies those 10, clears the queue and keeps the new item as its only entry.
        if (queue.size() >= 10) {
            // ==== 启动发送
            List<PostData> toSend = new ArrayList<>(queue);
            queue.clear();
            queue.add(postData);

            JLog.d(this, "datasdk", "队列已满，开始清空并发送数据...");

            List<PostPayload> payloads = buildRequests(toSend);
            if (payloads != null && !payloads.isEmpty()) {
                for (PostPayload request : payloads) {
                    // Each batch post is queued for one resend if it fails.
                    send(request, true);
                }
            }
        } else {   // 入队
            queue.add(postData);
        }
        JLog.d(this, "datasdk", "pn[" + packageName + "]入队列成功，当前数量 : " + queue.size());
    }

    /**
     * 发送采用 hawkeye
     *
     * @param request     发送体
     * @param retryOnFail 发送失败是否需要缓存
     */
    final void send(PostPayload request, boolean retryOnFail) {

        // A request without a URL is dropped after the log line; this catches a null key from
        // buildUrl.
        if (request == null || TextUtils.isEmpty(request.key)) {
            JLog.e(this, "datasdk", "需要发送的数据requestEntity is null 或 url is null");
            return;
        }
        // The callback carries the request, so a failure can put the same payload back for resend.
        Hawkeye.getInstance().post(request.key, request.content, new PostResultCallback(this, retryOnFail, request));
    }


    /**
     * 发送失败缓存消息到重试队列
     */
    void addResend(PostPayload request) {

        if (resendQueue == null) {
            resendQueue = new ArrayList<>();
        }
        // Once more than 40 are held, the oldest is removed first: at 41 items one is dropped and
        // the new one brings the count back to 41.
        if (resendQueue.size() > 40) {
            resendQueue.remove(0);
            JLog.d(this, "datasdk", "重发入队检查到数据超限，删除第1条数据");
        }

        resendQueue.add(request);
        JLog.d(this, "datasdk", "重发入队成功，当前数量 : " + resendQueue.size());

        // The resend timer starts only with the first failed post.
        startResendTimer();
    }

    /**
     * 构造请求所用的 url
     *
     * @param urlBase
     * @param encmask
     * @param packageName mpn
     */
    protected String buildUrl(String urlBase, String encmask, String packageName) {

        // Returns null when either the base URL or encmask is empty; send then drops that request.
        String base = null;
        if (!TextUtils.isEmpty(urlBase) && !TextUtils.isEmpty(encmask)) {
            StringBuffer httpUrl = new StringBuffer(urlBase);
            // Picks & or ? depending on whether the base already has a query: base "x?a=1" gets
            // "&mpn=", while "x" gets "?mpn=".
            if (httpUrl.indexOf("?") != -1) {
                // URLEncoder encodes the | separators from joinPns as %7C.
                httpUrl.append("&mpn=").append(URLEncoder.encode(packageName));
            } else {
                httpUrl.append("?mpn=").append(URLEncoder.encode(packageName));
            }
            httpUrl.append("&ver=1");
            httpUrl.append("&enc=r");
            httpUrl.append("&encmask=").append(URLEncoder.encode(encmask));
            httpUrl.append("&cmpr=gzip");

            base = httpUrl.toString();
        }

        return base;
    }


    /**
     * 构造发送数据
     *
     * @param batch 所有需要发送的数据都放在 {@link PostData#data} 内
     * @return 构造好的请求体，包含下面参数：
     * @see PostPayload#key
     * <p>
     * @see PostPayload#content
     */
    protected abstract List<PostPayload> buildRequests(List<PostData> batch);


    /**
     * 无阻塞启动 15 秒的循环扫描定时器
     */
    private synchronized void startResendTimer() {

        // Same once-only guard as the queue timer.
        if (resendTimerStarted) {
            return;
        }

        resendTimerStarted = true;

        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        // 15000 ms between resend passes.
        hourglassConfig.TIME_INTERVAL = 15 * 1000;       // 整点时间间隔: 15 秒间隔，单位毫秒
        hourglassConfig.isStartTiming = false;                                              // 是否一开始就开始定时
        resendTimer = new Hourglass(System.currentTimeMillis() + "").setConfig(hourglassConfig)
                .setCallback(new ResendQueueCallback(this)).builder();
        resendTimer.start();

    }


    /**
     * 去重后用 | 拼接所有 pn
     *
     * @param batch 所有需要发送的数据都放在 {@link PostData#data} 内
     */
    public static String joinPns(@NonNull List<PostData> batch) {

        String packageNames = "";

        // An empty batch returns "". Otherwise duplicates collapse in a HashSet, which does not
        // keep insertion order: pns [a, b, a] give "a|b" or "b|a".
        if (batch.size() > 0) {
            HashSet<String> set = new HashSet<>();
            for (PostData data : batch) {
                set.add(data.packageName);
            }

            Iterator<String> iterator = set.iterator();
            StringBuilder builder = new StringBuilder();
            while (iterator.hasNext()) {
                builder.append(iterator.next())
                        .append("|");
            }
            set.clear();

            // Drops the trailing | added after the last name.
            packageNames = builder.substring(0, builder.length() - 1);

        }

        return packageNames;

    }
}
