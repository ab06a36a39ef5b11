/*
 * Looks up a resource id by name and type, such as "id" or "layout", in the context's own package,
 * so views can be found without compiled constants; Resources.getIdentifier returns 0 when there
 * is no match.
 */
package cn.draritro.gamesdk.channel.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourceIdHelper {
	public static int getResourceId(Context ctx, String resname, String restype) {
		Resources resources = ctx.getResources();
		String packageName = ctx.getPackageName();
		return resources.getIdentifier(resname, restype, packageName);
	}
}
