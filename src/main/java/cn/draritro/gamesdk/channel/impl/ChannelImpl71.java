package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 71: JSMasterChannel, a complete adapter that nothing else creates. The tree names no id
 * for it; this joins it to the one free slot.
 */
public class ChannelImpl71 extends JSMasterChannel {
}
