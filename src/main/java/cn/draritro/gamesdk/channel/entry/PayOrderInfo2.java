/*
 * Holds one pay order as plain strings and renders them through toOrderString in a fixed key
 * order. Each setter only stores its value. The string is built from whatever is set at call time,
 * so a field set after an earlier call is not in that earlier string.
 */
package cn.draritro.gamesdk.channel.entry;

/**
 * 聚乐支付订单. toOrderString() gives the text that is RSA-signed and handed to JoloSDK.startPay.
 */
public class PayOrderInfo2 {

    private String appId;
    private String appName;
    private String orderId;
    private String notifyUrl;
    /** 以分为单位 */
    private String amount;
    private String description;
    private String productName;
    private String productId;
    private String userCode;
    private String userSession;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserSession(String userSession) {
        this.userSession = userSession;
    }

    /**
     * The set fields as key="value" pairs joined by "&", always in this order; unset (null) fields
     * are left out.
     */
    public String toOrderString() {
        StringBuilder sb = new StringBuilder();
        // Example: with only appId "a" and amount "100" set, the result is
        // app_id="a"&amount="100". Keys whose values are null are left out, so none of their names
        // appear in the output.
        append(sb, "app_id", appId);
        append(sb, "app_name", appName);
        append(sb, "order_id", orderId);
        append(sb, "notify_url", notifyUrl);
        append(sb, "amount", amount);
        append(sb, "description", description);
        append(sb, "product_name", productName);
        append(sb, "product_id", productId);
        append(sb, "user_code", userCode);
        append(sb, "user_session", userSession);
        return sb.toString();
    }

    /**
     * Only null is skipped; an empty string still gives key="". The separator is written only when
     * something is already in the builder, so the string never starts with "&" even when app_id is
     * null.
     */
    private static void append(StringBuilder sb, String key, String value) {
        if (value == null) {
            return;
        }
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(key).append("=\"").append(value).append('"');
    }
}
