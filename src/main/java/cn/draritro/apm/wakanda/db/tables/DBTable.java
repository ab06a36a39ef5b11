/*
 * Upload side of the queue. The constructor starts a Hourglass timer that calls upload every 30
 * seconds, and insert stores rows only while isOpenAPMStatus is true. Each upload reads up to 50
 * of the oldest rows and takes the RSA key from Avenger's local config, so Avenger.init must have
 * run first. It encrypts the parseable rows as one body through DataUtil and POSTs it with
 * Hawkeye. On success the whole batch is deleted up to its last id. On failure or exception the
 * rows stay for a later tick and, if enabled, the next URL is used.
 */
package cn.draritro.apm.wakanda.db.tables;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.jarvis.hourglass.Hourglass;
import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.vision.Avenger;
import cn.draritro.apm.wakanda.db.entity.DBData;
import cn.draritro.apm.wakanda.utils.DataUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 数据先入库，计时器每 30 秒取出最早的 50 行加密上报，成功后删除
 * <p>
 * 加密用的 RSA 公钥读取 avenger_local_local.properties 的 DataSDK_Outside_RSA_Key
 */
public class DBTable extends BaseDBTable {

    private static final long UPLOAD_INTERVAL = 30 * 1000;     // 上报间隔，毫秒
    private static final int UPLOAD_LIMIT = 50;                 // 单次上报最多行数

    private final Hourglass uploadTimer;

    private volatile boolean uploading;

    /**
     * Index into urls(); currentUrl applies a modulo, so the index stays in range even if the URL
     * list gets shorter.
     */
    private volatile int urlIndex = 0;

    public DBTable(Context context, TableConfig config) {
        super(context, config);
        Hourglass.HourglassConfig hourglassConfig = new Hourglass.HourglassConfig();
        hourglassConfig.TIME_INTERVAL = UPLOAD_INTERVAL;
        hourglassConfig.isStartTiming = false;
        uploadTimer = new Hourglass("Wakanda " + config.tableName).setConfig(hourglassConfig)
                .setCallback(new IHourglassCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onStop() {
                    }

                    @Override
                    public void pointOfTime() {
                        upload();
                    }
                }).builder();
        uploadTimer.start();
    }

    /**
     * 入库
     *
     * @param json 上报数据
     * @param pn   事件名
     */
    public void insert(String json, String pn) {
        if (!config.isOpenAPMStatus) {
            JLog.d(this, "Wakanda", "isOpenAPMStatus is false, drop pn : " + pn);
            return;
        }
        long id = insertRow(pn, json);
        JLog.d(this, "Wakanda", "[" + config.tableName + "] insert pn : " + pn + ", id : " + id);
    }

    /**
     * 上报最早的一批数据，上一批未返回时跳过
     */
    void upload() {
        // While a batch is in flight the tick is skipped; the queued rows go out with a later
        // batch.
        if (uploading) {
            return;
        }
        final List<DBData> rows = queryRows(UPLOAD_LIMIT);
        if (rows.isEmpty()) {
            return;
        }
        // Values in the local map come from the properties file and are Strings, so the cast
        // holds. A missing key leaves the rows queued.
        String rsaKey = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("DataSDK_Outside_RSA_Key");
        if (TextUtils.isEmpty(rsaKey)) {
            JLog.e(this, "Wakanda", "未配置 DataSDK_Outside_RSA_Key");
            return;
        }
        List<DBData> valid = new ArrayList<>();
        // LinkedHashSet keeps first-seen order without duplicates: pns a, b, a give mpn "a|b".
        Set<String> pns = new LinkedHashSet<>();
        for (DBData row : rows) {
            if (row.data != null) {
                valid.add(row);
                pns.add(row.pn);
            }
        }
        // lastId is taken from all rows, including unparseable ones, so a successful upload
        // removes those rows as well.
        final long lastId = rows.get(rows.size() - 1).id;
        if (valid.isEmpty()) {
            // A batch made only of unparseable rows is deleted at once, so it cannot block the
            // head of the queue.
            deleteRowsUpTo(lastId);
            return;
        }
        Object[] result = DataUtil.encryptData(DataUtil.assembleMuchData(valid), rsaKey);
        // When encryption fails the rows stay and the URL is not rotated; the next tick retries.
        if (result == null) {
            return;
        }
        // appendQueryParameter percent-encodes the values, so characters such as '+', '/' and '='
        // in encmask arrive intact.
        final String url = Uri.parse(currentUrl()).buildUpon()
                .appendQueryParameter("mpn", TextUtils.join("|", pns))
                .appendQueryParameter("ver", "1")
                .appendQueryParameter("enc", "r")
                .appendQueryParameter("encmask", (String) result[0])
                .appendQueryParameter("cmpr", "gzip")
                .build().toString();
        // Set only when a request is actually sent, so every early return above leaves the flag
        // false.
        uploading = true;
        Hawkeye.getInstance().post(url, (byte[]) result[1], new INetCallBack() {
            @Override
            public void onSuccess(int statusCode, String result) {
                // Rows inserted while the request was running have ids above lastId, so they
                // survive.
                int deleted = deleteRowsUpTo(lastId);
                JLog.d(this, "Wakanda", "[" + config.tableName + "] upload success, delete rows : " + deleted);
                uploading = false;
            }

            @Override
            public void onFailure(int statusCode, String failure) {
                JLog.d(this, "Wakanda", "[" + config.tableName + "] upload failure : " + failure);
                nextUrl();
                uploading = false;
            }

            @Override
            public void onException(int statusCode, String error, String reason, String url, byte[] responseBody, long duration) {
                JLog.d(this, "Wakanda", "[" + config.tableName + "] upload exception : " + error + " " + reason);
                nextUrl();
                uploading = false;
            }
        });
    }

    private List<String> urls() {
        if (config.ipHttp.isEmpty()) {
            // With no ipHttp entries, the single main http address is used.
            return Collections.singletonList(config.http);
        }
        return config.ipHttp;
    }

    private String currentUrl() {
        List<String> urls = urls();
        // Example: urlIndex 3 with two URLs picks index 1.
        return urls.get(urlIndex % urls.size());
    }

    /**
     * isAutoFillUrlIndex 为 true 时，下一次上报换用下一个地址
     */
    private void nextUrl() {
        if (config.isAutoFillUrlIndex) {
            // With three URLs, index 2 wraps to 0; when isAutoFillUrlIndex is false, the same URL
            // stays in use.
            urlIndex = (urlIndex + 1) % urls().size();
        }
    }
}
