/*
 * Callback reporting an item event with a type, a position and a payload.
 */
package com.eltaza.interfas;

public interface MultiListener {
    void item(long type, int position, Object object);
}
