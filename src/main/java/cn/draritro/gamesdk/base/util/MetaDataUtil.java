/*
 * Reads per-build settings for a game SDK from two sources: the app's own manifest meta-data
 * Bundle, fetched through PackageManager with GET_META_DATA, and the properties file named by
 * CONFIG_NAME, read through PropertiesUtil. Every method is static and keeps no state, and the
 * key-name constants are the only shared data; a few keys are read from both sources by different
 * methods. Most manifest readers catch NameNotFoundException and return a default such as 0, an
 * empty string, null or false instead of throwing. getRealAppid merges many keys in a fixed
 * precedence and also checks the platform channel id kept in the properties file.
 */
package cn.draritro.gamesdk.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.draritro.tools.PropertiesUtil;

/**
 * <p> 标题: 元数据获取工具类 </P>
 * <p> 功能: </P>
 */
public class MetaDataUtil {
    /**
     * Manifest meta-data key names used by the readers below. A reader sees a different manifest
     * entry if one of these values is changed, and every method that uses the same field changes
     * with it.
     */
    private static String momoSchemeKey = "3KWAN_MOMO_SCHEME";
    private static String appSecretKey = "3KWAN_AppSecret";
    private static String hasParmsKey = "3KWAN_HasParms";
    /**
     * File name passed to PropertiesUtil by every properties-backed reader in this class: deploy
     * id, package id, channel id and name, game id, group id, the boolean flags, the permission
     * and SDK lists, vest id and platform channel id.
     */
    public static final String CONFIG_NAME = "fuse_cfg.properties";
    private static String chanleIdSpKey = "3KWAN_ChanleId_sp";
    private static String appkeySpKey = "3KWAN_Appkey_sp";
    private static String appIdSpKey = "3KWAN_AppID_sp";

    /**
     * Read as ints by the four-slot parameter method further down, so each of these slots becomes
     * the text "0" when its key is absent.
     */
    private static String channelIdKey = "CHANNEL_ID";
    private static String sunChannelIdKey = "SUN_CHANNEL_ID";
    private static String gameIdKey = "GAME_ID";
    private static String ztyGameIdKey = "ZTY_GAME_ID";
    private static String ztyApiKeyKey = "ZTY_API_KEY";
    private static String majiaFlagKey = "3KWAN_MAJIA_FLAG";//马甲标识

    private static String h5GameFlagKey = "3KWAN_H5GAME_FLAG";//H5游戏标签
    private static String copyrightFlagKey = "3KWAN_COPYRIGHT_FLAG";//版权声明标识
    private static String buglyAppIdKey = "BUGLY_APPID";
    private static String buglyEnableDebugKey = "BUGLY_ENABLE_DEBUG";
    private static String ownHostKey = "OWN_HOST";

    private static String appIdKey = "3KWAN_AppID";
    private static String appkeyKey = "3KWAN_Appkey";
    private static String appId3kKey = "3KWAN_AppID_3K";
    private static String appkey3kKey = "3KWAN_Appkey_3K";
    /**
     * getChanleId reads this key from the properties file, but getKKKChanleId reads it from
     * manifest meta-data, so the two methods can return different values for the same name.
     */
    private static String chanleIdKey = "3KWAN_ChanleId";
    private static String packageIdKey = "3KWAN_PackageID";
    /**
     * Stored as text in the properties file and parsed to an int by getPlatformChannelId;
     * getRealAppid branches on the results 113 and 8.
     */
    private static String platformChanleIdKey = "3KWAN_Platform_ChanleId";//当前渠道id
    private static String deployIdKey = "3KWAN_DeployID";
    private static String channelVersionKey = "3KWAN_ChannelVersion";
    private static String vestIdKey = "3KWAN_VestID";
    private static String permissionListKey = "3KWAN_PERMISSION_LIST";
    private static String sdkListKey = "3KWAN_SDK_LIST";
    private static String channelNameKey = "3KWAN_ChannelName";
    /**
     * getGameId reads this key as a properties string, while getRealAppid reads it as a manifest
     * int when FY_CHANNEL_ID is present.
     */
    private static String kwanGameIdKey = "3KWAN_GAMEID";
    private static String groupIdKey = "3KWAN_GROUP_ID";
    private static String appChargeIdKey = "3KWAN_AppChargeID";
    private static String appChargekeyKey = "3KWAN_AppChargekey";
    private static String merchantIdKey = "3KWAN_MERCHANTID";
    private static String serverSeqNumKey = "3KWAN_serverSeqNum";
    private static String serverNameKey = "3KWAN_serverName";
    private static String cpIdKey = "3KWAN_CPID";
    private static String hasLogoKey = "3KWAN_HasLogo";

    /**
     * Manifest booleans; isDebug returns false when its key is absent.
     */
    private static String isDebugKey = "3KWAN_isDebug";
    private static String gamePublicKeyKey = "3KWAN_GamePublicKey";
    private static String gamePrivateKeyKey = "3KWAN_GamePrivateKey";
    private static String newGameKey = "3KWAN_NewGame";



