/*
 * Shows one person's attendance for a chosen day under a month calendar, and marks the last 31
 * days on that calendar by whether any clock-in was abnormal. initView binds the views and builds
 * the list adapter, then initLayout sends two presenter requests: the details for today, and the
 * 31-day range built by getDateTime and setCalendarStatus. The presenter answers through
 * getDataSuccess and getDataMoveSuccess. getDataSuccess fills the start and end rows, the work
 * time and the outing list, and getDataMoveSuccess sets the calendar marks. Picking a day requests
 * only that day's details and updates selectTime, which getDataSuccess and the row clicks compare
 * with nowTime to tell future days from past ones.
 */
package com.drametor.zzoa.activity.Staging.daka.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.DakaDetailActivity;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaTongjiAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.DaKaTongjiPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.DaKaTongjiView;
import com.drametor.zzoa.activity.base.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Acts both as the calendar's select listener and as the presenter's view, so the user's picks and
 * the server replies all land in this class.
 */
public class DakeTongJiFragment extends BaseFragment<DaKaTongjiPresenter> implements CalendarView.OnCalendarSelectListener, DaKaTongjiView {

    @BindView(R.id.calendar)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;
    @BindView(R.id.tv_timeNum)
    TextView tv_timeNum;
    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_morning_time)
    TextView tv_morning_time;
    @BindView(R.id.tv_morning_title)
    TextView tv_morning_title;
    @BindView(R.id.tv_mTime)
    TextView tv_mTime;
    @BindView(R.id.tv_afternoon_time)
    TextView tv_afternoon_time;
    @BindView(R.id.tv_afternoon_title)
    TextView tv_afternoon_title;
    @BindView(R.id.tv_aTime)
    TextView tv_aTime;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.tv_morning_yichang)
    TextView tv_morning_yichang;
    @BindView(R.id.tv_afternoon_yichang)
    TextView tv_afternoon_yichang;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.scrollView)
    ScrollView scrollView;


    /**
     * Inner adapter for the outing list; mLuRecyclerViewAdapter wraps it and is the adapter set on
     * the list, so refreshes go through the wrapper.
     */
    private DakaTongjiAdapter dakaTongjiAdapter;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Day the user picked, as "yyyy-M-d" without zero padding; it starts as today and is read by
     * getDataSuccess and the row clicks.
     */
    private String selectTime;
    /**
     * Today in the same unpadded form, fixed when initLayout runs; a selectTime later than this
     * counts as a future day.
     */
    private String nowTime;

    /**
     * Last single-day reply, of which only the first entry is used, by the arrow toggle and the
     * row clicks; null until the first reply arrives.
     */
    private List<DaKaTongjiModel.DataInfo> dateList;

    private int roleId;

    public DakeTongJiFragment() {
    }

    /**
     * Also stores roleId in the arguments, because initView reads it back from there and the
     * system recreates fragments through the no-arg constructor with only their arguments.
     */
    public DakeTongJiFragment(int roleId) {
        this.roleId = roleId;
        Bundle bundle = new Bundle();
        bundle.putInt("roleId", roleId);
        setArguments(bundle);
    }


    @Override
    protected DaKaTongjiPresenter createPresenter() {
        // The presenter gets this fragment as its view, so its replies come back to
        // getDataSuccess, getDataMoveSuccess and getError.
        return new DaKaTongjiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dake_tong_ji;
    }

    @Override
    protected void initView() {
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments, so the no-arg constructor alone is not enough.
        roleId = requireArguments().getInt("roleId");
        // Binding must come before initRv and initLayout, which use the bound views.
        ButterKnife.bind(this, view);
        initRv();
        initLayout();
    }

    public void initLayout() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1; the CalendarView library takes and returns
        // one-based months. The parts are not zero-padded, so month 3 day 5 gives "yyyy-3-5". The
        // yyyy-MM-dd parsers in parseTime and getDateTime still accept that.
        nowTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        selectTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        tv_date.setText(String.valueOf(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH)) + "日");

        mCalendarView.setOnCalendarSelectListener(this);
        mCalendarView.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        mCalendarView.setCalendarItemHeight(DpUtil.dp2px(mContext, 44));

        // Asks for today's details; the reply arrives in getDataSuccess.
        mPresenter.getMonthList(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));

        // Asks for the marks of the 31 days ending today; the reply arrives in getDataMoveSuccess.
        setCalendarStatus(getDateTime(nowTime));

    }

    @Override
    public void getDataSuccess(DaKaTongjiModel bean) {
        // Stored even when empty, so the click handlers always see the latest reply.
        dateList = bean.dataInfo;
        // An empty reply changes no view, so the previous day's values stay on screen.
        if (bean.dataInfo.size() > 0) {
            DaKaTongjiModel.DataInfo dataInfo = bean.dataInfo.get(0);
            tv_company.setText("打卡公司:".concat(dataInfo.department));
            // Both dates parse to midnight millis in the default time zone. A selected day after
            // today has no clock-ins yet, so only the scheduled times are shown, in the plain
            // color.
            if (parseTime(selectTime, 1) > parseTime(nowTime, 1)) {
                tv_mTime.setVisibility(View.GONE);
                tv_aTime.setVisibility(View.GONE);
                tv_morning_yichang.setVisibility(View.GONE);
                tv_afternoon_yichang.setVisibility(View.GONE);
                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_timeNum.setText("上下班打卡");
                // Type 1 fills the start-of-work row and type 2 the end-of-work row, matching the
                // labels set in the other branch.
                for (int i = 0; i < dataInfo.info.size(); i++) {
                    if (dataInfo.info.get(i).type == 1) {
                        tv_morning_time.setText(dataInfo.info.get(i).time);
                    } else if (dataInfo.info.get(i).type == 2) {
                        tv_afternoon_time.setText(dataInfo.info.get(i).time);
                    }
                }
            } else {
                tv_mTime.setVisibility(View.VISIBLE);
                tv_aTime.setVisibility(View.VISIBLE);
                // state1 and state2 hold the status of the start and end clock-ins. They become 1
                // only for a normal clock-in on a day other than Sunday, and clock1 and clock2
                // then hold the clock times.
                int state1 = 0;
                int state2 = 0;
                String clock1 = null, clock2 = null;
                for (int i = 0; i < dataInfo.info.size(); i++) {
                    if (dataInfo.info.get(i).type == 1) {
                        tv_morning_time.setText(dataInfo.info.get(i).time);
                        // Status 1 shows the clock time in color_33, status 2 shows it in
                        // color_f40, and status 4 shows the missing marker with "未打卡". Any other
                        // status leaves the row as it was.
                        switch (dataInfo.info.get(i).status) {
                            case 1:
                                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_morning_yichang.setVisibility(View.GONE);
                                tv_mTime.setText("定位上班打卡(".concat(dataInfo.info.get(i).clockTime).concat(")"));
                                if (!setBooleanZhouRi(dataInfo.date)) {
                                    // 计算工时  没有异常  不是周日
                                    state1 = 1;
                                    clock1 = dataInfo.info.get(i).clockTime;
                                }
                                break;
                            case 2:
                                state1 = 2;
                                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_morning_yichang.setVisibility(View.GONE);
                                tv_mTime.setText("定位上班打卡(".concat(dataInfo.info.get(i).clockTime).concat(")"));
                                break;
                            case 4:
                                state1 = 4;
                                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_morning_yichang.setVisibility(View.VISIBLE);
                                tv_mTime.setText("未打卡");
                                break;
                        }
                    } else if (dataInfo.info.get(i).type == 2) {
                        tv_afternoon_time.setText(dataInfo.info.get(i).time);
                        // Mirrors the start row, with status 3 taking the place of 2 for a clock
                        // time shown in color_f40.
                        switch (dataInfo.info.get(i).status) {
                            case 1:
                                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_afternoon_yichang.setVisibility(View.GONE);
                                tv_aTime.setText("定位下班打卡(".concat(dataInfo.info.get(i).clockTime).concat(")"));
                                if (!setBooleanZhouRi(dataInfo.date)) {
                                    // 计算工时  没有异常  不是周日
                                    state2 = 1;
                                    clock2 = dataInfo.info.get(i).clockTime;
                                }
                                break;
                            case 3:
                                state2 = 3;
                                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_afternoon_yichang.setVisibility(View.GONE);
                                tv_aTime.setText("定位下班打卡(".concat(dataInfo.info.get(i).clockTime).concat(")"));
                                break;
                            case 4:
                                state2 = 4;
                                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_afternoon_yichang.setVisibility(View.VISIBLE);
                                tv_aTime.setText("未打卡");
                                break;
                        }
                    }
                }
                // Both halves normal: the work time runs from the start clock time to the end
                // clock time.
                if (state1 == 1 && state2 == 1) {
                    // The result reads "<h>小时<m>分钟", traced in setCompareTime.
                    String time = setCompareTime(clock1, clock2);
                    tv_timeNum.setText("上下班打卡(工时".concat(time).concat(")"));
                } else {
                    tv_timeNum.setText("上下班打卡");
                }
            }

            // With at least one outing entry the list is shown and refreshed through the wrapper
            // adapter; otherwise it is hidden.
            if (bean.dataInfo.get(0).goOutDataList.size() > 0) {
                ll_list.setVisibility(View.VISIBLE);
                dakaTongjiAdapter.setDataList(bean.dataInfo.get(0).goOutDataList);
                mLuRecyclerViewAdapter.setLoad(false);
                mLuRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                ll_list.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void getDataMoveSuccess(DaKaTongjiModel bean, String[][] list) {
        // Each key is the toString of a scheme calendar with the same date and color as its value;
        // the two differ only in scheme text.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();

        // Row i of list is paired with dataInfo entry i, so both must be in the same order. If
        // list has fewer rows, list[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < bean.dataInfo.size(); i++) {
            if (setBooleanInfo(bean.dataInfo.get(i).info)) {
                //有异常   红色显示
                map.put(getSchemeCalendar(list[i][0], list[i][1], list[i][2], -786166, "1").toString(),
                        getSchemeCalendar(list[i][0], list[i][1], list[i][2], -786166, "2"));
            } else {
                //无异常   正常显示
                map.put(getSchemeCalendar(list[i][0], list[i][1], list[i][2], -1, "1").toString(),
                        getSchemeCalendar(list[i][0], list[i][1], list[i][2], -1, "2"));
            }
        }
        mCalendarView.setSchemeDate(map);
    }

    /**
     * True as soon as any clock-in of the day has a status other than 1. An empty list gives
     * false, so a day with no clock-ins is marked normal.
     */
    private boolean setBooleanInfo(List<DaKaTongjiModel.DataInfo.Info> info) {
        boolean state = false;
        for (int i = 0; i < info.size(); i++) {
            if (info.get(i).status != 1) {
                return true;
            }
        }
        return state;
    }

    /**
     * The weekday name is formatted in English, so the match holds in every locale. A parse
     * failure returns false, which lets the work time be shown.
     */
    private boolean setBooleanZhouRi(String date) {
        try {
            boolean flag = false;
            SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd");
            Date dt;

            dt = sdfs.parse(date);
            SimpleDateFormat sdw = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            String day = sdw.format(dt);

            if (day.equalsIgnoreCase("Sunday")) {
                flag = true;
            }
            return flag;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // Reloads only this day's details; the 31-day marks still cover the days ending on
        // nowTime. Months from the library are one-based, so no +1 is needed here.
        mPresenter.getMonthList(String.valueOf(calendar.getYear()).concat("-").concat(String.valueOf(calendar.getMonth()).concat("-").concat(String.valueOf(calendar.getDay()))));
        // Kept in the same unpadded form as nowTime, so parseTime can compare the two.
        selectTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        tv_date.setText(String.valueOf(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay()) + "日");
    }

    @Override
    public void getError(String msg) {
    }

    /**
     * The library adapter wraps the row adapter. With nested scrolling off, the list moves with
     * the enclosing ScrollView, and the bottom view is hidden.
     */
    private void initRv() {
        dakaTongjiAdapter = new DakaTongjiAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(dakaTongjiAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
    }

    /**
     * Returns 31 rows of {year, month, day} with month and day zero-padded, oldest first: row 0 is
     * 30 days before date and row 30 is date itself. For "yyyy-3-5", row 30 is {yyyy, "03", "05"}.
     */
    private String[][] getDateTime(String date) {
        String[][] daysBack = new String[31][3];
        String[][] oldestFirst = new String[31][3];
        // Fills daysBack from index 30 down, where index i holds the day i days back; Calendar.add
        // carries across month and year ends.
        for (int i = 30; i >= 0; i--) {
            SimpleDateFormat bdf = new SimpleDateFormat("yyyy-MM-dd");
            if (i != 0) {
                Calendar c = Calendar.getInstance();
                Date beginDate = null;
                try {
                    beginDate = bdf.parse(date);
                    c.setTime(beginDate);
                    c.add(Calendar.DATE, -i);
                    String t = bdf.format(c.getTime());
                    String nowTime1[] = t.split("-");
                    daysBack[i][0] = nowTime1[0];
                    daysBack[i][1] = getZero(nowTime1[1]);
                    daysBack[i][2] = getZero(nowTime1[2]);

                } catch (ParseException e) {
                    // A parse failure leaves row i null.
                    e.printStackTrace();
                }
            } else {
                // Row 0 is split from the input text itself, and getZero pads its month and day.
                String nowTimes[] = date.split("-");
                daysBack[i][0] = nowTimes[0];
                daysBack[i][1] = getZero(nowTimes[1]);
                daysBack[i][2] = getZero(nowTimes[2]);
                // i is 0 here, so the break only ends the loop on its last pass.
                break;
            }
        }
        // Reverses the rows so the oldest day comes first.
        for (int i = 0; i < daysBack.length; i++) {
            oldestFirst[i] = daysBack[daysBack.length - 1 - i];
        }
        return oldestFirst;
    }

    /**
     * State 1 parses a "yyyy-MM-dd" day, and any other state an "HH:mm" clock time, both into
     * epoch millis in the default time zone. A parse failure logs the stack trace and returns 0.
     */
    private long parseTime(String time, int state) {
        try {
            if (state == 1) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = sdf.parse(time);
                return date.getTime();
            } else {
                // Every HH:mm time lands on the same base day, so only differences between two
                // such values carry meaning.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                Date date = sdf.parse(time);
                return date.getTime();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes the seconds between the two clock times and splits them into whole hours and the
     * remaining whole minutes, dropping seconds. An end earlier than the start gives negative
     * parts.
     */
    private String setCompareTime(String time1, String time2) {
        // For "08:30" to "17:45" this gives 33300 s, so hour is 33300/3600 = 9 and min is (33300 −
        // 32400)/60 = 15, returned as "9小时15分钟".
        long time = (parseTime(time2, 2) - parseTime(time1, 2)) / 1000;
        int hour = Math.toIntExact(time / 60 / 60);
        int min = Math.toIntExact((time - hour * 60 * 60) / 60);

        return String.valueOf(hour).concat("小时").concat(String.valueOf(min)).concat("分钟");
    }

    /**
     * The binding class routes clicks here through a debouncing listener, and the view id picks
     * the action.
     */
    @OnClick({R.id.ll_img, R.id.tv_nowdate, R.id.rl_m, R.id.rl_a})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ll_img:
                // Collapsing clears the ScrollView's bottom margin. Expanding first reserves 225dp
                // at the bottom when the day has two or more outing entries. The cast requires the
                // ScrollView's parent to be a RelativeLayout.
                if (calendarLayout.isExpand()) {
                    img_arrow.setImageResource(R.mipmap.ic_arrow_below);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    scrollView.setLayoutParams(params);
                    calendarLayout.shrink();
                } else {
                    if (dateList != null && !dateList.isEmpty()) {
                        if (dateList.get(0).goOutDataList.size() >= 2) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
                            params.setMargins(0, 0, 0, DpUtil.dp2px(mContext, 225));
                            scrollView.setLayoutParams(params);
                        }
                    }
                    img_arrow.setImageResource(R.mipmap.ic_arrow_upper);
                    calendarLayout.expand();
                }
                break;

            case R.id.tv_nowdate:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.rl_a:
            case R.id.rl_m:
                // Opens the day's detail only when a reply is loaded, the selected day is not
                // after today, and no start clock-in is normal. The detail page gets selectTime
                // and roleId.
                if (dateList != null && !dateList.isEmpty()) {
                    if (parseTime(selectTime, 1) <= parseTime(nowTime, 1)) {
                        if (!setIsNormal(dateList.get(0).info)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("time", selectTime);
                            bundle.putInt("roleId", roleId);
                            startActivity(DakaDetailActivity.class, bundle);
                        }
                    }
                }
                break;
        }
    }

    // Normal as soon as any morning clock-in has status 1
    private boolean setIsNormal(List<DaKaTongjiModel.DataInfo.Info> info) {
        // An empty list gives false, so the detail page opens.
        boolean state = false;
        for (int i = 0; i < info.size(); i++) {
            if (info.get(i).type == 1) {
                if (info.get(i).status == 1) {
                    state = true;
                }
            }
        }
        return state;
    }


    private void setCalendarStatus(String[][] days) {
        // days[0] is the oldest day and days[30] the newest, both zero-padded, e.g.
        // {yyyy, "03", "05"} gives "yyyy-03-05".
        String time1 = days[0][0] + "-" + days[0][1] + "-" + days[0][2];
        String time2 = days[30][0] + "-" + days[30][1] + "-" + days[30][2];
        // The presenter gets both range bounds and the rows themselves.
        mPresenter.getMonthList(time1, time2, days);
    }

    /**
     * Month and day may be zero-padded: Integer.parseInt turns "03" into 3 and throws
     * NumberFormatException on anything that is not a number.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(String year, String month, String day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(Integer.parseInt(year));
        calendar.setMonth(Integer.parseInt(month));
        calendar.setDay(Integer.parseInt(day));
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    /**
     * Pads a one-character part with a leading zero, so "3" becomes "03"; longer parts come back
     * unchanged.
     */
    private String getZero(String data) {
        if (data.length() == 1) {
            data = "0".concat(data);
        }
        return data;
    }

}
