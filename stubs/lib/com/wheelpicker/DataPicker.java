// Stand-in for 3DWheelPicker's com.wheelpicker.DataPicker (JitPack only): a bottom dialog with one wheel
// (android.widget.NumberPicker) per column, a cancel and a confirm button; confirm reports the picked rows.
package com.wheelpicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.wheelpicker.widget.PickString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DataPicker {
    private static final int FUTURE_DAYS = 365;

    private DataPicker() {
    }

    private interface OnConfirm {
        void confirm(List<Integer> index);
    }

    /**
     * data holds the columns, each a List of items (PickString items show pickDisplayName(), others toString()).
     * initIndex (may be null) gives the first row shown in each column.
     */
    @SuppressWarnings("unchecked")
    public static <T> void pickData(Context context, List<Integer> initIndex, List<?> data, PickOption option,
                                    OnMultiDataPickListener<T> listener) {
        List<List<String>> columns = new ArrayList<>();
        for (Object column : data) {
            List<String> texts = new ArrayList<>();
            for (Object item : (List<?>) column) {
                texts.add(item instanceof PickString ? ((PickString) item).pickDisplayName() : String.valueOf(item));
            }
            columns.add(texts);
        }
        show(context, option, columns, initIndex, index -> {
            List<String> val = new ArrayList<>();
            List<T> picked = new ArrayList<>();
            for (int c = 0; c < columns.size(); c++) {
                int i = index.get(c);
                boolean has = i < columns.get(c).size();
                val.add(has ? columns.get(c).get(i) : "");
                picked.add(has ? (T) ((List<?>) data.get(c)).get(i) : null);
            }
            if (listener != null) listener.onDataPicked(index, val, picked);
        });
    }

    /** Picks a date from today to a year ahead, with hour and minute; starts at initDate (null: now). */
    public static void pickFutureDate(Context context, Date initDate, PickOption option, OnDatePickListener listener) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        Calendar init = Calendar.getInstance();
        if (initDate != null) init.setTime(initDate);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd E", Locale.getDefault());
        List<String> days = new ArrayList<>(), hours = new ArrayList<>(), minutes = new ArrayList<>();
        Calendar c = (Calendar) today.clone();
        for (int i = 0; i < FUTURE_DAYS; i++, c.add(Calendar.DAY_OF_MONTH, 1)) days.add(fmt.format(c.getTime()));
        for (int i = 0; i < 60; i++) {
            if (i < 24) hours.add(String.format(Locale.US, "%02d", i));
            minutes.add(String.format(Locale.US, "%02d", i));
        }
        long dayMs = 24L * 60 * 60 * 1000;
        long offset = (init.getTimeInMillis() + init.get(Calendar.DST_OFFSET) - today.getTimeInMillis() - today.get(Calendar.DST_OFFSET));
        int day = (int) Math.max(0, Math.min(FUTURE_DAYS - 1, offset / dayMs));
        List<Integer> start = new ArrayList<>();
        start.add(day);
        start.add(init.get(Calendar.HOUR_OF_DAY));
        start.add(init.get(Calendar.MINUTE));
        List<List<String>> columns = new ArrayList<>();
        columns.add(days);
        columns.add(hours);
        columns.add(minutes);
        show(context, option, columns, start, index -> {
            Calendar p = (Calendar) today.clone();
            p.add(Calendar.DAY_OF_MONTH, index.get(0));
            int hour = index.get(1), minute = index.get(2);
            listener.onDatePicked(new IDateTimePicker() {
                public int getSelectedYear() {
                    return p.get(Calendar.YEAR);
                }

                public int getSelectedMonth() {
                    return p.get(Calendar.MONTH);
                }

                public int getSelectedDay() {
                    return p.get(Calendar.DAY_OF_MONTH);
                }

                public int getSelectedHour() {
                    return hour;
                }

                public int getSelectedMinute() {
                    return minute;
                }
            });
        });
    }

    private static void show(Context context, PickOption o, List<List<String>> columns, List<Integer> initIndex, OnConfirm onConfirm) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(o.titleBackground);
        TextView left = button(context, o.leftTitleText, o.leftTitleColor, o.verPadding);
        TextView right = button(context, o.rightTitleText, o.rightTitleColor, o.verPadding);
        bar.addView(left);
        bar.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(right);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setBackgroundColor(o.backgroundColor);
        List<NumberPicker> pickers = new ArrayList<>();
        for (int c = 0; c < columns.size(); c++) {
            List<String> texts = columns.get(c);
            NumberPicker np = new NumberPicker(context);
            np.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            np.setMinValue(0);
            np.setMaxValue(Math.max(0, texts.size() - 1));
            np.setDisplayedValues(texts.isEmpty() ? new String[]{""} : texts.toArray(new String[0]));
            np.setWrapSelectorWheel(false);
            if (initIndex != null && c < initIndex.size() && initIndex.get(c) != null) np.setValue(initIndex.get(c));
            // NumberPicker.setTextColor and setTextSize exist only from API 29, so on older
            // devices the item color and size from PickOption are ignored here, unlike the
            // library's wheel, which applies them.
            if (Build.VERSION.SDK_INT >= 29) {
                np.setTextColor(o.itemTextColor);
                if (o.itemTextSize > 0) np.setTextSize(o.itemTextSize);
            }
            wheels.addView(np, new LinearLayout.LayoutParams(0, -2, 1));
            pickers.add(np);
        }
        root.addView(bar, -1, -2);
        root.addView(wheels, -1, -2);
        left.setOnClickListener(v -> dialog.dismiss());
        right.setOnClickListener(v -> {
            dialog.dismiss();
            List<Integer> index = new ArrayList<>();
            for (NumberPicker np : pickers) index.add(np.getValue());
            onConfirm.confirm(index);
        });
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView button(Context context, String text, int color, int padding) {
        TextView t = new TextView(context);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(16);
        t.setPadding(padding * 2, padding, padding * 2, padding);
        return t;
    }
}
