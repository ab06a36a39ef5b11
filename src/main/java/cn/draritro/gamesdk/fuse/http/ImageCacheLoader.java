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
     * @param keepOnError 加载失败时保留 ImageView 原有图片
     */
    public static void loadImage2(Context context, ImageView imageView, String url, boolean keepOnError) {
        ImageLoader imageLoader = VolleySingleton.getInstance(context).getImageLoader();
        int errorImage = keepOnError ? 0 : android.R.color.transparent;
        imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, errorImage));
    }
}
