/*
 * Gathers device identifiers, network state, build properties and emulator or root hints. Every
 * getter reads a system service, a Build field or the network interfaces on each call, and none
 * keeps state. Null results and caught exceptions, such as a SecurityException from a missing
 * permission, become "" for the String getters, NET_NONE for getNet and false for
 * isNetworkConnected.
 */
package cn.draritro.tools.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts. The String getters give "" instead of null, also when a permission is missing.
 */
@SuppressLint({"MissingPermission", "HardwareIds"})
public class DeviceInfoUtils {

    /** getNet values. */
    private static final String NET_NONE = "0";
    private static final String NET_WIFI = "1";
    private static final String NET_2G = "2";
    private static final String NET_3G = "3";
    private static final String NET_4G = "4";
    private static final String NET_5G = "5";

    private static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    // The shared null guard that keeps the String getters from ever returning null.
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * MCC+MNC of the SIM, e.g. "46000"; "" without a SIM.
     */
    public static String getSimOperator(Context context) {
        try {
            // getSimOperator can give null or "" when no SIM is ready; both come out as "".
            return nonNull(getTelephonyManager(context).getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImei(Context context) {
        try {
            // getDeviceId needs READ_PHONE_STATE and is refused to ordinary apps on newer Android
            // releases. The resulting SecurityException is caught and gives "".
            return nonNull(getTelephonyManager(context).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            return nonNull(getTelephonyManager(context).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidDeviceId(Context context) {
        try {
            return nonNull(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSerialNumber() {
        try {
            // Build.getSerial exists from API 26 and needs READ_PHONE_STATE; older releases expose
            // the Build.SERIAL field instead.
            if (Build.VERSION.SDK_INT >= 26) {
                return nonNull(Build.getSerial());
            }
            return nonNull(Build.SERIAL);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The hardware address of wlan0 as "aa:bb:cc:dd:ee:ff"; "" when it cannot be read.
     */
    public static String getMacAddress(Context context) {
        try {
            // Scans every interface by name. If getNetworkInterfaces returns null,
            // Collections.list throws, and the catch below leads to "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(ni.getName())) {
                    continue;
                }
                byte[] mac = ni.getHardwareAddress();
                // The loop returns at the first wlan0 it finds, so a wlan0 without a hardware
                // address gives "" and no later interface is tried.
                if (mac == null) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x prints each byte as two lowercase hex digits, and negative bytes print
                    // in their unsigned form: the byte -1 becomes "ff".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The access network as a number: NET_NONE (none or unknown), NET_WIFI, NET_2G to NET_5G.
     */
    public static String getNet(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // No active network, or one that is not yet connected, counts as NET_NONE.
            if (info == null || !info.isConnected()) {
                return NET_NONE;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return NET_WIFI;
            }
            // Ethernet, Bluetooth, VPN and other non-mobile types also report NET_NONE.
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return NET_NONE;
            }
            // Maps the radio technology to a generation. An unlisted subtype falls to default and
            // gives NET_NONE, even though a mobile network is connected.
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NET_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NET_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                // IWLAN is counted with LTE as 4G.
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NET_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NET_5G;
                default:
                    return NET_NONE;
            }
        } catch (Exception e) {
            return NET_NONE;
        }
    }

    // The same check as the first step of getNet, without classifying the network type.
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The first IPv4 address that is not a loopback one; "" when there is none.
     */
    public static String getHostIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // A 4-byte raw address means IPv4, so IPv6 addresses are skipped. The system's
                    // interface order decides which address wins when Wi-Fi and mobile data are
                    // both up.
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getModel() {
        return nonNull(Build.MODEL);
    }

    public static String getManufacturer() {
        return nonNull(Build.MANUFACTURER);
    }

    public static String getDeviceBrand() {
        return nonNull(Build.BRAND);
    }

    /**
     * True when the build properties look like an emulator's.
     */
    public static boolean isEmulator(Context context) {
        // Every Build field goes through nonNull, so a missing value fails its test instead of
        // throwing.
        String fingerprint = nonNull(Build.FINGERPRINT);
        String model = nonNull(Build.MODEL);
        String product = nonNull(Build.PRODUCT);
        // The tests are joined with OR and stop at the first match. goldfish and ranchu are the
        // hardware names of the Android emulator's virtual boards.
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || nonNull(Build.MANUFACTURER).contains("Genymotion")
                || (nonNull(Build.BRAND).startsWith("generic") && nonNull(Build.DEVICE).startsWith("generic"))
                || product.equals("google_sdk")
                || product.startsWith("sdk")
                || nonNull(Build.HARDWARE).contains("goldfish")
                || nonNull(Build.HARDWARE).contains("ranchu");
    }

    /**
     * True when an su binary exists in one of the usual places.
     */
    public static boolean isRooted() {
        // Only existence is checked, and the binary is never run. A path the app cannot see counts
        // as absent, and the first path found returns true.
        String[] paths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
                "/vendor/bin/su", "/su/bin/su", "/system/bin/failsafe/su", "/data/local/su",
                "/data/local/bin/su", "/data/local/xbin/su"};
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
