/*
 * Looks up data by key for an Activity, as a JSONObject or a string map.
 */
package cn.draritro.gamesdk.base.inter;

import android.app.Activity;

import org.json.JSONObject;

import java.util.HashMap;

public interface IDataShare {

    JSONObject getDataJson(Activity activity, String key);

    HashMap<String, String> getDataMap(Activity activity, String key);
}
