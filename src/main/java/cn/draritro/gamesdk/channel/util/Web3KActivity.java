/*
 * Full-screen web page activity opened with a URL in the "gm_url" extra. onCreate binds the back
 * button, close icon and title from resources found by name. initWebView then configures the
 * WebView, exposes a PayJsBridge object to page scripts as KKKSDK, and loads the URL. Links with
 * tel, weixin or alipays schemes are handed to other apps, and the last such URL together with the
 * latest intercepted URL decide how far goBack rewinds history. Page file-upload requests open an
 * image chooser, whose result returns through onActivityResult with request code 2.
 */
package cn.draritro.gamesdk.channel.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ToastUtil;
import cn.draritro.tools.device.DeviceInfoUtils;

public class Web3KActivity extends Activity {

    private WebView webView;
    private String url;
    private TextView titleView;

    Button backButton = null;

    private ValueCallback<Uri> filePathCallback;

    /**
     * Set to each tel, weixin or alipays URL that is handed off, and never cleared. Once a weixin
     * link has been opened, the back button stays hidden and goBack keeps its WeChat rule for the
     * rest of the activity.
     */
    private String lastAppUrl; //上一个跳转到app的url
    /**
     * The last URL seen by shouldOverrideUrlLoading; goBack compares it with lastAppUrl.
     */
    private String currentUrl;

    /**
     * Pending callback from onShowFileChooser. The WebView waits until it is invoked, and it is
     * cleared after one use.
     */
    private ValueCallback<Uri[]> filePathCallbacks;

    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, Web3KActivity.class);
        intent.putExtra("gm_url", url);
        // NEW_TASK lets the activity be started from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.d("webview onActivityResult");
        if (webView == null) {
            return;
        }
        if (requestCode == 1) {
            Logger.d("onActivityResult FILECHOOSER_RESULTCODE");
            if (filePathCallback != null) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                filePathCallback.onReceiveValue(result);
                filePathCallback = null;
            }
        } else if (requestCode == 2) {
            Logger.d("onActivityResult FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
            // A cancelled pick or missing data yields an empty array instead of null, which ends
            // the page's pending upload with no file. A chosen file is delivered as a one-element
            // array.
            if (filePathCallbacks != null) {
                Uri result = intent == null || resultCode != RESULT_OK ? null
                        : intent.getData();
                if (result == null) {
                    filePathCallbacks.onReceiveValue(new Uri[]{});
                } else {
                    filePathCallbacks.onReceiveValue(new Uri[]{result});
                }
                filePathCallbacks = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * The back key and the back button both use this, and the activity finishes when there is no
     * history. After a weixin handoff, history steps back one entry if the latest intercepted URL
     * is still the weixin link, and two entries if another URL has been intercepted since. Without
     * a weixin handoff, it does a normal one-step goBack.
     */
    private void goBack() {
        if (webView != null && webView.canGoBack()) {
            if (!TextUtils.isEmpty(lastAppUrl) && lastAppUrl.startsWith("weixin")) {
                //当前页就是跳转app的页面，那么返回一页
                if (lastAppUrl.equals(currentUrl)) {
                    webView.goBackOrForward(-1);
                } else { //当前页和跳转app页面不一致，那么返回两页
                    webView.goBackOrForward(-2);
                }
            } else {
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("gm_url");
        Logger.d(url);
        // This must run before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getResourceId("kkk_fuse_webview", "layout", this));
        backButton = (Button) findViewById(getResourceId("kkk_fuse_webview_back", "id", this));
        titleView = (TextView) findViewById(getResourceId("kkk_fuse_webview_title", "id", this));

        ImageView closeImage = (ImageView) findViewById(getResourceId("kkk_fuse_close", "id", this));

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initWebView(this);
    }


    private int getResourceId(String resourceName, String type, Context context) {
        return context.getResources().getIdentifier(resourceName, type, context.getPackageName());
    }


    @SuppressLint({"SetJavaScriptEnabled", "NewApi", "JavascriptInterface"})
    private void initWebView(Context context) {
        webView = (WebView) findViewById(getResourceId("kkk_fuse_webview", "id", this));
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is needed for the KKKSDK bridge added below. DOM storage and a database in
        // the cache directory let page scripts keep data.
        webSettings.setJavaScriptEnabled(true);    //启用js
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);

        // 等比例缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSaveFormData(true); // 记录表单提交内容
        webView.getSettings().setSavePassword(false);

        webSettings.setJavaScriptEnabled(true);


        webView.setScrollBarStyle(0);

        WebSettings settings = webView.getSettings();

        webView.getSettings().setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        String dir = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setDatabasePath(dir);

        // MIXED_CONTENT_NEVER_ALLOW stops an HTTPS page from loading HTTP resources; the check ">
        // 21" applies it from API 22 on.
        if (Build.VERSION.SDK_INT > 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(url);
        //添加js桥代码
        webView.addJavascriptInterface(new PayJsBridge(this), "KKKSDK");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
                // The back button appears only when the WebView has history, and is hidden after
                // any weixin handoff regardless of history.
                if (view.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(lastAppUrl) && lastAppUrl.startsWith("weixin")) { //微信支付回来，隐藏back按钮
                    backButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d("onPageStarted");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.d("url = " + url);
                Uri uri = Uri.parse(url);
                currentUrl = url;
                Logger.d("uri scheme : " + uri.getScheme());
                if ("tel".equals(uri.getScheme()) || "weixin".equals(uri.getScheme())
                        || "alipays".equals(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    lastAppUrl = url;
                    // resolveActivity checks that some app can handle the URI before starting it.
                    // With no handler, a weixin link shows a toast and closes this page, while tel
                    // and alipays links are dropped.
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Logger.d("package not exists");
                        if ("weixin".equals(uri.getScheme())) {
                            ToastUtil.toastInfo(Web3KActivity.this.getApplicationContext(), "请安装微信客户端后再使用");
                            Web3KActivity.this.finish();
                        }
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // While offline, the title shows "网络异常" whatever title the page sent.
                if (!DeviceInfoUtils.isNetworkConnected(Web3KActivity.this.getApplicationContext())) {
                    titleView.setText("网络异常");
                } else if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                    Logger.d("webview title:" + view.getTitle());
                    // Titles longer than 10 characters are cut to 10 characters plus "...", so a
                    // 12-character title shows as 13 characters.
                    String message = view.getTitle();
                    //大于10位时进行裁剪显示
                    if (message.length() > 10) {
                        message = message.substring(0, 10) + "...";
                    }
                    titleView.setText(message);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app handles the chooser and will call
                // the callback later from onActivityResult.
                Web3KActivity.this.openFileChooser(filePathCallback);
                return true;
            }
        });
    }

    private void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
        filePathCallbacks = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        Web3KActivity.this.startActivityForResult(chooserIntent, 2);
    }


}
