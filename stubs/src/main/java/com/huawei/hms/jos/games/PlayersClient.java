// Stand-in for Huawei's game services (JOS) kit (not available here): only the members the channel adapter calls.
package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The current player's id is computed from the app's package name. Every task succeeds at once;
 * the player is not real-name verified.
 */
public class PlayersClient {
    private final String playerId;

    PlayersClient(Activity activity) {
        this.playerId = "p" + Math.abs((activity.getPackageName() + ":player").hashCode());
    }

    public Task<Player> getCurrentPlayer() {
        String signTs = String.valueOf(System.currentTimeMillis());
        String sign = "s" + Math.abs((playerId + ":" + signTs).hashCode());
        return new Task<>(new Player(playerId, signTs, 1, sign), null);
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        try {
            JSONObject answer = new JSONObject();
            answer.put("transactionId", "t" + Math.abs((playerId + ":" + eventId + ":" + eventType).hashCode()));
            return new Task<>(answer.toString(), null);
        } catch (JSONException e) {
            return new Task<>(null, e);
        }
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        return new Task<>(new PlayerExtraInfo(playerId), null);
    }
}
