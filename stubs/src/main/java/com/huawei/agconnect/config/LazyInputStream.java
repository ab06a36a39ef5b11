// Stand-in for Huawei's AppGallery Connect config library (not available here): only the members the channel adapter calls.
package com.huawei.agconnect.config;

import android.content.Context;

import java.io.InputStream;

public abstract class LazyInputStream {
    public LazyInputStream(Context context) {
    }

    public abstract InputStream get(Context context);
}
