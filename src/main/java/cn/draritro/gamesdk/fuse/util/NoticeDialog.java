/*
 * Shows an announcement dialog built from a layout looked up by resource name, with a title,
 * scrollable content and either one action button or a pair of bottom buttons. The static
 * newNoticeDialog overloads pass nulls down to the eleven-argument one, which fills the title and
 * content, wires the action button to open a link or dismiss, and swaps in the bottom buttons when
 * both listeners are given. The back key is swallowed and the close icon stays hidden until
 * showCloseImage is called, so by default the dialog closes only through its buttons.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ResUtils;
import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.tools.DensityUtils;

/**
 * 说明：公告
 */

public class NoticeDialog extends Dialog {
    public ScrollView mScrollView;
    /**
     * Kept so setContent can read the screen size when it is an Activity.
     */
    Context context;
    public TextView tvTitleView;
    public TextView tvContentView;
    public TextView tvActionView;
    private ImageView closeImage;
    private LinearLayout actionLayout;
    public TextView bottomLeftView;
    public TextView bottomRightView;

    public NoticeDialog(Context context) {
        super(context);
        init(context);
    }

    private int getResId(String layoutName, String type, Context context) {
        return ResUtils.getViewId(context, layoutName, type);
    }

    /**
     * @param context
     * @param url           跳转链接
     * @param titleText
     * @param contentText
     * @param clickListener 按钮点击事件
     * @param urlType       "1" 用外部浏览器打开，"0" 用内置网页打开
     * @param actionDefault 按钮文字
     */
    public static Dialog newNoticeDialog(final Context context, final String url, String titleText, String contentText,
                                         final View.OnClickListener clickListener, final String urlType, String actionDefault) {
        // Passes null bottom listeners, so no bottom buttons appear.
        return newNoticeDialog(context, url, titleText, contentText, clickListener, urlType, null, null, actionDefault);
    }

    /**
     * When url is non-empty, urlType must be non-null. Values other than "1" and "0" open
     * nothing.
     */
    public void goWeb(Activity activity, String url, String urlType) {
        // Same link handling as the action button in setUrl, but started from the given activity
        // and without dismissing the dialog.
        if (!TextUtils.isEmpty(url)) {
            if (urlType.equals("1")) {
                Uri uri = Uri.parse(url);
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(i);
            } else if (urlType.equals("0")) {
                Intent intent = new Intent();
                intent.setClass(activity, FuseWebActivity.class);
                intent.putExtra("gm_url", url);
                activity.startActivity(intent);
            }
        }
    }

    public void init(Context context) {
        this.context = context;
        // An empty BitmapDrawable replaces the default dialog window background, leaving only the
        // layout's own drawing.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResId("kkk_fuse_dialog", "layout", context));
        tvTitleView = (TextView) findViewById(getResId("kkk_fuse_tv_title", "id", context));
        mScrollView = (ScrollView) findViewById(getResId("kkk_fuse_sv", "id", context));
        tvContentView = (TextView) findViewById(getResId("kkk_fuse_tv_content", "id", context));
        tvActionView = (TextView) findViewById(getResId("kkk_fuse_tv_action", "id", context));
        closeImage = (ImageView) findViewById(getResId("kkk_fuse_iv_close", "id", context));
        actionLayout = (LinearLayout) findViewById(getResId("kkk_fuse_ll_action", "id", context));
        bottomLeftView = (TextView) findViewById(getResId("kkk_fuse_tv_left", "id", context));
        bottomRightView = (TextView) findViewById(getResId("kkk_fuse_tv_right", "id", context));
        // Hidden by default; showCloseImage makes it visible and may replace the plain dismiss
        // listener set below.
        closeImage.setVisibility(View.GONE);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consuming both the down and up events of the back key keeps the dialog open even
                // though the factory marks it cancelable.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setAction(String action) {
        tvActionView.setText(action);
    }

    public void setActionClick(View.OnClickListener clickListener) {
        tvActionView.setOnClickListener(clickListener);
    }

