// Stand-in for the Douyin (ss.union) sign-in and billing SDK (not available here): only the members the channel adapter calls.
package com.ss.union.sdk.pay;

public class PayRequestData {
    private final String orderId;
    private final String desc;
    private final int amount;

    public PayRequestData(String orderId, String desc, int amount) {
        this.orderId = orderId;
        this.desc = desc;
        this.amount = amount;
    }
}
