package cn.draritro.gamesdk.base.util;

import android.content.Context;

/**
 * 自有 debug 模式: manifest meta-data 3KWAN_isDebug
 */
class OwnDebugUtil {

    static boolean isOwnDebug(Context context) {
        return MetaDataUtil.isDebug(context);
    }
}