    public void setBottomActionClick(View.OnClickListener leftClickListener, View.OnClickListener rightClickListener) {
        bottomLeftView.setOnClickListener(leftClickListener);
        bottomRightView.setOnClickListener(rightClickListener);
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            // HTML is rendered to plain text and trimmed, so tags and styling are dropped.
            tvContentView.setText(Html.fromHtml(content).toString().trim());
        }
        if (mScrollView != null) {
            // Cap on the scroll area height in pixels: 600 in portrait, 400 when the display is
            // wider than tall; a non-Activity context throws on the cast and keeps 600.
            int maxHeight = 600;
            try {
                Activity activity = (Activity) (context);
                int heigth = DensityUtils.getDisplayHeigth(activity);
                int width = DensityUtils.getDisplayWidth(activity);
                if (width > heigth) {
                    maxHeight = 400;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            int len = TextUtils.isEmpty(content) ? 0 : Html.fromHtml(content).toString().trim().length();
            // Height estimate assumes about 18 characters per 54-pixel line with at least 3 lines:
            // 100 characters gives 5 then 6 lines, 324; 250 characters gives 14 lines, 756, capped
            // to 600 in portrait; empty content gives 162.
            int line = len / 18;
            if (line <= 2) {
                line = 3;
            } else {
                line += 1;
            }
            //如果内容超出最大高度按最大高度算
            int mHeight = 54 * line;
            if (mHeight > maxHeight) {
                mHeight = maxHeight;
            }
            // New params drop the layout's own rules for the scroll view, so it is placed below
            // the title again.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mHeight);
            params.addRule(RelativeLayout.BELOW, tvTitleView.getId());
            mScrollView.setLayoutParams(params);
        }
    }


    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitleView.setText(title);
            tvTitleView.setVisibility(View.VISIBLE);
        } else {
            tvTitleView.setText("");
        }
    }

    public void setUrl(final Context context, final String url, final String urlType, String actionText) {
        // Only null falls back to the default label; an empty string leaves the button blank.
        if (actionText == null) {
            setAction("查看详情");
        } else {
            setAction(actionText);
        }
        setActionClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses before launching; urlType "1" opens the link in the system browser,
                // "0" in FuseWebActivity under gm_url, any other value only closes the dialog. A
                // null urlType with a non-empty url throws here.
                if (isShowing()) {
                    dismiss();
                }
                if (!TextUtils.isEmpty(url)) {
                    if (urlType.equals("1")) {
                        Uri uri = Uri.parse(url);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(i);
                    } else if (urlType.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(context, FuseWebActivity.class);
                        intent.putExtra("gm_url", url);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Shows the two bottom buttons in place of the single action button.
     */
    public void showBottomAction() {
        tvActionView.setVisibility(View.GONE);
        actionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The icon is shown in every case; a non-enforced notice keeps the dismiss listener set in
     * init and ignores clickListener.
     */
    public void showCloseImage(boolean isEnforceNotice, View.OnClickListener clickListener) {
        closeImage.setVisibility(View.VISIBLE);
        if (isEnforceNotice) {
            //强制公告
            if (clickListener == null) {
                closeImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.d("公告关闭，退出游戏");
                        dismiss();
                        // Ends the whole process after dismissing, so a forced notice cannot be
                        // closed while staying in the game.
                        System.exit(0);
                    }
                });
            } else {
                closeImage.setOnClickListener(clickListener);
            }
        }
    }

    public static Dialog newNoticeDialog(final Context context, final String url, String titleText, String contentText,
                                         final View.OnClickListener clickListener, final String urlType, final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener, String actionDefault) {
        // Passes null bottom texts, so the bottom buttons keep the layout's labels.
        return newNoticeDialog(context, url, titleText, contentText, clickListener, urlType, leftClickListener, rightClickListener, actionDefault, null, null);
    }

    public void setAction(String leftText, String rightText) {
        bottomLeftView.setText(leftText);
        bottomRightView.setText(rightText);
    }

    /**
     * @param context
     * @param url                跳转链接
     * @param titleText
     * @param contentText
     * @param clickListener      按钮点击事件
     * @param urlType            "1" 用外部浏览器打开，"0" 用内置网页打开
     * @param leftClickListener  左侧底部点击事件
     * @param rightClickListener 右侧底部点击事件
     * @param actionDefault      按钮文字
     * @param leftText           左侧底部文字
     * @param rightText          右侧底部文字
     */
    public static Dialog newNoticeDialog(final Context context, final String url, String titleText, String contentText,
                                         final View.OnClickListener clickListener, final String urlType, final View.OnClickListener leftClickListener, final View.OnClickListener rightClickListener, String actionDefault, String leftText, String rightText) {
        final NoticeDialog dialog = new NoticeDialog(context);
        // Cancelable is set, but the back key listener from init still consumes back presses and
        // touch outside is off.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        // Resolves to this class's setTitle(String), not Dialog's setTitle(CharSequence), so empty
        // titles are handled as above.
        dialog.setTitle(titleText);
        dialog.setContent(contentText);
        if (!TextUtils.isEmpty(url)) {
            dialog.setUrl(context, url, urlType, actionDefault);
            // A given clickListener replaces the link-opening listener that setUrl just installed,
            // so the link is not opened.
            if (clickListener != null) {
                dialog.setActionClick(clickListener);
            }
        } else {
            // Without a link the button reads actionDefault or the default label, and by default
            // only dismisses.
            if (actionDefault != null && !actionDefault.isEmpty()) {
                dialog.setAction(actionDefault);
            } else {
                dialog.setAction("我知道了");
            }
            if (clickListener == null) {
                dialog.setActionClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                dialog.setActionClick(clickListener);
            }
        }
        // Bottom buttons appear only when both listeners are given, and their texts change only
        // when both texts are given too.
        if (leftClickListener != null && rightClickListener != null) {
            dialog.showBottomAction();
            dialog.setBottomActionClick(leftClickListener, rightClickListener);
            if (leftText != null && rightText != null) {
                dialog.setAction(leftText, rightText);
            }
        }
        return dialog;
    }
}
