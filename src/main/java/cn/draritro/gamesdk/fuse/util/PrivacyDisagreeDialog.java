/*
 * Second-step confirmation shown when the user declines the privacy agreement. The constructor
 * builds the modal window, sizes it only in portrait and binds the views. The owner then supplies
 * the yes and no click handlers through setYesListener and setNoListener, which rely on initView
 * having already found the buttons.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ResUtils;

public class PrivacyDisagreeDialog extends Dialog {

    private Context context;

    private LinearLayout container;

    private TextView tipsView;

    private ImageView closeButton;
    private Button yesButton;
    private Button noButton;

    private boolean maJiaEnabled = false;
    private Drawable background;

    public PrivacyDisagreeDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public int getViewId(Context context, String name, String defType) {
        return ResUtils.getViewId(context, name, defType);
    }

    /**
     * Replaces any earlier handler on the yes button; the dialog adds no dismiss of its own here,
     * so the supplied handler must close it.
     */
    public void setYesListener(View.OnClickListener listener) {
        yesButton.setOnClickListener(listener);
    }

    public void setNoListener(View.OnClickListener listener) {
        noButton.setOnClickListener(listener);
    }

    private void initView(Context context) {
        this.context = context;
        maJiaEnabled = MetaDataUtil.getMaJiaFlag(context);
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The layout is inflated from a resource id that ResUtils looks up by name at run time.
        setContentView(getViewId(context, "kkk_fuse_yinsi_disagree_dialog", "layout"));
        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Only portrait gets a width of 7/8 of the display (a 1080 px width gives 945), and in
        // landscape the window keeps its default size. Because of the Activity cast, the context
        // must be an Activity when in portrait.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            Window window = this.getWindow();
            Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            //竖屏
            p.width = d.getWidth() / 8 * 7;
            window.setAttributes(p);
        }

        closeButton = (ImageView)findViewById(getViewId(this.context, "kkk_fuse_iv_header_close", "id"));
        yesButton = (Button)findViewById(getViewId(this.context, "kkk_fuse_btn_yes", "id"));
        noButton = (Button)findViewById(getViewId(this.context, "kkk_fuse_btn_no", "id"));
        container  = (LinearLayout)findViewById(getViewId(this.context, "kkk_fuse_yinsi_disagree_container", "id"));
        tipsView = (TextView)findViewById(getViewId(this.context, "kkk_fuse_yinsi_disagree_tips", "id"));

        // With the flag set, the tips text turns black over the drawable background; otherwise the
        // container is transparent and the text keeps its layout color.
        if (maJiaEnabled) {
            background = context.getResources().getDrawable(getViewId(this.context, "kkk_fuse_dialog_bg_bottom_white", "drawable"));
            container.setBackgroundDrawable(background);
            tipsView.setTextColor(Color.BLACK);
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }

        // The close icon only dismisses this dialog and notifies nobody, so the caller's privacy
        // dialog stays open and the user can choose again.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
