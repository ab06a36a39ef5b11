/*
 * Shows a centred dialog with no title bar. Its layout is found by resource name and holds a
 * title, a content text and one right-hand button with a listener the caller supplies.
 * startCountDown starts a worker thread that sends the Handler a new button label once a second,
 * then clicks the button on the Handler's thread after the last second. dismiss sets the dismissed
 * flag and show clears it, and that flag is the only thing that stops the worker early.
 */
package cn.draritro.gamesdk.base.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class TipsDialog extends Dialog {

	/**
	 * The no-argument constructor binds this Handler to the looper of the thread that builds the
	 * dialog. Message 100 carries the seconds left in obj and rewrites the button label.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 100:
				if (rightView == null || msg.obj == null)
					return;

				rightView.setText("好的（" + msg.obj.toString() + "）");
				break;
			default:
				break;
			}
		}
	};

	private TextView titleView;
	private TextView contentView;
	private TextView rightView;

	/**
	 * The countdown thread reads this before and after each sleep. When it is true, the thread
	 * stops without firing the listener.
	 */
	private boolean dismissed = false;
	
	View.OnClickListener rightListener;

	public TipsDialog(Context context) {
		super(context);

		// A transparent window background lets the layout draw its own shape. The themed
		// constructor does not set one.
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// This must run before initViews calls setContentView, because Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		initViews(context);
	}

	public static Dialog newNoticeDialog(Context ctx, String title,
			String content, View.OnClickListener listener, String right) {
		TipsDialog dialog = new TipsDialog(ctx);
		dialog.setTitleText(title);
		dialog.setContentText(content);
		dialog.setRightListener(listener);
		dialog.setRightText(right);

		return dialog;
	}

	public TipsDialog(Context context, int theme) {
		super(context, theme);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		initViews(context);
	}

	@Override
	public void dismiss() {
		super.dismiss();

		dismissed = true;
	}

	public void setContentText(String text) {
		if (!TextUtils.isEmpty(text)) {
			if (contentView != null) {
				// The HTML is parsed, reduced to plain text and trimmed, so tags are dropped. Null
				// or empty text keeps the layout's default.
				contentView.setText(Html.fromHtml(text).toString().trim());
			}
		}
	}

	public void setRightListener(View.OnClickListener listener) {
		rightListener = listener;

		if (rightView != null) {
			rightView.setOnClickListener(listener);
		}
	}

	public void setRightText(String text) {
		if (!TextUtils.isEmpty(text)) {
			if (rightView != null) {
				rightView.setText(text);
			}
		}
	}

	public void setTitleText(String text) {
		if (titleView != null) {
			if (!TextUtils.isEmpty(text)) {
				titleView.setText(text);
				titleView.setVisibility(View.VISIBLE);
			} else {
				titleView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void show() {
		super.show();

		// Clearing the flag after showing means a countdown started afterwards is not stopped by
		// an earlier dismiss.
		dismissed = false;
	}

	/**
	 * Each call starts its own thread.
	 */
	public void startCountDown() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Counts from 60 down to 1, one label update per second. After the last one-second
				// sleep (i == 1), the right listener is posted to the Handler's thread, not called
				// on this worker thread.
				for (int i = 60; i > 0; i--) {
					if (dismissed)
						break;

					Message msg = new Message();
					msg.what = 100;
					msg.obj = i;
					handler.sendMessage(msg);

					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					if (dismissed) {
						break;
					}

					if (i == 1) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								if (rightListener != null && rightView != null) {
									rightListener.onClick(rightView);
								}
							}
						});
					}
				}
			}
		}).start();
	}

	private void initViews(Context context) {
		setCancelable(true);
		setCanceledOnTouchOutside(false);

		View view = LayoutInflater.from(context).inflate(
				getLayoutId(context), null);

		setContentView(view);

		WindowManager.LayoutParams params = getWindow().getAttributes();
		if (params != null) {
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.gravity = Gravity.CENTER;
		}

		titleView = (TextView) view.findViewById(ResUtils.getViewId(context,
				"kkk_fuse_dialog_title", "id"));
		// The title starts hidden. Only setTitleText with non-empty text makes it visible.
		titleView.setVisibility(View.GONE);
		contentView = (TextView) view.findViewById(ResUtils.getViewId(context,
				"kkk_fuse_dialog_content", "id"));
		rightView = (TextView) view.findViewById(ResUtils.getViewId(context,
				"kkk_fuse_dialog_right", "id"));
	}
	
	/**
	 * Subclasses may return another layout, but it must contain the title id, because initViews
	 * calls setVisibility on that view without a null check.
	 */
	protected int getLayoutId(Context context) {
		return ResUtils.getViewId(context, "kkk_fuse_dialog_tips",
				"layout");
	}
}
