/*
 * Callback for a text result or failure, a loaded Bitmap, or an Animation to apply.
 */
package cn.draritro.gamesdk.base.inter;

import android.graphics.Bitmap;
import android.view.animation.Animation;

public interface ICallback {

    void onSuccess(String data);

    void onFailure(String msg, int code);

    void onLoadImage(Bitmap bitmap);

    void setAnimation(Animation animation);
}
