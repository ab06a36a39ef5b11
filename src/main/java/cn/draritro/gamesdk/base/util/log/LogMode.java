/*
 * Modules a run-log entry is filed under; for example, setup stages use INIT.
 */
package cn.draritro.gamesdk.base.util.log;

/**
 * 运行日志的模块, 小写名即日志标签
 */
public enum LogMode {
    NONE, INIT, LOGIN_REGISTER, PAY, USER_CENTER, EVENT, ERROR
}
