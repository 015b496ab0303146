/*
 * Shows a bottom sheet with a calendar in range mode, preselecting the range from startTime to
 * endTime, and reports the chosen first and last day as year-month-day strings to the
 * OnclickItemListener. Each date arrives as a string array of year, month and day; the header
 * shows the visible year and month and follows month changes through onMonthChange. The close area
 * dismisses the dialog, and confirming with nothing selected only shows a toast.
 */
package com.drametor.zzoa.activity.my.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.drametor.zzoa.R;

import java.util.List;

public class TimeDataDialog extends Dialog implements CalendarView.OnMonthChangeListener {
   private CalendarView calendar;
    private TextView tv_btn;
    private TextView tv_time;
    private RelativeLayout rl_close;
    private Context mContext;
    /**
     * Each array holds year, month and day at indexes 0, 1 and 2 as numeric strings;
     * Integer.valueOf throws on anything else.
     */
    private String[] startList,endList;
    public TimeDataDialog(Context context,String[] startTime,String[] endTime) {
        // Chaining to the two-argument constructor first sets mContext, which initView needs to
        // inflate the layout, and the arrays must be stored before initView reads them.
        this(context, R.style.dialog);
        this.startList = startTime;
        this.endList = endTime;
        initView();
    }
    public TimeDataDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
    private void initView() {
        View contentView = View.inflate(mContext, R.layout.time_date_dialog, null);
        getWindow().setContentView(contentView);

        tv_btn = (TextView) contentView.findViewById(R.id.tv_btn);
        tv_time = (TextView) contentView.findViewById(R.id.tv_time);
        calendar = (CalendarView) contentView.findViewById(R.id.calendar);
        rl_close = (RelativeLayout) contentView.findViewById(R.id.rl_close);

        /***初始化日历 **/
        calendar.setOnMonthChangeListener(this);
        calendar.setSelectCalendarRange(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]), Integer.valueOf(startList[2]),
                Integer.valueOf(endList[0]), Integer.valueOf(endList[1]), Integer.valueOf(endList[2]));
        // The calendar is scrolled to the start day without animation so it opens on the month
        // where the preset range begins.
        calendar.scrollToCalendar(Integer.valueOf(startList[0]), Integer.valueOf(startList[1]), Integer.valueOf(startList[2]), false);


        rl_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        String month;
        // Only this first header is zero-padded: month "3" becomes "03", while later headers from
        // onMonthChange show the month as given.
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
                // The first and last entries of the selected list are taken as the range ends; a
                // month of 3 and a day of 5 come out as -3-5, with no padding.
                if (selectCalendarRange.size()>0){
                    Calendar calendar = selectCalendarRange.get(0);
                    Calendar calendar1 = selectCalendarRange.get(selectCalendarRange.size() - 1);
                    String start_time = calendar.getYear()+"-"+calendar.getMonth()+"-"+calendar.getDay();
                    String end_time = calendar1.getYear()+"-"+calendar1.getMonth()+"-"+calendar1.getDay();
                    onclickItemListener.onItemClick(start_time,end_time);

                }else{
                    Toast.makeText(mContext, "请选择时间段", Toast.LENGTH_SHORT).show();
                }
              }
        });
    }
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Sizing is applied once attached, when the window exists: full width, content height,
        // anchored to the bottom with the bottom dialog animation style.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setWindowAnimations(R.style.CommonBottomDialogAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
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


}
