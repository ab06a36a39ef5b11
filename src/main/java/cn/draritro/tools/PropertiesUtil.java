package cn.draritro.tools;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * The raw value of key in assets/fileName (read as UTF-8), or null when the file or the key
     * is absent. A key present with an empty value gives "".
     */
    public static String getValue4Properties(Context context, String fileName, String key) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            Properties properties = new Properties();
            properties.load(new InputStreamReader(in, "UTF-8"));
            return properties.getProperty(key);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
