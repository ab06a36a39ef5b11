package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 43: GfanChannel.
 */
public class ChannelImpl43 extends GfanChannel {
}
