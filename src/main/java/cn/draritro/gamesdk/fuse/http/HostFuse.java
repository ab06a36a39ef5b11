/*
 * Keeps the fuse layer's endpoint addresses as mutable static strings that other code reads
 * directly. initHost picks the domain-config address from Host.ipModel. For any other model it
 * reads overrides for the domain address, the RSA public key and the media-report base from the
 * properties file. refreshUrls builds every request URL from the hosts currently held in HostBase.
 * Until it runs, those fields are empty strings.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.http.HostBase;
import cn.draritro.gamesdk.base.util.Host;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.fuse.media.MediaTrackUtils;
import cn.draritro.tools.PropertiesUtil;

/**
 * 融合接口地址, 由 HostBase 的域名拼出; 域名变化后调用 refreshUrls
 */
public class HostFuse {

    /**
     * 域名配置接口
     */
    public static String BASIC_URL_HOST = "";
    /**
     * Holds the value HostBase.GNSDK_HOST had at the last refreshUrls call; it does not follow
     * later changes.
     */
    public static String FUSE_HOST = "";

    /**
     * Each endpoint below stays "" until refreshUrls has run at least once.
     */
    public static String BASIC_URL_INIT_SDK = "";
    public static String BASIC_URL_YINSI_CONFIG = "";
    public static String BASIC_URL_USER_LOGIN = "";
    public static String BASIC_URL_REAL_NAME = "";
    public static String BASIC_URL_ORDER = "";
    public static String BASIC_URL_ORDER_STATUS = "";
    public static String BASIC_URL_YSDK_BALANCE = "";
    public static String BASIC_URL_HUAWEI_ORDER_NOTICE = "";
    public static String BASIC_URL_GET_ROLE_INFO = "";
    public static String BASIC_URL_REPORT_ROLE_INFO = "";
    public static String BASIC_URL_REPORT_ROLE_ONLINE_TIME = "";
    public static String BASIC_URI_SHARE = "";
    public static String BASIC_URL_VIVO_GET_ONLINE_VERSION = "";
    public static String BASIC_URL_SDK_TRACK_DATA = "";
    public static String BASIC_URL_GM = "";

    /**
     * 按 Host.ipModel 选域名配置接口; 1-4 以外的自有环境从 fuse_cfg.properties 读域名配置地址、公钥和媒体上报地址
     */
    public static void initHost(Context context) {
        // DEMO and TEST fall through to the same test host.
        switch (Host.ipModel) {
            case Host.HOST_DEMO:
            case Host.HOST_TEST:
                BASIC_URL_HOST = HostBase.DEFAULT_3K_HOST_TEST;
                break;
            case Host.HOST_ONLINE:
                BASIC_URL_HOST = HostBase.DEFAULT_3K_HOST;
                break;
            case Host.HOST_MAJIA:
                BASIC_URL_HOST = HostBase.MAJIA_3K_HOST;
                break;
            default:
                // Each key is written only when it has a non-empty value. A missing key leaves the
                // previous value in place, so BASIC_URL_HOST stays "" if nothing set it before.
                String domainUrl = PropertiesUtil.getValue4Properties(context, MetaDataUtil.CONFIG_NAME, "3KWAN_FUSE_DOMAIN_URL");
                if (!TextUtils.isEmpty(domainUrl)) {
                    BASIC_URL_HOST = domainUrl;
                }
                String publicKey = PropertiesUtil.getValue4Properties(context, MetaDataUtil.CONFIG_NAME, "3KWAN_RSA_PUBLIC_KEY");
                if (!TextUtils.isEmpty(publicKey)) {
                    // This replaces a static in RsaTools, so every later use of that key in the
                    // process gets the configured one.
                    RsaTools.RSA_PUBLIC_1024_X509_PEM = publicKey;
                }
                String mediaHost = PropertiesUtil.getValue4Properties(context, MetaDataUtil.CONFIG_NAME, "3KWAN_MEDIA_REPORT_HOST");
                if (!TextUtils.isEmpty(mediaHost)) {
                    // All three media URLs share one base, so a base "X" gives
                    // "X/v1/client/report/event", "X/v1/client/report/poll" and
                    // "X/v1/client/report/log".
                    MediaTrackUtils.BASIC_URL_EVENT_REPORT = mediaHost + "/v1/client/report/event";
                    MediaTrackUtils.BASIC_URL_REPORT_POLLING = mediaHost + "/v1/client/report/poll";
                    MediaTrackUtils.BASIC_URL_CLIENT_REPORT = mediaHost + "/v1/client/report/log";
                }
                break;
        }
    }

    /**
     * Reads HostBase at call time, using four bases: GNSDK_HOST for the Fuse actions, GNUSER_HOST
     * for User, GNPAY_HOST for Pay and KKK_UCENTER_HOST for GM. String concatenation turns a null
     * host into the text "null" rather than failing.
     */
    public static void refreshUrls() {
        FUSE_HOST = HostBase.GNSDK_HOST;
        BASIC_URL_INIT_SDK = HostBase.GNSDK_HOST + "/?ac=init&ct=Fuse";
        BASIC_URL_YINSI_CONFIG = HostBase.GNSDK_HOST + "/?ac=privacy&ct=Fuse";
        BASIC_URL_SDK_TRACK_DATA = HostBase.GNSDK_HOST + "/?ac=track&ct=Fuse";
        BASIC_URL_VIVO_GET_ONLINE_VERSION = HostBase.GNSDK_HOST + "/?ac=vivoVersion&ct=Fuse";
        BASIC_URL_USER_LOGIN = HostBase.GNUSER_HOST + "/?ac=login&ct=User";
        BASIC_URL_REAL_NAME = HostBase.GNUSER_HOST + "/?ac=realName&ct=User";
        BASIC_URL_GET_ROLE_INFO = HostBase.GNUSER_HOST + "/?ac=getRole&ct=User";
        BASIC_URL_REPORT_ROLE_INFO = HostBase.GNUSER_HOST + "/?ac=reportRole&ct=User";
        BASIC_URL_REPORT_ROLE_ONLINE_TIME = HostBase.GNUSER_HOST + "/?ac=onlineTime&ct=User";
        BASIC_URI_SHARE = HostBase.GNUSER_HOST + "/?ac=share&ct=User";
        BASIC_URL_ORDER = HostBase.GNPAY_HOST + "/?ac=order&ct=Pay";
        BASIC_URL_ORDER_STATUS = HostBase.GNPAY_HOST + "/?ac=orderStatus&ct=Pay";
        BASIC_URL_YSDK_BALANCE = HostBase.GNPAY_HOST + "/?ac=ysdkBalance&ct=Pay";
        BASIC_URL_HUAWEI_ORDER_NOTICE = HostBase.GNPAY_HOST + "/?ac=huaweiNotice&ct=Pay";
        // GM is sent with ct=User but goes to KKK_UCENTER_HOST, not GNUSER_HOST like the other
        // User actions.
        BASIC_URL_GM = HostBase.KKK_UCENTER_HOST + "/?ac=gm&ct=User";
    }
}
