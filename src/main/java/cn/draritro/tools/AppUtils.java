/*
 * Static helpers that ask the PackageManager about this or another package, and that launch the
 * apk installer. installPackage uses an ApkFileProvider content URI from API 24 onward and a file
 * URI below that. It catches every failure, so callers never see an exception.
 */
package cn.draritro.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;

public class AppUtils {

    public static String getAppName(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * The versionCode of this app's package.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup succeeds matters: the returned info is discarded, and
            // NameNotFoundException means not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the system installer for apk. From API 24 the file goes out as a content:// URI of
     * ApkFileProvider, which must be declared in the manifest; the context may be a non-Activity.
     */
    public static void installPackage(Context context, File apk) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // This flag is required because context may be an Application or a Service rather than
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 24) {
                // The authority is read from ApkFileProvider's manifest entry. If the provider is
                // not declared, this throws NameNotFoundException, which the catch below handles.
                String authority = context.getPackageManager()
                        .getProviderInfo(new ComponentName(context, ApkFileProvider.class), 0).authority;
                uri = ApkFileProvider.getUriForFile(authority, apk);
                // The installer can read the content URI only through this grant, because the
                // provider is not exported.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(apk);
            }
            intent.setDataAndType(uri, ApkFileProvider.APK_MIME_TYPE);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including a missing installer activity, is logged and swallowed.
            Log.e("kkk_tools", "installPackage failed: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
