// Stand-in for MPAndroidChart's PieEntry (not served by the registry): one slice's value and label.
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;

    /** The label is not drawn by this stand-in (the app passes ""). */
    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
