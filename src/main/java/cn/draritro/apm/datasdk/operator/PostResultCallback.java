/*
 * Hawkeye result listener for one posted payload. Success only logs, while failure or exception
 * puts the same payload on the operator's resend list if retry was requested. Resent posts are
 * made with retry off, so a payload is retried at most once.
 */
package cn.draritro.apm.datasdk.operator;

import cn.draritro.apm.hawkeye.net.imps.INetCallBack;
import cn.draritro.apm.jarvis.log.JLog;

class PostResultCallback implements INetCallBack {

    final DataOperator operator;
    final boolean retryOnFailure;
    final PostPayload request;

    PostResultCallback(DataOperator operator, boolean retryOnFailure, PostPayload request) {
        this.operator = operator;
        this.retryOnFailure = retryOnFailure;
        this.request = request;
    }

    @Override
    public void onSuccess(int code, String url) {

        JLog.d(this, "datasdk", "post发送onSuccess code : " + code);

    }


    @Override
    public void onFailure(int code, String message) {

        JLog.d(this, "datasdk", "post发送onFailure code : " + code + ",errorMsg : " + message);
        if (retryOnFailure) {
            operator.addResend(request);
        }
    }

    @Override
    public void onException(int code, String message, String url, String extra, byte[] body, long requestTime) {

        JLog.d(this, "datasdk", "post发送异常onException code : " + code);
        if (retryOnFailure) {
            operator.addResend(request);
        }

    }
}
