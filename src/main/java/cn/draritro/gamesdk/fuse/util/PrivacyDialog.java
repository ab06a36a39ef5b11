/*
 * Shows the privacy agreement in a WebView inside a modal dialog and reports the user's choice
 * through PrivacyListener. The constructor builds everything: it sizes the window from the screen
 * orientation, binds the layout views and wires the buttons. Callers then use setTitleType,
 * setButtonType, setListener and loadPage to choose which header and buttons show and which page
 * loads. Every agreeing control dismisses the dialog and calls onAgree, while the disagree button
 * opens a PrivacyDisagreeDialog that ends in either onAgree or onDisagree. loadPage adds query
 * parameters taken from MetaDataUtil and exposes a JavaScript object only to pages with the same
 * origin.
 */
package cn.draritro.gamesdk.fuse.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.MetaDataUtil;
import cn.draritro.gamesdk.base.util.ResUtils;

/**
 *
 * 隐私协议对话框
 *
 */
public class PrivacyDialog extends Dialog {

    /**
     * Kept for resource lookups and for building the disagree dialog; initView casts it to
     * Activity, so it must be one.
     */
    private Context context;
    private WebView webView;

    private LinearLayout container;
    private LinearLayout titleTab;
    private TextView titleView;
    private View titleTabLine;

    private ImageView closeButton;

    private LinearLayout confirmLayout;
    private Button knowButton;
    private Button letButton;
    private Button rightButton;

    private PrivacyDisagreeDialog disagreeDialog;
    /**
     * Package-private and may stay null; every callback site checks it, so without a listener the
     * dialog simply closes without reporting.
     */
    PrivacyListener listener;

