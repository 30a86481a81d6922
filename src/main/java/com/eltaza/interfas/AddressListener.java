/*
 * Receives the address found for a device; an empty string means the lookup failed.
 */
package com.eltaza.interfas;

public interface AddressListener {
    void result(String imei, String address);
}
