package cn.draritro.gamesdk.channel.impl.baidu;

import cn.draritro.gamesdk.channel.impl.baidu.duoku.CommonSdkImplDuoKu;

/**
 * Channel 229: Baidu games, the same BDGameSDK flow as DuoKu.
 */
public class CommonSdkImplBaiDuYX extends CommonSdkImplDuoKu {
}
