/*
 * Collects one region's domain list and ip-to-area map from the domain response. Each subclass
 * names its region key through area(), which filter() reads.
 */
package cn.draritro.apm.wakanda.guard.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ep.gif 返回的域名信息。响应中每个地区一段：
 * {"china": {"domains": [...], "ip2area": {"ip": "area", ...}}, "global": {...}}
 */
public abstract class BaseEntity {

    protected List<String> domains = new ArrayList<>();
    protected Map<String, String> ip2area = new HashMap<>();

    /**
     * 本实体读取的地区段名
     */
    protected abstract String area();

    /**
     * 读取本地区的域名与 ip2area
     */
    public void filter(JSONObject jsonObject) throws JSONException {
        // getJSONObject and getJSONArray throw JSONException when the region, domains or ip2area
        // key is missing. If only ip2area is missing, the domains already added stay in place.
        JSONObject section = jsonObject.getJSONObject(area());
        JSONArray array = section.getJSONArray("domains");
        for (int i = 0; i < array.length(); i++) {
            // Entries are appended to what is already held. A second filter without onDestory
            // keeps the earlier domains, and a repeated ip key keeps the last value.
            domains.add(array.getString(i));
        }
        JSONObject areas = section.getJSONObject("ip2area");
        Iterator<String> keys = areas.keys();
        while (keys.hasNext()) {
            String ip = keys.next();
            ip2area.put(ip, areas.getString(ip));
        }
    }

    public List<String> getDomains() {
        return domains;
    }

    public Map<String, String> getIp2area() {
        return ip2area;
    }

    public void onDestory() {
        domains.clear();
        ip2area.clear();
    }
}
