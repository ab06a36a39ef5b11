package cn.draritro.tools.msa;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * MSA SDK 1.0.10 and 1.0.13 need JLibrary.InitEntry(Context) before MdidSdkHelper.InitSdk. It
 * is called by reflection, since later SDK versions lack the class; any failure is only logged.
 */
public class JLibraryHandler {

    public static void init(Application application) {
        try {
            Class<?> jLibrary = Class.forName("com.bun.miitmdid.core.JLibrary");
            jLibrary.getMethod("InitEntry", Context.class).invoke(null, application);
        } catch (Throwable e) {
            Log.e("kkk_tools", "JLibrary.InitEntry failed: " + e);
        }
    }
}
