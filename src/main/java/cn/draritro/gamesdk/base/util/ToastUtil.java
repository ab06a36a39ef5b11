/*
 * Shows toasts. toastDebugInfo shows one only when PhoneInfoUtil.getOWNDebug is true for the
 * context; toastInfo always shows one.
 */
package cn.draritro.gamesdk.base.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static boolean DEBUG = false;

	public static void toastDebugInfo(Context context, String info) {
		if (PhoneInfoUtil.getOWNDebug(context)) {
			Toast.makeText(context, info, 1000).show();
		}
	}

	public static void toastInfo(Context context, String info) {
		Toast.makeText(context, info, 2000).show();
	}
}
