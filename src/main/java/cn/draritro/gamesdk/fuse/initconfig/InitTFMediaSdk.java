/*
 * Parses the "tf_media_sdk" section into up to two TFMediaUploadConfig objects, one for each
 * optional key, "toutiao_cfg" and "gdt_cfg". Each holds the strings of its "upload_cfg" array, and
 * only the first also reads "amount". A field stays null when its key is absent.
 */
package cn.draritro.gamesdk.fuse.initconfig;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitTFMediaSdk {
    public TFMediaUploadConfig toutiaoCfg;
    public TFMediaUploadConfig gdtCfg;

    public static InitTFMediaSdk parse(String data) {
        InitTFMediaSdk res = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject root = new JSONObject(data);
                res = new InitTFMediaSdk();

                if (root.has("toutiao_cfg")) {
                    JSONObject toutiaoCfgJson = root.getJSONObject("toutiao_cfg");
                    TFMediaUploadConfig cfg = new TFMediaUploadConfig();
                    // Once toutiao_cfg is present, amount and upload_cfg are required. If either
                    // fails, toutiaoCfg is never assigned, and the exception also skips the
                    // gdt_cfg block.
                    cfg.amount = toutiaoCfgJson.getString("amount");
                    JSONArray uploadCfgJsonArray = toutiaoCfgJson.getJSONArray("upload_cfg");
                    List<String> list = new ArrayList<String>();
                    // Copies each element with getString, which turns numbers into text. An empty
                    // array gives an empty list, not null.
                    for (int i = 0; i < uploadCfgJsonArray.length(); i++) {
                        list.add(uploadCfgJsonArray.getString(i));
                    }
                    cfg.uploadCfg = list;
                    res.toutiaoCfg = cfg;
                }

                if (root.has("gdt_cfg")) {
                    JSONObject gdtCfgJson = root.getJSONObject("gdt_cfg");
                    TFMediaUploadConfig cfg = new TFMediaUploadConfig();
                    // No amount is read for gdt_cfg, so its amount stays null even when the JSON
                    // contains one.
                    JSONArray uploadCfgJsonArray = gdtCfgJson.getJSONArray("upload_cfg");
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < uploadCfgJsonArray.length(); i++) {
                        list.add(uploadCfgJsonArray.getString(i));
                    }
                    cfg.uploadCfg = list;
                    res.gdtCfg = cfg;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return res;
    }

    @Override
    public String toString() {
        return "InitTFMediaSdk{" +
                "toutiao_cfg=" + toutiaoCfg +
                ", gdt_cfg=" + gdtCfg +
                '}';
    }
}
