/*
 * Stores payment orders whose server notice is still pending and keeps re-sending them until the
 * server accepts them. saveOrder inserts the order. If the payload has no pay_balance, it first
 * queries the balance and sends only when the balance covers order_amount; otherwise it sends at
 * once. resendOrder posts the notice: success deletes the row, while a nonzero code re-posts the
 * same OrderBean to a main-looper handler after 30 seconds. notifyUserOrders replays every stored
 * order of a user against a single balance query, and refreshOrderTokens rewrites the token fields
 * in each stored payload. All state is static, and appContext is only assigned by saveOrder and
 * notifyUserOrders, so one of them must run before resendOrder or deleteOrder.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.db.OrderDao;
import cn.draritro.gamesdk.base.db.bean.OrderBean;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.YsdkUtils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.fuse.http.ApiRequests;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单管理类<p>
 * 1.缓存订单到数据库里，最多缓存14天，到期则删除此订单<p>
 * 2.遍历用户所有订单，查询余额，余额大于等于订单金额则发送通知，直到余额不足为止<p>
 * 3.刷新token后更新订单记录里的jsondata，login_type/openkey/pay_token/pfkey/zoneid/pf<p>
 */
public class OrderManager {

    /**
     * Application context shared by resendOrder, deleteOrder and the async callbacks;
     * refreshOrderTokens uses its own context argument instead.
     */
    private static Context appContext;

    /**
     * Single DAO shared by every static method, created with whichever context first reaches
     * getOrderDao.
     */
    private static OrderDao orderDao;

    //暂停，非0时不发送通知
    public static int paused;

    /**
     * 获取订单数据操作类
     */
    private static OrderDao getOrderDao(Context context) {
        // Created only once, so the context passed on later calls is ignored.
        if (orderDao == null) {
            orderDao = new OrderDao(context);
        }
        return orderDao;
    }

