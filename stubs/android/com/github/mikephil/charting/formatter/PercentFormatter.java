// Replacement for MPAndroidChart's PercentFormatter, written from this app's calls; not the original library.

package com.github.mikephil.charting.formatter;

import java.util.Locale;

/**
 * Writes a slice's share of the whole as a percentage, e.g. "12.5 %".
 */
public class PercentFormatter {

    public String getFormattedValue(float percent) {
        return String.format(Locale.getDefault(), "%.1f %%", percent);
    }
}
