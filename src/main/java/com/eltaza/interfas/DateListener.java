/*
 * Callback handing back a chosen date as an int array and text.
 */
package com.eltaza.interfas;

public interface DateListener {
    void result(int[] dateArr, String date);
}
