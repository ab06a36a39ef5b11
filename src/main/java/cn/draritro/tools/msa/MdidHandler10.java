/*
 * Starts the identifier SDK through reflection, for the variant whose listener types live in the
 * core package. The listener copies the OAID, VAID and AAID into MsaHandler's static fields and
 * then signals success. The code returned by the init call is checked right after it, so the
 * callback can hear from both the return code and the listener.
 */
package cn.draritro.tools.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.supplier.IdSupplier;

import java.lang.reflect.Method;

public class MdidHandler10 {

    protected static void init(Context context, MsaInitCallback callback) {
        try {
            Log.v("kkk_tools", "初始化MSA , version : 1.0.10");
            Class msaClass = Class.forName("com.bun.miitmdid.core.MdidSdkHelper");
            // The method is looked up by its exact parameter list; if the class or signature is
            // absent, the outer catch only prints the trace and the callback is never called.
            Method msaMethod = msaClass.getMethod("InitSdk", Context.class, boolean.class, IIdentifierListener.class);
            // Stays -1 when invoke throws, which matches no case below, so nothing is reported in
            // that case.
            int tempErrorCode = -1;
            try {
                tempErrorCode = (int) msaMethod.invoke(null, context, true, new IIdentifierListener() {
                    @Override
                    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                        // A null supplier returns without notifying the callback at all.
                        if (_supplier == null) {
                            return;
                        }
                        if (!_supplier.isSupported()) {
                            if (callback != null) {
                                callback.error(1008612, "不支持的设备");
                            }
                            return;
                        }
                        // The statics are written before success is signalled, so code reacting to
                        // the callback can read them.
                        MsaHandler.oadi = _supplier.getOAID();
                        MsaHandler.vaid = _supplier.getVAID();
                        MsaHandler.aaid = _supplier.getAAID();
                        if (callback != null) {
                            callback.success("获取补充设备参数成功");
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Maps known init result codes to error messages; for example 1008614 is reported as
            // an error even though data may still arrive through the listener, so a caller can get
            // error and later success.
            switch (tempErrorCode) {
                case 1008611:
                    callback.error(1008611, "加载配置文件出错");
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
            e.printStackTrace();
        }
    }
}
