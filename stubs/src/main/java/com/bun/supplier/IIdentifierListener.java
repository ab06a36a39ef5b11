// Stand-in for the MSA (OAID) vendor SDK's com.bun.supplier.IIdentifierListener (not available here): only the members the code calls.
package com.bun.supplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
