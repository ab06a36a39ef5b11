/*
 * Holds a request's result code, message and data text. toString prints all three.
 */
package cn.draritro.gamesdk.base.entity;

/**
 * 接口请求结果, data 为解密后的 json 文本或原始响应
 */
public class ResultInfo {

    public int code;
    public String msg;
    public String data;

    @Override
    public String toString() {
        return "ResultInfo{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
