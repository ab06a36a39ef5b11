/*
 * Receives the game server's answer to a role server lookup. It stores channel_server_id on the
 * shared TtChannel, where charge and getOrderId read it, then starts a RoleReportTask thread to
 * send the role event.
 */
package cn.draritro.gamesdk.channel.impl;

import cn.draritro.gamesdk.base.entity.KKKGameRoleData;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.inter.IRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class RoleReportCallback implements IRequestCallback {
    final TtChannel channel;
    final String event;
    final KKKGameRoleData roleInfo;

    RoleReportCallback(TtChannel channel, String event, KKKGameRoleData roleInfo) {
        this.channel =channel;
        this.event =event;
        this.roleInfo =roleInfo;
    }

    @Override
    public void onResponse(ResultInfo resultInfo) {
        if (resultInfo != null) {
            try {

                JSONObject response = new JSONObject(resultInfo.data);
                channel.serverId =response.getInt("channel_server_id");
            } catch (JSONException e) {
                // Unparseable data or a missing key resets serverId to 1. A null result leaves the
                // previous value, and the report thread starts in every case.
                channel.serverId = 1;
                e.printStackTrace();
            }
        }
        new Thread(new RoleReportTask(this)).start();
    }
}
