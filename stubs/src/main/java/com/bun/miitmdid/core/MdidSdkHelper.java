// Stand-in for the MSA (OAID) vendor SDK's com.bun.miitmdid.core.MdidSdkHelper (not available here): only the members the code calls.
package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Acts as a device without OAID support: InitSdk answers its listener at once with
 * OnSupport(false, a supplier that is not supported and returns "" for every id) and returns 0.
 * The 1.0.10 layout's overload is reached by reflection, the 1.0.13 one directly.
 */
public class MdidSdkHelper {

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(false, new NoOaidSupplier());
        return 0;
    }

    public static int InitSdk(Context context, boolean isLogOn, com.bun.supplier.IIdentifierListener listener) {
        listener.OnSupport(false, new NoOaidSupplier());
        return 0;
    }

    private static class NoOaidSupplier implements com.bun.miitmdid.supplier.IdSupplier, com.bun.supplier.IdSupplier {

        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }

        @Override
        public String getVAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }
    }
}
