/*
 * Adapts TipsConfirmDialog.newNoticeDialog so that channel code can pass the left button's
 * listener and name first.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import cn.draritro.gamesdk.base.util.TipsConfirmDialog;

/**
 * 渠道层按名字调用的确认框: 与 TipsConfirmDialog 相同, 参数左侧按钮在前
 */
public class TipsFuseConfirmDialog {

    public static Dialog newNoticeDialog(Context context, String title, String content,
                                         View.OnClickListener leftClick, String leftName,
                                         View.OnClickListener rightClick, String rightName) {
        // The right listener and name go in before the left ones, the reverse of this method's own
        // order. Changing either order swaps the buttons.
        return TipsConfirmDialog.newNoticeDialog(context, title, content, rightClick, rightName, leftClick, leftName);
    }
}
