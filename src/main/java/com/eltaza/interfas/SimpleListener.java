/*
 * Callback reporting a single long value to its caller.
 */
package com.eltaza.interfas;

public interface SimpleListener {
    void result(long index);

}
