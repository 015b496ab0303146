// Stand-in for 3DWheelPicker's com.wheelpicker.IDateTimePicker (JitPack only): the picked date and time.
package com.wheelpicker;

public interface IDateTimePicker {
    int getSelectedYear();

    /** 0-based, as java.util.Calendar. */
    int getSelectedMonth();

    int getSelectedDay();

    int getSelectedHour();

    int getSelectedMinute();
}
