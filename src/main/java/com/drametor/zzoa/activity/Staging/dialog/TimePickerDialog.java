package com.drametor.zzoa.activity.Staging.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.drametor.zzoa.R;

import java.util.Calendar;

/**
 * Date or date-and-time picker opened from the form screens' date rows. It starts at the current
 * time. The result goes back through the Context, which must implement TimePickerDialogInterface:
 * confirm stores the picked values and calls positiveListener, cancel calls negativeListener; both
 * close the dialog. The getters then give the values as plain ints, the month counted from 1.
 */
public class TimePickerDialog {

    private Context mContext;
    private int mYear, mMonth, mDay, mHour, mMinute;

    public TimePickerDialog(Context context) {
        this.mContext = context;
        Calendar calendar = Calendar.getInstance();
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH) + 1;
        mDay = calendar.get(Calendar.DAY_OF_MONTH);
        mHour = calendar.get(Calendar.HOUR_OF_DAY);
        mMinute = calendar.get(Calendar.MINUTE);
    }

    /**
     * Year, month and day, then hour and minute in 24-hour form.
     */
    public void showDateAndTimePickerDialog() {
        show(true);
    }

    /**
     * Year, month and day only; hour and minute keep the current time.
     */
    public void showDatePickerDialog() {
        show(false);
    }

    private void show(final boolean withTime) {
        final Dialog dialog = new Dialog(mContext, R.style.InfoDialog);
        View contentView = View.inflate(mContext, R.layout.dialog_date_time_picker, null);
        dialog.setContentView(contentView);
        // Back and outside taps close it without calling either listener.
        dialog.setCanceledOnTouchOutside(true);

        final DatePicker datePicker = contentView.findViewById(R.id.date_picker);
        final TimePicker timePicker = contentView.findViewById(R.id.time_picker);
        TextView tv_btn_left = contentView.findViewById(R.id.tv_btn_left);
        TextView tv_btn_right = contentView.findViewById(R.id.tv_btn_right);

        datePicker.init(mYear, mMonth - 1, mDay, null);
        if (withTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(mHour);
            timePicker.setCurrentMinute(mMinute);
        } else {
            timePicker.setVisibility(View.GONE);
        }

        tv_btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mContext instanceof TimePickerDialogInterface) {
                    ((TimePickerDialogInterface) mContext).negativeListener();
                }
            }
        });
        tv_btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheels before closing so the getters hold the picked values when
                // positiveListener runs.
                datePicker.clearFocus();
                mYear = datePicker.getYear();
                mMonth = datePicker.getMonth() + 1;
                mDay = datePicker.getDayOfMonth();
                if (withTime) {
                    timePicker.clearFocus();
                    mHour = timePicker.getCurrentHour();
                    mMinute = timePicker.getCurrentMinute();
                }
                dialog.dismiss();
                if (mContext instanceof TimePickerDialogInterface) {
                    ((TimePickerDialogInterface) mContext).positiveListener();
                }
            }
        });

        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }

    public int getYear() {
        return mYear;
    }

    public int getMonth() {
        return mMonth;
    }

    public int getDay() {
        return mDay;
    }

    public int getHour() {
        return mHour;
    }

    public int getMinute() {
        return mMinute;
    }

    public interface TimePickerDialogInterface {
        void positiveListener();

        void negativeListener();
    }
}
