/*
 * Chooses which identifier SDK wrapper to run by inspecting the declared fields of the SDK helper
 * class, and holds the identifiers that the wrappers write. getOaidVersion returns 10, 13 or 25,
 * and init dispatches on that value, calling JLibraryHandler.init first for 10 and 13 only.
 */
package cn.draritro.tools.msa;

import android.app.Application;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class MsaHandler {

    /**
     * Created on the first getInstance call.
     */
    private static MsaHandler instance;

    /**
     * Shared by every handler; stays empty until a listener reports a supported device.
     */
    public static String oadi = ""; //oadi,匿名设备标识符
    public static String vaid = "";
    public static String aaid = "";

    public static MsaHandler getInstance() {
        if (instance == null) {
            instance = new MsaHandler();
        }
        return instance;
    }

    /**
     * Starts at 10 and stays there when neither marker field exists; an _OuterIsOk field gives 13,
     * and an sdk_date field holding the expected value gives 25 and stops the scan. Any exception,
     * such as the class not being found, yields 13.
     */
    public int getOaidVersion() {
        int tempMsaVersion = 10;
        try {
            Class msaClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            for (Field field : msaClass.getDeclaredFields()) {
                if (TextUtils.equals("_OuterIsOk", field.getName())) { //1.0.13
                    tempMsaVersion = 13;
                } else if (TextUtils.equals("sdk_date", field.getName())) { //1.0.25
                    field.setAccessible(true);
                    // Reads the field from a fresh instance, so the helper needs an accessible
                    // no-argument constructor; otherwise the catch yields 13.
                    String tempMsaSdkDate = (String) field.get(msaClass.newInstance());
                    if (TextUtils.equals("20200702", tempMsaSdkDate)) {
                        tempMsaVersion = 25;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            tempMsaVersion = 13;
        }
        return tempMsaVersion;
    }

    public void init(Application application, MsaInitCallback callback) {
        // Other values would do nothing, though getOaidVersion only returns these three.
        switch (getOaidVersion()) {
            case 10:
                JLibraryHandler.init(application);
                MdidHandler10.init(application, callback);
                break;
            case 13:
                JLibraryHandler.init(application);
                MdidHandler13.init(application, callback);
                break;
            case 25:
                MdidHandler25.init(application, callback);
                break;
        }
    }
}
