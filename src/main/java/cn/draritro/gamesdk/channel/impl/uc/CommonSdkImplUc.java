package cn.draritro.gamesdk.channel.impl.uc;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.KKKGameInitInfo;
import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.inter.ImplCallback;

/**
 * Channel 13 (UC), whose SDK is not in this build: the welcome step goes on, and init tells the game so.
 */
public class CommonSdkImplUc extends CommonSdkImplUcBase {

    @Override
    public void initWelcomeActivity(Activity activity, ICallback callback) {
        callback.onSuccess(null);
    }

    @Override
    public void init(Activity activity, KKKGameInitInfo initInfo, ImplCallback callback) {
        callback.initOnFinish(-1, "此渠道不在本版本中: " + getClass().getSimpleName());
    }
}
