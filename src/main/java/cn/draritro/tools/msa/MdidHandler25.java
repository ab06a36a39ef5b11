/*
 * Starts the identifier SDK by reflection, for the variant whose listener types live in the
 * interfaces package, building the listener before looking up InitSdk. The listener logs and
 * reports unsupported devices, and otherwise stores the OAID, VAID and AAID in MsaHandler's
 * statics and signals success. The init return code is then translated into callback errors, with
 * 1008611 read here as an unsupported vendor.
 */
package cn.draritro.tools.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import java.lang.reflect.Method;

public class MdidHandler25 {

    protected static void init(Context context, MsaInitCallback callback) {
        try {
            Log.v("kkk_tools", "初始化MSA , version : 1.0.25");
            // Built first so this same object is passed through invoke; its type must match the
            // parameter class given to getMethod.
            IIdentifierListener deviceIdListener = new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    if (_supplier == null) {
                        return;
                    }
                    if (!_supplier.isSupported()) {
                        if (callback != null) {
                            // The log line is written only when a callback exists.
                            Log.v("kkk_tools", "初始化MSA，不支持的设备");
                            callback.error(1008612, "不支持的设备");
                        }
                        return;
                    }
                    MsaHandler.oadi = _supplier.getOAID();
                    MsaHandler.vaid = _supplier.getVAID();
                    MsaHandler.aaid = _supplier.getAAID();
                    if (callback != null) {
                        callback.success("获取补充设备参数成功");
                    }
                }
            };
            Class msaClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            Method msaMethod = msaClass.getMethod("InitSdk", Context.class, boolean.class, IIdentifierListener.class);
            int tempErrorCode = -1;
            // Any failure of invoke is logged here and leaves the code at -1, so the switch below
            // reports nothing.
            try {
                tempErrorCode = (int) msaMethod.invoke(null, context, true, deviceIdListener);
            } catch (Exception e) {
                Log.e("kkk_tools", "初始化MSA异常：" + e.getMessage());
                e.printStackTrace();
            }
            // Codes outside these five, such as -1, produce no callback call here.
            switch (tempErrorCode) {
                case 1008611:
                    callback.error(1008611, "不支持的厂商");
                    break;
                case 1008612:
                    callback.error(1008612, "不支持的设备");
                    break;
                case 1008613:
                    callback.error(1008613, "加载配置文件出错");
                    break;
                case 1008614:
                    callback.error(1008614, "信息将会延迟返回，获取数据可能在异步线程，取决于设备");
                    break;
                case 1008615:
                    callback.error(1008615, "反射调用出错");
                    break;
            }
        } catch (Exception e) {
            Log.e("kkk_tools", "初始化MSA异常：" + e.getMessage());
            e.printStackTrace();
        }
    }
}
