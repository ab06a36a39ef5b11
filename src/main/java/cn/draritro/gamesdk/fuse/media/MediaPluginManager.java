/*
 * Maps a MediaConstants media id to a freshly built media plugin, reached through a lazily created
 * shared instance. The instance keeps no fields, so it only gives callers a single access point.
 */
package cn.draritro.gamesdk.fuse.media;

import android.content.Context;

import cn.draritro.gamesdk.fuse.media.plugins.BaiDuActionPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.BaseMediaPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.BiBiSdkPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.GdtActionPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.KuaiShouPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.TouTiaoPlugin;
import cn.draritro.gamesdk.fuse.media.plugins.UCPlugin;

public class MediaPluginManager {

    private static MediaPluginManager mInstance;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static MediaPluginManager getInstance() {
        if (mInstance == null) {
            mInstance = new MediaPluginManager();
        }
        return mInstance;
    }

    /**
     * Builds a new plugin on every call. The argument is a MediaConstants media id. It returns
     * null for GDT_TRACKER_ANDROID, YYB_AD_ANDROID and unknown ids, so callers must check the
     * result.
     */
    public BaseMediaPlugin initMediaPlugin(Context context, int mediaId) {
        BaseMediaPlugin plugin = null;


        // Each case passes the context straight to the plugin's constructor. For example, mediaId
        // 3 (KUAISHOU_ANDROID) yields a KuaiShouPlugin.
        switch (mediaId) {
            case MediaConstants.UC_ANDROID:
                plugin = new UCPlugin(context);
                break;
            case MediaConstants.TOUTIAO_ANDROID:
                plugin = new TouTiaoPlugin(context);
                break;
            case MediaConstants.GDT_ACTION_ANDROID:
                plugin = new GdtActionPlugin(context);
                break;
            case MediaConstants.KUAISHOU_ANDROID:
                plugin = new KuaiShouPlugin(context);
                break;
            case MediaConstants.BAIDU_ACTION_ANDROID:
                plugin = new BaiDuActionPlugin(context);
                break;
            case MediaConstants.BIBI_SDK_ANDROID:
                plugin = new BiBiSdkPlugin(context);
                break;
            default:
                break;
        }

        return plugin;
    }
}
