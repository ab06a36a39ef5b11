package cn.draritro.tools.volley;

import com.android.volley.VolleyError;

public interface IRequestCallback {

    /**
     * tempPath is the downloaded file, or null when it could not be written.
     */
    void onResponse(String tempPath);

    void onErrorResponse(VolleyError error);
}
