/*
 * Shows a centred tip dialog whose confirm button counts down for five seconds and then dismisses
 * the dialog and reports a timeout. The static factory builds a new dialog, whose constructor
 * fills the static view fields. It then starts a CountDownTimer that rewrites the confirm text on
 * each tick, while confirm or close clicks cancel the timer and report a confirmation instead. The
 * views, timer and current dialog are static, so only the latest dialog is driven, and the caller
 * must still call show() on the returned dialog.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.ResUtils;

/**
 * 自定义 dialog 工具类
 */
public class CountdownTipDialog extends Dialog {

    /**
     * These are static, so each new dialog overwrites them and the static setters act on the
     * latest dialog's views.
     */
    private static TextView titleView, contentView, confirmView;
    private static ImageView closeView;

    private static CountDownTimer countDownTimer;
    private static Dialog dialog;

    private static void setConfirmText(String text) {
        if (!TextUtils.isEmpty(text) && confirmView != null) {
            confirmView.setText(text);
        }
    }

    private static void setConfirmListener(View.OnClickListener listener) {
        if (confirmView != null) {
            confirmView.setOnClickListener(listener);
        }
    }

    private static void setContentText(String text) {
        if (!TextUtils.isEmpty(text) && contentView != null) {
            // Html.fromHtml(...).toString() keeps only the plain text with the markup parsed away;
            // empty text or views not yet bound leave the view unchanged.
            contentView.setText(Html.fromHtml(text).toString().trim());
        }
    }

    protected int getLayoutId(Context context) {
        return ResUtils.getViewId(context, "kkk_fuse_dialog_tips", "layout");
    }

    public interface TipCallback {
        void onConfirm();
        void onTimeout();
    }

    private void initViews(Context context) {
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // requestWindowFeature must run before setContentView, because Android rejects feature
        // requests once content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        View layout = LayoutInflater.from(context).inflate(getLayoutId(context), null);
        setContentView(layout);

        // The window wraps its content and is centred, changing the attributes object in place.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (lp != null) {
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
        }

        titleView = layout.findViewById(ResUtils.getViewId(context, "kkk_fuse_dialog_title", "id"));
        contentView = layout.findViewById(ResUtils.getViewId(context, "kkk_fuse_dialog_content", "id"));
        confirmView = layout.findViewById(ResUtils.getViewId(context, "kkk_fuse_dialog_right", "id"));
        closeView = layout.findViewById(ResUtils.getViewId(context, "kkk_fuse_iv_close", "id"));

        // title 隐藏
        titleView.setVisibility(View.GONE);
    }

    private CountdownTipDialog(Context context) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this(context, 0);
    }

    private CountdownTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }

    public static Dialog showCountdownTip(Context context, String content, final String text, boolean showClose, final TipCallback callback) {

        // Cancelling the previous timer stops it from ticking into, or dismissing, the new dialog
        // now held in the shared static field.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        dialog = new CountdownTipDialog(context);

        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adds 1 to the whole seconds left, e.g. 4990 ms gives 4 + 1 = 5 and 980 ms gives
                // 0 + 1 = 1, so the label never shows 0.
                String countDown = String.valueOf( (int)(millisUntilFinished / 1000) + 1);
                if(dialog != null) {
                    setConfirmText(text + "（" + countDown + "）");
                }
            }

            @Override
            public void onFinish() {
                if(dialog != null) {
                    dialog.dismiss();
                    // Nulling the field makes onTimeout fire once and makes later ticks and clicks
                    // skip their work; callback is used without a null check.
                    dialog = null;
                    callback.onTimeout();
                }
            }
        };
        countDownTimer.start();

        setContentText(content);
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (countDownTimer != null && dialog != null) {
                    countDownTimer.cancel();
                    dialog.dismiss();
                    callback.onConfirm();
                }
            }
        });

        // The close icon reports onConfirm too, not onTimeout; when showClose is false, the icon
        // keeps the visibility and listener the layout gives it.
        if (showClose) {
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (countDownTimer != null && dialog != null) {
                        countDownTimer.cancel();
                        dialog.dismiss();
                        callback.onConfirm();
                    }
                }
            });
        }

        return dialog;

    }
}
