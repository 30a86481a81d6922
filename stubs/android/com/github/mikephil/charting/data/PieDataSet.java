// Replacement for MPAndroidChart's PieDataSet, written from this app's calls; not the original library.

package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie with their colours, and where their labels and values are drawn.
 */
public class PieDataSet {

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    private boolean automaticallyDisableSliceSpacing;
    private float valueLinePart1OffsetPercentage = 75f;
    private int valueLineColor = Color.BLACK;

    /**
     * @param label name of the set for a legend; the replacement chart draws no legend
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        // The label argument is dropped in this stub, unlike MPAndroidChart, where the data set
        // keeps it and getLabel() returns it.
        this.entries = entries == null ? new ArrayList<PieEntry>() : entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntry(int index) {
        return entries.get(index);
    }

    /**
     * Sum of all slice values, the whole of the pie.
     */
    public float getTotal() {
        float total = 0;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        return total;
    }

    /**
     * Colours are used in turn, slice by slice; grey when none are set.
     */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors == null || colors.isEmpty() ? Color.GRAY : colors.get(index % colors.size());
    }

    /**
     * Where the entry labels are drawn.
     */
    public void setXValuePosition(ValuePosition position) {
        xValuePosition = position;
    }

    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    /**
     * Where the values are drawn.
     */
    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    /**
     * Kept only: the replacement chart leaves no space between slices.
     */
    public void setAutomaticallyDisableSliceSpacing(boolean disable) {
        automaticallyDisableSliceSpacing = disable;
    }

    /**
     * Kept only: outside labels are drawn without a line to their slice.
     */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        valueLinePart1OffsetPercentage = percentage;
    }

    /**
     * Kept only: outside labels are drawn without a line to their slice.
     */
    public void setValueLineColor(int color) {
        valueLineColor = color;
    }
}
