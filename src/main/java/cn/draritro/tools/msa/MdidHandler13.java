/*
 * Starts the identifier SDK with a direct call rather than reflection, for the variant whose
 * listener types live in the supplier package. The listener fills MsaHandler's static identifier
 * fields and signals success, while the returned code is mapped to callback errors.
 */
package cn.draritro.tools.msa;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidHandler13 {

    protected static void init(Context context, MsaInitCallback callback) {
        try {
            Log.v("kkk_tools", "初始化MSA , version : 1.0.13");
            // An exception thrown by InitSdk skips the switch below and is only printed by the
            // outer catch.
            int tempErrorCode = MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(boolean isSupport, IdSupplier _supplier) {
                    // A null supplier is ignored without any callback.
                    if (_supplier == null) {
                        return;
                    }
                    if (!_supplier.isSupported()) {
                        if (callback != null) {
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
            });
            // Codes not listed here, including a success result, leave the callback untouched;
            // success is only signalled from the listener.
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
