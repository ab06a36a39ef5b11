/*
 * Reads the "global" section of the domain response.
 */
package cn.draritro.apm.wakanda.guard.entity;

/**
 * 国外域名
 */
public class Global extends BaseEntity {

    @Override
    protected String area() {
        return "global";
    }
}
