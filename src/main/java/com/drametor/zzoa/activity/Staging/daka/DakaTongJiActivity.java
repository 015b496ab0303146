/*
 * Runs the attendance statistics screen: a calendar, a summary of the selected day, and a list of
 * go-out entries. There are two kinds of presenter request. getMonthList with one date returns
 * that day's records to getDataSuccess. getMonthList with a start, an end and a date table returns
 * the 31 days ending today to getDataMoveSuccess, which marks each of those days on the calendar.
 * nowTime and selectTime are unpadded year-month-day strings, and comparing them decides whether
 * the selected day is in the future. dateList keeps the last single-day response for the click
 * handlers.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.content.res.ColorStateList;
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
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.DakaTongjiAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.DaKaTongjiModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.DaKaTongjiPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.DaKaTongjiView;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DakaTongJiActivity extends BaseActivity<DaKaTongjiPresenter> implements CalendarView.OnCalendarSelectListener, DaKaTongjiView {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_arrow)
    ImageView img_arrow;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.rl_2)
    RelativeLayout rl_2;


    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_company)
    TextView tv_company;

    @BindView(R.id.tv_mTime)
    TextView tv_mTime;

    @BindView(R.id.tv_aTime)
    TextView tv_aTime;

    @BindView(R.id.tv_date)
    TextView tv_date;

    @BindView(R.id.tv_timeNum)
    TextView tv_timeNum;

    @BindView(R.id.ll_img)
    LinearLayout ll_img;

    @BindView(R.id.ll_list)
    LinearLayout ll_list;

    @BindView(R.id.tv_morning_time)
    TextView tv_morning_time;

    @BindView(R.id.tv_morning_yichang)
    TextView tv_morning_yichang;

    @BindView(R.id.tv_morning_title)
    TextView tv_morning_title;

    @BindView(R.id.tv_afternoon_time)
    TextView tv_afternoon_time;

    @BindView(R.id.tv_afternoon_title)
    TextView tv_afternoon_title;

    @BindView(R.id.tv_afternoon_yichang)
    TextView tv_afternoon_yichang;

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;

    @BindView(R.id.calendarLayout)
    CalendarLayout calendarLayout;

    @BindView(R.id.calendar)
    CalendarView mCalendarView;

    /**
     * The go-out rows live in this adapter. mLuRecyclerViewAdapter wraps it and is the adapter set
     * on the recycler view, so refreshes go through the wrapper.
     */
    private DakaTongjiAdapter dakaTongjiAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Today in unpadded year-month-day form. It is set once in initLayout and selection never
     * changes it.
     */
    private String nowTime;
    /**
     * The day last selected on the calendar, in the same form as nowTime. getDataSuccess and the
     * row clicks compare it with nowTime.
     */
    private String selectTime;

    private int roleId;

    /**
     * Entries from the most recent single-day response. It is null until the first response
     * arrives, which is why the click handlers check it.
     */
    private List<DaKaTongjiModel.DataInfo> dateList;

    @Override
    protected DaKaTongjiPresenter createPresenter() {
        return new DaKaTongjiPresenter(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_daka_tong_ji;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        // Views must be bound before the title is styled and before initRv and initLayout touch
        // the recycler view and the calendar.
        ButterKnife.bind(this);
        roleId = getIntent().getIntExtra("roleId", 0);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("考勤统计");

        // initRv runs first so the adapters exist before a day response can reach getDataSuccess.
        initRv();
        initLayout();
    }

    public void initLayout(){
        Calendar calendarTime = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added. Month and day are not padded, so a
        // single-digit month appears as "-3-" rather than "-03-".
        nowTime = calendarTime.get(Calendar.YEAR) + "-" + (calendarTime.get(Calendar.MONTH) + 1) + "-" + calendarTime.get(Calendar.DAY_OF_MONTH);
        selectTime = calendarTime.get(Calendar.YEAR) + "-" + (calendarTime.get(Calendar.MONTH) + 1) + "-" + calendarTime.get(Calendar.DAY_OF_MONTH);

        tv_date.setText(calendarTime.get(Calendar.YEAR)+"年"+(calendarTime.get(Calendar.MONTH) +1)+"月"+calendarTime.get(Calendar.DAY_OF_MONTH)+"日");
        mCalendarView.setOnCalendarSelectListener(this);
        // The calendar library takes a one-based month, which matches the +1 above.
        mCalendarView.scrollToCalendar(calendarTime.get(Calendar.YEAR),(calendarTime.get(Calendar.MONTH) +1),calendarTime.get(Calendar.DAY_OF_MONTH));
        mCalendarView.setCalendarItemHeight(DpUtil.dp2px(mContext, 44));
        // Loads today's detail for the summary area; the result arrives in getDataSuccess.
        mPresenter.getMonthList(calendarTime.get(Calendar.YEAR)+"-"+(calendarTime.get(Calendar.MONTH) + 1)+"-"+calendarTime.get(Calendar.DAY_OF_MONTH));
        // Requests the status of the 31 days ending today. getDateTime pads each month and day to
        // two digits.
        setCalendarStatus(getDateTime(nowTime));
    }

    @Override
    public void getDataSuccess(DaKaTongjiModel bean) {
        // Stored even when the list is empty, so the click handlers always see the latest
        // response.
        dateList = bean.dataInfo;
        if (bean.dataInfo.size() > 0){
            DaKaTongjiModel.DataInfo dataInfo = bean.dataInfo.get(0);
            tv_company.setText("打卡公司:".concat(dataInfo.department));
            // Both strings are parsed to midnight, so only a later calendar day counts as future;
            // today takes the else branch. A string that fails to parse becomes 0.
            if (parseTime(selectTime, 1) > parseTime(nowTime, 1)){
                // A future day has no clock records yet. Only the scheduled times in info.time are
                // shown, every label turns gray, and the abnormal markers and clock lines are
                // hidden.
                tv_mTime.setVisibility(View.GONE);
                tv_aTime.setVisibility(View.GONE);
                tv_morning_yichang.setVisibility(View.GONE);
                tv_afternoon_yichang.setVisibility(View.GONE);
                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_timeNum.setText("上下班打卡");
                for (int i = 0; i<dataInfo.info.size(); i++){
                    DaKaTongjiModel.DataInfo.Info info = dataInfo.info.get(i);
                    if (info.type == 1) {
                        tv_morning_time.setText(info.time);
                    } else if (info.type == 2) {
                        tv_afternoon_time.setText(info.time);
                    }
                }
            }else {
                // These keep the last status seen for each half of the day (0 if none was seen),
                // plus the clock times used for the working-hours total.
                int morningHaiUi = 0,afternoonHaiUi = 0;
                String morningClock = null, afternoonClock = null;
                tv_mTime.setVisibility(View.VISIBLE);
                tv_aTime.setVisibility(View.VISIBLE);
                for (int i = 0; i<dataInfo.info.size(); i++){
                    DaKaTongjiModel.DataInfo.Info info = dataInfo.info.get(i);
                    if (info.type == 1) {
                        tv_morning_time.setText(info.time);
                        switch (info.status) {
                            case 1:
                                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_morning_yichang.setVisibility(View.GONE);
                                tv_mTime.setText("定位上班打卡(".concat(info.clockTime).concat(")"));
                                // On a Sunday a normal record does not mark this half as normal,
                                // so no working hours are shown for that day.
                                if (!setBooleanZhouRi(dataInfo.date)){
                                    morningHaiUi = 1;
                                    morningClock = info.clockTime;
                                }
                                break;
                            case 2:
                                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_morning_yichang.setVisibility(View.GONE);
                                tv_mTime.setText("定位上班打卡(".concat(info.clockTime).concat(")"));
                                morningHaiUi = 2;
                                break;
                            // Status 4 replaces the clock text with the not-clocked message and
                            // shows the abnormal marker.
                            case 4:
                                tv_morning_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_mTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_morning_yichang.setVisibility(View.VISIBLE);
                                tv_mTime.setText("未打卡");
                                morningHaiUi = 4;
                                break;
                        }
                    } else if (info.type == 2) {
                        tv_afternoon_time.setText(info.time);
                        switch (info.status) {
                            case 1:
                                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                                tv_afternoon_yichang.setVisibility(View.GONE);
                                tv_aTime.setText("定位下班打卡(".concat(info.clockTime).concat(")"));
                                if (!setBooleanZhouRi(dataInfo.date)){
                                    afternoonHaiUi = 1;
                                    afternoonClock = info.clockTime;
                                }
                                break;
                            // The afternoon uses status 3 where the morning uses 2. Both are shown
                            // in color but keep their clock time.
                            case 3:
                                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_afternoon_yichang.setVisibility(View.GONE);
                                tv_aTime.setText("定位下班打卡(".concat(info.clockTime).concat(")"));
                                afternoonHaiUi = 3;
                                break;
                            case 4:
                                tv_afternoon_title.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_aTime.setTextColor(ViewUtil.getColor(mContext, R.color.color_f40));
                                tv_afternoon_yichang.setVisibility(View.VISIBLE);
                                tv_aTime.setText("未打卡");
                                afternoonHaiUi = 4;
                                break;
                        }
                    }
                }
                // Working hours appear only when both halves are normal. The morning clock time
                // is the start and the afternoon clock time is the end.
                if (morningHaiUi == 1 && afternoonHaiUi == 1){
                    // For example, morning 08:30 and afternoon 17:45 give "9小时15分钟".
                    String time = setCompareTime(morningClock, afternoonClock);
                    tv_timeNum.setText("上下班打卡(工时"+time+")");
                }else {
                    tv_timeNum.setText("上下班打卡");
                }
            }
            // The go-out list is read only from the first entry. When that list is empty the whole
            // section is hidden.
            if (bean.dataInfo.get(0).goOutDataList.size() > 0){
                ll_list.setVisibility(View.VISIBLE);
                dakaTongjiAdapter.setDataList(bean.dataInfo.get(0).goOutDataList);
                mLuRecyclerViewAdapter.setLoad(false);
                mLuRecyclerViewAdapter.notifyDataSetChanged();
            }else {
                ll_list.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void getDataMoveSuccess(DaKaTongjiModel bean, String[][] str) {
        // Row i of str is taken to be the date of entry i in bean.dataInfo, so both must be in the
        // same order. Each key is the toString of a scheme calendar for that date, and each value
        // is the calendar handed to the view.
        Map<String, com.haibin.calendarview.Calendar> map = new HashMap<>();
        for (int i = 0; i < bean.dataInfo.size(); i++) {
            // A day with any record whose status is not 1 gets -786166. Every other day, including
            // a day with no records, gets 0xFFFFFFFF.
            if (setBooleanInfo(bean.dataInfo.get(i).info)){
                map.put(getSchemeCalendar(str[i][0], str[i][1], str[i][2], -786166, "1").toString(),
                        getSchemeCalendar(str[i][0], str[i][1], str[i][2], -786166, "2"));
            }else {
                map.put(getSchemeCalendar(str[i][0], str[i][1], str[i][2], 0xFFFFFFFF, "1").toString(),
                        getSchemeCalendar(str[i][0], str[i][1], str[i][2], 0xFFFFFFFF, "2"));
            }
        }
        // Passes the whole map of marks to the calendar view in a single call.
        mCalendarView.setSchemeDate(map);
    }

    @Override
    public void getError(String str) {
        // The str argument is ignored; every error shows the same fixed toast.
        showToast("当前不在打卡范围内，请前往打卡点");
    }

    /**
     * Returns true as soon as one record has a status other than 1. An empty list gives false.
     */
    private boolean setBooleanInfo(List<DaKaTongjiModel.DataInfo.Info> info){
        boolean b = false;
        for (int i = 0; i<info.size(); i++){
            if (info.get(i).status != 1){
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * True only when the date falls on a Sunday. The weekday name is formatted in English so the
     * match holds in every locale. A parse failure gives false.
     */
    private boolean setBooleanZhouRi(String str){
        boolean b = false;
        try {
            //日期转成星期
            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(str);
            SimpleDateFormat formatWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH);

            b = formatWeek.format(date).equalsIgnoreCase("Sunday");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return b;
    }

    @OnClick({R.id.img_back, R.id.ll_img, R.id.tv_nowdate,R.id.rl_m,R.id.rl_a})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_img:
                // Collapsing clears all of the scroll view's margins. Expanding adds a 225dp
                // bottom margin only when the stored day has two or more go-out entries; otherwise
                // the margins are left as they are.
                if (calendarLayout.isExpand()){
                    img_arrow.setImageResource(R.mipmap.ic_arrow_below);
                    RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)
                            scrollView.getLayoutParams();
                    param.setMargins(0,0,0,0);
                    scrollView.setLayoutParams(param);
                    calendarLayout.shrink();
                }else {
                    if (dateList != null && !dateList.isEmpty() && dateList.get(0).goOutDataList.size() >= 2){
                        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)
                                scrollView.getLayoutParams();
                        param.setMargins(0,0,0,DpUtil.dp2px(mContext, 225));
                        scrollView.setLayoutParams(param);
                    }
                    img_arrow.setImageResource(R.mipmap.ic_arrow_upper);
                    calendarLayout.expand();
                }
                break;
            case R.id.tv_nowdate:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.rl_m:
            case R.id.rl_a:
                if (dateList != null && !dateList.isEmpty()){
                    // The detail screen opens only for today or an earlier day, and only when
                    // setIsNormal finds no normal morning record. It receives selectTime and
                    // roleId as its time and roleId extras.
                    if (parseTime(selectTime, 1) <= parseTime(nowTime, 1) && !setIsNormal(dateList.get(0).info)){
                        Bundle bundle = new Bundle();
                        bundle.putString("time", selectTime);
                        bundle.putInt("roleId", roleId);
                        startActivity(DakaDetailActivity.class, bundle);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only records of type 1 affect the result. It is true when any of them has status 1, and
     * false for an empty list or when none does.
     */
    private boolean setIsNormal(List<DaKaTongjiModel.DataInfo.Info> info){
        boolean b = false;
        int time = 0;
        for (int i = 0; i < info.size(); i++){
            if (info.get(i).type == 1){
                if (info.get(i).status == 1){
                    time = 1;
                }
            }else {
                int i1 = info.get(i).status;
            }
        }
        if (time == 1){
            b = true;
        }
        return b;
    }

    private void initRv(){
        dakaTongjiAdapter = new DakaTongjiAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The recycler view gets the wrapper rather than the inner adapter.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(dakaTongjiAdapter);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

    }

    /**
     * Mode 1 parses a year-month-day string to midnight in milliseconds, in the default time zone.
     * Any other mode parses HH:mm on one fixed base day, so only the difference between two such
     * times means anything. A parse failure returns 0.
     */
    private  long parseTime(String str, int i){
        try {
            long time = 0;
            if (i == 1){
                time = (new SimpleDateFormat("yyyy-MM-dd").parse(str)).getTime();
            }else {
                time = (new SimpleDateFormat("HH:mm").parse(str)).getTime();
            }
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    private String setCompareTime(String m, String a){
        String str = null;
        // Both times share the base day, so the difference is the span in seconds. From 08:30 to
        // 17:45 that is 33300 seconds: hour = 9, and minute = (33300 - 32400) / 60 = 15.
        long time = (parseTime(a, 2) - parseTime(m, 2)) / 1000;
        int hour = Math.toIntExact(time / 60 / 60);
        int minute = Math.toIntExact((time - (hour * 3600)) / 60);
        str = String.valueOf(hour) + "小时" + String.valueOf(minute) + "分钟";
        return  str;
    }

    /**
     * 获取这31天的打卡状态
     * @param str 按从早到晚排列的31天日期
     */
    private void setCalendarStatus(String[][] str){
        String startTime = str[0][0] +"-"+ str[0][1] +"-"+ str[0][2] ;
        // Both ends of the range are included and use zero-padded month and day. The full table is
        // also passed on so getDataMoveSuccess can match each response entry to its date.
        String endTime = str[30][0] +"-"+ str[30][1] +"-"+ str[30][2];
        mPresenter.getMonthList(startTime, endTime, str);
    }

    /**
     * 获取截至某日期（含）的31天日期，按从早到晚排列，每项为年、月、日
     * @param maxDate 最后一天，格式 yyyy-M-d
     * @return
     */
    private String[][] getDateTime(String maxDate){
        String[][] str = new String[31][3];
        String[][] s = new String[31][3];
        // The first loop fills str newest first: row i is maxDate minus i days. The second loop
        // reverses it into s, so row 0 is 30 days before maxDate and row 30 is maxDate itself.
        for(int i = 30;i>=0;--i){
            SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
            // Row 0 is maxDate split directly, without parsing. Every other row comes from
            // Calendar.add, which rolls across month and year ends.
            if (i != 0){
                Calendar c = Calendar.getInstance();
                try {
                    c.setTime(simpleDateFormat.parse(maxDate));
                    c.add(Calendar.DATE, -i);
                    String[] split = simpleDateFormat.format(c.getTime()).split("-");
                    str[i][0] = split[0];
                    // SimpleDateFormat already gives two digits here, so getZero changes nothing.
                    // Padding only matters for the row 0 split of an unpadded input.
                    str[i][1] = getZero(split[1]);
                    str[i][2] = getZero(split[2]);
                } catch (ParseException e) {
                    // If parsing fails, this row stays null.
                    e.printStackTrace();
                }
            }else {
                String[] split = maxDate.split("-");
                str[i][0] = split[0];
                str[i][1] = getZero(split[1]);
                str[i][2] = getZero(split[2]);
            }

        }
        for (int i = 0; i<s.length; i++){
            // s holds the same row arrays as str in reverse order; they are not copied.
            s[i] = str[str.length-1-i];
        }
        return s;
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        // The library month is one-based, so it is used as is. The string stays unpadded, like
        // nowTime.
        mPresenter.getMonthList(String.valueOf(calendar.getYear()).concat("-").concat(String.valueOf(calendar.getMonth()).concat("-").concat(String.valueOf(calendar.getDay()))));
        // getDataSuccess compares selectTime with nowTime, so selectTime must hold the selected
        // day by the time the response is handled.
        selectTime = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        tv_date.setText(calendar.getYear()+"年"+calendar.getMonth()+"月"+calendar.getDay()+"日");
    }

    private String getZero(String time){
        String str = "";
        // Only a one-character value is padded: "3" becomes "03", while "12" is returned
        // unchanged.
        if (time.length() == 1){
            str = "0" + time;
        }else {
            str = time;
        }
        return str;
    }

    /**
     * Builds one library calendar entry for a day. Each of the three strings must parse as an
     * integer, or Integer.parseInt throws.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(String year, String month, String day,
                                       int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(Integer.parseInt(year));
        calendar.setMonth(Integer.parseInt(month));
        calendar.setDay(Integer.parseInt(day));
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }
}
