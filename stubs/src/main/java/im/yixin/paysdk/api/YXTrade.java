// Stand-in for the Yixin game and pay SDK (not available here): only the members the channel adapter calls.
package im.yixin.paysdk.api;

public class YXTrade {
    private String id;
    private String gateUrl;
    private int result;

    public void setId(String id) {
        this.id = id;
    }

    public void setGateUrl(String gateUrl) {
        this.gateUrl = gateUrl;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
