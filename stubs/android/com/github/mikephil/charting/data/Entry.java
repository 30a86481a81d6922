// Replacement for MPAndroidChart's Entry, written from this app's calls; not the original library.

package com.github.mikephil.charting.data;

/**
 * One value of a chart.
 */
public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
