/*
 * Serves a file through a content URI whose path is the file's absolute path. getUriForFile builds
 * that URI from the provider's authority, and openFile reverses it by opening uri.getPath()
 * read-only. getType always reports the apk MIME type, query returns null, and every write method
 * throws.
 */
package cn.draritro.tools;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Hands a downloaded apk to the system installer as content://authority/absolute/path (API 24+
 * forbids file:// URIs in intents). Read-only; the provider is not exported, so other apps only
 * read the URIs AppUtils.installPackage grants them.
 */
public class ApkFileProvider extends ContentProvider {

    /**
     * AppUtils.installPackage shares this constant, so the intent's type and getType agree.
     */
    static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    static Uri getUriForFile(String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }

    @Override
    public boolean onCreate() {
        // No setup is needed, since every request is resolved from the URI alone.
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode argument is ignored, and a missing file throws FileNotFoundException to the
        // caller.
        return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return APK_MIME_TYPE;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("read-only");
    }
}
