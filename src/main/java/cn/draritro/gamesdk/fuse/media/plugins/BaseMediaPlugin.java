/*
 * Common base for media reporting plugins: each plugin reads its own settings, exposes a name, and
 * handles event tags in invokeReport.
 */
package cn.draritro.gamesdk.fuse.media.plugins;

import android.content.Context;

import cn.draritro.gamesdk.base.util.MediaLog;
import cn.draritro.gamesdk.fuse.media.MediaTrackUtils;

import java.util.Map;

/**
 * 媒体接入SDK基类
 */
public abstract class BaseMediaPlugin {
    public boolean enable = false;
    /**
     * Starts false, and no constructor here sets it. While it is false, KuaiShouPlugin reports
     * nothing and BaiDuActionPlugin skips EVENT_ONLINE.
     */
    public boolean enable_active = false;
    public String uniqueDevice;

    public BaseMediaPlugin(Context context) {
        uniqueDevice = MediaTrackUtils.getUniqueDevice(context); //从缓存中读取唯一标识
        MediaLog.d( "读取缓存存在sp中的unique_device : " + uniqueDevice);
    }

    public abstract String getPluginName();

    /**
     * 调用上报
     */
    public abstract void invokeReport(Context context, int tag, Map<String, String> params);
}
