/*
 * Shows an app-update prompt that can turn into a download progress view and finally an install
 * button. All widgets are looked up once in initViews, which the constructor runs. setUpdateInfo
 * sets the title, text and button layout. setDownloadState switches to the progress view, and
 * setProgress, setSpeed and setStatus update it. showInstallButton replaces the right button's
 * action with installing the APK. The public setters only change widgets, so the order of the
 * caller's calls decides what is shown.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.draritro.gamesdk.base.track.EventTrackTag;
import cn.draritro.gamesdk.base.util.ResUtils;
import cn.draritro.gamesdk.fuse.CommonSdkMangerImpl;
import cn.draritro.tools.AppUtils;

import java.io.File;

public class DownloadDialog extends Dialog {
	private Context context;

	private TextView statusText;
	private SeekBar progressBar;
	Button leftButton;
	Button rightButton;
	/**
	 * When set through setApkFile, this file is used instead of the one passed to
	 * showInstallButton.
	 */
	File apkFile;

	private RelativeLayout downRoot;
	private TextView contentText;
	private TextView titleText;
	private LinearLayout webLayout;
	private TextView webText;
	private View dividerLine;


	public DownloadDialog(Context context) {
		super(context);
		setCanceledOnTouchOutside(true);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// initViews calls setCancelable(false) after this, so the back key does not cancel the
		// dialog.
		initViews(context, false, false);
	}

	public void showInstallButton(final File apk) {
		statusText.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		rightButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// apkFile is read at click time, so a setApkFile call made after showInstallButton
				// still takes effect.
				if (apkFile != null) {
					AppUtils.installPackage(context, apkFile);
				} else {
					AppUtils.installPackage(context, apk);
				}
				CommonSdkMangerImpl.invokeTrackSdkUpdate(context, EventTrackTag.SdkUpdateEvent.OPT_TYPE_INSTALL_UPDATE);
			}
		});
	}

	/**
	 * Reorders the arguments so callers pass name, type and then context.
	 */
	private int getResId(String name, String type, Context context) {
		return ResUtils.getViewId(context, name, type);
	}

	private void initViews(Context context, Boolean preForce, Boolean cancelable) {
		this.context = context;
		setCancelable(false);
		setContentView(getResId("kkk_fuse_down_seekbar", "layout", context));
		statusText = (TextView) findViewById(getResId("kkk_fuse_tv_downspeed", "id", context));
		progressBar = (SeekBar) findViewById(getResId("kkk_fuse_seekbar", "id", context));

		leftButton = (Button) findViewById(getResId("kkk_fuse_dialog_btn_left", "id", context));
		rightButton = (Button) findViewById(getResId("kkk_fuse_dialog_btn_right", "id", context));

		downRoot = findViewById(getResId("kkk_fuse_rl_down", "id", context));

		contentText = findViewById(getResId("kkk_fuse_dialog_content", "id", context));
		titleText = findViewById(getResId("kkk_fuse_dialog_title", "id", context));

		dividerLine = findViewById(getResId("kkk_fuse_dialog_line", "id", context));

		webLayout = findViewById(getResId("kkk_fuse_ll_do_to_web", "id", context));
		webText = findViewById(getResId("kkk_fuse_tv_do_to_web", "id", context));
		// Consuming every touch keeps the user from dragging the bar, so only setProgress moves
		// it.
		progressBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		// The progress area and web link stay hidden until setDownloadState(2).
		downRoot.setVisibility(View.GONE);
		webLayout.setVisibility(View.GONE);
		webText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	public void setProgress(int progress) {
		progressBar.setProgress(progress);
	}

	public void setStatus(String text) {
		statusText.setText(text);
	}

	public void setUpdateInfo(String title, String content, int type) {
		if (titleText != null) {
			titleText.setText(title);
		}
		if (contentText != null) {
			content = Html.fromHtml(content).toString().trim();
			contentText.setText(content);
			contentText.setMovementMethod(LinkMovementMethod.getInstance());
		}

		// Type 1 shows only the right "update now" button; types 2 and 3 add the left "update
		// later" button and the divider; any other type leaves the buttons as the layout has them.
		switch (type) {
			case 1:
				dividerLine.setVisibility(View.GONE);
				leftButton.setVisibility(View.GONE);
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText("立即更新");
				break;
			case 2:
			case 3:
				dividerLine.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.VISIBLE);
				rightButton.setVisibility(View.VISIBLE);
				leftButton.setText("稍后更新");
				rightButton.setText("立即更新");
				break;
		}

	}

	public void setDownloadState(int downloadState) {
		// State 2 shows the progress area and web link and leaves only the right button, labelled
		// "downloading". State 3 relabels that button "install" and hides the web link but keeps
		// the progress area visible. Other values change nothing.
		switch (downloadState) {
			case 2:// 下载中
				downRoot.setVisibility(View.VISIBLE);
				webLayout.setVisibility(View.VISIBLE);
				leftButton.setVisibility(View.GONE);
				dividerLine.setVisibility(View.GONE);
				rightButton.setText("下载中");
				break;
			case 3:// 下载完成
				statusText.setText("下载完成");
				rightButton.setText("安装");
				webLayout.setVisibility(View.GONE);
				break;
		}
	}

	public void setWebUrl(final String url) {
		if (context != null && webText != null) {
			webText.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
					// Activity.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setData(Uri.parse(url));
					context.startActivity(intent);
				}
			});
		}
	}

	public void setApkFile(File file) {
		this.apkFile = file;
	}

	public void setSpeed(long speed) {
		// The value is printed as given, followed by KB/S, with no unit conversion here.
		statusText.setText("下载速度：" + speed + "KB/S");
	}

	/**
	 * rightListener goes to the right button and leftListener to the left; showInstallButton later
	 * replaces the right one.
	 */
	public void setButtonListeners(View.OnClickListener rightListener,
								   View.OnClickListener leftListener) {
		if (rightButton != null) {
			rightButton.setOnClickListener(rightListener);
		}
		if (leftButton != null) {
			leftButton.setOnClickListener(leftListener);
		}
	}
}
