package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.inter.ImplCallback;

/**
 * A channel id the registry names but whose SDK is not in this build: init tells the game so.
 */
public class NotInBuildChannel extends NullChannel {

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        callback.initOnFinish(-1, "此渠道不在本版本中: " + getClass().getSimpleName());
    }
}
