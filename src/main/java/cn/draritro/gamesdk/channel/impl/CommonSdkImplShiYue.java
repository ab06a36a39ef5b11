package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 181, whose SDK is not in this build.
 */
public class CommonSdkImplShiYue extends NotInBuildChannel {
}
