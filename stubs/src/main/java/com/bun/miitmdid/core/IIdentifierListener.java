// Stand-in for the MSA (OAID) vendor SDK's com.bun.miitmdid.core.IIdentifierListener (not available here): only the members the code calls.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
