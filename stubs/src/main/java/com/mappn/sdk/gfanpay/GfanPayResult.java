// Stand-in for the Gfan app store SDK (not available here): only the members the channel adapter calls.
package com.mappn.sdk.gfanpay;

public class GfanPayResult {
    public enum StatusCode {
        Success, Cancel
    }

    private final StatusCode statusCode;
    private final String tag;

    public GfanPayResult(StatusCode statusCode, String tag) {
        this.statusCode = statusCode;
        this.tag = tag;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getTag() {
        return tag;
    }
}
