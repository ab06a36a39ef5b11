package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 233, whose SDK is not in this build.
 */
public class ChannelImpl233 extends NotInBuildChannel {
}
