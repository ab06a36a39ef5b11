/*
 * Shows a notice image in a dialog. Tapping the image closes the dialog and, when a URL is given,
 * opens that URL in a browser (type 1) or in FuseWebActivity (type 0). The constructor picks a
 * portrait or landscape layout from the current orientation, wires the close and image clicks,
 * starts the image load, and only then sets the content view. createNoticeAdDialog returns the
 * dialog without showing it.
 */
package cn.draritro.gamesdk.fuse.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import cn.draritro.gamesdk.base.util.ResUtils;
import cn.draritro.gamesdk.fuse.FuseWebActivity;
import cn.draritro.gamesdk.fuse.http.ImageCacheLoader;

/**
 * 通告图片对话框
 *
 */
public class NoticeAdDialog extends Dialog {
	
	public NoticeAdDialog(final Context context,
						  String imgUrl, final String url, String userId, final int type) {
		super(context);
		getWindow().setBackgroundDrawable(new BitmapDrawable());
		// This must come before setContentView, which the constructor calls last.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View view;
		int orientation = context.getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_PORTRAIT) {
			view = LayoutInflater.from(context).inflate(
					resolveResId(context, "layout", "kkk_fuse_notice_ad"), null);
		} else {
			view = LayoutInflater.from(context).inflate(
					resolveResId(context, "layout", "kkk_fuse_notice_ad_land"), null);
		}

		ImageView closeIV = view.findViewById(resolveResId(context, "id", "kkk_fuse_notice_ad_close"));
		final ImageView imageView = view.findViewById(resolveResId(context, "id", "kkk_fuse_notice_ad_img"));

		closeIV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NoticeAdDialog.this.isShowing()) {
					NoticeAdDialog.this.dismiss();
				}
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NoticeAdDialog.this.isShowing()) {
					NoticeAdDialog.this.dismiss();
				}
				// With an empty URL, or a type other than 0 or 1, the tap only dismisses the
				// dialog.
				if (!TextUtils.isEmpty(url)) {
					if (type == 1) {
						Uri uri = Uri.parse(url);
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						context.startActivity(intent);
					} else if (type == 0) {
						Intent intent = new Intent();
						intent.setClass(context, FuseWebActivity.class);
						// The address travels in the gm_url extra, and NEW_TASK lets startActivity
						// work from a non-Activity context.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("gm_url", url);
						context.startActivity(intent);
					}
				}
			}
		});
		// A failing image load is caught, so the dialog is still built, just without the image.
		try {
			ImageCacheLoader.loadImage2(context, imageView, imgUrl, false);
		}catch (Exception e){
			e.printStackTrace();
		}
		this.setContentView(view);
	}

	public static Dialog createNoticeAdDialog(Context context, String netImagePath, String url,
											  String userId, int type) {
		Dialog dialog = new NoticeAdDialog(context, netImagePath, url, userId, type);
		// The back key cancels the dialog, but outside taps do not.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * Takes type before name but passes name then type to ResUtils, so keep this order when
	 * calling it.
	 */
	private int resolveResId(Context context, String defType, String name) {
		return ResUtils.getViewId(context, name, defType);
	}
}
