// Stand-in for CalendarView's CalendarLayout (not served by the registry): a vertical LinearLayout holding a CalendarView
// and content; shrink() folds the calendar to the selected week, expand() shows the whole month again.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendar() {
        for (int i = 0; i < getChildCount(); i++)
            if (getChildAt(i) instanceof CalendarView) return (CalendarView) getChildAt(i);
        return null;
    }

    public boolean isExpand() {
        CalendarView c = calendar();
        return c == null || !c.isWeekMode();
    }

    public boolean expand() {
        return fold(false);
    }

    public boolean shrink() {
        return fold(true);
    }

    private boolean fold(boolean week) {
        CalendarView c = calendar();
        if (c == null || c.isWeekMode() == week) return false;
        c.setWeekMode(week);
        return true;
    }
}
