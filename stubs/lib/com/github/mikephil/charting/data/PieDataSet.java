// Stand-in for MPAndroidChart's PieDataSet (not served by the registry): the slices with their colours (used in turn).
// Values and their lines are not drawn by this stand-in (the app turns values off).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** Slices are drawn edge to edge by this stand-in (the app asks for a 0.1dp gap). */
    public void setSliceSpace(float space) {
    }

    /** Highlighting on tap is not done by this stand-in. */
    public void setSelectionShift(float shift) {
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueLineColor(int color) {
    }

    public void setValueLinePart1Length(float length) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
