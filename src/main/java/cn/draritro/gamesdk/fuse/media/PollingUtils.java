/*
 * Polls the server for the payment status of cached orders, running one 15-minute countdown per
 * order that queries at set minutes and once more when it ends. executePolling starts a
 * CountDownTimer for one order and keeps it in a map keyed by order id. Each scheduled tick first
 * writes the new query count and minute to the order database, then calls checkOrderStatus. A paid
 * result cancels that timer, removes it from the map and the database, and hands the order to the
 * stored CacheOrderCallback; pausePolling cancels every timer in the map. The two callbacks are
 * shared fields, so each executePolling call replaces the ones used by all running timers.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;
import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.http.ApiRequests;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮询管理类
 */
public class PollingUtils {
    private static PollingUtils instance;
    /**
     * Milliseconds per minute. Stored lastQueryTime values count in these minutes and are
     * converted with this value.
     */
    private int unitOfTime = 60000;
    /**
     * Tick period of one minute. onTick also uses it to turn the remaining time into whole
     * minutes.
     */
    private int countDownInterval = 60000;
    /**
     * Full polling window of 15 minutes, in milliseconds.
     */
    private int totalTime = 900000;
    /**
     * Kept from the latest executePolling call and used by the status check of every running
     * timer.
     */
    private ImplCallback mImplCallback;
    private CacheOrderInfo.CacheOrderCallback mCacheOrderCallback;

    /**
     * Holds one timer per order id. Entries leave the map only when a query reports the order
     * paid.
     */
    private HashMap<String, CountDownTimer> mCountDownTimerMap = new HashMap<>();

    public static PollingUtils getInstance() {
        if (instance == null) {
            instance = new PollingUtils();
        }
        return instance;
    }

    public void executePolling(final Context context, final CacheOrderInfo orderInfo, ImplCallback implCallback, CacheOrderInfo.CacheOrderCallback cacheOrderCallback) throws Exception {
        mImplCallback = implCallback;
        mCacheOrderCallback = cacheOrderCallback;
        // The fields are already overwritten when this check fails, and the method throws before
        // any timer is created.
        if (null == mImplCallback || null == mCacheOrderCallback) {
            MediaLog.e("ImplCallback or CacheOrderCallback is null");
            throw new Exception("ImplCallback or CacheOrderCallback is null");
        }
        // Resumes from the stored minute. With lastQueryTime 0 the timer runs 900000 ms, and with
        // 3 it runs 900000 - 3 * 60000 = 720000 ms. With 15 it runs 0 ms, so onFinish comes
        // straight away.
        long countDownTime = totalTime - orderInfo.getLastQueryTime() * unitOfTime;
        CountDownTimer countDownTimer = new CountDownTimer(countDownTime, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                MediaLog.d( " executePolling onTick");
                // Integer division gives the whole minutes left on this timer. For example, 840000
                // to 899999 ms gives 14, while 839000 ms gives 13, which matches no case.
                int curTime = (int) (millisUntilFinished / countDownInterval);
                // The keys count minutes left on this timer, so in a full 900000 ms run keys 14,
                // 12 and 8 fall at elapsed minutes 1, 3 and 7. A resumed timer is shorter: with
                // lastQueryTime 3 (720000 ms), key 8 is reached about 4 minutes after start.
                switch (curTime) {
                    //7分钟轮询
                    case 8:
                        MediaLog.d("第 7 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                        orderInfo.setQueryCount(3);
                        orderInfo.setLastQueryTime(7);
                        // Saved before the query, so a restart resumes from this minute through
                        // lastQueryTime.
                        MediaOrderDbUtils.updateData(context, orderInfo);
                        // The timer itself is passed in so that a paid result can cancel it.
                        checkOrderStatus(context, 7, orderInfo, this);
                        break;
                    case 14:
                        MediaLog.d("第 1 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                        orderInfo.setQueryCount(1);
                        orderInfo.setLastQueryTime(1);
                        MediaOrderDbUtils.updateData(context, orderInfo);
                        checkOrderStatus(context, 1, orderInfo, this);
                        break;
                    case 12:
                        MediaLog.d("第 3 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                        orderInfo.setQueryCount(2);
                        orderInfo.setLastQueryTime(3);
                        MediaOrderDbUtils.updateData(context, orderInfo);
                        checkOrderStatus(context, 3, orderInfo, this);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFinish() {
                // This is the last attempt. checkOrderStatus treats minute 15 as final and deletes
                // the row of an order that is still unpaid.
                MediaLog.d("第 15 分钟轮询,轮询的订单 : " + orderInfo.getOrderId());
                orderInfo.setQueryCount(4);
                orderInfo.setLastQueryTime(15);
                MediaOrderDbUtils.updateData(context, orderInfo); //更新最后一次轮询信息
                checkOrderStatus(context, 15, orderInfo, this);
            }
        };
        // The timer is started and then stored under its order id, where pausePolling and a paid
        // result find it.
        countDownTimer.start();
        mCountDownTimerMap.put(orderInfo.getOrderId(), countDownTimer);
    }

    /**
     * 轮询计时暂停
     */
    public void pausePolling() {
        // Timers are cancelled but stay in the map. Nothing in this class starts them again, so
        // polling goes on only through a new executePolling call.
        if (null != mCountDownTimerMap && mCountDownTimerMap.size() > 0) {
            MediaLog.d( "暂停 " + mCountDownTimerMap.size() + " 条轮询订单缓存");
            for (String orderId : mCountDownTimerMap.keySet()) {
                CountDownTimer countDownTimer = mCountDownTimerMap.get(orderId);
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Asks the server for the order's status once. The minute argument tells whether this is the
     * final attempt (15).
     */
    private void checkOrderStatus(final Context context, final int minute, final CacheOrderInfo orderInfo, final CountDownTimer countDownTimer) {
        ApiRequests.queryOrderStatus(context.getApplicationContext(), orderInfo.getOrderId(), new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo info) {
                try {
                    // An empty response body changes nothing, so the order stays stored and a
                    // later tick queries again.
                    if (!TextUtils.isEmpty(info.data)) {
                        JSONObject jsonObject = new JSONObject(info.data);
                        // getInt throws JSONException when status is missing or not a number. The
                        // catch below only prints it and leaves the order untouched.
                        int status = jsonObject.getInt("status");
                        switch (status) {
                            // Status 2 means paid. The timer, the map entry and the database row
                            // are all removed before the callback gets the order, so the order is
                            // not queried again.
                            case 2:
                                Log.d("media_report", "查询的订单支付成功");
                                countDownTimer.cancel();
                                mCountDownTimerMap.remove(orderInfo.getOrderId());
                                //从数据库中移除
                                MediaOrderDbUtils.deleteData(context, orderInfo.getOrderId());
                                mCacheOrderCallback.onOrderFinish(orderInfo);
                                break;
                            case 0:
                            case 1:
                                MediaLog.d("status: " + status + " , msg = 查询的订单未支付或不存在");
                                // Only the final query drops an unpaid or unknown order from the
                                // database. Earlier minutes leave it for the next tick.
                                if (minute == 15) {
                                    MediaOrderDbUtils.deleteData(context, orderInfo.getOrderId());
                                }
                                break;
                            // Any other status changes nothing.
                            default:
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
