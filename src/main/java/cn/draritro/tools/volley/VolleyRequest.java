/*
 * Holds one lazily created Volley RequestQueue, shared by an ImageLoader with an in-memory cache
 * and by a file download that writes the response body into the cache folder. Both getters are
 * synchronized, so concurrent first calls create one instance. The download is a custom Request
 * whose parsing writes the file on Volley's worker thread and whose delivery passes the path to
 * the callback.
 */
package cn.draritro.tools.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.draritro.tools.encryption.Md5Utils;

/**
 * The tools library's own Volley queue (independent of the SDK's).
 */
public class VolleyRequest {

    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;

    static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // The application context is used so the long-lived queue does not keep an activity
            // alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * An ImageLoader on this queue with a small in-memory bitmap cache.
     */
    public static synchronized ImageLoader getImageLoader(Context context) {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getRequestQueue(context), new ImageLoader.ImageCache() {
                // sizeOf is not overridden, so the limit counts entries: the 20 most recently used
                // bitmaps are kept whatever their byte size.
                private final LruCache<String, Bitmap> cache = new LruCache<>(20);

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
        return imageLoader;
    }

    /**
     * Downloads url (GET) into the app's cache folder, one file per url. The callback gets the
     * file's path, null when the file could not be written, or the Volley error; it runs on the
     * main thread.
     */
    public static void downImageFile(Context context, String url, final IRequestCallback callback) {
        // The name comes from the MD5 hex of the url, so the same url always maps to the same file
        // and a repeat download overwrites it.
        File file = new File(context.getCacheDir(), "kkk_tools_img_" + Md5Utils.encodeByMD5(url));
        FileDownloadRequest request = new FileDownloadRequest(url, file, callback);
        // Volley's own response cache is off, so each call fetches from the network.
        request.setShouldCache(false);
        getRequestQueue(context).add(request);
    }

    private static class FileDownloadRequest extends Request<String> {

        private final File file;
        private final IRequestCallback callback;

        FileDownloadRequest(String url, File file, final IRequestCallback callback) {
            super(Method.GET, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network and HTTP failures reach the caller here and never produce a path.
                    callback.onErrorResponse(error);
                }
            });
            this.file = file;
            this.callback = callback;
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            // Stays null if writing fails; the request still succeeds, and the callback gets a
            // null path rather than an error.
            String path = null;
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                out.write(response.data);
                path = file.getAbsolutePath();
            } catch (IOException e) {
                Log.e("kkk_tools", "downImageFile write failed: " + e.getMessage());
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Returning success sends the result, null or not, to deliverResponse.
            return Response.success(path, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String path) {
            // Volley delivers results on the main thread by default, which is where this callback
            // runs.
            callback.onResponse(path);
        }
    }
}
