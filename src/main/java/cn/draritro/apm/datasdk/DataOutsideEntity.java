/*
 * Report payload with the event name pn and a seconds timestamp client_ts as public fields, which
 * BaseEntity's reflection turns into JSON keys next to net. filterData completes an entity before
 * it is serialized.
 */
package cn.draritro.apm.datasdk;

import android.content.Context;
import android.text.TextUtils;

import cn.draritro.apm.vision.BaseEntity;
import cn.draritro.tools.device.DeviceInfoUtils;

/**
 * @Description: 国外DataSDK实体
 */
public class DataOutsideEntity extends BaseEntity {
    //事件名称
    public String pn = "";
    //上报时间，秒
    public String client_ts = "";

    public DataOutsideEntity(Context context) {
        super(context);
    }

    /**
     * Fills net and a blank client_ts in place and returns the same object; null in gives null
     * out.
     */
    public static DataOutsideEntity filterData(Context context, DataOutsideEntity entity) {
        if (entity == null) {
            return null;
        }
        // A network value that does not parse as an int is printed and leaves net unchanged, 0 by
        // default.
        try {
            entity.net = Integer.parseInt(DeviceInfoUtils.getNet(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(entity.client_ts)) {
            // Integer division drops the milliseconds, e.g. 12345678 ms becomes "12345".
            entity.client_ts = "" + System.currentTimeMillis() / 1000;
        }
        return entity;
    }

    @Override
    public String toString() {
        return "DataOutsideEntity{" +
                "pn='" + pn + '\'' +
                ", client_ts='" + client_ts + '\'' +
                ", net='" + net + '\'' +
                '}';
    }
}
