/*
 * Configure the shared instance with setDomains and setPingCallBack, then call startTask, which
 * launches one thread per domain. Results arrive on those threads in no fixed order: 0 after a
 * completed TCP connect and 1 after any failure.
 */
package cn.draritro.apm.networknat.ping;

import android.content.Context;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * 域名探测: 对每个域名做一次 TCP 连接, 每个域名回调一次
 */
public class PingTaskManager {

    /**
     * Connect timeout in milliseconds, so each probe gives up after 3 seconds.
     */
    private static final int TIMEOUT = 3000;
    private static PingTaskManager instance;
    private List<String> domains = new ArrayList<>();
    private PingCallBack pingCallBack;

    public static synchronized PingTaskManager newInstance() {
        if (instance == null) {
            instance = new PingTaskManager();
        }
        return instance;
    }

    public void setDomains(List<String> domains) {
        this.domains = new ArrayList<>(domains);
    }

    public void setPingCallBack(PingCallBack pingCallBack) {
        this.pingCallBack = pingCallBack;
    }

    public void startTask(Context context) {
        // Local copies let later set calls shape the next run without touching probes already
        // started.
        final List<String> targets = domains;
        final PingCallBack callBack = pingCallBack;
        for (final String domain : targets) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int code = ping(domain);
                    if (callBack != null) {
                        callBack.onFinished(new PingResult(domain), code);
                    }
                }
            }).start();
        }
    }

    private static int ping(String domain) {
        try (Socket socket = new Socket()) {
            URI uri = URI.create(domain.contains("://") ? domain : "https://" + domain);
            int port = uri.getPort() > 0 ? uri.getPort() : ("http".equals(uri.getScheme()) ? 80 : 443);
            socket.connect(new InetSocketAddress(uri.getHost(), port), TIMEOUT);
            return 0;
        } catch (Exception e) {
            // A bad URI, a missing host, a DNS failure, a refused connection and a timeout all map
            // to 1.
            return 1;
        }
    }
}
