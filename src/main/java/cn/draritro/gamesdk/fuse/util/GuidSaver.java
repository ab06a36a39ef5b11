/*
 * Writes the given GUID string to GUID_C.DAT under the path SDCardUtils.getPrivatePath gives for
 * fuse_infos, but only when WRITE_EXTERNAL_STORAGE is granted; otherwise it only logs an error.
 */
package cn.draritro.gamesdk.fuse.util;

import android.Manifest;
import android.content.Context;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.tools.FileUtils;
import cn.draritro.tools.SDCardUtils;

/**
 * 保存 guid_c 到 sdcard
 */
public class GuidSaver {

	/**
	 * Synchronized on the class, so concurrent saves do not overlap their writes.
	 */
	public static synchronized void saveGuid(Context context, String guidC) {
		if(!FileUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			// 没有sd卡权限
			Logger.e("save guid failed, no write sd card permission ");
		} else {
			Logger.d("save guid （" + guidC + "）2 sdcard");
			FileUtils.writeStringToFile(guidC, SDCardUtils.getPrivatePath(context, "fuse_infos") + "GUID_C.DAT", false, null);
		}
	}
}
