/*
 * Wraps the cn.draritro.tools.permission helpers for SDK callers. checkPermission either reports
 * an already-granted set straight to IRequestPermissionCallBack, or launches
 * PermissionsGrantActivity and relays its granted and denied arrays to the same callback.
 * goSettingDialog shows a TipsConfirmDialog that sends the user to the app's system settings page
 * or reports back through a DialogInterface listener. The confirmDialog field is shared by all
 * calls, so a new call replaces the dialog that the click handlers pass on.
 */
package cn.draritro.gamesdk.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import cn.draritro.gamesdk.base.inter.IRequestPermissionCallBack;
import cn.draritro.tools.permission.PermissionGrantedListener;
import cn.draritro.tools.permission.PermissionUtils;
import cn.draritro.tools.permission.PermissionsGrantActivity;

/**
 * 进行权限请求的工具类
 *
 */
public class PermissionUtil {

    private static Dialog confirmDialog;

    /**
     * 使用框架
     * 申请指定（ permissions） 的权限
     * @param activity
     * @param permissions 需要申请权限的权限集合
     * @param callBack  请求结果的回调
     */
    public static void checkPermission(final Activity activity, final String[] permissions, final IRequestPermissionCallBack callBack) {
        // Below API 23 only a debug toast is shown, and execution continues to the normal check.
        if (activity.getApplicationInfo().targetSdkVersion < 23) {
            ToastUtil.toastDebugInfo(activity, "targetSdkVersion < 23 不用进行权限动态申请");
        }
        // With a null array the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if (permissions == null) {
            Log.e("commonsdk", "PermissionUtil checkPermission permissions is null");
            return;
        }
        Log.d("commonsdk", "PermissionUtil checkPermission...");

        //校验权限，发现没有权限了,请求权限
        if (!PermissionsGrantActivity.checkAllPermissionsGranted(activity, permissions)) {
            //将申请的权限通知到 CallBack
            PermissionGrantedListener callbackListener = new PermissionGrantedListener() {
                @Override
                public void onPermissionsResult(String[] grantedPermission, String[] deniedPermissions) {
                    if (callBack != null) {
                        callBack.checkPermission(grantedPermission, deniedPermissions);
                    }
                }
            };
            // If launching the grant flow throws, the exception is only printed and callBack is
            // never called.
            try {
                PermissionsGrantActivity.grantPermissions(activity, permissions, callbackListener);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return;
        }

        //校验权限：发现已经拥有了权限
        if (callBack != null) {
            // Everything was already granted, so the whole requested array is passed as granted
            // and denied is null, not an empty array.
            callBack.checkPermission(permissions, null);
        }
    }

    /**
     * 获取危险权限的全部权限
     */
    public static String[] getDangerousPermissions() {
        return PermissionUtils.getCommonsdkDangerousPermissions();
    }

    /**
     * 跳转到设置页面
     * @param activity
     */
    public static void goSetting(final Activity activity) {
        PermissionUtils.goSetting(activity);
    }

    /**
     *跳转到设置页面
     * @param activity 上下文
     * @param listener 点击后的回调，对是否拥有请求权限给出响应结果
     * @param permissions 被申请的权限
     */
    public static void goSettingDialog(final Activity activity, final DialogInterface.OnClickListener listener, final String[] permissions) {
        confirmDialog = TipsConfirmDialog.newNoticeDialog(activity, "设置权限", "权限被拒绝,可能影响功能使用,请前往手机设置后，在权限内开启", new View.OnClickListener() {
            //点击 "确定" 的回调事件，前往手机的设置界面
            @Override
            public void onClick(View v) {
                // The check is repeated on each click, so a user who already granted the
                // permissions in settings gets which = 1 instead of being sent to settings again.
                if (PermissionsGrantActivity.checkAllPermissionsGranted(activity, permissions)){
                    // The values 1 and 0 passed as which are this code's own values, not
                    // DialogInterface.BUTTON_ constants.
                    listener.onClick(confirmDialog, 1);
                } else {
                    Intent intent = new Intent();
                    // NEW_TASK lets the settings screen open as its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // API 9 and above use the standard application-details action with a package:
                    // URI. Older releases fall back to the settings app's InstalledAppDetails
                    // activity, addressed by class name.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));

                    } else {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", activity.getPackageName());
                    }
                    // A failure to start the settings screen is only printed. Neither branch
                    // dismisses the dialog, so closing it is left to the listener or the user.
                    try {
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "确定", new View.OnClickListener() {
            //点击取消
            @Override
            public void onClick(View v) {
                //"取消"的回调事件
                listener.onClick(confirmDialog, 0);
            }
        }, "取消");
        // The dialog is built in every case but shown only while the activity is not finishing.
        // When it is not shown, neither button listener can run.
        if (activity != null && !activity.isFinishing()) {
            confirmDialog.show();
        }
    }

    /**
     * Gets whether you should show UI with rationale for requesting a permission.
     *
     * @param activity   The target activity.
     * @param permission The permission to request.
     * @return Whether you can show permission rationale UI.
     * @see android.app.Activity#shouldShowRequestPermissionRationale(String)
     */
    public static boolean shouldShowRequestPermissionRationaleCompat(Activity activity,
                                                                     String permission) {
        return PermissionsGrantActivity.shouldShowRequestPermissionRationaleCompat(activity, permission);
    }

}
