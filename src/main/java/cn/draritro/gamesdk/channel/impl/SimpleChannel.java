/*
 * Adds nothing to YsdkChannel, so this class behaves exactly as that channel does.
 */
package cn.draritro.gamesdk.channel.impl;

public class SimpleChannel extends YsdkChannel {

}
