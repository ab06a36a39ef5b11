/*
 * Sets up Tencent Bugly crash reporting and attaches game identifiers to reports. initBugly
 * registers a callback that copies each crash into the SDK run log, then initialises Bugly with an
 * app id read first from assets and otherwise from manifest meta-data. configureCrashReport
 * separately tags reports with channel, version, game and user values.
 */
package cn.draritro.gamesdk.fuse.util;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.gamesdk.base.entity.CommonParamMap;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.PhoneInfoUtil;
import cn.draritro.gamesdk.base.util.Utils;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.gamesdk.base.util.log.RunLogManager;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bugly 异常数据上报帮助类
 */
public class BuglyHelper {

    /**
     * Set to true once initBugly's try block completes, even when no app id was found and Bugly
     * was not initialised.
     */
    public static boolean initialized;
    public static boolean secondaryFlag;

    public static void configureCrashReport(Context context, String sdkVersion,
                                            String gameVersion, String gameId, String packageChannel) {
        try {
            // The arguments land in Bugly fields as written here: sdkVersion as app channel,
            // gameVersion as app package and ChannelVerison, packageChannel as FromId.
            CrashReport.setAppChannel(context, sdkVersion);
            CrashReport.setAppVersion(context, PhoneInfoUtil.getGameVersion(context));
            CrashReport.setAppPackage(context, gameVersion);
            CrashReport.putUserData(context, "ChannelVerison", gameVersion);
            CrashReport.putUserData(context, "FromId", packageChannel);
            CrashReport.putUserData(context, "GameId", gameId);
            // If CommonParamMap yields null for utma, toString throws and the catch skips this
            // line and the user id, keeping the values already set.
            CrashReport.putUserData(context, "UTMA", CommonParamMap.get("utma").toString());
            CrashReport.setUserId(CommonParamMap.get("utma").toString());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void initBugly(Context context) {
        try {
            CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(context);
            userStrategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
                @Override
                public Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                              String errorMessage, String errorStack) {
                    // Each crash is written to the run log as JSON with its type, error type,
                    // message and stack; returning null adds no extra fields to the Bugly report.
                    JSONObject ob = new JSONObject();
                    try {
                        ob.put("crashType", crashType);
                        ob.put("errorType", errorType);
                        ob.put("errorMessage", errorMessage);
                        ob.put("errorStack", errorStack);
                        RunLogManager.putLogSdk("异常",
                                LogMode.ERROR, ob.toString(), null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
            // An app id from assets wins over the meta-data one and always runs with debug mode
            // off; the meta-data path takes its debug flag from meta-data too.
            String assetsBuglyAppId = Utils.getBuglyAppId4Assets(context);
            if (!TextUtils.isEmpty(assetsBuglyAppId)) {
                Logger.d(LogMode.INIT,"初始化BuglyForAssets，appId: " + assetsBuglyAppId);
                CrashReport.initCrashReport(context, assetsBuglyAppId, false, userStrategy);
            } else {
                String metaDataBuglyAppId = MetaDataUtil.getBuglyAppId(context);
                if(!TextUtils.isEmpty(metaDataBuglyAppId)) {
                    CrashReport.initCrashReport(context, metaDataBuglyAppId,
                            MetaDataUtil.getBuglyEnableDebug(context), userStrategy);
                    Logger.d(LogMode.INIT, "初始化BuglyForMetaData，appId: " + metaDataBuglyAppId);
                }
            }
            initialized = true;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
