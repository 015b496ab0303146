// Stand-in for AndroidPicker's com.github.gzuliyujiang.wheelview.widget.WheelView (JitPack only): one wheel of
// items, here an android.widget.NumberPicker showing each item's text.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {
    private List<?> items = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows items and selects the row at position (clamped). */
    public void setData(List<?> items, int position) {
        this.items = items != null ? items : new ArrayList<>();
        String[] texts = new String[Math.max(1, this.items.size())];
        texts[0] = "";
        for (int i = 0; i < this.items.size(); i++) texts[i] = formatItem(this.items.get(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setValue(Math.max(0, Math.min(position, texts.length - 1)));
        setWrapSelectorWheel(false);
    }

    public Object getCurrentItem() {
        return items.isEmpty() ? null : items.get(getValue());
    }

    /** The text shown for an item ("" for none). */
    public String formatItem(Object item) {
        return item == null ? "" : item.toString();
    }

    /** The row whose item or text equals value, else 0. */
    public int findPosition(Object value) {
        for (int i = 0; value != null && i < items.size(); i++) {
            if (value.equals(items.get(i)) || formatItem(items.get(i)).equals(value.toString())) return i;
        }
        return 0;
    }
}
