/*
 * Shows a web page in a portrait activity with a title bar, back and close buttons, a loading
 * dialog and image upload, and exposes a JavaScript bridge named KKKINTESDK. start launches it
 * with the address in the "gm_url" extra; onCreate reads that address, builds the views, and
 * initWebView configures the WebView and loads the page. pageUrl follows every page start, so
 * isPageOnGmOrigin, which the bridge calls, can turn away calls from pages whose origin differs
 * from the starting address. Picker results come back through onActivityResult to the pending
 * upload callback. A reservation reported by the page opens a notice dialog that finishes the
 * activity when confirmed.
 */
package cn.draritro.gamesdk.fuse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import cn.draritro.gamesdk.base.inter.ICallback;
import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ResUtils;
import cn.draritro.gamesdk.fuse.util.NoticeDialog;
import cn.draritro.gamesdk.fuse.util.PrivacyDialog;
import cn.draritro.tools.view.dialog.CircleProgressLoadingDialog;

import java.lang.reflect.Field;

@SuppressLint("SetJavaScriptEnabled")
public class FuseWebActivity extends Activity {
    /**
     * Starting address read from the intent in onCreate; it is not changed after that.
     */
    private String gmUrl;
    /** The address of the page on screen; its script reaches the bridge only on gmUrl's origin. */
    private volatile String pageUrl;

    private CircleProgressLoadingDialog loadingDialog;

    private TextView titleView;
    private WebView webView;
    private ValueCallback<Uri> fileUploadCallback;
    private ValueCallback<Uri[]> fileUploadCallbackLollipop;
    /**
     * Read from the static CommonSdkMangerImpl.webCallback in onCreate; MyJavaScript checks it for
     * null before use.
     */
    ICallback callback;
    Button backButton = null;

