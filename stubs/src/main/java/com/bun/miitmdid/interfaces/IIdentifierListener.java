// Stand-in for the MSA (OAID) vendor SDK's com.bun.miitmdid.interfaces.IIdentifierListener (not available here): only the members the code calls.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
