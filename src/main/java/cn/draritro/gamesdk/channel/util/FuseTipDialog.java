/*
 * Shows a centered tip dialog with no title bar, an optional title, a body and a single confirm
 * button, using a layout found by name at runtime. The constructor clears the window background
 * and title feature, then initView inflates the layout and caches the three text views. The
 * setters write into those cached views, so they only take effect after construction; create runs
 * the constructor and all four setters in one call.
 */
package cn.draritro.gamesdk.channel.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class FuseTipDialog extends Dialog {

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;

    public static FuseTipDialog create(Context context, String title, String content, View.OnClickListener confirm, String confirmText) {
        FuseTipDialog tipsDialog = new FuseTipDialog(context);
        tipsDialog.setTitle(title);
        tipsDialog.setContent(content);
        tipsDialog.setConfirmListener(confirm);
        tipsDialog.setConfirmText(confirmText);
        return tipsDialog;
    }

    public FuseTipDialog(Context context) {
        super(context);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background is
        // drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature has to run before setContentView, which initView calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    private void initView(Context context) {
        setCancelable(true);
        // The back key can still dismiss the dialog, but a tap outside it cannot.
        setCanceledOnTouchOutside(false);
        View view = LayoutInflater.from(context).inflate(getLayoutId(context), null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams lp;
        if (window != null) {
            lp = window.getAttributes();
            if (lp != null) {
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        }
        // Ids are resolved by name, so any layout used here must define these three ids.
        titleView = (TextView) view.findViewById(ResourceIdHelper.getResourceId(context, "kkk_fuse_dialog_title", "id"));
        contentView = (TextView) view.findViewById(ResourceIdHelper.getResourceId(context, "kkk_fuse_dialog_content", "id"));
        confirmView = (TextView) view.findViewById(ResourceIdHelper.getResourceId(context, "kkk_fuse_dialog_right", "id"));
        // The title stays hidden until setTitle receives non-empty text.
        titleView.setVisibility(View.GONE);
    }

    /**
     * An empty or null title hides the title view instead of showing a blank row.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Protected so a subclass can use another layout, as long as that layout keeps the same three
     * ids.
     */
    protected int getLayoutId(Context context) {
        return ResourceIdHelper.getResourceId(context, "kkk_fuse_dialog_ysdk_tips", "layout");
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content) && contentView != null) {
            // The body is parsed as HTML and then flattened to plain text, so tags are dropped and
            // no styling is kept; for example "<b>Hi</b> " shows as "Hi". Empty content leaves the
            // earlier text in place.
            contentView.setText(Html.fromHtml(content).toString().trim());
        }
    }

    public void setConfirmListener(View.OnClickListener listener) {
        if (confirmView != null) {
            confirmView.setOnClickListener(listener);
        }
    }

    public void setConfirmText(String confirmText) {
        // Empty text keeps whatever label the layout defines.
        if (!TextUtils.isEmpty(confirmText)) {
            if (confirmView != null) {
                confirmView.setText(confirmText);
            }
        }
    }
}
