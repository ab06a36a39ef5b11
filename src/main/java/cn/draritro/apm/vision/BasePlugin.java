package cn.draritro.apm.vision;

/**
 * Avenger 插件基类。插件由 {@link Avenger} 按类名反射创建，需有 public 无参构造
 */
public abstract class BasePlugin<T> {

    /**
     * 插件名称
     */
    public abstract String getPluginName();

    /**
     * 应用销毁时调用
     */
    public abstract void onDestroy();
}
