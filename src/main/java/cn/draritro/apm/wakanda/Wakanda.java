/*
 * Lazy singleton holding one DBTable per table name. The first obtainDBTable call for a name
 * creates the table, which sets up its database helper and starts its upload timer.
 */
package cn.draritro.apm.wakanda;

import android.content.Context;

import cn.draritro.apm.wakanda.db.tables.BaseDBTable;
import cn.draritro.apm.wakanda.db.tables.DBTable;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据入库后再上报，每个表名一张表
 */
public class Wakanda {

    private static Wakanda instance;

    private final Map<String, DBTable> tables = new HashMap<>();

    public static synchronized Wakanda getInstance() {
        if (instance == null) {
            instance = new Wakanda();
        }
        return instance;
    }

    /**
     * 同一表名返回同一张表，首次调用时的配置生效
     */
    public synchronized DBTable obtainDBTable(Context context, BaseDBTable.TableConfig config) {
        DBTable table = tables.get(config.tableName);
        if (table == null) {
            // The application context is kept so that a table, which lives as long as this map,
            // does not hold on to an Activity.
            table = new DBTable(context.getApplicationContext(), config);
            tables.put(config.tableName, table);
        }
        return table;
    }
}
