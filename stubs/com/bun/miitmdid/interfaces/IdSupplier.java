// Stand-in for the MSA OAID SDK's IdSupplier (msa_mdid AAR, which no registry serves): the
// device's ids as the SDK hands them over.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();

    String getVAID();

    String getAAID();
}
