package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitUpdate {
    public String taskId;
    public String title;
    public String content;
    public String url;
    public int type;

    public static InitUpdate parse(String data) {
        InitUpdate res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                // Missing keys leave their fields unset; the default title and content below
                // are still applied.
                res = new InitUpdate();
                res.title = root.optString("title", null);
                res.content = root.optString("content", null);
                res.url = root.optString("url", null);
                res.type = root.optInt("type");
                res.taskId = root.optString("task_id", null);
                // optString turns a JSON null into the text "null", so that value counts as blank
                // along with empty text.
                if (res.title == null || res.title.isEmpty() || res.title.equals("null")) {
                    res.title = "注意";
                }
                if (res.content == null || res.content.isEmpty() || res.content.equals("null")) {
                    res.content = "有新版本发布，是否更新至新版本";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitUpdate{" +
                "task_id='" + taskId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", type=" + type +
                '}';
    }
}
