// Stand-in for 3DWheelPicker's com.wheelpicker.OnDatePickListener (JitPack only).
package com.wheelpicker;

public interface OnDatePickListener {
    void onDatePicked(IDateTimePicker picker);
}
