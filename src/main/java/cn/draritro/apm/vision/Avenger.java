/*
 * init runs under the class lock. It loads the assets properties into an AvengerConfig, creates
 * every class listed in AvengerSubPlugin by reflection, marks the config inited, and only then
 * publishes the instance. Components such as DBTable read their settings through
 * getInstance().getAvengerConfig(), so init must run before them. Plugins that fail to load are
 * logged and left out of the map.
 */
package cn.draritro.apm.vision;

import android.app.Application;

import cn.draritro.apm.jarvis.log.JLog;

import java.util.EnumMap;
import java.util.Map;

/**
 * apm 入口：读取本地配置，按类名创建各子插件
 */
public class Avenger {

    /**
     * volatile so that the unsynchronized getInstance sees an instance that was fully built under
     * the init lock.
     */
    private static volatile Avenger instance;

    private final AvengerConfig avengerConfig = new AvengerConfig();

    private final Map<AvengerConfig.AvengerSubPlugin, BasePlugin> plugins =
            new EnumMap<>(AvengerConfig.AvengerSubPlugin.class);

    private Avenger() {
    }

    /**
     * 初始化 Avenger，只生效一次，之后的调用返回已有实例
     * <p>
     * 1、读取 assets/avenger_local_local.properties
     * 2、反射创建 {@link AvengerConfig.AvengerSubPlugin} 中的插件，类不存在的插件跳过
     * 3、标记为已初始化
     */
    public static synchronized Avenger init(Application application) {
        // Later calls ignore their application argument and do not reload the config.
        if (instance != null) {
            return instance;
        }
        Avenger avenger = new Avenger();
        avenger.avengerConfig.loadLocalMap(application);
        avenger.createPlugins();
        avenger.avengerConfig.setInited(true);
        instance = avenger;
        JLog.d("Avenger", "Avenger init");
        return instance;
    }

    /**
     * init 之前为 null
     */
    public static Avenger getInstance() {
        return instance;
    }

    private void createPlugins() {
        for (AvengerConfig.AvengerSubPlugin subPlugin : AvengerConfig.AvengerSubPlugin.values()) {
            try {
                // Each plugin class needs an accessible no-arg constructor. A missing class, an
                // inaccessible constructor or a throwing constructor raises a
                // ReflectiveOperationException; a class that is not a BasePlugin raises a
                // ClassCastException. Both are caught below.
                BasePlugin plugin = (BasePlugin) Class.forName(subPlugin.className).getDeclaredConstructor().newInstance();
                plugins.put(subPlugin, plugin);
                JLog.d("Avenger", "plugin " + plugin.getPluginName() + " created");
            } catch (ReflectiveOperationException | ClassCastException e) {
                JLog.e("Avenger", "plugin " + subPlugin + " not available : " + e);
            }
        }
    }

    public AvengerConfig getAvengerConfig() {
        return avengerConfig;
    }

    /**
     * 获取插件，插件不可用时为 null
     */
    public BasePlugin obtainPlugin(AvengerConfig.AvengerSubPlugin subPlugin) {
        return plugins.get(subPlugin);
    }
}
