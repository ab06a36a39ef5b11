/*
 * Builds a storage table through Wakanda from a TableConfig filled with the given endpoint, table
 * name, domestic flag and optional fallback URL list.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.apm.vision.Avenger;
import cn.draritro.apm.wakanda.Wakanda;
import cn.draritro.apm.wakanda.db.tables.BaseDBTable;
import cn.draritro.apm.wakanda.db.tables.DBTable;

import java.util.List;

public class DbTableHelper {

    protected static DBTable createDbTable(Context context, String dns, String table, boolean isDomestic, List<String> urls) {
        BaseDBTable.TableConfig config = new BaseDBTable.TableConfig();
        config.http = dns;
        config.tableName = table;
        config.isDomestic = isDomestic;
        // A null list leaves TableConfig's own ipHttp value in place.
        if (urls != null) {
            config.ipHttp = urls;
        }
        // Both flags arrive as strings from the Avenger local map. An absent or empty value means
        // true; otherwise Boolean.parseBoolean applies, so any text other than "true" (in any
        // letter case) turns the flag off.
        String AutoFillUrlIndex = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("isAutoFillUrlIndex");
        String APMSwitch = (String) Avenger.getInstance().getAvengerConfig().getLocalMap().get("isOpenAPMStatus");

        if (TextUtils.isEmpty(AutoFillUrlIndex)) {
            config.isAutoFillUrlIndex = true;
        } else {
            config.isAutoFillUrlIndex = Boolean.parseBoolean(AutoFillUrlIndex);
        }

        if (TextUtils.isEmpty(APMSwitch)) {
            config.isOpenAPMStatus = true;
        } else {
            config.isOpenAPMStatus = Boolean.parseBoolean(APMSwitch);
        }
        return Wakanda.getInstance().obtainDBTable(context, config);
    }


}
