/*
 * Turns a Base64-encoded server response into a JSONObject. When the decoded text is not valid
 * JSON, it logs the parser message and returns null.
 */
package cn.draritro.apm.wakanda.guard;

import cn.draritro.apm.jarvis.log.JLog;
import cn.draritro.apm.jarvis.tools.JBase64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认解析：响应为 Base64 编码的 JSON
 */
public class DefaultParse implements Parse {

    @Override
    public JSONObject onParse(String result) {
        try {
            return new JSONObject(JBase64.decode(result));
        } catch (JSONException e) {
            JLog.e(this, "Wakanda", "parse failure : " + e.getMessage());
            return null;
        }
    }
}
