/*
 * Avenger.init fills this once through the package-private loadLocalMap and setInited. Other code
 * reads entries through getLocalMap, which hands out the live map, and casts the values to String.
 * AvengerSubPlugin pairs each plugin with the class name that Avenger loads by reflection.
 */
package cn.draritro.apm.vision;

import android.content.Context;

import cn.draritro.apm.jarvis.log.JLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Avenger 配置：assets 下 avenger_local_local.properties 的全部键值（值为 String）
 */
public class AvengerConfig {

    static final String LOCAL_CONFIG_FILE = "avenger_local_local.properties";

    private final Map<String, Object> localMap = new HashMap<>();

    /**
     * volatile so that threads other than the one that ran init see the current value of isInited.
     */
    private volatile boolean inited = false;

    /**
     * 读取 assets 中的本地配置。文件不存在或读取失败时记录日志，本地配置为空
     */
    void loadLocalMap(Context context) {
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = context.getAssets().open(LOCAL_CONFIG_FILE);
            properties.load(in);
        } catch (IOException e) {
            JLog.e("Avenger", "读取 assets/" + LOCAL_CONFIG_FILE + " 失败 : " + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After a failed read the Properties object is empty, so the map stays empty.
        for (String key : properties.stringPropertyNames()) {
            localMap.put(key, properties.getProperty(key));
        }
        JLog.d("Avenger", "localMap = " + localMap);
    }

    void setInited(boolean inited) {
        this.inited = inited;
    }

    public boolean isInited() {
        return inited;
    }

    public Map<String, Object> getLocalMap() {
        return localMap;
    }

    /**
     * Avenger 子插件及其实现类名
     */
    public enum AvengerSubPlugin {
        /**
         * This must equal the fully qualified name of the plugin class; a mismatch shows up only
         * as a logged ClassNotFoundException during init.
         */
        DataSDK("cn.draritro.apm.datasdk.DataSdkPluginSdk");

        final String className;

        AvengerSubPlugin(String className) {
            this.className = className;
        }
    }
}
