package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.util.Logger;

import com.iqiyi.sdk.platform.GamePlatform;

/**
 * Builds the PPS server id from the resolved channel server id and reports entering the game.
 */
class EnterGameTask implements Runnable {
    final ServerIdCallback serverIdCallback;

    EnterGameTask(ServerIdCallback serverIdCallback) {
        this.serverIdCallback = serverIdCallback;
    }

    @Override
    public void run() {
        // For example, a serverChannelId of 12 gives "ppsmobile_s12". This runs on the thread
        // started by ServerIdCallback.
        serverIdCallback.channel.serverId = "ppsmobile_s" + serverIdCallback.channel.serverChannelId;
        Logger.d("serverIdPPS = " + serverIdCallback.channel.serverId);
        GamePlatform platform = serverIdCallback.channel.platform;
        platform.enterGame(serverIdCallback.activity, serverIdCallback.channel.serverId);
    }
}
