// Stand-in for the MSA (OAID) vendor SDK's com.bun.miitmdid.interfaces.IdSupplier (not available here): only the members the code calls.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
