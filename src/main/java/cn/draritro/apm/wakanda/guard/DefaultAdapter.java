/*
 * Holds the Guard it is constructed with and exposes no methods.
 */
package cn.draritro.apm.wakanda.guard;

/**
 * 默认适配器
 */
public class DefaultAdapter implements Adapter {

    private final Guard guard;

    public DefaultAdapter(Guard guard) {
        this.guard = guard;
    }
}
