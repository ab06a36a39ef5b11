package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 124, whose SDK is not in this build.
 */
public class CommonSdkImplNubiya extends NotInBuildChannel {
}
