/*
 * Keeps one static map of named request parameters shared across the process. init fills it once
 * with package, game and channel identifiers, version strings and many device, network and locale
 * values. put adds or replaces single entries, and get and containsKey read them. Because get
 * returns "" for an absent key, callers such as getPackageFileMd5 can call toString without a null
 * check, unless a key was stored with a null value. mActivity has to be set before init for the
 * screen size to be measured.
 */
package cn.draritro.gamesdk.base.entity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.Version;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.tools.AppUtils;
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
 * 参数总线
 *
 */
public class CommonParamMap {

    /**
     * Read only inside init. If it is still null there, screen stays "0x0".
     */
    public static Activity mActivity;
    /**
     * Created on the first put or init call.
     */
    private static Map<String, Object> params;
    /**
     * Set at the start of init, before the map is filled, so the body of init runs at most once
     * per process even if a later step throws.
     */
    private static boolean initialized;

    public static boolean containsKey(String tag){
        if(params==null){
            return false;
        }else{
            return params.containsKey(tag);
        }
    }
    /**
     * Returns "" both when the map does not exist yet and when the key is absent, so a missing key
     * looks the same as a stored empty string.
     */
    public static Object get(String tag){
        if(params==null){
            return "";
        }else{
            if(params.containsKey(tag)){
                return params.get(tag);
            }else{
                return "";
            }
        }
    }
    /**
     * 当前sdk包文件的md5
     */
    public static String getPackageFileMd5() {
        // Yields "" when pkg_mark was never put.
        return CommonParamMap.get("pkg_mark").toString();
    }

    /**
     * Overwrites any existing value for the key. A value put before init, for a key that init
     * sets, is replaced when init runs.
     */
    public static void put(String tag, Object value){
        if(params==null){
            params = new HashMap<>();
        }

        params.put(tag, value);
    }

