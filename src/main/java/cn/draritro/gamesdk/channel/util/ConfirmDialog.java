/*
 * Shows a centered, wrap-content confirm dialog with a title, content text, and left and right
 * buttons, whose layout and views are found by resource name. The constructor inflates the layout
 * and looks up the four views, and create then fills them through the setters. The text setters
 * skip empty text, so a button keeps the label from its layout. The title stays hidden unless a
 * non-empty title is given.
 */
package cn.draritro.gamesdk.channel.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ConfirmDialog extends Dialog {
    private TextView titleView;
    private TextView contentView;
    private TextView rightButton;
    private TextView leftButton;

    public ConfirmDialog(Context context) {
        super(context);
        // The title feature is removed here, before initView calls setContentView, which is the
        // order Android requires.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(context);
    }

    public static ConfirmDialog create(Context context, String title, String content, View.OnClickListener rightListener, String rightText,
                                       View.OnClickListener lefttListener,
                                       String leftText) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setRightClickListener(rightListener);
        dialog.setRightText(rightText);
        dialog.setLeftClickListener(lefttListener);
        dialog.setLeftText(leftText);
        return dialog;
    }

    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text) && rightButton != null) {
            rightButton.setText(text);
        }

    }

    public void setTitleText(String title) {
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
     * Returns 0 when no resource of that name and type exists in the app's package.
     */
    public static int getResourceId(Context context, String resourceName, String type) {
        return context.getResources().getIdentifier(resourceName, type, context.getPackageName());
    }

    private void initView(Context context) {
        setCancelable(true);
        setCanceledOnTouchOutside(false);


        View layout = LayoutInflater.from(context).inflate(this.getLayoutId(context), null);
        setContentView(layout);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (attrs != null) {
            attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attrs.gravity = Gravity.CENTER;
        }

        this.titleView = (TextView) layout.findViewById(getResourceId(context, "kkk_fuse_dialog_title", "id"));
        this.contentView = (TextView) layout.findViewById(getResourceId(context, "kkk_fuse_dialog_content", "id"));
        this.rightButton = (TextView) layout.findViewById(getResourceId(context, "kkk_fuse_dialog_right", "id"));
        this.leftButton = (TextView) layout.findViewById(getResourceId(context, "kkk_fuse_dialog_left", "id"));
        // The title starts hidden; setTitleText shows it only for a non-empty title.
        this.titleView.setVisibility(View.GONE);
    }

    /**
     * initView uses this layout. A subclass can override it to supply another layout, which must
     * still contain views with the four id names looked up there.
     */
    protected int getLayoutId(Context context) {
        return getResourceId(context, "kkk_fuse_dialog_tips_confirm", "layout");
    }

    public void setContentText(String content) {
        if (!TextUtils.isEmpty(content) && this.contentView != null) {
            // The content may be HTML: tags are interpreted and dropped, and outer whitespace is
            // trimmed. For example, "<b>确认</b>退出？ " becomes "确认退出？" as plain text without bold
            // styling.
            this.contentView.setText(Html.fromHtml(content).toString().trim());
        }

    }

    /**
     * Unlike the text setters, a null listener is passed through, which removes any click listener
     * from the button.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        if (this.leftButton != null) {
            this.leftButton.setOnClickListener(listener);
        }

    }

    public void setLeftText(String text) {
        if (!TextUtils.isEmpty(text) && this.leftButton != null) {
            this.leftButton.setText(text);
        }

    }

    public void setRightClickListener(View.OnClickListener listener) {
        if (this.rightButton != null) {
            rightButton.setOnClickListener(listener);
        }

    }
}
