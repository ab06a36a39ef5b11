/*
 * Timer tick for the main queue: every 4 seconds it copies all queued items, clears the queue, has
 * the operator build payloads and sends each one with retry on. This sends batches that never
 * reach the 10-item threshold in enqueue.
 */
package cn.draritro.apm.datasdk.operator;

import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 主队列扫描回调
 */
class QueueScanCallback implements IHourglassCallback {


    final DataOperator operator;

    QueueScanCallback(DataOperator operator) {
        this.operator = operator;
    }

    @Override
    public void pointOfTime() {

        // 1. 检查队列中是否有数据，如果有则发送
        JLog.d("datasdk", "------- 时间到，[" + operator.dataType + "]扫描队列缓存，数量：[" + operator.queue.size() + "] --------");

        if (operator.queue.size() > 0) {
            // ==== 启动发送
            List<PostData> toSend = new ArrayList<>(operator.queue);
            operator.queue.clear();

            List<PostPayload> payloads = operator.buildRequests(toSend);
            if (payloads != null && !payloads.isEmpty()) {
                for (PostPayload request : payloads) {
                    operator.send(request, true);
                }
            }
        }
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onStop() {

    }
}
