/*
 * File helpers: a permission check for the calling process or this app, and a text writer that
 * first creates missing parent folders. writeStringToFile opens one stream per call, writes the
 * whole string and closes the stream in finally, so no writer stays open after a failure.
 */
package cn.draritro.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Writes content to path, creating missing parent folders. A null charset means UTF-8. Write
     * failures are only printed.
     */
    public static void writeStringToFile(String content, String path, boolean append, String charset) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If it fails, the FileOutputStream below throws,
            // and the error is only printed.
            parent.mkdirs();
        }
        Writer writer = null;
        try {
            // With append true the text goes to the end of an existing file; with false the file
            // is replaced. An unknown charset name raises UnsupportedEncodingException, an
            // IOException caught below.
            writer = new OutputStreamWriter(new FileOutputStream(file, append), charset == null ? "UTF-8" : charset);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
