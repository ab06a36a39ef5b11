package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.channel.impl.baidu.duoku.CommonSdkImplDuoKu;

/**
 * Channel 128: the Baidu CPS package, the Baidu flow keyed by the Baiducps_AppID / Baiducps_Appkey
 * meta-data.
 */
public class CommonSdkImplBaidu3kcps extends CommonSdkImplDuoKu {

    @Override
    protected String[] keyIds(Activity activity) {
        return new String[]{"" + MetaDataUtil.getAppIdBaiducps(activity), MetaDataUtil.getAppkeyBaiducps(activity)};
    }
}
