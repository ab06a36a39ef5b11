/*
 * Parses the "login_notice" section into a notice title, text, portrait and landscape image
 * strings, a link with an integer type, and a frequency. Every key is read with a throwing getter,
 * so the first missing or ill-typed key stops parsing. The object is still returned, with that
 * field and every later one left null or 0.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InitLoginNotice {
    public String title;
    public String content;
    public String image;
    public String imageLand;
    public String url;
    public int urlType;
    public int freq;

    public static InitLoginNotice parse(String data) {
        InitLoginNotice res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new InitLoginNotice();
                // notice_id is required, though not stored
                root.getString("notice_id");
                // Because notice_id is read first, a payload without it yields a non-null object
                // whose fields are all null or 0.
                res.title = root.getString("title");
                res.content = root.getString("content");
                res.image = root.getString("image");
                res.imageLand = root.getString("image_land");
                res.url = root.getString("url");
                // getInt accepts a number or a numeric string such as "2"; a non-numeric string
                // throws and leaves urlType and freq at 0.
                res.urlType = root.getInt("url_type");
                res.freq = root.getInt("freq");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitLoginNotice{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", image='" + image + '\'' +
                ", image_land='" + imageLand + '\'' +
                ", url='" + url + '\'' +
                ", url_type='" + urlType + '\'' +
                ", freq='" + freq + '\'' +
                '}';
    }
}
