/*
 * Subclasses add report parameters just by declaring public fields; entityParamToJSONObject reads
 * them by reflection under their field names.
 */
package cn.draritro.apm.vision;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报实体基类，public 字段（含子类字段）即上报参数
 */
public class BaseEntity {

    //网络类型
    public int net;

    public BaseEntity(Context context) {
    }

    /**
     * 以字段名为键转为 JSONObject；值为 null 的字段不出现在结果中。失败时返回 null
     */
    public JSONObject entityParamToJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            // getFields returns the public fields of this class and its superclasses, so subclass
            // fields and net are both included.
            for (Field field : getClass().getFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                // A value that JSONObject rejects, such as a NaN double, throws JSONException and
                // makes the whole result null.
                jsonObject.put(field.getName(), field.get(this));
            }
        } catch (IllegalAccessException | JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }
}
