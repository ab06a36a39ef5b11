package cn.draritro.tools;

import android.content.Context;

import java.io.File;

public class SDCardUtils {

    /**
     * The app's own folder dirName on external storage (internal storage when none is mounted),
     * created if missing. The path ends with "/", so a file name can be appended.
     */
    public static String getPrivatePath(Context context, String dirName) {
        File dir = context.getExternalFilesDir(dirName);
        if (dir == null) {
            dir = new File(context.getFilesDir(), dirName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
