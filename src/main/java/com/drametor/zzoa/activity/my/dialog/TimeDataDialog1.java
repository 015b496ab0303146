/*
 * Provides the same range-picking calendar sheet as a fragment-based dialog so the system can
 * re-create it. The range arrays are kept in the saved state, restored in onCreate when the
 * fragment was rebuilt, and read in onActivityCreated to preset and scroll the calendar; the
 * confirm button sends the selected first and last day to the listener. The sheet is fixed at 500
 * dp high, full width and anchored to the bottom.
 */
package com.drametor.zzoa.activity.my.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.drametor.common.dialog.AbsDialogFragment;
import com.drametor.common.utils.DpUtil;
import com.drametor.zzoa.R;

import java.util.List;

public class TimeDataDialog1 extends AbsDialogFragment implements CalendarView.OnMonthChangeListener {
   private CalendarView calendar;
    private TextView tv_btn;
    private TextView tv_time;
    private RelativeLayout rl_close;
    private String[] startList, endList;
    private Context mContext;

    /**
     * Arguments are held in fields rather than fragment arguments, so they only survive
     * re-creation through onSaveInstanceState.
     */
    public TimeDataDialog1(Context context, String[] startTime, String[] endTime) {
        this.startList = startTime;
        this.endList = endTime;
        this.mContext = context;
    }

    /**
     * Needed so the framework can re-create the fragment; fields then start null and are filled in
     * onCreate.
     */
    public TimeDataDialog1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After re-creation mContext is null, so the hosting activity stands in for it, e.g. for
        // the toast and the dp conversion.
        if (mContext == null) {
            mContext = getActivity();
        }
        // Restores only when the arrays are missing, so values passed to the constructor are not
        // overwritten by saved ones.
        if (savedInstanceState != null && startList == null) {
            startList = savedInstanceState.getStringArray("startList");
            endList = savedInstanceState.getStringArray("endList");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("startList", startList);
        outState.putStringArray("endList", endList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        tv_btn = (TextView) findViewById(R.id.tv_btn);
        tv_time = (TextView) findViewById(R.id.tv_time);
        calendar = (CalendarView) findViewById(R.id.calendar);
        rl_close = (RelativeLayout) findViewById(R.id.rl_close);

        /***初始化日历 **/
        calendar.setOnMonthChangeListener(this);
        // Each array holds year, month and day as numeric strings at indexes 0 to 2; the calendar
        // is then shown at the start day without animation.
        calendar.setSelectCalendarRange(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]), Integer.valueOf(startList[2]),
                Integer.valueOf(endList[0]), Integer.valueOf(endList[1]), Integer.valueOf(endList[2]));
        calendar.scrollToCalendar(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]), Integer.valueOf(startList[2]), false);


        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String month;
        // Single-digit months in the first header get a leading zero, e.g. "3" becomes "03";
        // headers from onMonthChange are not padded.
        if (String.valueOf(startList[1]).length()==1){
            month = "0"+ startList[1];
        }else{
            month =  String.valueOf(startList[1]);
        }
        tv_time.setText(startList[0]+"年"+ month + "月");
        tv_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Calendar> selectCalendarRange = calendar.getSelectCalendarRange();
                // The first and last entries of the selected list are used as the range ends, each
                // formatted year-month-day without padding.
                if (selectCalendarRange.size()>0){
                    Calendar calendar = selectCalendarRange.get(0);
                    Calendar calendar1 = selectCalendarRange.get(selectCalendarRange.size() - 1);
                    String start_time = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
                    String end_time = calendar1.getYear()+"-"+calendar1.getMonth()+"-"+calendar1.getDay();
                    // After a re-creation no listener is set; the dialog then just closes.
                    if (onclickItemListener != null) {
                        onclickItemListener.onItemClick(start_time,end_time);
                    } else {
                        dismiss();
                    }

                }else{
                    Toast.makeText(mContext, "请选择时间段", Toast.LENGTH_SHORT).show();
                }
              }
        });

    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Height is a fixed 500 dp converted to pixels with mContext, so the sheet keeps the same
        // dp height on any screen density.
        lp.height = DpUtil.dp2px(mContext,500);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }


    @Override
    public void onMonthChange(int year, int month) {
      tv_time.setText(year+"年"+ month + "月");
    }

    public interface OnclickItemListener {
        void onItemClick(String start_time,String end_time);
    }

   private OnclickItemListener onclickItemListener;

    public void setOnclickItemListener(OnclickItemListener onclickItemListener) {
        this.onclickItemListener = onclickItemListener;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as TimeDataDialog, so both share the view ids looked up in
        // onActivityCreated.
        return R.layout.time_date_dialog;
    }
}