    /**
     * 保存需要通知的订单信息
     */
    public static void saveOrder(Activity activity, String sdkuid, String channelid, String url, JSONObject json) {
        // The application context is kept instead of the activity, because the network and retry
        // callbacks may run after the activity is gone.
        appContext = activity.getApplicationContext();
        Logger.d(LogMode.PAY, "OrderManager 保存订单信息");

        //插入数据库
        OrderBean orderBean = createOrder(appContext, sdkuid, channelid, url, json);

        //判断是否携带了金额
        if (!orderBean.jsonData.has("pay_balance")) {
            //查询ysdk的余额
            queryBalance(appContext, orderBean.jsonData, new IRequestCallback() {

                // Runs only when the payload had no pay_balance; the order is already in the
                // database, so if the balance is short nothing is sent and the row waits for a
                // later notifyUserOrders pass.
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    Logger.d(LogMode.PAY, "OrderManager queryYSDKUserBalance resultInfo: " + resultInfo.toString());
                    // A JSONException ends this callback without sending; the order stays in the db.
                    int rate = 0;
                    int balance = 0;
                    int order_amount = 0;
                    try {
                        //获取ysdk汇率
                        rate = orderBean.jsonData.getInt("rate");
                        //根据汇率计算用户ysdk余额（单位：分）
                        balance = YsdkUtils.parseBalance(resultInfo.data, rate);
                        order_amount = orderBean.jsonData.getInt("order_amount");

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.e(LogMode.PAY, "解析用户余额异常！");
                        return;
                    }
                    //判断用户ysdk余额是否足够支付订单金额
                    if (balance >= order_amount) {
                        // Adds the converted balance, pay_type 12 and pay_amount without
                        // overwriting keys already present, and persists the payload before
                        // sending so that retries and later replays carry the same fields.
                        orderBean.jsonData = fillPayInfo(orderBean, YsdkUtils.amount2Balance(order_amount, rate), 12, order_amount);
                        getOrderDao(appContext).updateJsondata(orderBean);
                        Logger.d(LogMode.PAY, "OrderManager 用户余额[" + balance + "]大于等于订单金额[id:" + orderBean.id + ", order_amount:" + order_amount + "]，发送通知此订单...");
                        resendOrder(orderBean);
                    }
                }
            });
        } else {
            // The payload already carries pay_balance, so it is sent without any balance check.
            resendOrder(orderBean);
        }
    }

    /**
     * 补充订单的支付信息，已存在的字段不覆盖
     */
    private static JSONObject fillPayInfo(OrderBean orderBean, int payBalance, int payType, int payAmount) {
        // Each key is written only when absent, and the same JSONObject is mutated in place and
        // returned, so the caller's reassignment keeps the same object.
        try {
            if (!orderBean.jsonData.has("pay_balance")) {
                orderBean.jsonData.put("pay_balance", payBalance);
            }
            if (!orderBean.jsonData.has("pay_type")) {
                orderBean.jsonData.put("pay_type", payType);
            }
            if (!orderBean.jsonData.has("pay_amount")) {
                orderBean.jsonData.put("pay_amount", payAmount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderBean.jsonData;
    }

    /**
     * 消息处理
     */
    private static Handler retryHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only what 119 is handled; resendOrder posts it with the failed OrderBean in obj. The
            // count lives on that in-memory bean, which travels with each retry: failures 1
            // through 10 each raise failCount and resend; once it reaches 10, retrying stops and
            // the row is deleted only if it is older than 14 days.
            switch (msg.what) {
                case 119:
                    if(msg.obj != null) {
                        OrderBean orderBean = (OrderBean)msg.obj;
                        Logger.d(LogMode.PAY, "OrderManager orderBean.failCount=" + orderBean.failCount);
                        //如果累计掉单数据重发10次，则不再发送，需2周后才删除此订单
                        if(orderBean.failCount >= 10) {
                            Logger.d(LogMode.PAY, "OrderManager [id:" + orderBean.id + "]重发数次>=10次，取消继续发补单信息。");
                            if(isExpired(orderBean.createTime)) {
                                deleteOrder(orderBean);
                            }
                        } else {
                            orderBean.failCount++;
                            Logger.d(LogMode.PAY, "OrderManager [id:" + orderBean.id + "]掉单数据重新发送...");
                            resendOrder(orderBean);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Uses the static appContext, so it depends on saveOrder or notifyUserOrders having set it;
     * the logged value is the row count returned by the DAO.
     */
    private static void deleteOrder(OrderBean orderBean) {
        Logger.d(LogMode.PAY, "OrderManager 从订单db删除订单id：" + orderBean.id);
        //删除数据库订单信息
        int deletedRows = getOrderDao(appContext).delete(orderBean.id);
        Logger.d(LogMode.PAY, "OrderManager 订单db删除订单结果：" + deletedRows);
    }

    /**
     * 发送订单通知
     */
    private static void resendOrder(final OrderBean orderBean) {
        // While paused is nonzero the notice is neither sent nor scheduled for retry; the row
        // stays in the database.
        if(paused != 0) {
            Logger.e(LogMode.PAY, "OrderManager x != 0, 不发通知");
            return;
        }

        ApiRequests.sendOrderNotice(appContext, orderBean.channelId, orderBean.channelNotifyUrl,
                orderBean.jsonData, new IRequestCallback() {
                    @Override
                    public void onResponse(ResultInfo resultInfo) {
                        // A null result is only logged and not retried, a nonzero code schedules a
                        // retry after 30000 ms, and code 0 removes the row.
                        if (resultInfo == null) {
                            Logger.e(LogMode.PAY, "OrderManager 请求支付回调失败");
                        } else if(resultInfo.code != 0){
                            //30秒后重新发送通知
                            Logger.d(LogMode.PAY, "OrderManager 发送订单失败，code=" + resultInfo.code + "[30秒]后重新发送...");
                            // The message carries the same bean instance, so failCount accumulates
                            // across retries.
                            Message message = new Message();
                            message.what = 119;
                            message.obj = orderBean;
                            retryHandler.sendMessageDelayed(message, 30 * 1000);
                        } else {
                            //删除数据库订单信息
                            deleteOrder(orderBean);
                        }

                    }
                });
    }

    /**
     * 判断订单是否超过2周
     */
    private static boolean isExpired(long createTime) {
        long currentTime = System.currentTimeMillis();
        // 1000*60*60*24*14 = 1,209,600,000 ms, which still fits in an int; the comparison is
        // strict, so an order exactly 14 days old is not yet expired.
        return currentTime - createTime > 1000 * 60 * 60 * 24 * 14;
    }

    /**
     * 查询用户ysdk余额
     */
    public static void queryBalance(Context context, JSONObject jsonData, IRequestCallback callback) {
        // On null JSON the callback is never invoked, so the caller's follow-up logic does not
        // run.
        if (jsonData == null) {
            Logger.e(LogMode.PAY, "OrderManager queryYSDKUserBalance json is null!");
            return;
        }
        Logger.d(LogMode.PAY, "OrderManager queryYSDKUserBalance 开始查询ysdk余额...");
        ApiRequests.queryBalance(context, jsonData, callback);
    }

    /**
     * 根据用户id查询订单
     */
    public static List<OrderBean> getOrders(Context context, String userId) {
        return getOrderDao(context).getList(userId);
    }

    /**
     * 查询用户之前的所有订单，然后查询余额通知
     */
    public static void notifyUserOrders(Activity activity, String userId) {
        // Empty or null ids do nothing, and appContext is left unchanged.
        if(userId == null || TextUtils.isEmpty(userId)) return;

        appContext = activity.getApplicationContext();
        //根据用户Id查询订单表
        final List<OrderBean> orders = getOrders(activity, userId);
        if(orders == null || orders.isEmpty()) {
            Logger.d(LogMode.PAY, "OrderManager 订单db查询用户[" + userId + "]结果：没有数据");
        } else {
            Logger.d(LogMode.PAY, "OrderManager 订单db查询用户[" + userId + "]结果：有" + orders.size() + "条");

            //取第一条订单来查询余额
            final OrderBean orderBean = orders.get(0);
            // Only the first order's payload is used for the query, and its rate is applied to
            // every order in the list.
            queryBalance(appContext, orderBean.jsonData, new IRequestCallback() {
                @Override
                public void onResponse(ResultInfo resultInfo) {
                    // If parsing fails, rate and balance stay 0 and the loop below still runs
                    // against a zero balance.
                    int rate = 0;
                    int balance = 0;

                    try {
                        //获取ysdk汇率
                        rate = orderBean.jsonData.getInt("rate");
                        //根据汇率计算用户ysdk余额（单位：分）
                        balance = YsdkUtils.parseBalance(resultInfo.data, rate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Logger.e(LogMode.PAY, "解析用户余额异常！");

                    }
                    Logger.d(LogMode.PAY, "OrderManager 查询结果用户余额：" + balance + "分");

                    // The balance is spent greedily in list order: an order that fits is sent and
                    // its amount subtracted, and a larger one is skipped while later, smaller ones
                    // may still fit. Example: balance 1000 with orders 600, 500 and 300 sends the
                    // first (400 left), skips the second, and sends the third (100 left).
                    for (OrderBean order : orders) {
                        Logger.d(LogMode.PAY, "OrderManager 订单详细：" + order.toString());

                        // A JSON error affects only the current order; the loop continues with the
                        // next one.
                        try {
                            int order_amount = order.jsonData.getInt("order_amount");
                            if(balance >= order_amount) {
                                Logger.d(LogMode.PAY, "OrderManager 用户余额["+balance+"]大于等于订单金额"+"[id:"+order.id+", order_amount:"+order_amount+"]，发送通知此订单...");
                                balance -= order_amount;
                                order.jsonData = fillPayInfo(order, YsdkUtils.amount2Balance(order_amount, rate), 12, order_amount);
                                getOrderDao(appContext).updateJsondata(order);
                                resendOrder(order);
                            } else {
                                Logger.d(LogMode.PAY, "OrderManager 用户余额["+balance+"]小于订单金额"+"[id:"+order.id+", order_amount:"+order_amount+"]");
                                continue;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * 创建新的订单并保存到数据库
     */
    private static OrderBean createOrder(Context context, String sdkuid, String channelid, String url, JSONObject json) {
        // The id returned by insert is stored on the bean so later updateJsondata and delete calls
        // target this row; createTime feeds isExpired.
        OrderBean orderBean = new OrderBean();
        orderBean.sdkuid = sdkuid;
        orderBean.channelId = channelid;
        orderBean.channelNotifyUrl = url;
        orderBean.jsonData = json;
        orderBean.createTime = System.currentTimeMillis();
        orderBean.id = getOrderDao(context).insert(orderBean);

        Logger.d(LogMode.PAY, "OrderManager 保存新的订单到订单db：" + orderBean.toString());
        return orderBean;
    }

    /**
     * 刷新订单有关的token
     */
    public static void refreshOrderTokens(Context context, JSONObject json) {
        // A null context makes this a no-op.
        if(context != null) {
            try {
                // Any missing key among user_id and the six token fields throws on the first
                // order, since json is the same for every order, so no row is updated in that
                // case.
                String userId = json.getString("user_id");
                List<OrderBean> orders = getOrderDao(context).getList(userId);
                if(orders != null && !orders.isEmpty()) {
                    for (OrderBean order : orders) {
                        order.jsonData.put("login_type", json.getString("login_type"));
                        order.jsonData.put("openkey", json.getString("openkey"));
                        order.jsonData.put("pay_token", json.getString("pay_token"));
                        order.jsonData.put("pfkey", json.getString("pfkey"));
                        order.jsonData.put("zoneid", json.getString("zoneid"));
                        order.jsonData.put("pf", json.getString("pf"));
                        getOrderDao(context).updateJsondata(order);
                    }
                    Logger.d(LogMode.PAY, "OrderManager 刷新token，更新订单db里的jsondata完成");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