    /**
     * The lock and the flag together make only the first call do the work; later calls return at
     * once, even with a different context.
     */
    public static synchronized void init(Context context){
        if(!initialized){

            LogMode mode = LogMode.INIT;
            Logger.d(mode, "CommonParamMap.init start...");
            initialized = true;
            if(params==null) {
                params = new HashMap<>();
            }

            //包序号
            String packageId = "" + MetaDataUtil.get3kPackageId(context);
            //游戏id
            String gameId = "" + MetaDataUtil.getGameId(context);

            params.put("package_id", packageId);
            params.put("game_id", gameId);
            //渠道号
            int channelId = MetaDataUtil.getPlatformChannelId(context);
            // When checkDeployId holds, the deploy id is stored as channel_id in place of the
            // numeric platform channel id.
            if(MetaDataUtil.checkDeployId(context)){
                params.put("channel_id", MetaDataUtil.getDeployId(context));
            }else{
                params.put("channel_id", ""+channelId);
            }

            //是否是H5SDK游戏
            boolean optH5Game = MetaDataUtil.getH5GameFlag(context);
            // Flags go into the map as Integer 1 or 0 rather than Boolean; is_majia below is
            // handled the same way.
            int isH5Game = (optH5Game==true) ? 1:0 ;
            params.put("is_h5_sdk", isH5Game);
            //是否是马甲包
            boolean isMajia = MetaDataUtil.getMaJiaFlag(context);
            params.put("is_majia", isMajia ? 1:0 );
            params.put("server_version", Version.SERVER_VERSION);

            //客户端版本号
            params.put("version", Version.FUSE_VERSION_NAME);
            //游戏版本号
            String versionCode = PhoneInfoUtil.getGameVersion(context);
            params.put("game_version", versionCode);
            //游戏名称
            String gameName = AppUtils.getAppName(context);
            params.put("game_name", gameName);
            //获取运营商
            String operators = DeviceInfoUtils.getSimOperator(context);
            params.put("operators", operators);
            //屏幕分辨率
            String screen = "0x0";
            Activity activity = mActivity;
            if (activity != null) {
                screen = DensityUtils.getResolutionByFullScreen(activity);
            }
            params.put("screen", screen);
            //判断是否是模拟器
            String simulator = "0";
            boolean emulator = DeviceInfoUtils.isEmulator(context);
            simulator = emulator ? "1" : "0";
            params.put("simulator", simulator);
            //版权方特殊处理代码，如果有版权标记字段优先使用
            if(MetaDataUtil.getCopyRightFlag(context)){
                simulator = "0";
                params.put("simulator", simulator);
            }
            String locations = LocationUtils.getLocations(context);
            params.put("location", locations);
            // The location detail keys are stored as empty strings; only location holds a
            // looked-up value.
            params.put("lprovince", "");
            params.put("lcity", "");
            params.put("larea", "");
            params.put("laddr", "");
            //获取IMEI和IMSI
            String imei = DeviceInfoUtils.getImei(context);
            params.put("imei", imei);
            String imsi = DeviceInfoUtils.getImsi(context);
            params.put("imsi", imsi);

            String androidId = DeviceInfoUtils.getAndroidDeviceId(context);
            params.put("android_id", androidId);
            //debug调试用
            boolean debug = PhoneInfoUtil.getOWNDebug(context);
            // The debug flag only turns on log output in the three identifier utilities, before
            // their values are read below.
            if(debug){
                //打开工具类的日志打印
                UtmaUtils.setPrint(true, "commonsdk");
                UUIDUtils.setPrint(true, "commonsdk");
                TKIDUtils.setPrint(true, "commonsdk");
            }
            String utmaInfo = UtmaUtils.getUtmaInfo(context);
            params.put("utma", utmaInfo);

            String tkid = TKIDUtils.getTKIDInfo(context);
            params.put("tkid", tkid);


            //获取UUID
            String uuid = UUIDUtils.getUUID(context);
            params.put("device_uuid", uuid);

            String serialNumber = DeviceInfoUtils.getSerialNumber();
            params.put("serial_number", serialNumber);

            //硬件设备mac
            String mac = DeviceInfoUtils.getMacAddress(context);
            // mac and model pass through encodeParam, while the other values are stored exactly as
            // returned.
            params.put("mac", encodeParam(mac));

            String networkInfo = DeviceInfoUtils.getNet(context);
            params.put("net", networkInfo);

            // os is the fixed string "1" on every call.
            String osType = "1";
            params.put("os", osType);

            String osVersion = Build.VERSION.RELEASE;
            params.put("os_version", osVersion);

            String model = DeviceInfoUtils.getModel();
            params.put("model", encodeParam(model));

            /** package_name 游戏包名 */
            String packageName = context.getPackageName();
            params.put("package_name", packageName);

            /** 厂商信息 */
            String manufacturer = DeviceInfoUtils.getManufacturer();
            params.put("mfrs", manufacturer);
            /** 手机品牌信息 */
            String deviceBrand = DeviceInfoUtils.getDeviceBrand();
            params.put("mobile_brand", deviceBrand);
            /** wifi名称 */
            String wifiName = PhoneInfoUtil.getWifiName(context);
            params.put("ssid", wifiName);
            String wifiMac = PhoneInfoUtil.getWifiIp(context);
            params.put("bssid", wifiMac);

            /** 国家编码 */
            String countryZipCode = PhoneInfoUtil.getCountryZipCode(context);
            params.put("country", countryZipCode);
            /** 手机语言*/
            String  language =PhoneInfoUtil.getLanguage(context);
            params.put("lang", language);
            //运营商编码
            String networkOperator = PhoneInfoUtil.getNetworkOperator(context);
            params.put("carrier_code", networkOperator);
            //手机型号Build.MODEL
            String MODEL = Build.MODEL;
            params.put("phone_name", MODEL);
            //包指纹
            String signature = PhoneInfoUtil.getSignature(context);
            params.put("pkg_finger", signature);

            Logger.d(mode, "CommonParamMap.init end");
        }
    }
    /**
     * Null or empty input gives "none". Anything else is form-encoded by the one-argument
     * URLEncoder.encode, which uses the platform default charset; for example "Pixel 7" becomes
     * "Pixel+7".
     */
    protected static String encodeParam(String v) {
        String format = "none";
        if (TextUtils.isEmpty(v)) {
            return format;
        }
        format = URLEncoder.encode(v);
        return format;
    }

}
