/*
 * Keeps one process-wide Volley RequestQueue and an ImageLoader backed by a small in-memory bitmap
 * cache, both created on the first getInstance call. Only the first caller's context is stored,
 * and later contexts are ignored.
 */
package cn.draritro.gamesdk.base.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;

    private static VolleySingleton instance;
    private static Context appContext;

    /**
     * appContext must be assigned before getRequestQueue runs, because it builds the queue from
     * it.
     */
    private VolleySingleton(Context context) {
        appContext = context;
        requestQueue = getRequestQueue();

        imageLoader = new ImageLoader(requestQueue,
                new ImageLoader.ImageCache() {
                    // LruCache's default sizeOf counts entries, so it holds 20 bitmaps whatever
                    // their byte size.
                    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(20);

                    @Override
                    public Bitmap getBitmap(String url) {
                        return cache.get(url);
                    }

                    @Override
                    public void putBitmap(String url, Bitmap bitmap) {
                        cache.put(url, bitmap);
                    }
                });
    }

    /**
     * Synchronized so racing first calls create a single instance; callers here pass the
     * application context.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * 用于获取图片
     */
    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * Normally already set by the constructor; the lazy branch builds the queue from the
     * application context.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return requestQueue;
    }
}
