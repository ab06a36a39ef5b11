/*
 * Holds one upload record: its data type, target URL, package name, JSON body, the body's byte
 * size and its creation time. The size and time are computed once in the constructor and are not
 * updated if data changes later.
 */
package cn.draritro.apm.datasdk.operator;

import org.json.JSONObject;

/**
 * 上传的数据实体
 */
public class PostData {
    public long time;
    public DataType dataType;
    public String httpUrl;
    public JSONObject data;
    public String packageName;
    /**
     * The constructor does not set this, so it stays null until it is assigned directly.
     */
    public String aesKey;
    public long dataLength;

    public PostData(DataType dataType, String url, String packageName, JSONObject data){
        this.dataType = dataType;
        this.httpUrl = url;
        this.data = data;
        this.packageName = packageName;
        // dataLength is the byte count of the JSON text in the platform default charset, so
        // {"a":1} gives 7; with null data it stays 0.
        if (data != null){
            byte[] bdata = data.toString().getBytes();
            if (bdata != null){
                dataLength = bdata.length;
            }
        }
        time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "PostData{" +
                "http='" + httpUrl + '\'' +
                ", data=" + data +
                ", time=" + time +
                ", aesKey='" + aesKey + '\'' +
                ", pn='" + packageName + '\'' +
                '}';
    }
}
