/*
 * Runs a permission request through a short-lived activity. grantPermissions stores the listener
 * in a static field and starts the activity with the permission names as an extra; onCreate asks
 * the system, or before API 23 reports everything granted at once; onRequestPermissionsResult
 * splits the answer into granted and denied; deliver clears the stored listener, finishes and then
 * calls it. A second grantPermissions before the first answer replaces the stored listener.
 */
package cn.draritro.tools.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * A window-less activity that asks the system for permissions and hands the answer to the
 * listener given to grantPermissions, once, then finishes. It needs a translucent, title-less
 * theme in the manifest.
 */
public class PermissionsGrantActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "kkk_tools_permissions";
    private static final int REQUEST_CODE = 0x3c3c;

    /**
     * Static so the listener crosses from the caller to the new activity instance; deliver takes
     * it and sets it back to null.
     */
    private static PermissionGrantedListener listener;

    /**
     * True when every permission is granted; always true before API 23.
     */
    public static boolean checkAllPermissionsGranted(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void grantPermissions(Activity activity, String[] permissions, PermissionGrantedListener permissionGrantedListener) {
        listener = permissionGrantedListener;
        Intent intent = new Intent(activity, PermissionsGrantActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
        // No animation on the way in, matching the one in deliver, so the invisible activity does
        // not flash.
        activity.overridePendingTransition(0, 0);
    }

    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity, String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (Build.VERSION.SDK_INT < 23) {
            // There are no runtime permissions before API 23, so all requested ones are reported
            // granted; an empty request gives null for both sides.
            deliver(permissions.length == 0 ? null : permissions, null);
            return;
        }
        requestPermissions(permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A cancelled request can come back with empty arrays, giving null for both sides; a
            // permission without a matching result counts as denied.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        deliver(granted.isEmpty() ? null : granted.toArray(new String[0]),
                denied.isEmpty() ? null : denied.toArray(new String[0]));
    }

    private void deliver(String[] granted, String[] denied) {
        // The listener is taken and cleared before finishing and calling it, so it fires once, and
        // a listener that starts a new request can store its own.
        PermissionGrantedListener current = listener;
        listener = null;
        finish();
        overridePendingTransition(0, 0);
        if (current != null) {
            current.onPermissionsResult(granted, denied);
        }
    }
}
