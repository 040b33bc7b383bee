// Stand-in for the MSA OAID SDK IdSupplier (not served).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
