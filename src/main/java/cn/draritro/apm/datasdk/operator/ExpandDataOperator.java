/*
 * Builds one encrypted request per queued extension item, each addressed to its own URL and pn,
 * and adds the batch's count and byte total to the Hawkeye report data. Unlike the domestic
 * operator, it has no merge path, whatever the batch size.
 */
package cn.draritro.apm.datasdk.operator;

import android.text.TextUtils;

import cn.draritro.apm.datasdk.DataSdkPluginSdk;
import cn.draritro.apm.hawkeye.Hawkeye;
import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.wakanda.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：扩展数据操作实现
 *
 * 关键流程：
 * 1、外部调用入队 {@link #enqueue}，启动扫描定时器
 * 2、检查队列中已有缓存的数量，达到 10 条时取出已有数据交给 buildRequests 进行处理
 * 3、扫描定时器唤醒后，检查队列中有无数据，有则组装发送
 * 4、上述两种发送都会把待发送数据放到 {@link #send(PostPayload, boolean)} 进行发送
 */
public class ExpandDataOperator extends DataOperator {


    public ExpandDataOperator(DataType dataType, String rsaKey) {
        super(dataType, rsaKey);
    }

    /**
     * 每条数据单独加密并构造请求体
     *
     * @param batch 所有需要发送的数据都放在 {@link PostData#data} 内
     * @return 构造好的请求体，包含下面参数：
     * @see PostPayload#key
     * <p>
     * @see PostPayload#content
     */
    @Override
    protected List<PostPayload> buildRequests(List<PostData> batch) {

        if (batch == null) {
            return null;
        }

        // Without a key the batch is dropped, and no stats are recorded.
        if (TextUtils.isEmpty(rsaKey)) {
            JLog.e("datasdk", "未配置rsa public key!!!!!");
            return null;
        }

        // Incremented for every item processed, including ones whose encryption fails.
        int count = 0;                // 统计请求成功率的上报，需要的埋点数量
        long lengths = 0;            // 统计请求成功率的上报，需要的所有数据的长度

        // 组装待上报的数据
        List<PostPayload> requests = new ArrayList<>();

        for (PostData postData : batch) {
            lengths += postData.dataLength;
            String orgStr = DataUtil.assembleSingleData(postData.data);
            JLog.d(this, "datasdk", "【拓展数据】 单条发送 组装后的数据 : " + orgStr);
            if (DataSdkPluginSdk.getInstance() != null) {
                Object[] result = DataUtil.encryptData(orgStr, rsaKey);
                // An item whose encryption returns null gets no request, but its length is already
                // counted.
                if (result != null) {
                    String encmask = (String) result[0];
                    byte[] encryptedBody = (byte[]) result[1];
                    PostPayload request = new PostPayload();
                    request.key = buildUrl(postData.httpUrl, encmask, postData.packageName);
                    request.content = encryptedBody;
                    requests.add(request);
                }
            } else {
                // A missing SDK instance discards every request built so far and skips the stats
                // update.
                return null;
            }
            count++;
        }

        Hawkeye.getInstance().obtainReportData().incrementRecords(count);
        Hawkeye.getInstance().obtainReportData().incrementTotalbytes(lengths);

        return requests;
    }

}
