/*
 * Parses a small JSON text holding an integer which and a string label into a new object, and
 * toString writes the two fields back in a JSON-like form.
 */
package cn.draritro.gamesdk.base.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：CommonBackExitInfoBean
 */
public class CommonBackExitInfo {

    public int which;
    public String label;

    /**
     * Returns null for null or empty input and for text that is not a JSON object. A missing which
     * becomes 0 and a missing label becomes empty, so "{\"which\":2}" gives which 2 and label "".
     */
    public static CommonBackExitInfo parseJson(String json){
        CommonBackExitInfo info = null;
        if(!TextUtils.isEmpty(json)){
            try {
                JSONObject jo = new JSONObject(json);
                int which = jo.optInt("which",0);
                String label = "";
                if(jo.has("label")){
                     label = jo.getString("label");
                }
                info = new CommonBackExitInfo();
                info.which = which;
                info.label = label;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return info;
    }

    @Override
    public String toString() {

        // which is also written as a quoted string, so which 1 with label "ok" gives { "which" :
        // "1" , "label" : "ok"}.
        return "{ \"which\" : \"" + which + "\" , \"label\" : \"" + label + "\"}";
    }
}
