package cn.draritro.apm.wakanda.guard;

import org.json.JSONObject;

/**
 * 解析服务器响应
 */
public interface Parse {

    /**
     * @return 解析失败时为 null
     */
    JSONObject onParse(String result);
}
