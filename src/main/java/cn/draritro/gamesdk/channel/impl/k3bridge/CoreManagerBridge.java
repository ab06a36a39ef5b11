/*
 * Reaches the K3 core manager only through reflection, so this module compiles without that class.
 * getCoreManager loads the singleton once and caches both the instance and its class. callMethod
 * and queryMethod then look up public methods by name on that class and invoke them on the cached
 * instance, printing and swallowing every failure.
 */
package cn.draritro.gamesdk.channel.impl.k3bridge;

import android.util.Log;

import cn.draritro.gamesdk.base.util.Logger;

import java.lang.reflect.Method;

public class CoreManagerBridge {
    static Object coreManager = null;
    static Class coreManagerClass;

    public static Object getCoreManager(){
        // A failed load leaves coreManager null, so the next call tries again.
        if(coreManager == null){
            try {
                coreManagerClass = Class.forName("cn.draritro.gamesdk.k3.KKKCoreManager");
                Method  method = coreManagerClass.getMethod("getInstance");
                coreManager = method.invoke(null);
            } catch (Exception e) {
                Log.d("kkk_sdk","Class forName KKKCoreManager exception :" + e.getMessage());
                e.printStackTrace();
            }
        }
        return coreManager;
    }

    public static void callMethod(String methodName,Class<?>[] cs, Object[] args) {
        if (coreManagerClass == null || coreManager == null) {
            // Calls made before the core manager is loaded are dropped with only this log line.
            Logger.e("KKKHelper.call return: clazzKKKCoreManager == null || kkkCoreManager == null");
        } else {
            try {
                Method method = null;
                // getMethod matches declared parameter types exactly, so callers must pass wrapper
                // classes such as Boolean.class when the target declares them; a null array means
                // no parameters.
                method = coreManagerClass
                        .getMethod(methodName, cs);
                method.invoke(coreManager, args);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static Object queryMethod(String methodName){
        Object object = null;
        try {
            Method method = null;
            // If the class was never loaded, this throws NullPointerException, which the catch
            // below absorbs, so the result is null.
            method = coreManagerClass.getMethod(methodName);
            object = method.invoke(coreManager);
        }catch (Exception e){
            e.printStackTrace();
        }

        return object;
    }

}
