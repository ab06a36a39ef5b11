/*
 * Builds and shows a circular loading dialog with a fixed message about loading recharge info, and
 * returns it already showing so the caller can dismiss it.
 */
package cn.draritro.gamesdk.fuse.util;

import android.content.Context;

import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;

public class RechargeLoadingHelper {

    public static CircleProgressLoadingDialog showRechargeLoading(Context context, String msg) {
        CircleProgressLoadingDialog.Builder builder = new CircleProgressLoadingDialog.Builder(context);
        builder.setMessage("正在玩命加载充值信息，请稍等...", 15, new int[]{255, 255, 255, 255});
        builder.hasMessage(true);
        CircleProgressLoadingDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

}
