package cn.draritro.apm.wakanda.guard;

/**
 * Guard 的适配器
 */
public interface Adapter {
}
