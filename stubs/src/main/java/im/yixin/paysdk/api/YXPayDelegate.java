// Stand-in for the Yixin game and pay SDK (not available here): only the members the channel adapter calls.
package im.yixin.paysdk.api;

public interface YXPayDelegate {
    void onTradeComplete(int result);
}
