// Stand-in for the platform's own account SDK (cn.draritro.sdk, not in this tree), used by the Zhuoyou channel: only the members the channel adapter calls.
package cn.draritro.sdk.entry;

public class KkkinitInfo {
    private String fromId;
    private String gameId;
    private boolean landS;

    public String getFromId() {
        return fromId;
    }

    public void setFromId(String fromId) {
        this.fromId = fromId;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLandS(boolean landS) {
        this.landS = landS;
    }
}
