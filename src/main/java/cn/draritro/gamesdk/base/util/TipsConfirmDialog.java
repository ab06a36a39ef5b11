/*
 * Builds a two-button notice dialog whose layout and views are looked up by resource name at
 * runtime. newNoticeDialog creates it with the transparent-background constructor, then fills in
 * the title, the content and the right and left text buttons. Empty strings leave the layout's own
 * text in place. show and dismiss keep the dismissed flag current. startCountDown reads that flag
 * from a worker thread while sending ticks to handler, which rewrites the left button text and
 * finally fires leftListener.
 */
package cn.draritro.gamesdk.base.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * 异常提示信息
 */
public class TipsConfirmDialog extends Dialog {

    View.OnClickListener leftListener;
    private TextView contentView;
    private TextView leftView;
    private TextView rightView;
    private TextView titleView;
    private boolean dismissed = false;


    /**
     * The no-argument Handler binds to the looper of the thread that constructs the dialog. The
     * dialog must therefore be built on a looper thread, normally the main thread, for tick
     * updates to reach the views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            // Only what 100 is handled. obj holds the remaining seconds, so a value of 60 shows as
            // 退出游戏（60）.
            if (msg.what == 100) {
                if (leftView != null && msg.obj != null) {
                    leftView.setText("退出游戏" + "（" + msg.obj.toString() + "）");
                }
            }
        }
    };


    /**
     * getIdentifier returns 0 when the layout name is not in the app package, and inflating 0
     * fails. Subclasses can override this method to supply another layout.
     */
    protected int getLayoutId(Context context) {
        return context.getResources().getIdentifier(
                "kkk_fuse_dialog_tips_confirm", "layout",
                context.getPackageName());
    }


    private void initViews(Context context) {
        // Back can close the dialog, but taps outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        View layout = LayoutInflater.from(context).inflate(getLayoutId(context),
                null);
        setContentView(layout);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        if (layoutParams != null) {
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;

        }

        // Each view is found by an ID name in the app's package, so the layout must define all
        // four IDs. titleView is used straight away and cannot be absent.
        titleView = (TextView) layout.findViewById(context.getResources()
                .getIdentifier("kkk_fuse_dialog_title", "id",
                        context.getPackageName()));
        contentView = (TextView) layout.findViewById(context.getResources()
                .getIdentifier("kkk_fuse_dialog_content", "id",
                        context.getPackageName()));
        rightView = (TextView) layout.findViewById(context.getResources()
                .getIdentifier("kkk_fuse_dialog_right", "id",
                        context.getPackageName()));
        leftView = (TextView) layout.findViewById(context.getResources()
                .getIdentifier("kkk_fuse_dialog_left", "id",
                        context.getPackageName()));

        // title must be invisible
        titleView.setVisibility(View.GONE);

    }

    /**
     * @param context
     * @param theme
     */
    public TipsConfirmDialog(Context context, int theme) {
        // This constructor keeps the theme's background, unlike the one-argument form.
        super(context, theme);
        // requestWindowFeature must run before setContentView, which is why it comes before
        // initViews in both constructors.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    public TipsConfirmDialog(Context context) {
        super(context);
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews(context);
    }

    public static Dialog newNoticeDialog(Context context, String title, String content, View.OnClickListener rightListener, String rightStr,
                                         View.OnClickListener leftListener, String leftStr) {
        TipsConfirmDialog dialog = new TipsConfirmDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(content);
        dialog.setRightListener(rightListener);
        dialog.setRightText(rightStr);
        dialog.setLeftListener(leftListener);
        dialog.setLeftText(leftStr);
        return dialog;
    }

    public void dismiss() {
        super.dismiss();
        // Setting the flag lets the countdown thread stop at its next check.
        dismissed = true;
    }

    /**
     * 设置内容文字
     *
     * @param content
     */
    public void setContentText(String content) {
        if (!TextUtils.isEmpty(content) && contentView != null) {
            // HTML markup is parsed and then dropped by toString, keeping only plain text. For
            // example, "<b>Hi</b> " becomes Hi.
            Spanned spanned = Html.fromHtml(content);
            contentView.setText(spanned.toString().trim());
        }
    }

    /**
     * 设置左边 text 的 click 响应
     *
     * @param l
     */
    public void setLeftListener(View.OnClickListener l) {
        // The listener is stored as well as attached, because the countdown calls it directly
        // after the last tick. setRightListener keeps no such copy.
        leftListener = l;
        if (leftView != null) {
            leftView.setOnClickListener(l);
        }
    }

    /**
     * 设置左边 text 中文字
     *
     * @param content
     */
    public void setLeftText(String content) {
        if (!TextUtils.isEmpty(content) && leftView != null) {
            leftView.setText(content);
        }
    }

    /**
     * 设置右边 text 的 click 响应
     *
     * @param l click 响应
     */
    public void setRightListener(View.OnClickListener l) {
        if (rightView != null) {
            rightView.setOnClickListener(l);
        }
    }

    /**
     * 设置右边 text 中文字
     *
     * @param content
     */
    public void setRightText(String content) {
        if (!TextUtils.isEmpty(content) && rightView != null) {
            rightView.setText(content);
        }
    }

    /**
     * 设置标题，如果标题为空，则隐藏titleView
     *
     * @param title
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            // An empty title hides the view, so newNoticeDialog with a title of "" keeps it
            // hidden, as initViews left it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    public void show() {
        super.show();
        // Clearing the flag means a dialog shown again after dismiss can run a new countdown.
        dismissed = false;
    }


    /**
     * Counts 60 down to 1, one tick per second, on a new thread. One second after the tick showing
     * 1, leftListener is posted to the handler's thread, unless the dialog was dismissed.
     */
    public void startCountDown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int t = 60;
                while (t > 0) {
                    if (dismissed) {
                        break;
                    }
                    Message message = new Message();
                    message.what = 100;
                    message.obj = t;
                    handler.sendMessage(message);
                    // An interrupt only cuts this sleep short, and the loop keeps counting.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep, so a dismiss during the last second prevents
                    // the automatic click.
                    if (dismissed) {
                        break;
                    }
                    // With t starting at 60, this is the 60th pass, roughly a minute after start.
                    // Posting moves the click onto the handler's thread, the one that built the
                    // dialog.
                    if (t == 1 && leftListener != null && leftView != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                leftListener.onClick(leftView);
                            }
                        });
                    }
                    t--;
                }
            }
        }).start();
    }

}
