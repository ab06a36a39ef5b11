/*
 * Wraps the platform's default X509TrustManager, looked up once at construction, and forwards
 * every check to it unchanged. The only addition is a log line with the owning request's url when
 * a server chain is rejected. Construction throws IllegalStateException when no such manager can
 * be found.
 */
package cn.draritro.apm.hawkeye.net.runnable;

import cn.draritro.apm.jarvis.log.JLog;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * https 证书校验，交给系统默认的 X509TrustManager，校验失败时记录请求地址
 */
public class HttpsTrustManager implements X509TrustManager {

    private final BaseRunnable runnable;
    private final X509TrustManager systemTrustManager;

    public HttpsTrustManager(BaseRunnable runnable) {
        this.runnable = runnable;
        this.systemTrustManager = obtainSystemTrustManager();
    }

    private static X509TrustManager obtainSystemTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted CA certificates.
            factory.init((KeyStore) null);
            // The first X509TrustManager in the array is used; trust managers of other types are
            // ignored.
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (NoSuchAlgorithmException | KeyStoreException e) {
            e.printStackTrace();
        }
        // Reached both when the factory lookup failed, after its stack trace is printed, and when
        // no X509 manager was returned.
        throw new IllegalStateException("no system X509TrustManager");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            systemTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            JLog.e(this, "Hawkeye", "https 证书校验失败 url : " + runnable.url + ", " + e.getMessage());
            // Rethrowing keeps the rejection, so the TLS handshake still fails and HttpRunnable
            // reports it through onException.
            throw e;
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return systemTrustManager.getAcceptedIssuers();
    }
}
