// Stand-in for MPAndroidChart's Description (not served by the registry): the chart's description text, which the
// app switches off (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
