/*
 * Keeps process-wide static API host names. updateHost fills them one at a time from each MyPing's
 * type and domain. The DEFAULT_* and MAJIA fields are fixed addresses for fetching the domain
 * configuration.
 */
package cn.draritro.gamesdk.base.http;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.ping.MyPing;

/**
 * 接口域名缓存, 由域名配置接口或本地缓存填入; DEFAULT_* 为各环境的域名配置地址
 */
public class HostBase {

    public static String GNSDK_HOST = "";
    public static String GNUSER_HOST = "";
    public static String GNPAY_HOST = "";
    public static String KKK_UCENTER_HOST = "";
    public static String KKK_KPAY_HOST = "";
    public static String BASIC_URL_DOWNTIME = "";
    public static String KKK_RED_DOT = "";

    public static String DEFAULT_3K_HOST = "https://domain.example/?ac=domain&ct=Fuse";
    public static String DEFAULT_3K_HOST_TEST = "https://domain-test.example/?ac=domain&ct=Fuse";
    public static String MAJIA_3K_HOST = "https://domain-majia.example/?ac=domain&ct=Fuse";

    public static boolean isCacheEmpty() {
        // Only GNSDK_HOST is checked, so the cache counts as filled once that one host is set,
        // even while others are empty.
        return TextUtils.isEmpty(GNSDK_HOST);
    }

    public static void updateHost(MyPing myPing) {
        // Each of the seven DoMainEnum values has its own case, and each case writes one field. A
        // value without a case changes nothing.
        switch (myPing.type) {
            case gnsdk:
                GNSDK_HOST = myPing.domain;
                break;
            case gnuser:
                GNUSER_HOST = myPing.domain;
                break;
            case gnpay:
                GNPAY_HOST = myPing.domain;
                break;
            case ucenter:
                KKK_UCENTER_HOST = myPing.domain;
                break;
            case kpay:
                KKK_KPAY_HOST = myPing.domain;
                break;
            case halt_notice:
                BASIC_URL_DOWNTIME = myPing.domain;
                break;
            case news:
                KKK_RED_DOT = myPing.domain;
                break;
        }
    }
}
