/*
 * A stored report row as returned by BaseDBTable.queryRows.
 */
package cn.draritro.apm.wakanda.db.entity;

import org.json.JSONObject;

/**
 * 表中的一行
 */
public class DBData {
    public long id;
    public String pn;
    public JSONObject data;
    public long time;
}
