/*
 * Groups an event, an entity, a key and JSON data into one mutable holder.
 */
package cn.draritro.apm.datasdk.utils;

import cn.draritro.apm.datasdk.DataInsideEntity;
import cn.draritro.apm.datasdk.DataInsideEvent;

import org.json.JSONObject;

public class DataInsideWrapper {
    public DataInsideEvent event;
    public DataInsideEntity entity;
    public String key;
    public JSONObject data;
}
