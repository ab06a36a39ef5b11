package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 233. Nothing in the tree tells what this channel is, so its SDK is not in this build.
 */
public class ChannelImpl233 extends NotInBuildChannel {
}
