/*
 * Keeps login results in a static map keyed by userId and remembers the userId of the most recent
 * one stored. putLoginInfo stores an entry and then logs every entry, and getLoginInfo looks one
 * up.
 */
package cn.draritro.gamesdk.base.entity;

import cn.draritro.gamesdk.base.util.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * 三方登录栈
 */
public class FuseLoginStack {
    /**
     * 储存所有登录过的 三方登录成功的 用户信息
     * key:userId
     * value: commonLoginInfo
     */
    public static Map<String, CommonBackLoginInfo> fuseLoginInfoMap;

    /**
     * 最近一次登录userId
     */
    public static String lastLoginUserId;


    /**
     * Returns null when the map was never created, is empty, or does not hold the key.
     */
    public static CommonBackLoginInfo getLoginInfo(String userId) {
        if (fuseLoginInfoMap == null || fuseLoginInfoMap.isEmpty()) {
            return null;
        }
        if (fuseLoginInfoMap.containsKey(userId)) {
            return fuseLoginInfoMap.get(userId);
        }
        return null;
    }

    public static void printLoginInfo() {
        if (fuseLoginInfoMap == null || fuseLoginInfoMap.isEmpty()) {
            Logger.d("融合用户登录列表：fuseLoginInfoMap is null or is empty");
        } else {
            for (String userId : fuseLoginInfoMap.keySet()) {
                Logger.d("当前栈存入的fuseLoginInfoMap信息：userId（" + userId + "）\t" + fuseLoginInfoMap.get(userId).toJson());
            }
        }
    }

    /**
     * A null argument is ignored. A later login with the same userId replaces the earlier object
     * and becomes lastLoginUserId. The caller's own object is stored, so later changes to it show
     * up in the map. A null userId is accepted as a key.
     */
    public static void putLoginInfo(CommonBackLoginInfo loginInfo) {
        if (loginInfo != null) {
            if (fuseLoginInfoMap == null) {
                fuseLoginInfoMap = new HashMap<>();
            }
            lastLoginUserId = loginInfo.userId;
            fuseLoginInfoMap.put(loginInfo.userId, loginInfo);

            printLoginInfo();
        }
    }
}
