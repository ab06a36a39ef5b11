/*
 * Reads the "china" section of the domain response.
 */
package cn.draritro.apm.wakanda.guard.entity;

/**
 * 国内域名
 */
public class China extends BaseEntity {

    @Override
    protected String area() {
        return "china";
    }
}
