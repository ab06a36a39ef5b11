package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 124. Nothing in the tree tells what this channel is, so its SDK is not in this build.
 */
public class CommonSdkImplNubiya extends NotInBuildChannel {
}
