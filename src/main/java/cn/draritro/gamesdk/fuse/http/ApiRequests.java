/*
 * Builds and sends the SDK's server calls and keeps the API host names current. Host setup starts
 * in initDomains: if the in-memory host cache is empty it first tries the JSON cached on the
 * device, otherwise fetchDomains asks a config host and falls back to an environment default.
 * parseDomainConfig writes the first URL of each returned list into the HostBase fields, hands the
 * full lists to DoMainsUtils for ping checks, swaps in reachable hosts and caches the ping results
 * for the next start. The report, login, pay and config methods each build a JSON body, most with
 * a "common" block from RequestBase, and send it through HttpSender.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.gamesdk.base.entity.CommonBackLoginInfo;
import cn.draritro.gamesdk.base.entity.KKKGameChargeInfo;
import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.http.HostBase;
import cn.draritro.gamesdk.base.inter.IRequestCallback;
import cn.draritro.gamesdk.base.track.EventTrackManager;
import cn.draritro.gamesdk.base.track.TrackListener;
import cn.draritro.gamesdk.base.util.Config;
import cn.draritro.gamesdk.base.util.Host;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.ping.DoMainEnum;
import cn.draritro.gamesdk.base.util.ping.DoMainsUtils;
import cn.draritro.gamesdk.base.util.ping.IDoMainCallback;
import cn.draritro.gamesdk.base.util.ping.MyPing;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequests extends RequestBase {

    /**
     * Shared by startDownTask and stopDownTask; it is non-null while a background domain refresh
     * is scheduled.
     */
    private static Timer domainTimer;
    /**
     * Guards startDownTask so that a second call while a refresh is pending schedules nothing new;
     * stopDownTask clears it.
     */
    private static boolean isRunningDownTask = false;
    /**
     * Used as both the delay and the period of the background domain refresh, in seconds.
     */
    private static int domainRefreshSeconds = 300;//5min

    /**
     * 获取接口域名：内存缓存为空时优先使用本地缓存的域名，否则请求接口获取
     * @param context
     * @param requestCallback
     */
    public static void initDomains(final Context context, final IRequestCallback requestCallback) {
        // A non-empty cache means hosts were already set in this process, so the disk and network
        // steps are skipped and the callback fires at once.
        boolean isEmpty = HostBase.isCacheEmpty();
        if (isEmpty) {
            Logger.d(LogMode.INIT, "[域名内存缓存]是空的，开始获取接口域名...");
            String domainJson = Utils.getDomainJson(context);
            // The local JSON counts only if it is non-empty and applyDomainJson leaves at least
            // one usable host in the cache.
            boolean canUseLocalDomainForInit = (domainJson != null && !TextUtils.isEmpty(domainJson)) && applyDomainJson(domainJson);
            if (canUseLocalDomainForInit) {
                Logger.d("本地domain有数据，解析全部域名成功");
                if (requestCallback != null) {
                    // Callers get null here, not a ResultInfo, so a callback must accept a null
                    // argument on this path and on the already-cached path below.
                    requestCallback.onResponse(null);
                }
                // The cached hosts may be stale, so a fresh fetch is scheduled in the background
                // instead of holding up startup.
                startDownTask(context);
            } else {
                // With no usable cache, fetchDomains calls the callback only when its request
                // chain ends, passing the last ResultInfo.
                fetchDomains(context, HostFuse.BASIC_URL_HOST, requestCallback);
            }
        } else {
            Logger.d(LogMode.INIT, "[域名内存缓存]不是空的，跳过接口获取域名");
            if (requestCallback != null) {
                requestCallback.onResponse(null);
            }
        }
    }

    private static void startDownTask(final Context context) {
        if (!isRunningDownTask) {
            isRunningDownTask = true;
            // A timer is only built when none exists; stopDownTask sets it back to null so that a
            // later start creates a new one.
            if (domainTimer == null) {
                domainTimer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        fetchDomains(context, HostFuse.BASIC_URL_HOST, new IRequestCallback() {
                            @Override
                            public void onResponse(ResultInfo resultEntity) {
                                // The fetch repeats each period until one returns code 0, which
                                // cancels the timer; a failed fetch leaves it running for the next
                                // period.
                                if (resultEntity.code == 0) {
                                    stopDownTask();
                                }
                            }
                        });
                    }
                };
                // The timer takes milliseconds, so domainRefreshSeconds is multiplied by 1000: 300
                // becomes 300000 ms. The first run waits 5 minutes, then it repeats every 5
                // minutes until stopDownTask cancels it.
                domainTimer.schedule(task, 1000 * domainRefreshSeconds, 1000 * domainRefreshSeconds); // 延时300秒  间隔300秒
                Logger.d(LogMode.INIT, "域名定时器即将在" + (domainRefreshSeconds) + "秒后执行...");
            }
        }
    }


    public static void initTracking(final Context context, Config config) {
        // RequestBase.init runs first because the listener below reads RequestBase.context.
        RequestBase.init(context, config);
        // Each getter builds its value when the tracker calls it, so the tracker gets the common
        // params and role info as they are at that moment rather than at init.
        EventTrackManager.getInstance().setTrackListener(new TrackListener() {
            @Override
            public JSONObject getCommonParam() {
                return RequestBase.getCommonParams(RequestBase.context);
            }

            @Override
            public String getFuseDomain() {
                return HostFuse.BASIC_URL_SDK_TRACK_DATA;
            }

            @Override
            public JSONObject getRoleParam() {//上传数据埋点
                return RequestBase.getRoleInfo();
            }
        });
    }


    public static void checkDowntime(Context context, IRequestCallback requestCallback) {
        // BASIC_URL_DOWNTIME can be replaced by the first halt_notice_url from parseDomainConfig,
        // so a call made after domains load uses the server-supplied notice address.
        HttpSender.fetchDowntime(context, HostBase.BASIC_URL_DOWNTIME, requestCallback, LogMode.INIT);
    }

    private static List<String> parseDomainList(JSONObject data, String key) {
        List<String> list = new ArrayList<>();
        // A missing key or a bad entry throws JSONException, caught here, so the list holds only
        // the entries read before the failure, possibly none; the caller then leaves that host
        // unchanged.
        try {
            JSONArray jsonArray = data.getJSONArray(key);
            for (int i = 0; i < jsonArray.length(); i++) {
                String url = jsonArray.getString(i);
                // Each entry is passed through DoMainsUtils.addHttps before it is stored.
                list.add(DoMainsUtils.addHttps(url));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 解析本地缓存的域名json，用其中可用的域名更新域名缓存
     *
     * @param json
     * @return 更新后域名缓存不为空时返回true
     */
    private static boolean applyDomainJson(String json) {
        boolean success = false;
        // The JSON is the MyPing.toJson output cached by the ping callback in parseDomainConfig; a
        // null list means nothing could be read and the method returns false.
        List<MyPing> list = MyPing.getByJson(json);
        if (list != null) {
            for (MyPing myPing : list) {// 赋值
                // Only hosts that passed their last ping are applied; unusable ones leave whatever
                // HostBase already holds.
                if (myPing.usable) {
                    HostBase.updateHost(myPing);
                }
            }
            // Success depends on the cache as a whole, so one usable host of any type is enough to
            // return true and skip the network fetch in initDomains.
            boolean empty = HostBase.isCacheEmpty();
            if (!empty) {
                success = true;
                HostFuse.refreshUrls();
            }
        }
        return success;
    }

    public static void reportRoleInfo(Context context, int upload_type, KKKGameRoleData kkkGameRoleData) {
        // Before login, when userId is empty, the role report is dropped and no request is sent.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = getRoleParams(kkkGameRoleData);

            // The common block comes from getActionParams with the role action id rather than from
            // plain getCommonParams.
            JSONObject jsonCommon = getActionParams(RequestBase.context, KKKGameRoleData.ROLE_ACTION_ID);
            jsonObject.put("common", jsonCommon);

            // upload_type is sent as a string, so 2 becomes "2".
            jsonObject.put("upload_type", "" + upload_type);
            jsonObject.put("is_skip_realname", CommonBackLoginInfo.getInstance().is_skip_realname);

            jsonObject.put("user_id", CommonBackLoginInfo.getInstance().userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_REPORT_ROLE_INFO, jsonObject, null, LogMode.LOGIN_REGISTER);
    }


    private static void stopDownTask() {
        // With no timer the method does nothing, so a second call is a no-op.
        if (domainTimer != null) {
            domainTimer.cancel();
            // Clearing both the flag and the reference lets startDownTask schedule a new refresh
            // later.
            isRunningDownTask = false;
            domainTimer = null;
            Logger.d(LogMode.INIT, "释放域名定时器");
        }
    }

    public static void reportOnlineTime(Context context, KKKGameRoleData kkkGameRoleData, IRequestCallback requestCallback) {// 在线时长日志
        // Like role reports, online-time logs need a logged-in userId; without one the callback is
        // never called.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = getRoleParams(kkkGameRoleData);

            JSONObject jsonCommon = getActionParams(RequestBase.context, KKKGameRoleData.ROLE_ACTION_ID);
            jsonObject.put("common", jsonCommon);
            // interval_time carries heartbeat_interval from the login info.
            jsonObject.put("interval_time", CommonBackLoginInfo.getInstance().heartbeat_interval);
            jsonObject.put("user_id", CommonBackLoginInfo.getInstance().userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_REPORT_ROLE_ONLINE_TIME, jsonObject, requestCallback, LogMode.LOGIN_REGISTER);
    }


    /**
     * 1.请求传入的host获取接口域名
     * 2.请求不通，按当前环境改用默认域名再请求，仍不通则再重试一次
     *
     * @param context
     * @param host
     * @param requestCallback
     */
    private static void fetchDomains(final Context context, String host, final IRequestCallback requestCallback) {
        // Makes up to three GET requests: the given host, then the environment's default host,
        // then that default host once more; domains are parsed from the first one that returns
        // code 0.
        Logger.d(LogMode.INIT, "获取接口域名开始");
        HttpSender.get(context, host, new IRequestCallback() {
            @Override
            public void onResponse(ResultInfo resultEntity) {
                // On success the callback gets the result even when data is empty, in which case
                // no host changes.
                if (resultEntity.code == 0) {// 成功 解析域名
                    if (!TextUtils.isEmpty(resultEntity.data)) {
                        // 拿到域名 解析
                        parseDomainConfig(context, resultEntity.data);
                    }
                    if (requestCallback != null) {
                        requestCallback.onResponse(resultEntity);
                    }
                } else {
                    String newHost = "";
                    // The fallback host follows Host.ipModel: HOST_MAJIA uses MAJIA_3K_HOST,
                    // HOST_DEMO and HOST_TEST share the test host, and HOST_ONLINE uses the
                    // production default.
                    switch (Host.ipModel) {
                        case Host.HOST_MAJIA:        //马甲包
                            newHost = HostBase.MAJIA_3K_HOST;
                            break;
                        case Host.HOST_DEMO:
                        case Host.HOST_TEST:    //测试环境的域名
                            newHost = HostBase.DEFAULT_3K_HOST_TEST;
                            break;
                        case Host.HOST_ONLINE:        // 线上环境
                            newHost = HostBase.DEFAULT_3K_HOST;
                            break;
                    }

                    final String finalNewHost = newHost;
                    HttpSender.get(context, newHost, new IRequestCallback() {
                        @Override
                        public void onResponse(ResultInfo resultEntity) {
                            if (resultEntity.code == 0) {
                                if (!TextUtils.isEmpty(resultEntity.data)) {
                                    // 拿到域名 解析
                                    parseDomainConfig(context, resultEntity.data);
                                }
                                if (requestCallback != null) {
                                    requestCallback.onResponse(resultEntity);
                                }
                            } else {
                                // After a second failure the same fallback host is tried once
                                // more, and whatever this returns is final.
                                HttpSender.get(context, finalNewHost, new IRequestCallback() {
                                    @Override
                                    public void onResponse(ResultInfo resultEntity) {
                                        if (resultEntity.code == 0) {
                                            if (!TextUtils.isEmpty(resultEntity.data)) {
                                                // 拿到域名 解析
                                                parseDomainConfig(context, resultEntity.data);
                                            }
                                        }
                                        // Unlike the earlier steps, the callback runs here on
                                        // success and on failure, so the caller always gets the
                                        // last result; failures of the first two requests are
                                        // never passed up.
                                        if (requestCallback != null) {
                                            requestCallback.onResponse(resultEntity);
                                        }
                                    }
                                }, LogMode.INIT);
                            }
                        }
                    }, LogMode.INIT);
                }
            }
        }, LogMode.INIT);
    }

    /**
     * 初始化
     *
     * @param context
     * @param requestCallback
     */
    public static void initSdk(Context context, IRequestCallback requestCallback) {
        JSONObject jsonObject = new JSONObject();//最外层的data数据
        try {
            jsonObject.put("common", getCommonParams(context));
            jsonObject.put("package", getPackageParams(context));
            jsonObject.put("device", getDeviceParams(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_INIT_SDK, jsonObject, requestCallback, LogMode.INIT);
    }


    private static boolean parseDomainConfig(final Context context, String data) {
        boolean useNewData = false;
        if (data != null && !TextUtils.isEmpty(data)) {
            try {
                // A missing "domain" object throws and is caught below, which leaves every host
                // unchanged and returns false.
                JSONObject jsonObject = new JSONObject(data);
                JSONObject jObjDomain = jsonObject.getJSONObject("domain");
                List<String> gnsdkDomains = parseDomainList(jObjDomain, "gnsdk_domain");
                List<String> gnuserDomains = parseDomainList(jObjDomain, "gnuser_domain");
                List<String> gnpayDomains = parseDomainList(jObjDomain, "gnpay_domain");
                List<String> ucenterDomains = parseDomainList(jObjDomain, "ucenter_domain");
                List<String> kpayDomains = parseDomainList(jObjDomain, "kpay_domain");


                // For each category the first URL becomes the active host and the whole list goes
                // to DoMainsUtils as ping candidates; an empty list leaves that category as it
                // was.
                if (gnsdkDomains.size() > 0) {
                    HostBase.GNSDK_HOST = gnsdkDomains.get(0);
                    DoMainsUtils.setDomain(DoMainEnum.gnsdk, gnsdkDomains);
                }
                if (gnuserDomains.size() > 0) {
                    HostBase.GNUSER_HOST = gnuserDomains.get(0);
                    DoMainsUtils.setDomain(DoMainEnum.gnuser, gnuserDomains);
                }
                if (gnpayDomains.size() > 0) {
                    HostBase.GNPAY_HOST = gnpayDomains.get(0);
                    DoMainsUtils.setDomain(DoMainEnum.gnpay, gnpayDomains);
                }
                if (ucenterDomains.size() > 0) {
                    HostBase.KKK_UCENTER_HOST = ucenterDomains.get(0);
                    DoMainsUtils.setDomain(DoMainEnum.ucenter, ucenterDomains);
                }
                if (kpayDomains.size() > 0) {
                    HostBase.KKK_KPAY_HOST = kpayDomains.get(0);
                    DoMainsUtils.setDomain(DoMainEnum.kpay, kpayDomains);
                }

                // The cdn block is optional, but when present both halt_notice_url and news_url
                // must exist; otherwise the JSONException skips everything after it, so the domain
                // hosts set above stay, no ping starts and false is returned.
                if (Utils.hasJsonKey(jsonObject, "cdn")) {
                    JSONObject jsonObjectCdn = jsonObject.getJSONObject("cdn");
                    JSONArray jsonDownTime = jsonObjectCdn.getJSONArray("halt_notice_url");
                    JSONArray jsonRedDot = jsonObjectCdn.getJSONArray("news_url");
                    List<String> downtimeUrls = new ArrayList<>();// 停服公告
                    List<String> redDotUrls = new ArrayList<>();// 红点
                    for (int i = 0; i < jsonDownTime.length(); i++) {
                        downtimeUrls.add(jsonDownTime.getString(i));
                    }
                    for (int i = 0; i < jsonRedDot.length(); i++) {
                        redDotUrls.add(jsonRedDot.getString(i));
                    }
                    if (downtimeUrls.size() > 0) {
                        // Same first-entry rule: halt_notice_url [a, b] sets BASIC_URL_DOWNTIME to
                        // a and registers both a and b for pinging.
                        HostBase.BASIC_URL_DOWNTIME = downtimeUrls.get(0);
                        DoMainsUtils.setDomain(DoMainEnum.halt_notice, downtimeUrls);
                    }
                    if (redDotUrls.size() > 0) {
                        HostBase.KKK_RED_DOT = redDotUrls.get(0);
                        DoMainsUtils.setDomain(DoMainEnum.news, redDotUrls);
                    }
                }

                // 域名替换成功--- 再ping一次🏓🏓🏓
                HostFuse.refreshUrls();
                // True means the domain section was applied and the ping step was reached.
                useNewData = true;

                // Set before startPing runs; when ping results arrive, unreachable hosts are
                // replaced and the result list is saved to the device.
                DoMainsUtils.setCallback(new IDoMainCallback() {
                    @Override
                    public void onFinish(List<MyPing> myPingList) {
                        if (myPingList != null) {
                            for (MyPing myPing : myPingList) {
                                // For each unreachable host, every usable entry of the same type
                                // is applied with updateHost in list order, so with two usable
                                // candidates both are applied one after the other.
                                if (!myPing.usable) {// 此域名🏓 有问题,用于替换
                                    //遍历domains,要求替换
                                    for (MyPing candidate : myPingList) {
                                        if (myPing.type == candidate.type) {
                                            if (candidate.usable) {
                                                Logger.d("域名[" + myPing + "]ping不通，要替换的域名信息为: " + candidate.toString());
                                                HostBase.updateHost(candidate);
                                                HostFuse.refreshUrls();
                                            }
                                        }
                                    }
                                }
                            }

                            //缓存此配置,下次使用
                            final String json = MyPing.toJson(myPingList);
                            // initDomains reads this cached JSON on the next start through
                            // applyDomainJson, so the stored copy only changes after a ping run
                            // reports back.
                            Utils.setDomainJson(context, json);
                        }
                    }
                });
                // 准备🏓
                DoMainsUtils.startPing();

            } catch (Exception e) {
                // Any parse failure ends here; hosts set before the failure are kept, and false is
                // returned unless useNewData was already set.
                e.printStackTrace();
            }
        }
        return useNewData;
    }

    public static void reportShare(Context context, int share_id, KKKGameRoleData kkkGameRoleData, IRequestCallback requestCallback) {
        // A share report also needs a logged-in userId; without one nothing is sent.
        if (TextUtils.isEmpty(CommonBackLoginInfo.getInstance().userId)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = getRoleParams(kkkGameRoleData);
            // Uses plain common params, unlike the role reports, which use getActionParams.
            jsonObject.put("common", getCommonParams(RequestBase.context));
            // share_id is sent as a string, so 3 becomes "3".
            jsonObject.put("share_id", "" + share_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, HostFuse.BASIC_URI_SHARE, jsonObject, requestCallback, LogMode.NONE);
    }

    public static void verifyUserLogin(Context context, JSONObject jsonChannel, IRequestCallback requestCallback) {
        Logger.d("user_login_verify");
        JSONObject jsonChannelRequest = new JSONObject();
        try {
            jsonChannelRequest.put("common", getCommonParams(RequestBase.context));
            jsonChannelRequest.put("user_id", CommonBackLoginInfo.getInstance().userId);
            if (jsonChannel != null) {

                // reg_type is copied from the channel data when present, otherwise 0, and the
                // whole channel object is also sent as ext_channel; a null jsonChannel leaves out
                // both keys.
                if (jsonChannel.has("reg_type")) {
                    jsonChannelRequest.put("reg_type", jsonChannel.getInt("reg_type"));
                } else {
                    jsonChannelRequest.put("reg_type", 0);
                }
                jsonChannelRequest.put("ext_channel", jsonChannel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_USER_LOGIN, jsonChannelRequest, requestCallback, LogMode.LOGIN_REGISTER);
    }

    /**
     * 华为支付通知
     *
     * @param context
     * @param jsonObject
     * @param requestCallback
     */
    public static void notifyHuaweiOrder(Context context, JSONObject jsonObject, IRequestCallback requestCallback) {
        try {
            // common is put into the caller's JSONObject itself, so the caller's object is changed
            // by this call.
            jsonObject.put("common", getCommonParams(RequestBase.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_HUAWEI_ORDER_NOTICE, jsonObject, requestCallback, LogMode.PAY);
    }

    /**
     * 实名认证
     *
     * @param context
     * @param real_name
     * @param id_number
     * @param user_id
     * @param isAdult   上传为pos
     * @param requestCallback
     */
    public static void verifyRealName(Context context, String real_name, String id_number, String user_id, int isAdult, IRequestCallback requestCallback) {
        JSONObject postData = new JSONObject();// 配置
        try {
            postData.put("common", getCommonParams(RequestBase.context));
            postData.put("user_id", user_id);
            postData.put("real_name", real_name);
            postData.put("id_number", id_number);
            // The adult flag is sent under the key pos.
            postData.put("pos", isAdult);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_REAL_NAME, postData, requestCallback, LogMode.LOGIN_REGISTER);
    }


    public static void queryOrderStatus(Context context, String orderId, IRequestCallback requestCallback) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("order_id", orderId);
            postData.put("common", getCommonParams(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_ORDER_STATUS, postData, requestCallback, LogMode.PAY);
    }

    public static void getPrivacyConfig(Context context, IRequestCallback requestCallback) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("common", getCommonParams(context));
            // The privacy config request sends package params alongside common, as initSdk does.
            postData.put("package", getPackageParams(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_YINSI_CONFIG, postData, requestCallback, LogMode.INIT);
    }

    public static void createOrder(Context context, KKKGameChargeInfo payRequest, JSONObject jsonChannel, IRequestCallback requestCallback) {// 创订单
        JSONObject jsonChannelRequest = new JSONObject();
        try {
            // ext_channel is stored as given; with org.json a null jsonChannel makes put remove
            // the key instead of sending null.
            jsonChannelRequest.put("common", getCommonParams(RequestBase.context));

            // ext_channel
            jsonChannelRequest.put("ext_channel", jsonChannel);

            // user_id
            jsonChannelRequest.put("user_id", payRequest.getUid());

            // role_channel_id
            jsonChannelRequest.put("role_channel_id", payRequest.getCpRoleChannelId());
            jsonChannelRequest.put("sign", payRequest.getCpSign());
            jsonChannelRequest.put("notify_url", payRequest.getCallbackURL());
            jsonChannelRequest.put("callback_info", payRequest.getCallBackInfoCP());

            jsonChannelRequest.put("product_id", payRequest.getProductIdCp());
            // order_amount is sent as a string, so an amount of 6 becomes "6".
            jsonChannelRequest.put("order_amount", "" + payRequest.getAmount());

            // role_info
            JSONObject jsonRole = new JSONObject();
            jsonRole.put("server_id", payRequest.getServerId());
            jsonRole.put("server_name", payRequest.getServerName());
            jsonRole.put("role_id", payRequest.getRoleId());
            jsonRole.put("role_level", payRequest.getRoleLevel());
            jsonRole.put("role_name", payRequest.getRoleName());
            putIfValid("guild_level", payRequest.getSociatylevel(), jsonRole);
            putIfValid("fort_level", payRequest.getFortlevel(), jsonRole);
            putIfValid("pet_level", payRequest.getPetlevel(), jsonRole);

            jsonChannelRequest.put("role_info", jsonRole);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_ORDER, jsonChannelRequest, requestCallback, LogMode.PAY);
    }

    public static void sendOrderNotice(Context context, String channelId, String url, final JSONObject jsonChannel, final IRequestCallback requestCallback) {// 支付通知
        // A null body ends the call with only a log line; the callback is not called.
        if (jsonChannel == null) {
            Log.e("commonsdk", "jsonChannel json data is null");
            return;
        }
        if (url == null) {
            Log.e("commonsdk", "orderNotice url is null");
            // A toast needs a thread with a Looper, so a new thread prepares one before showing
            // the message; the callback is not called on this path either.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Looper.prepare();
                    ToastUtil.toastInfo(RequestBase.context, "支付通知url为空");
                    Looper.loop();
                }
            }).start();
            return;
        }

        try {
            // common is added to the caller's object in place before it is posted to the
            // caller-supplied url.
            jsonChannel.put("common", getCommonParams(RequestBase.context));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpSender.postWithExtAd(context, url, jsonChannel, requestCallback, LogMode.PAY);
    }

    public static void queryBalance(Context context, JSONObject jsonChannel, IRequestCallback requestCallback) {
        try {
            jsonChannel.put("common", getCommonParams(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Balance uses a signed GET with the channel data as parameters rather than a POST body.
        HttpSender.getWithSign(context, HostFuse.BASIC_URL_YSDK_BALANCE, jsonChannel, requestCallback, LogMode.PAY);
    }

    /**
     * 获取角色信息
     *
     * @param context
     * @param kkkGameRoleData
     * @param requestCallback
     */
    public static void fetchRoleInfo(Context context, KKKGameRoleData kkkGameRoleData, IRequestCallback requestCallback) {
        JSONObject jsonChannelRequest = null;
        try {
            jsonChannelRequest = getRoleParams(kkkGameRoleData);
            // Same body shape as reportRoleInfo without the upload and user fields, and without
            // its login check.
            JSONObject jsonCommon = getActionParams(RequestBase.context, KKKGameRoleData.ROLE_ACTION_ID);
            jsonChannelRequest.put("common", jsonCommon);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpSender.postWithExtAd(context, HostFuse.BASIC_URL_GET_ROLE_INFO, jsonChannelRequest, requestCallback, LogMode.NONE);
    }

    public static void getVivoOnlineVersion(Context context, JSONObject jsonData, IRequestCallback requestCallback) {
        // Goes through postJson, so no ext_ad is added and no log mode is passed.
        HttpSender.postJson(context, HostFuse.BASIC_URL_VIVO_GET_ONLINE_VERSION, jsonData, requestCallback);
    }

}
