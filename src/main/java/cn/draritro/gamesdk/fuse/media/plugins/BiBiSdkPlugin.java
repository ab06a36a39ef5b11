/*
 * Forwards init, login, role binding and logout events to the BBGameAgent analytics SDK, using an
 * app key and secret read from application meta-data. Unlike the Baidu, GDT and KuaiShou plugins,
 * it records nothing through MediaReportRequest.
 */
package cn.draritro.gamesdk.fuse.media.plugins;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.media.MediaConstants;

import com.bibi.analytics.BBGameAgent;

import java.util.Map;

public class BiBiSdkPlugin extends BaseMediaPlugin {
    public static final String FUSE_BIBISDK_ACTION_ENABLE = "FUSE_BIBISDK_ACTION_ENABLE"; //Boolean (true)
    public static final String FUSE_BIBISDK_ACTION_APPKEY = "FUSE_BIBISDK_ACTION_APPKEY"; //Integer (123456)
    public static final String FUSE_BIBISDK_ACTION_APPSECRET = "FUSE_BIBISDK_ACTION_APPSECRET";//String
    private static final String PLUGIN_NAME = "bibisdk_android";
    private String appKey;
    private String AppSecret;



    public BiBiSdkPlugin(Context context) {
        super(context);
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            if (metaData.containsKey(FUSE_BIBISDK_ACTION_ENABLE) && metaData.getBoolean(FUSE_BIBISDK_ACTION_ENABLE)) {
                // The key is read as an integer and turned into text, so a missing key gives "0".
                appKey = metaData.getInt(FUSE_BIBISDK_ACTION_APPKEY)+"";
                AppSecret = metaData.getString(FUSE_BIBISDK_ACTION_APPSECRET);
            }

            MediaLog.d("BiBiSdkPlugin init");
            MediaLog.d("initSdkParams appKey : " + appKey + " , AppSecret : " + (AppSecret == null ? null : "***"));
            // enable becomes true whenever the meta-data reads without an exception, even when the
            // enable flag is false or absent. In that case appKey and AppSecret stay null.
            enable = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void invokeReport(Context context, int tag, Map<String, String> params) {
        MediaLog.d("BiBiSdkPlugin event tag : " + tag + " , enable : " + enable + " , enable_active : " + enable_active);
        if (enable) {
            // Tags 1011 and 1012 are plain numbers rather than MediaConstants names. Any other tag
            // is ignored.
            switch (tag) {
                case MediaConstants.EVENT_USER_LOGIN:// 用户登录
                    BBGameAgent.onProfileSignIn(params.get("user_id"));
                    break;
                case MediaConstants.EVENT_INIT:// 初始化
                    // This is the only init call, using the fixed channel "bibi". The other
                    // branches rely on it having run first.
                    BBGameAgent.init(context.getApplicationContext(), "bibi",appKey,AppSecret);
                    break;
                case 1011:// 角色绑定
                    BBGameAgent.setRole(params.get("role_id"));
                    break;
                case 1012:// 退出登录
                    BBGameAgent.onProfileSignOff();
                    break;
            }
        }

    }


    @Override
    public String getPluginName() {
        return PLUGIN_NAME;
    }
}
