// Stand-in for MPAndroidChart's Highlight (not served by the registry): a highlighted value; the app only clears
// highlights (PieChart.highlightValues(null)), so it carries nothing.
package com.github.mikephil.charting.highlight;

public class Highlight {
}