    /**
     * Read once in initView; true gives the container a drawable background, false keeps it
     * transparent and adds theme=dark to the page URL.
     */
    private boolean maJiaEnabled = false;
    private Drawable background;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Hides all three header views first, so exactly one layout results: 1 shows the plain title,
     * 2 shows the tab row with its divider line, and any other value leaves the header empty.
     */
    public void setTitleType(int type) {
        titleTab.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        titleTabLine.setVisibility(View.GONE);
        switch (type) {
            case 1:
                titleView.setVisibility(View.VISIBLE);
                break;
            case 2:
                titleTab.setVisibility(View.VISIBLE);
                titleTabLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    public int getViewId(Context context, String name, String defType) {
        return ResUtils.getViewId(context, name, defType);
    }

    private void initView(Context context) {
        this.context = context;
        maJiaEnabled = MetaDataUtil.getMaJiaFlag(context);
        // An empty BitmapDrawable replaces the default dialog window background, leaving only the
        // layout's own backgrounds visible.
        this.getWindow().setBackgroundDrawable(new BitmapDrawable());
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Neither outside touches nor the back key close the dialog, so it ends only through its
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(LayoutInflater.from(context).inflate(getViewId(context, "kkk_fuse_yinsi_dialog", "layout"), null));
        Window window = this.getWindow();
        // Throws ClassCastException unless the dialog was built with an Activity context.
        Display d = ((Activity)context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();

        Configuration mConfiguration = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Integer division runs before the multiply: in portrait a 1080 px wide display gives
        // 1080/8*7 = 945 px and the height is left as is; in landscape a 2340 x 1080 display gives
        // width 2340/8*5 = 292*5 = 1460 and height 1080/5*4 = 864.
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            p.width = d.getWidth() / 8 * 7;
        } else {
            p.height = d.getHeight() / 5 * 4;
            p.width = d.getWidth() / 8 * 5;
        }
        // The changed params take effect only once they are written back to the window.
        window.setAttributes(p);

        webView = (WebView)findViewById(getViewId(this.context, "kkk_fuse_yinsi_wv", "id"));
        container = (LinearLayout)findViewById(getViewId(this.context, "kkk_fuse_yinsi_container", "id"));
        closeButton = (ImageView)findViewById(getViewId(this.context, "kkk_fuse_iv_header_close", "id"));
        confirmLayout = (LinearLayout)findViewById(getViewId(this.context, "kkk_fuse_ll_confirm", "id"));
        knowButton = (Button)findViewById(getViewId(this.context, "kkk_fuse_btn_i_know", "id"));
        letButton = (Button)findViewById(getViewId(this.context, "kkk_fuse_dialog_btn_let", "id"));
        rightButton = (Button)findViewById(getViewId(this.context, "kkk_fuse_dialog_btn_right", "id"));
        titleTab = (LinearLayout)findViewById(getViewId(this.context, "kkk_fuse_title_tab", "id"));
        titleView = (TextView)findViewById(getViewId(this.context, "kkk_fuse_tv_title", "id"));
        TextView titleLeft = (TextView)findViewById(getViewId(this.context, "kkk_fuse_tv_title_left", "id"));
        TextView titleRight = (TextView)findViewById(getViewId(this.context, "kkk_fuse_tv_title_right", "id"));
        titleTabLine = findViewById(getViewId(this.context, "kkk_fuse_title_tab_line", "id"));

        if (maJiaEnabled) {
            background = context.getResources().getDrawable(getViewId(this.context, "kkk_fuse_dialog_bg_bottom_white", "drawable"));
            container.setBackgroundDrawable(background);
        } else {
            container.setBackgroundColor(Color.TRANSPARENT);
        }

        // Both calls keep the WebView from painting over the container background chosen above.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.getBackground().setAlpha(0);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSavePassword(false);

        // Closing through the header icon counts as agreement, like the know and right buttons
        // below: each dismisses first and then calls onAgree.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
        // Disagreeing is two-step: a fresh confirmation dialog is created on each tap, and this
        // dialog stays open underneath until the user answers it.
        letButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disagreeDialog = new PrivacyDisagreeDialog(PrivacyDialog.this.context);
                disagreeDialog.setYesListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both answers close the confirmation and this dialog before reporting;
                        // yes reports onAgree, no reports onDisagree.
                        disagreeDialog.dismiss();
                        dismiss();
                        if (listener != null) {
                            listener.onAgree();
                        }
                    }
                });
                disagreeDialog.setNoListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disagreeDialog.dismiss();
                        dismiss();
                        if (listener != null) {
                            listener.onDisagree();
                        }
                    }
                });
                disagreeDialog.show();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
            }
        });
    }

    // 加载页面
    @SuppressLint({ "JavascriptInterface", "NewApi" })
    public void loadPage(int contentViewType, String url) {
        // A null url is logged and nothing is loaded.
        if (url == null) {
            Logger.e("yinsi dialog setContentViewType url is null");
            return;
        }

        if (!url.contains("?")) {
            url += "?a=1";
        }

        if (!maJiaEnabled) {
            url += "&theme=dark";
        }

        String authStr = MetaDataUtil.getPermissionList(context);
        if (!TextUtils.isEmpty(authStr)) {
            url += "&auth_key=" + authStr;
        }

        String sdkStr = MetaDataUtil.getSDKList(context);
        if (!TextUtils.isEmpty(sdkStr)) {
            url += "&sdk_key=" + sdkStr;
        }

        url += "&os=1";

        // Final copy of the finished URL, which the client below compares navigation targets
        // against.
        final String pageUrl = url;
        final YinSiJavaScript javaScript = new YinSiJavaScript(context);
        // The object is registered as KKKSDK before the first load, so the initial page can call
        // it.
        webView.addJavascriptInterface(javaScript, "KKKSDK");
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // On each in-page navigation the KKKSDK object is re-added for targets with the
                // same host, scheme and port as pageUrl, and removed for any other target, before
                // the target is loaded.
                if (isSameOrigin(pageUrl, url)) {
                    view.addJavascriptInterface(javaScript, "KKKSDK");
                } else {
                    view.removeJavascriptInterface("KKKSDK");
                }
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }

    public static boolean isSameOrigin(String pageUrl, String url) {
        if (url == null) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri target = Uri.parse(url);
        return page.getHost() != null
                && page.getHost().equalsIgnoreCase(target.getHost())
                && page.getScheme() != null
                && page.getScheme().equalsIgnoreCase(target.getScheme())
                && page.getPort() == target.getPort();
    }

    /**
     * Works like setTitleType: 1 shows the single know button, 2 shows the confirm row, and any
     * other value hides both.
     */
    public void setButtonType(int type) {
        knowButton.setVisibility(View.GONE);
        confirmLayout.setVisibility(View.GONE);
        switch (type) {
            case 1:
                knowButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                confirmLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐私协议监听器
     */
    public interface PrivacyListener {
        /**
         * Called after the dialog is dismissed: onAgree comes from any agreeing control or from
         * the confirmation's yes, and onDisagree only from the confirmation's no.
         */
        void onAgree();
        void onDisagree();
    }

    /**
     * Can be set at any time before a button is pressed, because the click handlers read the field
     * at click time.
     */
    public void setListener(PrivacyListener listener) {
        this.listener = listener;
    }
}
