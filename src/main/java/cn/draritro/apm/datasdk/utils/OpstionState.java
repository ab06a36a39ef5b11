package cn.draritro.apm.datasdk.utils;

/**
 * 上报选项的获取状态
 */
public enum OpstionState {
    //未执行
    UN_EXECUTE,
    //执行中
    EXECUTING,
    //已执行
    EXECUTED
}
