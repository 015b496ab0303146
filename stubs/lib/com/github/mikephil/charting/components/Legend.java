// Stand-in for MPAndroidChart's Legend (not served by the registry): the chart's legend, which the app switches off
// (this stand-in draws none).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
