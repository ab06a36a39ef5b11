package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 71: JSMasterChannel.
 */
public class ChannelImpl71 extends JSMasterChannel {
}
