/*
 * Shows the kkk_splash.png asset as a full-screen dialog that cannot be cancelled. canShow loads
 * the image and sets it as the content view, so it must run before show().
 */
package cn.draritro.gamesdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 闪屏: 全屏显示 assets 中的 kkk_splash.png
 */
class SplashDialog extends Dialog {

    static final String SPLASH_FILE = "kkk_splash.png";

    SplashDialog(Activity activity) {
        super(activity, android.R.style.Theme_NoTitleBar_Fullscreen);
        // Because it is not cancelable, neither back nor an outside tap closes it; only an
        // explicit dismiss does.
        setCancelable(false);
    }

    boolean canShow(Activity activity) {
        Bitmap bitmap = null;
        try (InputStream in = activity.getAssets().open(SPLASH_FILE)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Any failure opening or reading the asset, such as a missing file, returns false with
            // no content view set.
            return false;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        setContentView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return true;
    }
}
