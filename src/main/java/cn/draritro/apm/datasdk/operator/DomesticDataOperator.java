/*
 * Turns a queued batch into encrypted domestic uploads. When the total dataLength is at most
 * 2097152, the items are merged into one JSON array, encrypted once and sent as a single request
 * to the first item's URL, with all distinct pns joined by |. Larger batches are encrypted and
 * addressed item by item. Once a batch is built, its record count and byte total are added to the
 * Hawkeye report data.
 */
package cn.draritro.apm.datasdk.operator;

import android.text.TextUtils;

import cn.draritro.apm.datasdk.DataSdkPluginSdk;
import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.wakanda.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 功能：国内数据操作实现
 *
 * 上传关键流程：
 * 1、外部调用入队 {@link #enqueue}，启动扫描定时器
 * 2、检查队列中已有缓存的数量，达到 10 条时取出已有数据交给 {@link DomesticDataOperator#buildRequests(List)} 进行处理
 * 3、扫描定时器唤醒后，检查队列中有无数据，有则组装发送
 * 4、上述两种发送都会把待发送数据放到 {@link DataOperator#send(PostPayload, boolean)} 进行发送
 */
public class DomesticDataOperator extends DataOperator {


    public DomesticDataOperator(DataType dataType, String rsaKey) {
        super(dataType, rsaKey);
    }

    /**
     * 构造请求体 {@link PostPayload}
     *
     * @param batch 所有需要发送的数据都放在 {@link PostData#data} 内
     */
    @Override
    public synchronized List<PostPayload> buildRequests(List<PostData> batch) {

        // A null return means nothing is sent; the callers skip null or empty results.
        if (batch == null) {
            return null;
        }

        if (TextUtils.isEmpty(rsaKey)) {
            JLog.e("datasdk", "未配置rsa public key!!!!!");
            return null;
        }

        // count is the full batch size, even if some items later fail to encrypt.
        int count = batch.size();                // 统计请求成功率的上报，需要的埋点数量
        long lengths = 0;            // 统计请求成功率的上报，需要的所有数据的长度

        // 组装装待上报的数据
        List<PostPayload> requests = new ArrayList<>();

        // 计算总长度
        for (PostData postData : batch) {
            // The sum is kept in a long, so large totals cannot overflow an int.
            lengths += postData.dataLength;
        }
        JLog.d(this, "datasdk", "【国内】当前数据总长度 : " + lengths + "，配置信息总长度 ： 2097152");

        // 当前数据总长度已超过 2 mb，则单条发送
        if (lengths > 2097152L) {
            JLog.d(this, "datasdk", "数据长度超过限制，单条发送数据...");
            for (PostData postData : batch) {
                String orgStr = DataUtil.assembleSingleData(postData.data);
                JLog.d(this, "datasdk", "【国内】单条发送 组装后的数据 : " + orgStr);
                // A missing SDK instance abandons the whole batch, including requests already
                // built, and skips the stats update.
                if (DataSdkPluginSdk.getInstance() != null) {
                    Object[] result = DataUtil.encryptData(orgStr, rsaKey);
                    // An item whose encryption returns null is skipped, and the others still go.
                    if (result != null) {
                        // result[0] holds the encmask for the URL and result[1] the encrypted body
                        // bytes.
                        String encmask = (String) result[0];
                        byte[] encryptedBody = (byte[]) result[1];
                        PostPayload request = new PostPayload();
                        request.key = buildUrl(postData.httpUrl, encmask, postData.packageName);
                        request.content = encryptedBody;
                        requests.add(request);
                    }
                } else {
                    return null;
                }
            }
        } else {    // 总长度未超过 2 mb，多条合并发送
            JLog.d(this, "datasdk", "数据长度未超过限制，合并发送数据...");
            JSONArray jsonArray = new JSONArray();
            for (PostData postData : batch) {
                jsonArray.put(postData.data);
            }


            // 数据重组
            String orgStr = DataUtil.assembleData(jsonArray);
            JLog.d(this, "datasdk", "【国内】批量发送 组装后的数据 : " + orgStr);

            // 1. 返回 body 和 encmask
            Object[] result = DataUtil.encryptData(orgStr, rsaKey);
            // A null result drops the whole merged batch and skips the stats update.
            if (result == null) {
                return null;
            }
            String encmask = (String) result[0];
            byte[] encryptedBody = (byte[]) result[1];

            String joinPns = joinPns(batch);
            JLog.d(this, "datasdk", "【国内】批量发送的pn : " + joinPns);

            // Keeps get(0) from throwing; an empty batch yields no request.
            if (!batch.isEmpty()) {
                // The merged request goes only to the first item's URL.
                String urlBase = batch.get(0).httpUrl;

                // 2. 组装带有 encmask 的目标连接
                PostPayload request = new PostPayload();
                request.key = buildUrl(urlBase, encmask, joinPns);
                request.content = encryptedBody;
                requests.add(request);
            }
        }

        // Stats are recorded once per built batch, before any post result is known.
        Hawkeye.getInstance().obtainReportData().incrementRecords(count);
        Hawkeye.getInstance().obtainReportData().incrementTotalbytes(lengths);

        return requests;
    }


}
