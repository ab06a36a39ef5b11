/*
 * Runs on its own thread to send one role event (enter, upgrade or create) to the TT SDK. It packs
 * zone, balance, VIP and party name into a JSON string and passes the server id that
 * RoleReportCallback resolved.
 */
package cn.draritro.gamesdk.channel.impl;

import com.wett.cooperation.container.TTSDKV2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class RoleReportTask implements Runnable {
    final RoleReportCallback roleReportCallback;

    RoleReportTask(RoleReportCallback roleReportCallback) {
        this.roleReportCallback = roleReportCallback;
    }

    @Override
    public void run() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("scene_Id",roleReportCallback.event);
        map.put("zoneId",roleReportCallback.roleInfo.getServerId());
        map.put("balance",roleReportCallback.roleInfo.getUserMoney());
        map.put("Vip",roleReportCallback.roleInfo.getVipLevel());
        map.put("partyName",roleReportCallback.roleInfo.getPartyName());
        String data = new JSONObject(map).toString();
        // Role level and VIP level must be decimal int strings, and power a decimal long string.
        // Otherwise parsing throws NumberFormatException on this thread and nothing is submitted.
        TTSDKV2.getInstance().submitGameRoleInfo(roleReportCallback.channel.activity, roleReportCallback.event, roleReportCallback.channel.serverId, roleReportCallback.roleInfo.getServerName(),
                roleReportCallback.roleInfo.getRoleId(), roleReportCallback.roleInfo.getRoleName(), Integer.parseInt(roleReportCallback.roleInfo.getRoleLevel()), Integer.parseInt(roleReportCallback.roleInfo.getVipLevel()),
                Long.parseLong(roleReportCallback.roleInfo.getPower()), data);
    }
}
