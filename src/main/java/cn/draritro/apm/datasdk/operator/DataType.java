package cn.draritro.apm.datasdk.operator;

/**
 * 数据类型
 */
public enum DataType {
    //国内数据
    Domestic,
    //拓展数据
    Expand
}
