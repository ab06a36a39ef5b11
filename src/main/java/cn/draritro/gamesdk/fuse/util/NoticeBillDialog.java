/*
 * Builds one of two notice dialogs from a parameter map. Types 1000, 2000 and 3000 give a text
 * notice with a title, HTML content and one or two buttons; type 4000 gives a looping image pager
 * with page dots. Only NoticeBillBuilder can create it, and setType, setExtras and setListener
 * must run before build(), because build runs initDialog, which reads the type and map and hands
 * the listener to link spans. Taps are reported to ActionListener.onAction with an action code:
 * 100 for the close icon, 200 for the pager action text, 300 for the left button and 400 for the
 * right button. The window is then sized as a fraction of DensityUtils values.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.draritro.gamesdk.base.util.Logger;
import cn.draritro.gamesdk.base.util.ResUtils;
import cn.draritro.tools.DensityUtils;
import cn.draritro.tools.view.viewpager.LooperPager;
import cn.draritro.tools.view.viewpager.LooperPagerAdapter;
import cn.draritro.tools.view.viewpager.LooperPagerItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticeBillDialog extends Dialog {

	private Context context;
	private RelativeLayout billContent;
	private ImageView titleCloseButton;
	private LinearLayout pointsContainer;
	private TextView billActionText;
	private LooperPagerAdapter myPagerAdapter;

	private Window window;
	private WindowManager.LayoutParams layoutParams;

	/**
	 * Stays null unless a type 4000 dialog finds an infos entry.
	 */
	private ArrayList<LooperPagerItemInfo> dataList = null;

	/**
	 * 对话框类型
	 */
	private int type;

	private ActionListener actionListener;

	private TextView titleTxt;
	private TextView contentTxt;
	private Button leftButton;
	private Button rightButton;
	private ImageView closeButton;
	/**
	 * Set by setExtras. The keys read are actionCount, url, url_type, leftAction, rightAction,
	 * title, content, content_size, infos, titleAction and closeAction.
	 */
	private HashMap<String, Object> noticeParams;

	private LooperPager looperPager;

	/**
	 * Replaces a URLSpan so that a tap calls onLinkClick with the link's address; the listener is
	 * captured when the span is made.
	 */
	public class LinkSpan extends ClickableSpan {
		String url;
		ActionListener listener;

		public LinkSpan(String url, ActionListener listener) {
			this.url = url;
			this.listener = listener;
		}

		@Override
		public void onClick(View view) {
			listener.onLinkClick(view, this.url);
		}
	}

	/**
	 * action 回调函数
	 */
	public interface ActionListener {
		// type 对话框类型， action 事件类型 ， url 地址， type url 类型
		void onAction(View view, int type, int action, String url, int urlType);

		void onLinkClick(View view, String url);
	}

	private void bindNoticeActions() {
		// actionCount must be an Integer in the map, because a missing key unboxes null and throws
		// NullPointerException.
		int actionCount = (int) noticeParams.get("actionCount");

		// A present but empty url hides the close icon, a non-empty one calls onBillReady, and a
		// missing url key leaves the icon alone.
		if (noticeParams.containsKey("url")) {
			String imgUrl = (String) noticeParams.get("url");
			if (!TextUtils.isEmpty(imgUrl)) {
				onBillReady();
			} else {
				hideCloseButton();
			}
		}

		String leftText;
		String rightText;
		// Counts other than 1 or 2 leave both buttons with their layout text and no listener.
		switch (actionCount) {
			case 2:
				leftText = (String) noticeParams.get("leftAction");
				rightText = (String) noticeParams.get("rightAction");
				leftButton.setText(leftText);
				rightButton.setText(rightText);
				leftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						actionListener.onAction(v, type, 300, null, 0);
					}
				});
				rightButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						actionListener.onAction(v, type, 400, null, 0);
					}
				});
				break;
			case 1:
				leftText = (String) noticeParams.get("leftAction");
				leftButton.setText(leftText);
				rightButton.setVisibility(View.GONE);
				leftButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// url and url_type are read at click time, so map changes made after build
						// still apply; url_type must be an Integer.
						String url = null;
						int urlType = 0;
						if (noticeParams.containsKey("url")) {
							url = (String) noticeParams.get("url");
						}
						if (noticeParams.containsKey("url_type")) {
							urlType = (int) noticeParams.get("url_type");
						}
						actionListener.onAction(v, type, 300, url, urlType);
					}
				});
				break;
		}

		// In the text layouts the close icon just dismisses the dialog without telling the
		// listener.
		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void fillNoticeContent() {
		String content = (String) noticeParams.get("content");
		if (noticeParams.containsKey("content_size")) {
			// content_size must be an Integer and is passed to setTextSize, whose default unit is
			// sp.
			contentTxt.setTextSize((int) noticeParams.get("content_size"));
		}
		if (content != null) {
			// Html.fromHtml keeps <a> links as URLSpans, which linkifyContent then rewires.
			contentTxt.setText(Html.fromHtml(content));
		}
		// This runs whatever the content is, and does nothing unless the text is Spannable and
		// holds URL spans.
		linkifyContent(this.contentTxt);
	}

	private void fillNoticeTitle() {
		String title = (String) noticeParams.get("title");
		this.titleTxt.setText(title);
	}

	private NoticeBillDialog(Context context) {
		super(context);
	}

	private void setupPagerAdapter() {
		myPagerAdapter = new LooperPagerAdapter();
		myPagerAdapter.setData(dataList);
		looperPager.setAdapter(myPagerAdapter);
	}

	private void initDialog() {
		Logger.d(" ------ initDialog , type : " + this.type + " ------ ");
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(false);
		// Consuming the back key means the dialog closes only through its own controls or through
		// code.
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				return keyCode == KeyEvent.KEYCODE_BACK;
			}
		});
		// Types outside these four set no content view, yet the window is still sized below.
		switch (this.type) {
			case 1000:
			case 2000:
			case 3000:
				int loginViewId = ResUtils.getViewId(context, "kkk_fuse_notice_dialog", "layout");
				setContentView(loginViewId);

				int titleid = ResUtils.getViewId(context, "kkk_fuse_dialog_title", "id");
				titleTxt = (TextView) findViewById(titleid);

				int contentid = ResUtils.getViewId(context, "kkk_fuse_dialog_content", "id");
				contentTxt = (TextView) findViewById(contentid);

				int closeButtonId = ResUtils.getViewId(context, "kkk_fuse_close", "id");
				closeButton = (ImageView) findViewById(closeButtonId);

				int leftid = ResUtils.getViewId(context, "kkk_fuse_dialog_btn_left", "id");
				leftButton = (Button) findViewById(leftid);

				int rightid = ResUtils.getViewId(context, "kkk_fuse_dialog_btn_right", "id");
				rightButton = (Button) findViewById(rightid);

				fillNoticeTitle();
				fillNoticeContent();
				bindNoticeActions();
				break;
			case 4000:
				int viewPagerId = ResUtils.getViewId(context, "kkk_fuse_looper_pager", "layout");
				setContentView(viewPagerId);

				int billContentId = ResUtils.getViewId(context, "kkk_fuse_bill_content", "id");
				billContent = (RelativeLayout) findViewById(billContentId);

				int titleCloseButtonId = ResUtils.getViewId(context, "kkk_fuse_bill_close", "id");
				titleCloseButton = (ImageView) findViewById(titleCloseButtonId);

				int pointsContainerId = ResUtils.getViewId(context, "kkk_fuse_bill_points_container", "id");
				pointsContainer = (LinearLayout) findViewById(pointsContainerId);

				int billActionTextId = ResUtils.getViewId(context, "kkk_fuse_bill_action", "id");
				billActionText = (TextView) findViewById(billActionTextId);

				int billContentBottomId = ResUtils.getViewId(context, "kkk_fuse_bill_content_bottom", "id");
				LinearLayout billContentBottom = (LinearLayout) findViewById(billContentBottomId);

				if (noticeParams.containsKey("infos")) {
					// Unchecked cast: infos must be an ArrayList of LooperPagerItemInfo, and
					// without it dataList stays null and addPointViews throws
					// NullPointerException.
					dataList = (ArrayList<LooperPagerItemInfo>) noticeParams.get("infos");
				}

				looperPager = new LooperPager(context);
				ViewGroup.LayoutParams lpViewparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				looperPager.setLayoutParams(lpViewparams);
				billContent.addView(looperPager);
				// The pager was added last, so the bottom bar must be raised to draw over it.
				billContentBottom.bringToFront();

				setupBillPager();
				bindBillActions();
				break;
		}
		window = getWindow();
		layoutParams = window.getAttributes();
		updateLayoutParams();
	}

	private void setupBillPager() {
		setupPagerAdapter();
		looperPager.setOnViewPagerTouchListener(new LooperPager.OnLooperPagerTouchListener() {
			@Override
			public void onPagerTouch(boolean touching) {
			}
		});
		looperPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				int tempPosition = 0;
				// This guards against a zero size, which would make the modulo throw
				// ArithmeticException.
				if (myPagerAdapter.getDataRealSize() != 0) {
					// Maps the endless page index to a real item, e.g. with 3 items, page 301
					// gives 301 % 3 = 1, which selects the second dot.
					tempPosition = i % myPagerAdapter.getDataRealSize();
				}
				selectPoint(context, tempPosition);
			}

			@Override
			public void onPageScrollStateChanged(int i) {
			}
		});
		addPointViews(this.context, dataList);
		// Starts far from page 0 at a multiple of the real size, so the index maps to the first
		// item, e.g. with 3 items the start is page 300 and 300 % 3 = 0.
		looperPager.setCurrentItem(myPagerAdapter.getDataRealSize() * 100, false);
	}

	private void updateLayoutParams() {
		// In portrait, width is 85% and height 75% of the first DensityUtils value; in landscape,
		// width is 75% of the first value and height 80% of the second. E.g. a first value of 1080
		// in portrait gives 918 by 810.
		int orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			layoutParams.width = (int) (DensityUtils.getHeigthAndWeigth(context)[0] * 0.85);
			layoutParams.height = (int) (DensityUtils.getHeigthAndWeigth(context)[0] * 0.75);
		} else {
			layoutParams.width = (int) (DensityUtils.getHeigthAndWeigth(context)[0] * 0.75);
			layoutParams.height = (int) (DensityUtils.getHeigthAndWeigth(context)[1] * 0.80);
		}
		layoutParams.gravity = Gravity.CENTER;
		window.setAttributes(layoutParams);
	}

	private void bindBillActions() {
		int actionCount = (int) noticeParams.get("actionCount");
		// Only the presence of titleAction or closeAction is checked, not their values. The
		// pager's close icon acts only through the listener, since no code here dismisses this
		// layout.
		switch (actionCount) {
			case 2:
				if (noticeParams.containsKey("titleAction")) {
					titleCloseButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							actionListener.onAction(v, type, 100, null, 0);
						}
					});
					billActionText.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							actionListener.onAction(v, type, 200, null, 0);
						}
					});
				}
				break;
			case 1:
				if (noticeParams.containsKey("closeAction")) {
					titleCloseButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							actionListener.onAction(v, type, 100, null, 0);
						}
					});
				}
				break;
		}
	}

	/**
	 * 添加轮播图上小圆点
	 */
	private void addPointViews(Context context, List<LooperPagerItemInfo> items) {
		for (int i = 0; i < items.size(); i++) {
			View pointView = new View(context);
			// Sizes are in pixels: one 15 by 15 dot per item with a 20 left margin, each starting
			// with the normal drawable.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
			pointView.setBackgroundResource(ResUtils.getViewId(context, "kkk_fuse_lp_point_normal", "drawable"));
			layoutParams.leftMargin = 20;
			pointView.setLayoutParams(layoutParams);
			pointsContainer.addView(pointView);
		}
	}

	/**
	 * 设置轮播图小圆点的选中状态
	 */
	private void selectPoint(Context context, int position) {
		for (int i = 0; i < pointsContainer.getChildCount(); i++) {
			View pointView = pointsContainer.getChildAt(i);
			if (i != position) {
				pointView.setBackgroundResource(ResUtils.getViewId(context, "kkk_fuse_lp_point_normal", "drawable"));
			} else {
				pointView.setBackgroundResource(ResUtils.getViewId(context, "kkk_fuse_lp_point_selected", "drawable"));
				// The action text becomes the fixed label plus the dot index, e.g. index 2 shows
				// 广告标题2.
				billActionText.setText("广告标题" + i);
			}
		}
	}

	/**
	 * closeButton exists only in the text layouts, so calling this on a type 4000 dialog throws
	 * NullPointerException.
	 */
	public void hideCloseButton() {
		closeButton.setVisibility(View.GONE);
	}

	public void onBillReady() {

	}

	private void linkifyContent(TextView textView) {
		// LinkMovementMethod is what lets taps reach ClickableSpan.onClick.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence originalText = textView.getText();
		if (originalText instanceof Spannable) {
			int end = originalText.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
			if (urlSpans.length == 0) {
				return;
			}
			SpannableStringBuilder style = new SpannableStringBuilder(originalText);
			for (URLSpan urlSpan : urlSpans) {
				String url = urlSpan.getURL();
				LinkSpan linkSpan = new LinkSpan(url, actionListener);
				// The original URLSpan is replaced by the LinkSpan over the same range.
				style.removeSpan(urlSpan);
				// Start and end are read from sp, the original text, because the span was just
				// removed from style and would report -1 there.
				style.setSpan(linkSpan, sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			}
			textView.setText(style);
		}
	}

	public static class NoticeBillBuilder {
		private NoticeBillDialog noticeBillDialog;

		public NoticeBillBuilder(Context context) {
			noticeBillDialog = new NoticeBillDialog(context);
			// initDialog reads this field, so it is set here right after construction.
			noticeBillDialog.context = context;
		}

		public void setType(int type) {
			noticeBillDialog.type = type;
		}

		public void setExtras(HashMap<String, Object> params) {
			noticeBillDialog.noticeParams = params;
		}

		public void setListener(ActionListener listener) {
			noticeBillDialog.actionListener = listener;
		}

		public NoticeBillDialog build() {
			// build runs initDialog, which calls requestWindowFeature; a second build on the same
			// builder would call it after content is set, which Android rejects.
			noticeBillDialog.initDialog();
			return noticeBillDialog;
		}
	}
}
