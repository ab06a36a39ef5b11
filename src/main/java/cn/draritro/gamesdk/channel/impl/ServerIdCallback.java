/*
 * A null response still starts EnterGameTask and leaves serverChannelId at its previous value, so
 * a first null response yields "ppsmobile_s0".
 */
package cn.draritro.gamesdk.channel.impl;

import android.app.Activity;

import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the channel server id from the response (1 on a parse error) and starts {@link EnterGameTask}.
 */
class ServerIdCallback implements IRequestCallback {
    /**
     * The channel whose serverChannelId is written here and read by EnterGameTask.
     */
    final PpsChannel channel;
    final Activity activity;

    ServerIdCallback(PpsChannel channel, Activity activity) {
        this.channel = channel;
        this.activity = activity;
    }

    @Override
    public void onResponse(ResultInfo resultInfo) {
        if (resultInfo != null) {
            try {
                // The data must be a JSON object with an integer channel_server_id; a missing key
                // or other text goes to the fallback.
                JSONObject json = new JSONObject(resultInfo.data);
                channel.serverChannelId = json.getInt("channel_server_id");
            } catch (JSONException e) {
                channel.serverChannelId = 1;
                e.printStackTrace();
            }
        }
        new Thread(new EnterGameTask(this)).start();
    }
}
