// Replacement for MPAndroidChart's Highlight, written from this app's calls; not the original library.

package com.github.mikephil.charting.highlight;

/**
 * The selected slice: its index in the data set and its value.
 */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
