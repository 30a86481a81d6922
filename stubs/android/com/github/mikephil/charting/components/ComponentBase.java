// Replacement for MPAndroidChart's chart components (legend, description), written from this app's calls; not the original library.

package com.github.mikephil.charting.components;

/**
 * A part of the chart that can be switched on or off. The replacement chart draws neither the
 * legend nor the description, so only the switch is kept.
 */
public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
