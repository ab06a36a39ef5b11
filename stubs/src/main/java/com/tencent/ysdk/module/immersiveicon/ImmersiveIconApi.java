// Stand-in for Tencent's YSDK (not available here): only the members the channel adapter calls.
package com.tencent.ysdk.module.immersiveicon;

public class ImmersiveIconApi {
    private static final ImmersiveIconApi instance = new ImmersiveIconApi();

    public static ImmersiveIconApi getInstance() {
        return instance;
    }

    public void performFeature(String feature) {
    }
}
