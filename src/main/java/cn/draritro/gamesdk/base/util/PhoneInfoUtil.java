/*
 * Gathers device, network and package facts as strings for the SDK: IP addresses, app and version
 * names, locale codes, carrier code, device model, Wi-Fi name and an MD5 fingerprint of the
 * signing certificate. The getters read the Context's PackageManager, Resources or system services
 * directly. Several of them swallow lookup failures and return a fallback such as null, an empty
 * string or a default. The Wi-Fi getters first ask isWifiEnabled, which needs the radio on and a
 * connected Wi-Fi network.
 */
package cn.draritro.gamesdk.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;

import cn.draritro.tools.device.DeviceInfoUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * 对手机的设备信息进行获取的工具类
 */
public class PhoneInfoUtil {

    /**
     * 获取设备ip
     * @param context
     * @return
     */
    public static String GetHostIp(Context context) {
        return DeviceInfoUtils.getHostIp(context);
    }

    /**
     * 对传入的the byte array of a byte stream进行MD5加密
     * 并转成16进制的string
     * @param bytes
     * @return
     */
    private static String md5Hex(byte[] bytes)  {
        // Builds lowercase hex, two characters per digest byte, giving 32 characters for MD5. If
        // MD5 is unavailable, the empty string is returned.
        StringBuilder ret = new StringBuilder();
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();

            md.update(bytes);
            byte[] b = md.digest();
            int i;

            for (byte aB : b) {
                i = aB;
                // Java bytes are signed, so this maps -128..-1 onto 128..255. For example, byte -1
                // becomes 255 and prints as ff.
                if (i < 0)
                    i += 256;
                // Pads single-digit values so that byte 5 prints as 05, not 5, keeping every byte
                // two characters wide.
                if (i < 16)
                    ret.append("0");
                ret.append(Integer.toHexString(i));
            }
        } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
        }
        return  ret.toString();
    }
    /**
     * 获取应用名
     * @param cxt 上下文
     * @return
     */
    public static String getAppName(Context cxt) {

        PackageManager pm = null;

        ApplicationInfo appInfo = null;
        try {
            pm = cxt.getApplicationContext().getPackageManager();
            appInfo = pm.getApplicationInfo(cxt.getPackageName(), 0);
        } catch (NameNotFoundException e) {

        }


        return (String) pm.getApplicationLabel(appInfo);
    }

    /**
     *获取assets资源目录下 properties文件中的数据---fileName ：文件路径   	propertyName ： key
     * @param context 上下文
     * @param fileName assets文件夹中，properties相对于assets 目录的位置
     * @param propertyName properties 的关键词
     * @return
     */
    public static String getAssetsPropertiesData(Context context , String fileName , String propertyName) {
        // A null or empty file name returns null before the assets are opened.
        if(TextUtils.isEmpty(fileName)) return null;//文件名为空

        String info = null;
        Properties ppt = new Properties();
        AssetManager am = context.getAssets();

        try {
            // fileName is relative to the assets folder. A missing file or a read error leaves
            // info null, and so does a key that is absent from the file.
            ppt.load(am.open(fileName));
            info = ppt.getProperty(propertyName); //key
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 获取apk的渠道版本
     *
     * @param context 上下文
     * @return
     */

    public static String getChannelVersion(Context context) {
        // The default "1" is returned only when the package lookup throws. Otherwise the manifest
        // versionName is returned as read.
        String version = "1";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),0);
            version = info.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 国家代码
     * @param context
     * @return
     */
    public static String getCountryZipCode(Context context) {
        // Uses the configuration's locale, giving an ISO country code such as CN, or an empty
        // string when the locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * 获取游戏的版本
     *
     * @param context
     * @return
     */

    public static String getGameVersion(Context context) {
        PackageManager packageManager = context.getPackageManager();

        if (packageManager == null) {

            return "";
        }

        String version = null;

        try {
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
            // Concatenating with "" turns a missing versionName into the text "null". The method
            // returns null only when the lookup throws, and "" when there is no PackageManager.
            version = "" + packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();

        }

        return version;
    }

    /**
     * 獲取當前語言
     * @param context
     * @return
     */
    public static String getLanguage(Context context) {
        // Returns the locale's language code, for example zh or en.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * @param context
     * @return 网络运营商代码
     */
    public static String getNetworkOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The result is the numeric MCC+MNC string of the registered network, and it can be empty
        // when no network is registered.
        return telephonyManager.getNetworkOperator();
    }

    /**
     * 是否为自有 debug 模式
     *
     * @param context 上下文
     * @return boolean true:是debug,false:不是debug
     */
    public static boolean getOWNDebug(Context context) {
        return OwnDebugUtil.isOwnDebug(context);
    }

    /**
     * 返回手机的型号
     * 如 : MI 5 | HUAWEI HN3-U01
     */
    public static String getPhoneType() {
        String phoneType = "";
        try {

            phoneType = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return phoneType;
    }
    /**
     * 返回游戏的签名
     *
     * @param context
     * @return
     */

    public static String getSignature(Context context) {
        String signToMD5 = "";
        try {
            if (context == null) {
                return "";
            }
            PackageManager packageManager = context.getPackageManager();
            // GET_SIGNATURES returns the signing certificates, and only index 0 is hashed. Any
            // failure, including a null or empty array, ends in the catch and yields the empty
            // string.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            //只会有一个签名
            Signature sign = packageInfo.signatures[0];
            // The certificate bytes go through md5Hex, so the result is a 32-character lowercase
            // hex fingerprint.
            signToMD5 = md5Hex(sign.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();

        }
        return signToMD5;
    }

    /**
     * 获取 Wifi 的Ip.
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public static String getWifiIp(Context context) {
        String ip = null;
        if (!isWifiEnabled(context)) {
            // wifi未打开
            return ip;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (isWifiEnabled(context)) {
            // getIpAddress gives the IPv4 address packed in an int. A value of 0 means none was
            // assigned and leaves ip null. Any other value is turned by Formatter into dotted form
            // such as 192.168.1.5.
            int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
            if (ipAddress != 0) {
                ip = Formatter.formatIpAddress(ipAddress);
            }
        }
        return ip;
    }

    /**
     * 返回当前wifi 名称(SSID)
     */
    @SuppressLint("MissingPermission")
    public static String getWifiName(Context context) {
        String ssid = null;
        if (!isWifiEnabled(context)) {
            // wifi未打开
            return ssid;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int state = wifiManager.getWifiState();
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            ssid = wifiInfo.getSSID();
        }
        if (ssid != null) {
            // getSSID wraps names in double quotes, so every quote character is removed; a quoted
            // "Home" becomes Home.
            ssid = ssid.replaceAll("\"", "");
        }

        return ssid;
    }

    /**
     * Determine whether the device's Wi-Fi is enabled and connected.
     */
    @SuppressLint("MissingPermission")
    public static boolean isWifiEnabled(Context context) {
        // Throws instead of returning false, so callers must pass a non-null context.
        if (context == null) {
            throw new NullPointerException("Global context is null");
        }
        WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        int state = wm.getWifiState();
        // An enabled radio is not enough: the Wi-Fi network must also be connected, so an enabled
        // but unconnected radio reports false.
        if (state == WifiManager.WIFI_STATE_ENABLED) {
            ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return netInfo.isConnected();
        } else {
            return false;
        }
    }

}
