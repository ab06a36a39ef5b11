/*
 * Parses the "init_notice" section into an id, a title, text, portrait and landscape images, a
 * link with an integer type, a frequency and an integer "is_intercept_login" value. All nine keys
 * are required and are read in order. A missing key leaves it and every later field null or 0, but
 * the object is still returned. Only null or empty input or invalid JSON gives null.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitNotice {
    public String noticeId;
    public String title;
    public String content;
    public String image;
    public String imageLand;
    public String url;
    public int urlType;
    public int freq;
    public int isInterceptLogin;

    public static InitNotice parse(String data) {
        InitNotice res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new InitNotice();
                res.noticeId = root.getString("notice_id");
                res.title = root.getString("title");
                res.content = root.getString("content");
                res.image = root.getString("image");
                res.imageLand = root.getString("image_land");
                res.url = root.getString("url");
                res.urlType = root.getInt("url_type");
                res.freq = root.getInt("freq");
                // Example: a payload that is complete except for "freq" ends with urlType set and
                // with freq and isInterceptLogin both 0.
                res.isInterceptLogin = root.getInt("is_intercept_login");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitNotice{" +
                "notice_id='" + noticeId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", image_land='" + imageLand + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + urlType + '\'' +
                ", freq='" + freq + '\'' +
                ", is_intercept_login='" + isInterceptLogin + '\'' +
                '}';
    }
}
