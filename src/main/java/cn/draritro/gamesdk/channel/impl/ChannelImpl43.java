package cn.draritro.gamesdk.channel.impl;

/**
 * Channel 43: GfanChannel, a complete adapter that nothing else creates. The tree names no id for
 * it; this joins it to the one free slot.
 */
public class ChannelImpl43 extends GfanChannel {
}
