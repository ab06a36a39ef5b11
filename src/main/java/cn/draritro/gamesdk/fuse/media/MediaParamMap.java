/*
 * Holds the device, app and channel parameters shared by every media report in one static map.
 * init fills it once from manifest metadata, device utilities and build info. put adds or replaces
 * single keys at any time, and get and containsKey read them back. MediaReportRequest.getCommon
 * calls init and then copies chosen keys into each request body.
 */
package cn.draritro.gamesdk.fuse.media;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.Version;
import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.tools.DensityUtils;
import cn.draritro.tools.TKIDUtils;
import cn.draritro.tools.UUIDUtils;
import cn.draritro.tools.UtmaUtils;
import cn.draritro.tools.device.DeviceInfoUtils;
import cn.draritro.tools.location.LocationUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 媒体上报通用参数
 */
public class MediaParamMap {
    /**
     * 通用参数列表
     */
    private static Map<String, Object> paramMap;

    /**
     * 是否初始化
     */
    private static boolean isDefaultInit = false;


    /**
     * Returns false until put or init has created the map.
     */
    public static boolean containsKey(String key) {
        if (paramMap == null) {
            return false;
        }
        return paramMap.containsKey(key);
    }

    /**
     * url编码
     *
     * @param sourceStr
     * @return
     */
    protected static String encode(String sourceStr) {
        // Null or empty input becomes the literal "none" rather than an empty string. Other text
        // is form-encoded; for example "AB 12" becomes "AB+12".
        if (TextUtils.isEmpty(sourceStr)) {
            return "none";
        }

        return URLEncoder.encode(sourceStr);
    }

    /**
     * 获取通用参数
     *
     * @return
     */
    public static Object get(String key) {
        // A missing map and a missing key both give "", so callers see null only when a key was
        // stored with a null value.
        if (paramMap == null) {
            return "";
        }

        if (paramMap.containsKey(key)) {
            return paramMap.get(key);
        }

        return "";
    }

    /**
     * 初始化
     *
     * @param context
     */
    public static synchronized void init(Context context) {
        // The flag is set before any lookup, so later calls return at once and the map is filled
        // once per process; synchronized stops two threads from both entering. The screen lookup
        // casts the context to Activity, so the first call needs an Activity; any other Context
        // throws ClassCastException there.
        if (!isDefaultInit) {
            isDefaultInit = true;
            if (paramMap == null) {
                paramMap = new HashMap<String, Object>();
            }

            paramMap.put("package_id","" + MetaDataUtil.get3kPackageId(context));
            paramMap.put("game_id", MetaDataUtil.getGameId(context));

            int platformChannelId = MetaDataUtil.getPlatformChannelId(context);
            // A deploy id, when present, replaces the platform channel id. The fallback is stored
            // as a string, so 33 becomes "33".
            if (MetaDataUtil.checkDeployId(context)) {
                paramMap.put("channel_id", MetaDataUtil.getDeployId(context));
            } else {
                paramMap.put("channel_id", "" + platformChannelId);
            }
            // 是否是h5游戏
            paramMap.put("is_h5_sdk", MetaDataUtil.getH5GameFlag(context) ? 1 : 0);
            // 是否为马甲包
            paramMap.put("is_majia", MetaDataUtil.getMaJiaFlag(context) ? 1 : 0);
            // sdk 服务版本
            paramMap.put("server_version", Version.SERVER_VERSION);
            // sdk 版本号
            paramMap.put("version", Version.FUSE_VERSION_NAME);
            // 游戏版本号
            paramMap.put("game_version", PhoneInfoUtil.getGameVersion(context));

            // 运营商获取
            paramMap.put("operators", DeviceInfoUtils.getSimOperator(context));

            //屏幕分辨率
            paramMap.put("screen", DensityUtils.getResolutionByFullScreen((Activity) context));

            paramMap.put("location", LocationUtils.getLocations(context));

            paramMap.put("lprovince", ""); //定位,省份
            paramMap.put("lcity", ""); // 定位,城市
            paramMap.put("larea", ""); // 定位,区
            paramMap.put("laddr", ""); // 定位,详细地址


            //IMSI号
            paramMap.put("imsi", DeviceInfoUtils.getImsi(context));
            //get android id
            paramMap.put("android_id", DeviceInfoUtils.getAndroidDeviceId(context));
            /**
             * 设置日志输出
             */
            if (PhoneInfoUtil.getOWNDebug(context)) {
                // Printing is switched on for these three utilities before the tkid and
                // device_uuid lookups below, so those lookups can log under the commonsdk tag.
                UtmaUtils.setPrint(true, "commonsdk");
                UUIDUtils.setPrint(true, "commonsdk");
                TKIDUtils.setPrint(true, "commonsdk");
            }

            paramMap.put("tkid", TKIDUtils.getTKIDInfo(context));// 3KID
            paramMap.put("device_uuid", UUIDUtils.getUUID(context)); // 客户端通用唯一标识

            // 客户端序列号
            paramMap.put("serial_number", DeviceInfoUtils.getSerialNumber());
            paramMap.put("mac", encode(DeviceInfoUtils.getMacAddress(context))); // 客户端设备的Mac地址
            paramMap.put("net", DeviceInfoUtils.getNet(context)); // 客户端网络的接入方式
            // os is always "1", meaning Android.
            paramMap.put("os", "1"); //客户端操作系统类型，1：Android
            paramMap.put("os_version", Build.VERSION.RELEASE); // 客户端操作系统版本号
            paramMap.put("model", encode(DeviceInfoUtils.getModel())); // 设备型号
            paramMap.put("package_name", context.getPackageName()); // 包名
            paramMap.put("pkg_mark",
                    CommonParamMap.getPackageFileMd5());

            MediaLog.d("CommonParamMap.init end");
        }
    }

    /**
     * 设置通用参数
     *
     * @param key
     * @param value
     */
    public static void put(String key, Object value) {
        // Creates the map lazily, so put works before init. init later overwrites any key it sets
        // itself. Keys it never sets, such as channel or from_id, keep the value put here.
        if (paramMap == null) {
            paramMap = new HashMap<String, Object>();
        }
        paramMap.put(key, value);
    }
}
