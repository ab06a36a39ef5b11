/*
 * Holds the probe state of one domain and converts lists of them to and from a JSON array of type,
 * domain and usable. pingState is not written, so restored entries start as unPing. Entries of
 * type halt_notice or news are reported usable in both directions regardless of ping results.
 */
package cn.draritro.gamesdk.base.util.ping;

import android.text.TextUtils;

import cn.draritro.gamesdk.base.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyPing {

    /**
     * 域名类型
     */
    public DoMainEnum type;

    /**
     * 域名字符串
     * eg:sdk.example.com
     */
    public String domain;

    /**
     * PING的状态
     */
    public PingState pingState;

    /**
     * 是否可用域名
     */
    public boolean usable;

    /**
     * New entries start unprobed and usable until a ping result says otherwise.
     */
    public MyPing(DoMainEnum type, String domain) {
        this.type = type;
        this.domain = domain;
        this.pingState = PingState.unPing;
        this.usable = true;
    }

    public MyPing(DoMainEnum type, String domain, boolean usable) {
        this.type = type;
        this.domain = domain;
        this.pingState = PingState.unPing;
        this.usable = usable;
    }

    /**
     * Returns null for a null or empty list. type is written through its string form and read back
     * with valueOf in getByJson, so the two must agree for a round trip. If a put throws, the
     * entries added so far are still returned.
     */
    public static String toJson(List<MyPing> myPings) {
        if (myPings == null || myPings.isEmpty()) {
            return null;
        }
        String result = null;
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < myPings.size(); i++) {
                MyPing myPing = myPings.get(i);
                JSONObject object = new JSONObject();
                object.put("type", myPing.type);
                object.put("domain", myPing.domain);
                if (myPing.type == DoMainEnum.halt_notice || myPing.type == DoMainEnum.news) {
                    // 维护网站、公告永远可用
                    object.put("usable", true);
                } else {
                    object.put("usable", myPing.usable);
                }
                jsonArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = jsonArray.toString();
        Logger.d("MyPings to json : " + result);

        return result;
    }

    /**
     * Returns null for null or empty text or for text that is not a JSON array. A bad entry stops
     * parsing and the entries before it are kept, e.g. a broken third entry yields a list of two.
     * A missing usable key counts as bad, since getBoolean throws.
     */
    public static List<MyPing> getByJson(String json) {
        if (json == null || TextUtils.isEmpty(json)) {
            return null;
        }
        List<MyPing> result = null;
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(json);
            result = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DoMainEnum type = DoMainEnum.valueOf(jsonObject.getString("type"));
                String domain = jsonObject.getString("domain");
                boolean usable = jsonObject.getBoolean("usable");
                
                if (type == DoMainEnum.halt_notice || type == DoMainEnum.news) {
                    // 维护网站、公告永远可用
                    usable = true;
                }
                MyPing doMain = new MyPing(type, domain, usable);
                result.add(doMain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.d("MyPings get by json : " + result);
        return result;
    }

    @Override
    public String toString() {
        return "MyPing{" +
                "type=" + type +
                ", domain='" + domain + '\'' +
                ", pingState=" + pingState +
                ", usable=" + usable +
                '}';
    }
}