    /**
     * Any non-null properties value counts as configured here, so an entry that exists with an
     * empty value still returns true.
     */
    public static boolean checkDeployId(Context context) {
        if (PropertiesUtil.getValue4Properties(context, CONFIG_NAME, deployIdKey) == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns the raw properties value; callers get whatever PropertiesUtil returns for a missing
     * entry.
     */
    public static String get3kPackageId(Context context) {
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, packageIdKey);
    }

    /**
     * 获取游戏风appId
     *
     */
    public static int getAYWAppId(Context context) {
        // Starts at 0, so both a failed package lookup and a missing key give 0, because
        // Bundle.getInt returns 0 for an absent key.
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            // GET_META_DATA is needed for metaData to be filled in; every manifest reader in this
            // class starts with this same lookup of its own package.
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getInt("YXF_APPID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取安锋appId
     *
     */
    public static int getAnFengAppId(Context context) {
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getInt("AF_APPID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }


    /**
     * 获取游戏appId
     *
     */
    public static int getAppId(Context context) {
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Read as an int. A manifest entry with a non-numeric value is stored as a string, and
            // Bundle.getInt then returns 0; getAppIdSting reads the same key as a string instead.
            appId = info.metaData.getInt(appIdKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取游戏3K appId
     *
     */
    public static int getAppId3K(Context context) {
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Same int read as getAppId, but under the separate 3K key, so each key can be set on
            // its own.
            appId = info.metaData.getInt(appId3kKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取百度cps appId
     *
     */
    public static int getAppIdBaiducps(Context context) {
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Literal key rather than a field; 0 when absent.
            appId = info.metaData.getInt("Baiducps_AppID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取sp appId
     *
     */
    public static int getAppIdSp(Context context) {
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // getAppIdSpString reads this same key as a string, so which of the two returns a
            // value depends on how the manifest entry was typed.
            appId = info.metaData.getInt(appIdSpKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取sp appId（字符串）
     *
     */
    public static String getAppIdSpString(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Starts as null here rather than empty, and getString also returns null for a missing
            // or numeric entry.
            appId = info.metaData.getString(appIdSpKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取游戏appId
     *
     */
    public static String getAppIdSting(Context context) {
        // The empty default survives only a failed package lookup; a missing or int-typed entry
        // makes getString return null.
        String appId = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString(appIdKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /** 腾讯应用宝，去除tencent字样，返回appId*/
    public static String getAppIdTX(Context context) {
        String appId = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData.getString(appIdKey);
            // Removes every occurrence of the substring, so a value like "tencent12345" becomes
            // "12345".
            appId = appId.replace("tencent", "");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取游戏密钥appSecret
     *
     */
    public static String getAppSecret(Context context) {
        boolean isExist = false;
        String appSecret = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // Checking containsKey first keeps the empty-string default when the key is absent,
            // where getString alone would give null.
            isExist = metaData.containsKey(appSecretKey);
            if (isExist) {
                appSecret = metaData.getString(appSecretKey);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appSecret;
    }

    public static String getAppidLenovo(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Read as a string under a dotted key name; null when the key is absent or the package
            // lookup fails.
            appId = info.metaData.getString("lenovo.open.appid");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public static String getAppidPPTV(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Reads the short key gid as a string; null when absent.
            appId = info.metaData.getString("gid");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public static String getAppkey(Context context) {
        String appkey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String read of appkeyKey; getAppkeyInt reads the same key as an int, for manifests
            // that declare it as a number.
            appkey = info.metaData.getString(appkeyKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    /**
     * 获取3K appkey
     *
     */
    public static String getAppkey3K(Context context) {
        String appkey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String read of the 3K app key; null when the entry is missing.
            appkey = info.metaData.getString(appkey3kKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    /**
     * 获取百度cps appkey
     *
     */
    public static String getAppkeyBaiducps(Context context) {
        String appkey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appkey = info.metaData.getString("Baiducps_Appkey");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    public static int getAppkeyInt(Context context) {
        int appkey = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Int read of the same key getAppkey reads as a string; 0 when missing or non-numeric.
            appkey = info.metaData.getInt(appkeyKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    /**
     * 获取sp appkey
     *
     */
    public static String getAppkeySp(Context context) {
        String appkey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // String read of the sp key; null when missing, empty only after a failed lookup.
            appkey = info.metaData.getString(appkeySpKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    /**
     * BBYX appId
     *
     */
    public static String getBBYXAppID(Context context) {
        String appId = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Appending the int to "" gives its decimal text, for example 2041 becomes "2041", and
            // a missing key becomes "0".
            appId = appId + info.metaData.getInt("HS_APPID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public static String[] getBaiDuOldData(Context context) {
        String[] baiduData = new String[2];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            boolean isBaiDuAppId = metaData.containsKey("BAIDU_OLD_AppID");
            boolean isBaiDuAppKey = metaData.containsKey("BAIDU_OLD_Appkey");
            // Either key on its own is enough to fill both slots. The missing one then reads as
            // "0" for the int or the text "null" for the string appended to "". The method returns
            // null only when both keys are absent or the lookup fails.
            if (isBaiDuAppId || isBaiDuAppKey) {
                baiduData[0] = metaData.getInt("BAIDU_OLD_AppID") + "";
                baiduData[1] = metaData.getString("BAIDU_OLD_Appkey") + "";
            } else {
                return null;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return baiduData;
    }

    public static String[] getBiliBiliParameter(Context context) {
        String[] keyId = new String[5];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Slot order is fixed: 0 app id, 1 app key, 2 merchant id, 3 server sequence number, 4
            // server name. The int slots become "0" and the string slots null when their key is
            // missing.
            keyId[0] = info.metaData.getInt(appIdKey) + "";
            keyId[1] = info.metaData.getString(appkeyKey);
            keyId[2] = info.metaData.getInt(merchantIdKey) + "";
            keyId[3] = info.metaData.getInt(serverSeqNumKey) + "";
            keyId[4] = info.metaData.getString(serverNameKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return keyId;
    }

    /**
     * 获取Bugly appId
     *
     */
    public static String getBuglyAppId(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Returns null when the key is absent, so callers can tell a missing setting apart
            // from a configured one.
            boolean isExist = metaData.containsKey(buglyAppIdKey);
            if (isExist) {
                return metaData.getString(buglyAppIdKey);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean getBuglyEnableDebug(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            boolean isExist = metaData.containsKey(buglyEnableDebugKey);
            if (isExist) {
                // getBoolean returns false when the entry is not stored as a boolean, so the same
                // false covers absent, wrongly typed and disabled.
                return metaData.getBoolean(buglyEnableDebugKey);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static int getCPID(Context context) {
        int cpID = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The containsKey guard leaves 0 when the key is missing; an entry declared with a
            // non-numeric value also reads as 0.
            boolean isExist = metaData.containsKey(cpIdKey);
            if (isExist) {
                cpID = metaData.getInt(cpIdKey);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return cpID;
    }

    public static String getCPIDByString(Context context) {
        String cpID = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            boolean isExist = metaData.containsKey(cpIdKey);
            if (isExist) {
                // Same key as getCPID but read as a string. An int-typed entry makes getString
                // return null, and appending that to "" gives the text "null".
                cpID += metaData.getString(cpIdKey);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return cpID;
    }

    public static String getChanleId(Context context) {
        // Properties-backed, unlike getKKKChanleId, which reads the same key name from the
        // manifest.
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, chanleIdKey);
    }

    public static int getChanleIdSp(Context context) {
        int chanleIdSp = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Int read of the sp channel key; 0 when missing.
            chanleIdSp = info.metaData.getInt(chanleIdSpKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return chanleIdSp;
    }

    public static String getChannelName(Context context) {
        String channelname = PropertiesUtil.getValue4Properties(context, CONFIG_NAME, channelNameKey);
        // A null or empty property falls back to "3k"; otherwise the property is read a second
        // time and that value is returned.
        if (TextUtils.isEmpty(channelname)) {
            return "3k";
        }
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, channelNameKey);
    }

    public static String getChannelVersion(Context context) {
        String version = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the key is missing, and empty only after a failed package lookup.
            version = info.metaData.getString(channelVersionKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 是否有版权声明的标识
     *
     */
    public static boolean getCopyRightFlag(Context context) {
        boolean isHas = false;
        // Boolean.parseBoolean returns true only for "true" in any letter case, so values such as
        // "yes" or "1" give false.
        String copyRightFlag = PropertiesUtil.getValue4Properties(context, CONFIG_NAME, copyrightFlagKey);
        if (copyRightFlag != null) {
            isHas = Boolean.parseBoolean(copyRightFlag);
        }
        return isHas;
    }

    public static String getDangLeAppId(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null only if the package lookup fails; otherwise the decimal text of the int, with
            // "0" for a missing key.
            appId = info.metaData.getInt(appIdKey) + "";
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public static String getDeployId(Context context) {
        // Same properties entry that checkDeployId tests for presence.
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, deployIdKey);
    }

    /**
     * 御力斩妖appId,appKEY
     *
     */
    public static String[] getELParams(Context context) {
        // Only slots 0 and 1 are assigned; slots 2 to 4 stay null.
        String[] params = new String[5];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            params[0] = metaData.getString("EL_ProductCode");
            // Drops the first five characters, for example "ABCDE42" becomes "42". The stored
            // value must have at least five characters, or substring throws
            // StringIndexOutOfBoundsException, which this method does not catch.
            params[0] = params[0].substring(5);

            params[1] = metaData.getString("EL_ProductKey");
            // Drops the first four characters, so the key value must have at least four.
            params[1] = params[1].substring(4);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    public static String[] getGDTEventTrackingParams(Context context) {
        String[] params = new String[3];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // The flag key's presence decides the whole result; without it the method returns null
            // and ignores the other keys.
            if (metaData.containsKey("GDT_FLAG")) {
                // Slot 0 holds "true" or "false", and a non-boolean entry reads as false.
                params[0] = metaData.getBoolean("GDT_FLAG") + "";
                // Accepts the action set id as either a string or an int. An int entry such as
                // 1100 makes getString return null, so the int branch runs and stores "1100".
                if (TextUtils.isEmpty(metaData.getString("GDT_ACTION_SET_ID"))) {
                    params[1] = metaData.getInt("GDT_ACTION_SET_ID") + "";
                } else {
                    params[1] = metaData.getString("GDT_ACTION_SET_ID") + "";
                }

                // Null when the secret key is absent, while the array is still returned.
                params[2] = metaData.getString("GDT_APP_SECRET_KEY");
            } else {
                return null;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    public static String getGameId(Context context) {
         // Properties string; getRealAppid reads the same key name from the manifest as an int.
         return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, kwanGameIdKey);
    }

    public static String getGamePrivateKey(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = info.metaData;
            // Null when absent, so the caller decides whether a missing key is acceptable.
            if (bundle.containsKey(gamePrivateKeyKey)) {
                String gamePrivateKey = bundle.getString(gamePrivateKeyKey);
                return gamePrivateKey;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getGamePublicKey(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = info.metaData;
            // Same containsKey-then-getString pattern as the private key reader; null when absent.
            if (bundle.containsKey(gamePublicKeyKey)) {
                String gamePublicKey = bundle.getString(gamePublicKeyKey);
                return gamePublicKey;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getGroupID(Context context) {
        // Properties-backed; the result is whatever PropertiesUtil returns.
        return  PropertiesUtil.getValue4Properties(context, CONFIG_NAME, groupIdKey);
    }

    public static boolean getH5GameFlag(Context context) {
        boolean isHas = false;
        // Null property means not set and gives false; otherwise parseBoolean applies, so only
        // "true" in any case gives true.
        String h5Flag = PropertiesUtil.getValue4Properties(context, CONFIG_NAME, h5GameFlagKey);
        if (h5Flag != null) {
            isHas = Boolean.parseBoolean(h5Flag);
        }
        return isHas;
    }

    public static boolean getHasLogo(Context context) {
        boolean isHas = false;
        // Same parse rule as the other properties flags: false unless the text is "true".
        String hasLogo = PropertiesUtil.getValue4Properties(context, CONFIG_NAME, hasLogoKey);
        if (hasLogo != null) {
            isHas = Boolean.parseBoolean(hasLogo);
        }
        return isHas;
    }

    /**
     * 获取游戏密钥参数标记。未配置时返回false
     *
     */
    public static boolean getHasParms(Context context) {
        boolean hasParm = false;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            if (metaData.containsKey(hasParmsKey)) {
                // The default argument false also covers an entry that is present but not stored
                // as a boolean.
                hasParm = metaData.getBoolean(hasParmsKey,false);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return hasParm;
    }

    /**
     * 获取华为应用参数
     *
     */
    public static String[] getHuaWeiData(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String[] huaweiData = new String[4];
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            boolean isHuaWeiAppId = metaData.containsKey("HUAWEI_UID");
            boolean isHuaWeiCpId = metaData.containsKey("HUAWEI_CPID");
            boolean isRSA = metaData.containsKey("HUAWEI_RSA_PRIVATE");
            boolean isBuoyRSA = metaData.containsKey("HUAWEI_BUOY_PRIVATEKEY");
            // All four keys must exist; if any is missing the method returns null instead of a
            // partly filled array.
            if (isHuaWeiAppId && isHuaWeiCpId && isRSA && isBuoyRSA) {
                huaweiData[0] = metaData.getString("HUAWEI_UID") + "";
                huaweiData[1] = metaData.getString("HUAWEI_CPID") + "";
                huaweiData[2] = metaData.getString("HUAWEI_RSA_PRIVATE") + "";
                huaweiData[3] = metaData.getString("HUAWEI_BUOY_PRIVATEKEY") + "";
            } else {
                return null;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return huaweiData;
    }

    public static String[] getHuaWeiHMS(Context context){

        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String[] data = new String[4];
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            boolean isUid = metaData.containsKey("com.huawei.hms.client.appid");
            boolean isCpId = metaData.containsKey("com.huawei.hms.client.cpid");
            // Only the app id and cp id keys are required. Slots 2 and 3 are read without a check
            // and may be null.
            if (isUid && isCpId) {
                data[0] = metaData.getString("com.huawei.hms.client.appid") + "";
                data[1] = metaData.getString("com.huawei.hms.client.cpid") + "";
                // Strips the literal prefix, so "appid=12345" becomes "12345" and "cpid=678"
                // becomes "678"; values without the prefix pass through unchanged.
                data[0] = data[0].replace("appid=", "");
                data[1] = data[1].replace("cpid=", "");
                data[2] = metaData.getString("HUAWEI_RSA_PRIVATE") ;
                data[3] = metaData.getString("HUAWEI_IAP_PUBLIC") ;
            } else {
                return null;
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        return data;
    }

    /**
     * 君海appId
     *
     */
    public static int getJhAppID(Context context) {
        int appId = 0 ;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // 0 when missing or non-numeric.
            appId = info.metaData.getInt("JUNHAI_APP_ID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取K3微信AppId
     *
     */
    public static String getK3WXAppID(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when absent or the package lookup fails.
            appId = info.metaData.getString("K3_WX_APP_ID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public static String getKKKChanleId(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        Bundle bundle =null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            // "0" is the single not-configured answer: a failed lookup, a manifest with no
            // meta-data or a missing key all return it.
            return "0";
        }
        if (bundle == null) {
            return "0";
        }
        if (!bundle.containsKey(MetaDataUtil.chanleIdKey)) {
            return "0";
        }
        String kkkChanleid = "";
        try {
            // If the entry was declared with a non-numeric value, the Bundle holds a string and
            // getInt returns 0, so this gives "0" and the string read below takes over.
            kkkChanleid += bundle.getInt(MetaDataUtil.chanleIdKey);
        } catch (Exception e) {
            // 值可能不是int类型，下面按字符串读取
        }

        // "0" or empty triggers a reread as a string. For example, the value "abc" gives getInt 0,
        // then "0", then getString "abc". A real int 0 gives getString null, which the next check
        // turns back into "0".
        if (TextUtils.isEmpty(kkkChanleid) || kkkChanleid.equals("0")) {
            kkkChanleid = bundle.getString(MetaDataUtil.chanleIdKey);
        }
        if (TextUtils.isEmpty(kkkChanleid)) {
            kkkChanleid = "0";
        }
        return kkkChanleid;
    }

    /**
     * 登录keys
     * 0：appId，1：appKey
     *
     */
    public static String[] getKeyId(Context context) {
        String[] keyId = new String[2];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Slot 0 is the app id as int text, "0" when missing; slot 1 is the app key string,
            // null when missing.
            keyId[0] = info.metaData.getInt(appIdKey) + "";
            keyId[1] = info.metaData.getString(appkeyKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return keyId;
    }

    /**
     * 获取小米参数
     *
     */
    public static String[] getKeyIdMi(Context context) {
        String[] keyIds = new String[2];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both slots are read as strings, so an int-typed app id gives null here, while
            // getKeyId would give its digits.
            keyIds[0] = info.metaData.getString(appIdKey);
            keyIds[1] = info.metaData.getString(appkeyKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return keyIds;
    }

    public static String[] getKeyIdUC(Context context) {
        String[] keyId = new String[2];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Slot 1 carries the server sequence number, not an app key; both slots are int text
            // and "0" when missing.
            keyId[0] = info.metaData.getInt(appIdKey) + "";
            keyId[1] = info.metaData.getInt(serverSeqNumKey) + "";
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return keyId;
    }

    public static String getLBGameId(Context context) {
        String appId = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Decimal text of the int, "0" when missing; getRealAppid uses the same key as one of
            // its fallbacks.
            appId = appId + info.metaData.getInt("CY_GAMEID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 乐嗨嗨
     *
     */
    public static String[] getLeHiHiParams(Context context) {
        String[] params = new String[2];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // String.valueOf turns a missing int into "0"; the key string may be null.
            params[0] = String.valueOf(metaData.getInt("LHH_APPID"));
            params[1] = metaData.getString("LHH_APPKEY");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    /**
     * 获取雷电sdk相关keyids
     * 0:channelId
     * 1:sunChannelId
     * 2:gameId
     * 3:appSecret
     *
     */
    public static String[] getLeiDianParameter(Context context) {
        String[] keyIds = new String[4];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // The three int slots become "0" when missing, and slot 3 is a string that becomes
            // null.
            keyIds[0] = info.metaData.getInt(channelIdKey) + "";
            keyIds[1] = info.metaData.getInt(sunChannelIdKey) + "";
            keyIds[2] = info.metaData.getInt(gameIdKey) + "";
            keyIds[3] = info.metaData.getString(appSecretKey);

        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return keyIds;
    }

    /**
     * 获取陌陌游戏用到的scheme
     *
     */
    public static String getMOMOSCHEME(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = info.metaData;
            // Returns an empty string rather than null when the key is absent or the lookup fails.
            if (bundle.containsKey(momoSchemeKey)) {
                String momoScheme = bundle.getString(momoSchemeKey);
                return momoScheme;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String[] getMZYWParam(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String[] params = new String[2];

        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // Game id as int text, "0" when missing; the api key may be null.
            params[0] = String.valueOf(metaData.getInt(ztyGameIdKey));
            params[1] = metaData.getString(ztyApiKeyKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    /**
     * 获取马甲标识
     *
     */
    public static boolean getMaJiaFlag(Context context) {
        boolean isHas = false;
        // Properties flag with the same parse rule as the others: true only for "true" text.
        String maJiaFlag = PropertiesUtil.getValue4Properties(context, CONFIG_NAME, majiaFlagKey);
        if (maJiaFlag != null) {
            isHas = Boolean.parseBoolean(maJiaFlag);
        }
        return isHas;
    }

    public static String getMzwAppKey(Context context) {
        String appkey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the key is missing, and empty only after a failed lookup.
            appkey = info.metaData.getString("MZWAPPKEY");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    /**
     * 获取oppo gameId
     *
     */
    public static String getOppoGameId(Context context) {
        int rsult = 0;
        String gameId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // A stored 0 is treated the same as a missing key, so the method returns null for
            // both.
            rsult = info.metaData.getInt("Oppo_GAMEID");
            if (rsult != 0) {
                gameId = rsult + "";
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return gameId;
    }

    public static int getOwnHost(Context context) {
        int ownHost = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // 0 when the key is absent, the same result as an explicit 0.
            ownHost = metaData.getInt(ownHostKey);

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return ownHost;
    }

    /**
     * 获取包Id
     *
     */
    public static int getPacketID(Context context) {
        int appId = 0;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Int read of the packet id; 0 when missing.
            appId = info.metaData.getInt("PacketID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 渠道权限列表
     *
     */
    public static String getPermissionList(Context context) {
        // Raw properties text; any splitting or parsing of the list is left to the caller.
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, permissionListKey);
    }

    /**
     * 获取渠道id
     *
     */
    public static int getPlatformChannelId(Context context) {
        if (context == null) {
            Logger.e("getPlatformChannelId Context is null");
        }
        String channelId = PropertiesUtil.getValue4Properties(context, CONFIG_NAME, platformChanleIdKey);
        // -1 means the property is absent. Otherwise the text must be a plain integer: "8" gives
        // 8, while "abc" or " 8" make Integer.parseInt throw NumberFormatException, which is not
        // caught here.
        int id = -1;
        if (channelId != null) {
            id = Integer.parseInt(channelId);
        }
        return id;
    }

    /**
     *QQ游戏 ，通过 appid,appkey,paybillno,paybillno_key 支付
     *
     */
    public static String[] getQQGameData(Context context) {
        // This method never returns null. Any key that is absent leaves its slot null, and a
        // failed package lookup returns four nulls.
        String[] qqGameData = new String[4];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData.containsKey(appIdKey)) {
                // Slot 0 is int text; the other slots are strings, and an int-typed entry appended
                // to "" becomes the text "null".
                qqGameData[0] = metaData.getInt(appIdKey) + "";
            }

            if (metaData.containsKey(appkeyKey)) {
                qqGameData[1] = metaData.getString(appkeyKey) + "";
            }

            if (metaData.containsKey(appChargeIdKey)) {
                qqGameData[2] = metaData.getString(appChargeIdKey) + "";
            }

            if (metaData.containsKey(appChargekeyKey)) {
                qqGameData[3] = metaData.getString(appChargekeyKey) + "";
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return qqGameData;
    }

    public static String[] getQuXuanGmParams(Context context) {
        String[] params = new String[5];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // Slots 0 and 2 are int text with "0" for missing; slots 1, 3 and 4 may be null.
            params[0] = String.valueOf(metaData.getInt("QD_US_APPID"));
            params[1] = metaData.getString("QD_US_APPKEY");
            params[2] = String.valueOf(metaData.getInt("QD_WECHAT_ID"));
            params[3] = metaData.getString("QD_WECHAT_KEY");
            params[4] = metaData.getString("QD_INVITE_KEY");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }


    public static String getRealAppid(Context context){
        // Builds one id by precedence. Three keys return at once. After that, blocks guarded by
        // TextUtils.isEmpty only fill an empty result, and unguarded blocks overwrite whatever was
        // found, so the last unguarded key present wins. Example: AF_APPID=10 and CM_GAME_ID=20
        // give "20", and NB_GAME_ID=30 as well later gives "30".
        String appid ="";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;

            // The early return means zy_app_id beats every later rule, and the prefix stripping
            // further down never runs on these three keys.
            if (metaData.containsKey("zy_app_id")){
                appid +=  metaData.getInt("zy_app_id");
                return appid;
            }

            if (metaData.containsKey("SAMSUNG_APP_ID")){
                // A string-typed read appended to "": an int-typed entry here returns the text
                // "null" immediately.
                appid +=  metaData.getString("SAMSUNG_APP_ID");
                return appid;
            }

            if (metaData.containsKey("DOUYU_APP_ID")){
                appid +=  metaData.getString("DOUYU_APP_ID");
                return appid;
            }

            if (metaData.containsKey("FY_CHANNEL_ID")){
                // Appends the int stored under 3KWAN_GAMEID, not the value of FY_CHANNEL_ID, which
                // only acts as the switch; a missing game id gives "0".
                appid += metaData.getInt(kwanGameIdKey);
            }

            //安锋
            if (metaData.containsKey("AF_APPID")){
                appid = "" + metaData.getInt("AF_APPID");
            }

            if (metaData.containsKey("CM_GAME_ID")){
                appid = "" + metaData.getInt("CM_GAME_ID");
            }


            // Runs only when nothing above set a value. It uses the same int-then-string read as
            // getKKKChanleId, so both numeric and text entries work.
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("FISH_AppID")){
                    String fishAppId = "";
                    try {
                        fishAppId = fishAppId + metaData.getInt("FISH_AppID");
                    } catch (Exception e) {
                        // 值可能不是int类型，下面按字符串读取
                    }

                    if (TextUtils.isEmpty(fishAppId) || fishAppId.equals("0")) {
                        fishAppId = metaData.getString("FISH_AppID");
                    }
                    appid = fishAppId;
                }
            }

            // Same fallback pattern as the block above, used only while the id is still empty.
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("JCPlay_AppID")){
                    String gzAppId = "";
                    try {
                        gzAppId = gzAppId + metaData.getInt("JCPlay_AppID");
                    } catch (Exception e) {
                        // 值可能不是int类型，下面按字符串读取
                    }

                    if (TextUtils.isEmpty(gzAppId) || gzAppId.equals("0")) {
                        gzAppId = metaData.getString("JCPlay_AppID");
                    }
                    appid = gzAppId;
                }
            }

            //360
            if (TextUtils.isEmpty(appid)){
                // From here to the stripping step, each block only fills an empty id, so the first
                // of these keys present wins among them.
                if (metaData.containsKey("QHOPENSDK_APPID")){
                    appid = "" + metaData.getInt("QHOPENSDK_APPID");
                }
            }

            //联想
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("lenovo.open.appid")){
                    appid = metaData.getString("lenovo.open.appid");
                }
            }

            //呀呀玩
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("yayawan_game_id")){
                    appid = metaData.getString("yayawan_game_id");
                }
            }

            //安粉
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("ANFAN_VID")){
                    appid = "" + metaData.getInt("ANFAN_VID");
                }
            }

            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("HDAppId")){
                    appid = "" + metaData.getInt("HDAppId");
                }
            }

            // Rereads the properties file. Platform channel 113 makes GAME_ID override any value
            // found earlier.
            if (getPlatformChannelId(context) == 113) {
                if (metaData.containsKey("GAME_ID")){
                    appid = "" + metaData.getInt("GAME_ID");
                }
            }

            // Stripping happens at this point only, so values set by the overriding blocks further
            // down keep any such text. Example: "tencent1105" becomes "1105" and "yaya77" becomes
            // "77".
            if (appid.contains("tencent")){
                appid = appid.replace("tencent", "");
            }
            if (appid.contains("yaya")){
                appid = appid.replace("yaya", "");
            }

            // GAME_ID also acts as a general fallback when nothing has been found by now.
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("GAME_ID")){
                    appid = "" + metaData.getInt("GAME_ID");
                }
            }

            //应用汇
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("APPCHINA_ACCOUNT_APPID")){
                    appid = "" + metaData.getInt("APPCHINA_ACCOUNT_APPID");
                }
            }

            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("APPID")){
                    appid = "" + metaData.getInt("APPID");
                }
            }

            //尤龙渠道
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("PID")){
                    appid = "" + metaData.getInt("PID");
                }
            }

            //新浪
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("sina_game_appkey")){
                    String sinaId = metaData.getString("sina_game_appkey");
                    // Removes the literal prefix from the string value, so that prefix followed by
                    // 123 becomes "123".
                    appid = sinaId.replace("sina_", "");
                }
            }

            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("app_id")){
                    appid = "" + metaData.getInt("app_id");
                }
            }

            //安趣
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("ANQUSDK_APPID")){
                    appid = "" + metaData.getString("ANQUSDK_APPID");
                }
            }

            //超游
            if (TextUtils.isEmpty(appid)){
                if (metaData.containsKey("CY_GAMEID")){
                    appid = "" + metaData.getInt("CY_GAMEID");
                }
            }

            //当乐
            if (metaData.containsKey("dw_appid")){
                appid = "" + metaData.getInt("dw_appid");
            }

            //顺网
            if (metaData.containsKey("SHUNWANG_GAMEID")){
                appid = "" + metaData.getInt("SHUNWANG_GAMEID");
            }

            if (metaData.containsKey("PRIVATE_IGKEY_ID")){
                appid = "" + metaData.getInt("PRIVATE_IGKEY_ID");
            }

            //福利宝
            if (metaData.containsKey("FULIBAO_APPID")){
                appid = metaData.getString("FULIBAO_APPID");
            }

            if (metaData.containsKey("lepay_appid")){
                appid = "" + metaData.getInt("lepay_appid");
            }

            if (metaData.containsKey("NB_GAME_ID")){
                appid = "" + metaData.getInt("NB_GAME_ID");
            }

            //游戏风
            if (metaData.containsKey("YXF_APPID")){
                appid = "" + metaData.getInt("YXF_APPID");
            }

            if (metaData.containsKey("MOLI_APPID")){
                appid = "" + metaData.getInt("MOLI_APPID");
            }

            if (metaData.containsKey("ZTY_GAME_ID")){
                appid = "" + metaData.getInt("ZTY_GAME_ID");
            }

            if (metaData.containsKey("CH_AppID")){
                appid = "" + metaData.getInt("CH_AppID");
            }

            //乐嗨嗨
            if (metaData.containsKey("LHH_APPID")){
                appid = "" + metaData.getInt("LHH_APPID");
            }

            //酷游
            if (metaData.containsKey("KUYOU_PACKAGEID")){
                String kuyouId =  metaData.getString("KUYOU_PACKAGEID");
                // Drops the first two characters, for example "AB9001" becomes "9001"; the value
                // must have at least two characters.
                appid = kuyouId.substring(2);
            }

            //知乐SDK
            if (metaData.containsKey("ZSDK_APPID")){
                appid = "" + metaData.getInt("ZSDK_APPID");
            }

            if (metaData.containsKey("APP_ID")){
                appid = "" + metaData.getInt("APP_ID");
            }

            if (metaData.containsKey("U8_APPID")){
                appid = "" + metaData.getInt("U8_APPID");
            }

            if (metaData.containsKey("JF_APPID")){
                appid = "" + metaData.getInt("JF_APPID");
            }

            if (metaData.containsKey("VFPK_APPID")){
                appid = "" + metaData.getInt("VFPK_APPID");
            }

            if (metaData.containsKey("HS_APPID")){
                appid = "" + metaData.getInt("HS_APPID");
            }

            if (metaData.containsKey("GOWAN_AppID")){
                appid = "" + metaData.getInt("GOWAN_AppID");
            }

            //御力
            if (metaData.containsKey("EL_ProductCode")){
                String elId =  metaData.getString("EL_ProductCode");
                // Drops the first five characters, the same way getELParams does, with the same
                // minimum length.
                appid = "" + elId.substring(5);
            }

            //华为
            if (getPlatformChannelId(context) == 8) {
                String huaWeiId = "" + metaData.getString("com.huawei.hms.client.appid");
                huaWeiId = huaWeiId.replace("appid=", "");
                appid = huaWeiId;
            }

            if (metaData.containsKey("JS_APPGAME_APPID")){
                appid = "" + metaData.getInt("JS_APPGAME_APPID");
            }

            // Only fills an id that is still empty, reading the key as an int first and then as a
            // string, like the other mixed-type reads.
            if (TextUtils.isEmpty(appid) && metaData.containsKey("3KWAN_AppID")){
                String keyId = "";
                try {
                    keyId = metaData.getInt("3KWAN_AppID") + "";
                } catch (Exception e) {
                    // 值可能不是int类型，下面按字符串读取
                }

                if (TextUtils.isEmpty(keyId) || keyId.equals("0")) {
                    keyId = metaData.getString("3KWAN_AppID");
                }
                appid = keyId;
            }

            // Last resort: use the app key string as the id.
            if(TextUtils.isEmpty(appid)){
                if (metaData.containsKey(appkeyKey)){
                    appid = metaData.getString(appkeyKey);
                }
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        // Empty when no rule matched or the package lookup failed; it can also be null when a
        // string-typed rule read a missing value.
        return appid;
    }

    public static String getRsakey(Context context) {
        String rsakey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when the key is missing, and empty only after a failed lookup.
            rsakey = info.metaData.getString("Rsa_Key");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return rsakey;
    }

    /**
     * 存储SDK列表
     *
     */
    public static String getSDKList(Context context) {
        // Raw properties text; parsing is left to the caller.
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, sdkListKey);
    }

    /**
     * 获取三星相关参数
     *
     */
    public static String[] getSamsungData(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String[] samsungData = new String[5];
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // Slots 0 and 1 become the text "null" when their key is absent, because of the
            // appended ""; slots 2 to 4 stay a real null.
            samsungData[0] = metaData.getString("SAMSUNG_APP_ID") + "";
            samsungData[1] = metaData.getString("SAMSUNG_APPV_KEY") + "";
            samsungData[2] = metaData.getString("SAMSUNG_PLATP_KEY");
            samsungData[3] = metaData.getString("SAMSUNG_clientID");
            samsungData[4] = metaData.getString("SAMSUNG_clientSecret");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return samsungData;
    }

    /**
     * Uc中间件 获取服务器区号
     *
     */
    public static String getServerSeqNum(Context context) {
        // "1" survives only a failed package lookup. A missing key gives getInt 0, so the result
        // is then "0".
        String serverSeqNum = "1";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Concatenation turns the int into its decimal text, for example 3 becomes "3".
            serverSeqNum = "" + info.metaData.getInt(serverSeqNumKey);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return serverSeqNum;
    }

    public static String getSinaGameAppkey(Context context) {
        String appkey = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Appending to "" makes a missing key come back as the text "null" rather than null.
            appkey = appkey + info.metaData.getString("sina_game_appkey");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appkey;
    }

    public static String getTapTapAppId(Context context) {
        int rsult = 0;
        String tapAppId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // As with getOppoGameId, a stored 0 counts as not configured and returns null.
            rsult = info.metaData.getInt("TapTap_AppID");
            if (rsult != 0) {
                tapAppId = rsult + "";
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return tapAppId;
    }

    /**
     * 获取头条广告相关参数
     *
     */
    public static String[] getTouTiaoEventTrackingParams(Context context) {
        String[] params = new String[4];
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // The flag key gates the result. Slot order is app name, aid, channel, flag, with the
            // flag last, unlike the other tracking-params method, which puts it first.
            if (metaData.containsKey("TOU_TIAO_FLAG")) {
                params[0] = metaData.getString("TOU_TIAO_APP_NAME");
                // The aid is read as an int, so it becomes "0" when missing or non-numeric.
                params[1] = metaData.getInt("TOU_TIAO_AID") + "";
                params[2] = metaData.getString("TOU_TIAO_CHANNEL");
                params[3] = metaData.getBoolean("TOU_TIAO_FLAG") + "";
            } else {
                return null;
            }

        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    /**
     * 获取vestId
     *
     */
    public static String getVestId(Context context) {
        // Properties-backed vest id; the result is whatever PropertiesUtil returns.
        return PropertiesUtil.getValue4Properties(context, CONFIG_NAME, vestIdKey);
    }

    /**
     * 获取Vivo账号
     *
     */
    public static String getVivoAccount(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null when absent or when the package lookup fails.
            appId = info.metaData.getString("Vivo_Account");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 获取xmw AppId
     *
     */
    public static String getXMWAppId(Context context) {
        String appId = null;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A missing key gives the text "null"; a real null is returned only when the package
            // lookup fails.
            appId = info.metaData.getString("XMWAPPID") + "";
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    /**
     * 迅路gameId、gameKey
     *
     */
    public static String[] getXunLuParam(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String[] params = null;
        try {
            // The array is created inside the try, so on NameNotFoundException the method returns
            // null rather than an empty array.
            params = new String[2];
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            params[0] = String.valueOf(metaData.getInt("xunlu_gameId"));
            params[1] = metaData.getString("xunlu_gameKey");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return params;
    }

    public static String getYouLongPId(Context context) {
        String appId = "";
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Int read of PID as text, "0" when missing; getRealAppid uses the same key as a
            // fallback.
            appId = appId + info.metaData.getInt("PID");
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appId;
    }

    public static String getZhiLeAppId(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        String appid = null;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Null only after a failed lookup; a missing key gives "0".
            appid = info.metaData.getInt("ZSDK_APPID") + "";
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appid;
    }

    /**
     * 是否是debug模式
     *
     */
    public static boolean isDebug(Context context) {
        boolean isdebug = false;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // False when the key is absent; when present, getBoolean also gives false for a
            // non-boolean entry.
            boolean isExist = metaData.containsKey(isDebugKey);
            if (isExist) {
                return metaData.getBoolean(isDebugKey);
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return isdebug;
    }

    public static boolean isLiuLianDebug(Context context) {
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // Same guard-then-getBoolean pattern as isDebug, on its own key.
            boolean isExist = metaData.containsKey("LiuLian_IsDebug");
            if (isExist) {
                return metaData.getBoolean("LiuLian_IsDebug");
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否新游戏，未配置时返回false
     *
     */
    public static boolean isNewGame(Context context) {
        boolean isNewGame = false;
        PackageManager pm = context.getPackageManager();
        ApplicationInfo info;
        try {
            info = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle metaData = info.metaData;
            // An absent key is logged as an error under the tag commonsdk and the method then
            // returns false; a present key returns its boolean value with no log.
            boolean isExist = metaData.containsKey(newGameKey);
            if (isExist) {
                return metaData.getBoolean(newGameKey);
            } else {
                Log.e("commonsdk", "未设置KWAN_NewGame，可能会出现问题，请联系开发人员");
            }
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return isNewGame;
    }

}
