// Stand-in for 3DWheelPicker's com.wheelpicker.widget.PickString (yijiebuyi/3DWheelPicker, JitPack only): the text
// a picker row shows for an item.
package com.wheelpicker.widget;

public interface PickString {
    String pickDisplayName();
}
