/*
 * Compresses a whole byte array in memory into the gzip format.
 */
package cn.draritro.apm.hulk.gzip;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GZIPUtils {

    /**
     * gzip 压缩，失败时返回 null
     */
    public static byte[] compress(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(data);
            // close writes the gzip trailer, so the output may be read only after it; an earlier
            // toByteArray would give an incomplete stream.
            gzip.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return out.toByteArray();
    }
}
