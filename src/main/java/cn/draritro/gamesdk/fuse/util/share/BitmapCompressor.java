/*
 * Turns a Bitmap into PNG bytes in memory, and can recycle the bitmap once its pixels have been
 * written.
 */
package cn.draritro.gamesdk.fuse.util.share;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    public static byte[] compressToPng(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream arrayOs = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores this quality value.
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.PNG, options, arrayOs);

        if(needRecycle) {
            bitmap.recycle();
        }
        byte[] byteArray = arrayOs.toByteArray();
        try {
            arrayOs.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArray;
    }
}
