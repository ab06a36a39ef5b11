package cn.draritro.gamesdk.channel.impl.wdj;

import cn.draritro.gamesdk.channel.impl.NotInBuildChannel;

/**
 * Channel 2, whose SDK is not in this build.
 */
public class CommonSdkImplWdj extends NotInBuildChannel {
}
