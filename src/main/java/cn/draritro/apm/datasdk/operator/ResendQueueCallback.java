/*
 * Timer tick for the resend list: every 15 seconds it copies and clears the list, then posts each
 * payload once with retry off, so a second failure is only logged.
 */
package cn.draritro.apm.datasdk.operator;

import cn.draritro.apm.jarvis.hourglass.imps.IHourglassCallback;
import cn.draritro.apm.jarvis.log.JLog;

import java.util.ArrayList;
import java.util.List;

class ResendQueueCallback implements IHourglassCallback {


    final DataOperator operator;

    ResendQueueCallback(DataOperator operator) {
        this.operator = operator;
    }

    @Override
    public void pointOfTime() {

        // 1. 检查重发队列中是否有数据，如果有则重发
        JLog.d("datasdk", "------- 时间到，[" + operator.dataType + "]扫描重发队列缓存，数量：[" + operator.resendQueue.size() + "] --------");
        if (operator.resendQueue != null && !operator.resendQueue.isEmpty()) {
            JLog.d(this, "datasdk", "重发队列已满，开始取出数据、清空队列重发...");
            List<PostPayload> copyToRetry = new ArrayList<>(operator.resendQueue);
            // Clearing before sending is enough here, because with retry off a failure in this
            // pass adds nothing back.
            operator.resendQueue.clear();
            for (PostPayload request : copyToRetry) {
                operator.send(request, false);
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
