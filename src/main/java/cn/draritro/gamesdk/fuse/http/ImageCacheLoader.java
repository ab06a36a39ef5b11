/*
 * Loads a network image into an ImageView through the shared Volley ImageLoader.
 */
package cn.draritro.gamesdk.fuse.http;

import android.content.Context;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

import cn.draritro.gamesdk.base.http.VolleySingleton;

/**
 * 网络图片加载, 经 VolleySingleton 的内存缓存
 */
public class ImageCacheLoader {

    /**
     * Passing 0 as both default and error resource ids means Volley sets no placeholder and no
     * error image. The view keeps its current drawable until the bitmap arrives.
     */
    public static void loadImage2(Context context, ImageView imageView, String url, boolean unused) {
        ImageLoader imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0));
    }
}
