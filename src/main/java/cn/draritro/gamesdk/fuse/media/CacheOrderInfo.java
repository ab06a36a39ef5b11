/*
 * Carries one cached order row: an id, a price and a cache time fixed at construction, plus a
 * last-query time and a query count that the setters change between polls. MediaOrderDbUtils
 * writes these five values to its order_info table and reads them back.
 * CacheOrderCallback.onOrderFinish delivers an instance, and MediaTrackHandler.executeOrderPolling
 * takes such a callback.
 */
package cn.draritro.gamesdk.fuse.media;

public class CacheOrderInfo {

    private String orderId;

    private String orderCacheTime;

    private int lastQueryTime;

    private int queryCount;

    private String price;




    public int getLastQueryTime() {
        return lastQueryTime;
    }

    public String getOrderCacheTime() {
        return orderCacheTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public int getQueryCount() {
        return queryCount;
    }


    /**
     * Arguments come in the order id, price, cache time, which differs from the field order.
     * queryAllData passes them in this order.
     */
    public CacheOrderInfo(String orderId , String price , String orderCacheTime , int lastQueryTime , int queryCount){
        this.orderId = orderId;
        this.orderCacheTime = orderCacheTime;
        this.lastQueryTime = lastQueryTime;
        this.queryCount = queryCount;
        this.price = price;
    }


    public void setLastQueryTime(int lastQueryTime) {
        this.lastQueryTime = lastQueryTime;
    }

    public void setQueryCount(int queryCount) {
        this.queryCount = queryCount;
    }

    /**
     * 订单回调
     */
    public static interface CacheOrderCallback {

        /**
         * 订单轮询回调
         *
         * @param cacheOrderInfo
         */
        void onOrderFinish(CacheOrderInfo cacheOrderInfo);
    }
}
