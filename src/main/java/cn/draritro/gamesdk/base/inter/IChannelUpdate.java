/*
 * Optional hook a channel implements to run its own update check by id.
 */
package cn.draritro.gamesdk.base.inter;

public interface IChannelUpdate {

    void channelUpdate(String channelID);
}
