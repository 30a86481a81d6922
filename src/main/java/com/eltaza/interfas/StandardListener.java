/*
 * Callback reporting a long type code with an arbitrary payload object.
 */
package com.eltaza.interfas;

public interface StandardListener {
    void result(long type, Object object);
}