    /**
     * True when there is an active network that is connected or connecting; the title handler uses
     * it to show a network-error label.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static void start(Context context, String gmUrl) {
        Intent intent = new Intent();
        intent.setClass(context, FuseWebActivity.class);
        intent.putExtra("gm_url", gmUrl);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    // Resets the activity's declared orientation through reflection
    public boolean fixOrientation(Activity activity) {
        try {
            // Reads Activity's hidden mActivityInfo field; if the field cannot be found or read,
            // the exception is printed and false is returned.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo activityInfo = (ActivityInfo) field.get(activity);
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private final static int FILECHOOSER_RESULTCODE = 1;
    private final static int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.d("webview onActivityResult");
        // No WebView means there is nothing waiting for a result, so the result is ignored.
        if (null == webView) {
            return;
        }

        if (requestCode == FILECHOOSER_RESULTCODE) {
            Logger.d("onActivityResult FILECHOOSER_RESULTCODE");
            if (null == fileUploadCallback)
                return;
            // A cancelled or failed pick passes null. The callback is cleared afterwards, so each
            // request is answered only once.
            Uri result = intent == null || resultCode != RESULT_OK ? null
                    : intent.getData();
            fileUploadCallback.onReceiveValue(result);
            fileUploadCallback = null;
        }
        else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            Logger.d("onActivityResult FILECHOOSER_RESULTCODE_FOR_ANDROID_5");
            if (null == fileUploadCallbackLollipop)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null
                    : intent.getData();
            // A cancelled pick still delivers an empty array rather than nothing, which settles
            // the page's pending file input.
            if (result != null) {
                fileUploadCallbackLollipop
                        .onReceiveValue(new Uri[]{result});
            }
            else {
                fileUploadCallbackLollipop.onReceiveValue(new Uri[0]);
            }
            fileUploadCallbackLollipop = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key steps back through web history and closes the activity only when there is
        // no history.
        goBackOrFinish();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // On API 26, when targetSdkVersion is 27 or higher, the declared orientation is cleared by
        // reflection and BEHIND is used instead of portrait, both before super.onCreate. Every
        // other case locks portrait and drops the title bar before setContentView.
        if (Build.VERSION.SDK_INT == 26 && getApplicationInfo().targetSdkVersion >= 27) {
            Logger.d("fix android 8.0 orientation bug");
            fixOrientation(this);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_BEHIND);
            super.onCreate(savedInstanceState);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        // Shown before loading starts and dismissed in onProgressChanged when progress reaches
        // 100.
        loadingDialog = createLoadingDialog();
        loadingDialog.show();
        callback = CommonSdkMangerImpl.webCallback;
        gmUrl = getIntent().getStringExtra("gm_url");
        // pageUrl starts equal to gmUrl, so the bridge passes the origin check until the first
        // page start replaces it.
        pageUrl = gmUrl;
        Logger.d(gmUrl);
        setContentView(resolveViewId("kkk_fuse_webview", "layout", this));
        backButton = (Button) findViewById(resolveViewId("kkk_fuse_webview_back", "id", this));
        titleView = (TextView) findViewById(resolveViewId("kkk_fuse_webview_title", "id", this));
        ImageView closeButton = (ImageView) findViewById(resolveViewId("kkk_fuse_close", "id", this));
        // Hidden until a finished page has history to go back to.
        backButton.setVisibility(View.GONE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBackOrFinish();
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initWebView(this);
    }

    private void goBackOrFinish() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    boolean isPageOnGmOrigin() {
        // Bridge methods run on a WebView background thread; pageUrl is volatile so this read sees
        // the latest value written by onPageStarted on the UI thread.
        return PrivacyDialog.isSameOrigin(gmUrl, pageUrl);
    }

    private int resolveViewId(String name, String type, Context context) {
        return ResUtils.getViewId(context, name, type);
    }

    private CircleProgressLoadingDialog createLoadingDialog() {
        CircleProgressLoadingDialog.Builder builder = new CircleProgressLoadingDialog.Builder(this);
        builder.setMessage("正在玩命加载，请稍等...", 15, new int[]{255, 255, 255, 255});
        builder.hasMessage(true);
        return builder.build();
    }

    public interface ReserveCallback{
        void onReserveSuccess();
    }

    /**
     * The dialog is created on first success and then reused. Its button dismisses it and also
     * finishes the activity.
     */
    ReserveCallback reserveCallback= new ReserveCallback() {
        @Override
        public void onReserveSuccess() {
            if (reserveDialog == null) {
                reserveDialog = NoticeDialog.newNoticeDialog(FuseWebActivity.this,
                        null,
                        "恭喜您预约成功",
                        "您已成功预约新服，游戏开服后短信通知，请留意手机短信",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (reserveDialog != null) {
                                    reserveDialog.dismiss();
                                }
                                finish();
                            }
                        },
                        "1",
                        "好的，我知道了");
            }
            reserveDialog.show();
        }
    };

    Dialog reserveDialog;

    @SuppressLint("NewApi")
    private void initWebView(Context context) {
        webView = (WebView) findViewById(resolveViewId("kkk_fuse_webview", "id", this));
        webView.setVisibility(View.VISIBLE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        String cacheDirPath = context.getCacheDir().getAbsolutePath();
        webView.getSettings().setDatabasePath(cacheDirPath);
        // On API levels above 21, HTTP resources are never loaded into HTTPS pages.
        if (Build.VERSION.SDK_INT > 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.loadUrl(gmUrl);
        // Exposed to page script as window.KKKINTESDK; every bridge method checks isPageOnGmOrigin
        // before it acts.
        webView.addJavascriptInterface(new MyJavaScript(FuseWebActivity.this, callback,reserveCallback), "KKKINTESDK");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.d("onPageFinished");
                if (view.canGoBack()) {
                    backButton.setVisibility(View.VISIBLE);
                } else {
                    backButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Logger.d("onPageStarted");
                // Recorded on every page start, including redirects, so the origin check always
                // sees the page currently loading.
                pageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // tel: links open through ACTION_VIEW and are consumed. For http and https, the
                // WebView loads the link itself (false) when there is no history, no hit result,
                // an UNKNOWN_TYPE hit such as a script redirect, or a hit whose extra contains
                // "gm.game.example". Other web links are loaded explicitly and reported as
                // handled. Any other scheme returns true and is not loaded.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    if (!view.canGoBack() || hitTestResult == null) {
                        Logger.d("!view.canGoBack()");
                        return false;
                    }
                    if (hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                            || (hitTestResult.getExtra() != null && hitTestResult.getExtra().contains("gm.game.example"))) {
                        return false;
                    }
                    view.loadUrl(url);
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading dialog is dismissed only at full progress, not on intermediate
                // updates.
                if (newProgress == 100) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                // With no connection, "网络异常" replaces the title whatever the page says. Otherwise
                // titles longer than 10 characters are cut to their first 10 characters plus
                // "...", so a 12-character title shows 10 characters and "...".
                if (!FuseWebActivity.isNetworkConnected(view.getContext())) {
                    titleView.setText("网络异常");
                } else {
                    if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                        Logger.d("webview title:" + view.getTitle());
                        String webTitle = view.getTitle();
                        if (webTitle.length() > 10) {
                            webTitle = webTitle.substring(0, 10) + "...";
                        }
                        titleView.setText(webTitle);
                    }
                }
            }


            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                FuseWebActivity.this.openFileChooser(filePathCallback);
                // Returning true tells the WebView this callback will be answered, which happens
                // later in onActivityResult.
                return true;
            }

        });
    }

    private void openFileChooser(ValueCallback<Uri[]> uploadMsg) {
        // A new chooser replaces any callback still pending from an earlier one.
        fileUploadCallbackLollipop = uploadMsg;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only image files are offered, through the system chooser.
        i.setType("image/*");
        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
    }
}
