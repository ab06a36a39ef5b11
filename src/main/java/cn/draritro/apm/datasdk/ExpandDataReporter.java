/*
 * Forwards each extension event to one shared ExpandDataOperator, created on the first send with
 * that call's RSA key. The operator then queues, encrypts and posts the data in batches.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;

import cn.draritro.apm.datasdk.operator.DataOperator;
import cn.draritro.apm.datasdk.operator.DataType;
import cn.draritro.apm.datasdk.operator.ExpandDataOperator;
import cn.draritro.apm.jarvis.log.JLog;

import org.json.JSONObject;

/**
 * 功能：拓展数据上报
 * <p>
 * 数据放入队列中，由 {@link ExpandDataOperator} 组装、加密并发送
 */
public class ExpandDataReporter extends DbTableHelper {

    private static DataOperator expandOperator;         // 拓展数据操作

    /**
     * 拓展数据上报
     */
    public static void send(Context context, String httpUrl, String pn, JSONObject data, String rsaKey, String channel) {

        JLog.d("datasdk", "------- expand 拓展函数 --------");
        JLog.d("datasdk", "pn = " + pn);
        // data must be non-null, because its toString() is called here before it reaches the
        // queue.
        JLog.d("datasdk", "jsonObject = " + data.toString());

        // Only the first call's rsaKey takes effect, because the static operator is never replaced
        // once built.
        if (expandOperator == null) {
            expandOperator = new ExpandDataOperator(DataType.Expand, rsaKey);
        }

        // 加入到队列中
        expandOperator.enqueue(httpUrl, pn, data);
    }


}
