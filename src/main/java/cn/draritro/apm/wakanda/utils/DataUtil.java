/*
 * Builds JSON upload payloads of the form {"rows":"n","data":[...]}, from one object or from a
 * list of stored records. encryptData URL-encodes a payload, encrypts its UTF-8 bytes with
 * EncryptLog, and returns the two cipher parts in transport forms.
 */
package cn.draritro.apm.wakanda.utils;

import androidx.annotation.NonNull;

import cn.draritro.apm.hulk.EncryptLog;
import cn.draritro.apm.hulk.gzip.GZIPUtils;
import cn.draritro.apm.wakanda.db.entity.DBData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Data Util
 */

public class DataUtil {

    /**
     * 组装数据，包含条数与数据数组
     */
    public static String assembleData(JSONArray array) {
        String data = null;
        JSONObject object = new JSONObject();
        try {
            // The row count is stored as a string, e.g. an array of three elements gives
            // "rows":"3".
            object.put("rows", "" + array.length());
            object.put("data", array);
            data = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 组装多条数据
     */
    public static String assembleMuchData(@NonNull List<DBData> list) {
        // An empty list returns null rather than a payload with "rows":"0".
        if(list.size() <= 0){
            return null;
        }
        JSONArray array = new JSONArray();
        for(DBData dbData : list){//组装
            // Each record's data is put in unchanged, so a String field ends up as a JSON string
            // element, not a nested object.
            array.put(dbData.data);//存入数组中
        }
        return assembleData(array);
    }

    /**
     * 组装单条数据
     *
     * @param object
     */
    public static String assembleSingleData(@NonNull JSONObject object) {
        JSONArray array = new JSONArray();
        array.put(object);
        return assembleData(array);
    }

    /**
     * encrypt data
     *
     * @param data
     * @param key
     * @return Object[0]:加密结果经Base64编码后的数据；
     * <p>
     * Object[1]:加密结果中第二部分经gzip压缩后的字节数组
     */
    public static Object[] encryptData(String data, String key) {
        //encrypt data
        String urlEncoded = URLEncoder.encode(data);
        try {
            // The input was first URL-encoded with the single-argument URLEncoder.encode, which
            // uses the platform default charset; the result is ASCII, so these UTF-8 bytes match
            // it one to one.
            byte[] bContent = urlEncoded.getBytes("utf-8");
            EncryptLog encryptor = new EncryptLog(key);
            // The whole byte range is encrypted; both returned parts are cast to byte arrays
            // below.
            Object[] cipherParts = encryptor.encryptLog(bContent, 0, bContent.length);
            return new Object[] {
                    encryptor.encryptLog2Base64((byte[]) cipherParts[0]),
                    GZIPUtils.compress((byte[]) cipherParts[1])};
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
