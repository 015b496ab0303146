// Stand-in for 3DWheelPicker's com.wheelpicker.OnMultiDataPickListener (JitPack only): the rows picked in each
// column, as indexes, shown texts and the items themselves.
package com.wheelpicker;

import java.util.List;

public interface OnMultiDataPickListener<T> {
    void onDataPicked(List<Integer> indexArr, List<String> val, List<T> data);
}
