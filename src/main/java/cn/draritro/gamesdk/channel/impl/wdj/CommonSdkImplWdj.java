package cn.draritro.gamesdk.channel.impl.wdj;

import cn.draritro.gamesdk.channel.impl.NotInBuildChannel;

/**
 * Channel 2. Nothing in the tree tells more than the name, so its SDK is not in this build.
 */
public class CommonSdkImplWdj extends NotInBuildChannel {
}
