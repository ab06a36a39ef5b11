// Stand-in for Huawei's game services (JOS) kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final String playerId;

    public PlayerExtraInfo(String playerId) {
        this.playerId = playerId;
    }

    public boolean getIsRealName() {
        return false;
    }

    public boolean getIsAdult() {
        return false;
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getPlayerDuration() {
        return 0;
    }
}
