/*
 * Keeps a static, de-duplicated list of domains to probe, runs one ping task over all of them and
 * reports once every result is in. setDomain fills the list; startPing marks each entry as pinging
 * and hands the domain strings to the ping task manager. The completion callback updates each
 * matching entry and counts results. The callback from setCallback is read only when the last
 * result arrives.
 */
package cn.draritro.gamesdk.base.util.ping;

import cn.draritro.apm.networknat.ping.PingCallBack;
import cn.draritro.apm.networknat.ping.PingResult;
import cn.draritro.apm.networknat.ping.PingTaskManager;
import cn.draritro.gamesdk.base.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * ping对象工具类
 */
public class DoMainsUtils {
    private static List<MyPing> pings;
    private static IDoMainCallback callback;

    /**
     * 添加https前缀
     */
    public static String addHttps(String domain) {
        if (domain.contains("https://") || domain.contains("http://")) {
            return domain;
        } else {
            return "https://" + domain;
        }
    }

    /**
     * 移除https前缀
     */
    public static String removeHttps(String domainWithPrefix) {
        if (domainWithPrefix.contains("https://") || domainWithPrefix.contains("http://")) {
            // Every occurrence of either scheme is removed, not just a leading one.
            domainWithPrefix = domainWithPrefix.replaceAll("https://", "").replaceAll("http://", "");
            return domainWithPrefix;
        } else {
            return domainWithPrefix;
        }
    }


    public static void setCallback(IDoMainCallback callback) {
        DoMainsUtils.callback = callback;
    }

    public static void setDomain(DoMainEnum type, List<String> domainStrings) {
        if (domainStrings.size() > 0) {
            for (String domainString : domainStrings) {
                MyPing doMain = new MyPing(type, domainString);
                if (pings == null) {
                    pings = new ArrayList<>();
                }
                // Entries are matched by exact domain string, so the first type registered for a
                // domain is kept and later duplicates, even with another type, are dropped.
                if (pings.size() > 0) {
                    boolean isExist = false;
                    for (MyPing mainDomain : pings) {
                        if (doMain.domain.equals(mainDomain.domain)) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        pings.add(doMain);
                    }
                } else {
                    pings.add(doMain);
                }
            }
        }
    }

    /**
     * 记录已ping完成的数量，当这个数量等于域名总数的时候，就是全部ping完成
     */
    private static int pingFinishedCount;

    public static void startPing() {
        if (pings != null) {
            List<String> domains = new ArrayList<>();
            for (MyPing ping : pings) {
                domains.add(ping.domain);
                ping.pingState = PingState.pinging;
            }
            PingTaskManager.newInstance().setDomains(domains);
            PingTaskManager.newInstance().setPingCallBack(new PingCallBack() {
                @Override
                public void onFinished(PingResult result, int i) {
                    for (MyPing ping : pings) {
                        if (ping.domain.equals(DoMainsUtils.addHttps(result.domain))) {
                            ping.pingState = PingState.pinged;
                            // A nonzero result code marks the domain unusable; a zero code leaves
                            // usable as it was.
                            if (i != 0) {
                                ping.usable = false;
                            }
                        }
                    }
                    pingFinishedCount += 1;
                    // The count is reset before the callback so another round can start; it is
                    // compared with the list size at that moment.
                    if (pingFinishedCount == pings.size()) {
                        pingFinishedCount = 0;
                        Logger.d("全部域名ping完成：" + pings.toString());
                        if (callback != null) {
                            callback.onFinish(pings);
                        }
                    }
                }
            });
            PingTaskManager.newInstance().startTask(null);
        }
    }

}
