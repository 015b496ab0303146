/*
 * Builds a schedule entry from a title, participants, start date and time, address and
 * description, and sends it through AddSchedulePresenter.setCreate. initMain binds the views,
 * takes one Calendar snapshot, builds the horizontal participant list and then restores a draft
 * from the "my_addengineer" preferences file. Leaving by the back image or the back key writes the
 * draft again, and only the success dialog clears it. Participants come back from
 * ParticipantsActivity through onActivityResult and replace MDataList. Start date and time each
 * exist twice: as display text in the TextViews and as startTime_date and startTime_hour, which
 * are the parts actually submitted.
 */
package com.drametor.zzoa.activity.Index.schedule;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drametor.common.base.OnClickListener;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.AddSchedulePresenter;
import com.drametor.zzoa.activity.Index.adapter.AddScheduleAdapter;
import com.drametor.zzoa.activity.Index.model.ParticipantsModel;
import com.drametor.zzoa.activity.Index.view.AddScheduleView;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AddScheduleActivity extends BaseActivity<AddSchedulePresenter> implements AddScheduleView {
    /**
     * Request code for launching ParticipantsActivity; onActivityResult only reacts to results
     * carrying this code.
     */
    public static final int CODE_ADD_SCHEDULE = 10086;
    @BindView(R.id.ed_address)
    EditText ed_address;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.ed_content)
    EditText ed_content;
    @BindView(R.id.tv_add_join)
    TextView tv_add_join;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.tv_start_date)
    TextView tv_start_date;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    private AddScheduleAdapter mAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Current participants. Submit, setData and the launch bundle read this list; getData fills it
     * from the draft, and onActivityResult replaces it wholesale.
     */
    private List<ParticipantsModel.DataList> MDataList = new ArrayList<>();
    private Gson gson;
    /**
     * The snapshot is taken once in initMain and never refreshed, so picker defaults and the
     * seconds added to startTime_hour come from when the screen opened.
     */
    private Calendar c; // 声明一个日历
    /**
     * Submitted date part as year-month-day without zero padding, so month 3 appears as "-3-". It
     * is kept apart from the label text, which is for display only.
     */
    private String startTime_date="";
    /**
     * Submitted time part as HH:mm:ss, joined to startTime_date with a space on submit.
     */
    private String startTime_hour="";

    @Override
    protected AddSchedulePresenter createPresenter() {
        return new AddSchedulePresenter(this);
    }


    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.white, true);
        ButterKnife.bind(this);
        gson = new Gson();

        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("添加日程");

        // Order matters: c, gson and the adapter must exist before getData. getData formats
        // defaults from c, parses the draft with gson and pushes restored participants into
        // mAdapter.
        c = Calendar.getInstance();

        initRv();
        getData();
    }

    /**
     * Left-pads a single-digit number with one zero: 7 becomes "07", while 12 stays "12".
     */
    private String getZero(int time){
        String s=String.valueOf(time);
        if (s.length()==1){
            s="0".concat(s);
        }
        return s;
    }

    /**
     * The AddScheduleAdapter is wrapped in LuRecyclerViewAdapter, and later refreshes call
     * notifyDataSetChanged on that wrapper.
     */
    private void initRv() {
        mAdapter = new AddScheduleAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(luRecyclerViewAdapter);
    }

    /**
     * 保存数据
     */
    private void setData(){
        // Dates and times are saved both as label text (startDate1, startTime1) and as submit
        // parts (startDate2, startTime2). That lets getData restore both without reparsing the
        // label.
        SharedPreferences.Editor editor = getSharedPreferences("my_addengineer", MODE_PRIVATE).edit();
        editor.putString("title",ed_title.getText().toString());
        // Participants are stored as a Gson JSON array, which getData reads back element by
        // element.
        editor.putString("mDataList",gson.toJson(MDataList));
        editor.putString("startDate1",tv_start_date.getText().toString());
        editor.putString("startDate2",startTime_date);
        editor.putString("startTime1",tv_start_time.getText().toString());
        editor.putString("startTime2",startTime_hour);
        editor.putString("address",ed_address.getText().toString());
        editor.putString("content",ed_content.getText().toString());
        editor.apply();
    }
    /**
     * 获取数据
     */
    private void getData(){
        // Missing keys come back as empty strings.
        SharedPreferences sharedPreferences = getSharedPreferences("my_addengineer", MODE_PRIVATE);
        String title=sharedPreferences.getString("title","");
        String startTime1=sharedPreferences.getString("startDate1","");
        String startTime2=sharedPreferences.getString("startDate2","");
        String startTime3=sharedPreferences.getString("startTime1","");
        String startTime4=sharedPreferences.getString("startTime2","");
        String address=sharedPreferences.getString("address","");
        String content=sharedPreferences.getString("content","");
        String mDataList=sharedPreferences.getString("mDataList","");

        ed_title.setText(title);
        ed_address.setText(address);
        ed_content.setText(content);

        // With no saved date, both labels and both submit parts are built from c. Calendar months
        // are 0-based, hence the +1. The date part is unpadded while the time part is zero-padded,
        // so 9:05:03 becomes "09:05:03".
        if (StringUtil.ifNull(startTime1)){
            tv_start_date.setText("今天 · ".concat(String.valueOf(c.get(Calendar.MONTH)+1)).concat("月").concat(String.valueOf(c.get(Calendar.DAY_OF_MONTH))).concat("日"));
            tv_start_time.setText(getZero(c.get(Calendar.HOUR_OF_DAY)).concat(":").concat(getZero(c.get(Calendar.MINUTE))));
            startTime_date=c.get(Calendar.YEAR)+"-"+(c.get(Calendar.MONTH)+1)+"-"+c.get(Calendar.DAY_OF_MONTH);
            startTime_hour=getZero(c.get(Calendar.HOUR_OF_DAY))+":"+getZero(c.get(Calendar.MINUTE))+":"+getZero(c.get(Calendar.SECOND));
        }else{
            // Otherwise the saved label text and submit parts are restored exactly as stored.
            tv_start_date.setText(startTime1);
            startTime_date=startTime2;
            tv_start_time.setText(startTime3);
            startTime_hour=startTime4;
        }

        // With no saved list, the add button shows. Otherwise the JSON array is parsed one element
        // at a time into static ParticipantsModel.DataList objects, which are appended to
        // MDataList.
        if (StringUtil.ifNull(mDataList)){
            tv_add_join.setVisibility(View.VISIBLE);
            rl_list.setVisibility(View.GONE);
        }else {
            JsonArray array = JsonParser.parseString(mDataList).getAsJsonArray();
            if (array.size() > 0) {
                for (JsonElement element : array
                ) {
                    ParticipantsModel.DataList model = gson.fromJson(element, ParticipantsModel.DataList.class);
                    MDataList.add(model);
                }
                tv_add_join.setVisibility(View.GONE);
                rl_list.setVisibility(View.VISIBLE);
                // The label shows the head count, so three participants give "共3人".
                tv_people_num.setText("共".concat(String.valueOf(MDataList.size())).concat("人"));
                mAdapter.setDataList(MDataList);
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }else{
                tv_add_join.setVisibility(View.VISIBLE);
                rl_list.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Removes the keys setData writes, leaving the other forms' drafts in the same file ("title",
     * shared with AddEngineerActivity, goes too). Only a successful create calls this.
     */
    private void ClearData(){
        SharedPreferences.Editor editor = getSharedPreferences("my_addengineer", MODE_PRIVATE).edit();
        editor.remove("title");
        editor.remove("mDataList");
        editor.remove("startDate1");
        editor.remove("startDate2");
        editor.remove("startTime1");
        editor.remove("startTime2");
        editor.remove("address");
        editor.remove("content");
        editor.apply();
    }

    /**
     * One handler serves every clickable view. img_back saves the draft and then finishes, while
     * submit validates and calls the presenter without finishing.
     */
    @OnClick({R.id.img_back, R.id.tv_add_join, R.id.tv_start_date, R.id.tv_start_time, R.id.tv_submit, R.id.rl_list})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                setData();
                finish();
                break;
            case R.id.tv_add_join:
            case R.id.rl_list:
                Bundle bundle = new Bundle();
                // The current list goes to ParticipantsActivity under "list". The Serializable
                // cast holds for the initial ArrayList and for any list returned under the same
                // key.
                bundle.putSerializable("list", (Serializable) MDataList);
                bundle.putInt("type", 1);
                startActivityForResult(ParticipantsActivity.class, bundle, CODE_ADD_SCHEDULE);
                break;
            case R.id.tv_start_date:
                // No OnDateSetListener is passed; the positive button's own listener below reads
                // the picker instead.
                DatePickerDialog datePickerDialog1 = new DatePickerDialog(mContext, null,
                        c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog1.show();
                // Days before today are blocked, so the absolute day difference in getTime only
                // counts forward.
                datePickerDialog1.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                // getButton returns the button only after show() has built the dialog, which is
                // why show comes first. Replacing its listener also replaces the default close, so
                // dismiss is called by hand.
                datePickerDialog1.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view, long nowTime) {
                        int year = datePickerDialog1.getDatePicker().getYear();
                        // DatePicker months are 0-based; +1 gives the calendar month used in both
                        // the submit part and the label.
                        int month = datePickerDialog1.getDatePicker().getMonth() + 1;
                        int day = datePickerDialog1.getDatePicker().getDayOfMonth();

                        String select=year+"-"+month+"-"+day;

                        // The label is getTime's relative-day prefix plus the padded month and
                        // day. A pick two days ahead on month 3, day 5 reads "后天 · 03月05日".
                        tv_start_date.setText(getTime(select).concat(formatDate(year, month, day)));
                        startTime_date=select;
                        datePickerDialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_start_time:
                int mHour = c.get(Calendar.HOUR_OF_DAY);//获取当前小时数
                int mMinute = c.get(Calendar.MINUTE);
                // Opens in 24-hour mode at c's hour and minute. On set, hour 14 and minute 5 give
                // the label "14:05", and the submit part adds the seconds from c.
                TimePickerDialog dialog = new TimePickerDialog(mContext, new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        tv_start_time.setText(getZero(hourOfDay).concat(":").concat(getZero(minute)));
                        startTime_hour=getZero(hourOfDay)+":"+getZero(minute)+":"+getZero(c.get(Calendar.SECOND));
                    }
                }, mHour, mMinute, true);
                dialog.updateTime(mHour, mMinute);
                dialog.show();
                break;
            case R.id.tv_submit:
                // Checks run in this order and stop at the first failure with a toast: title, at
                // least one participant, address, then description.
                if (StringUtil.ifNull(ed_title.getText().toString())) {
                    showToast("请输入日程");
                    return;
                }
                if (MDataList.size()<=0) {
                    showToast("请添加参与人");
                    return;
                }
                if (StringUtil.ifNull(ed_address.getText().toString())) {
                    showToast("请填写地点");
                    return;
                }
                if (StringUtil.ifNull(ed_content.getText().toString())) {
                    showToast("请输入描述");
                    return;
                }
                // Only participant ids are submitted, in list order.
                int[] ids = new int[MDataList.size()];
                for (int i = 0; i < MDataList.size(); i++) {
                    ids[i] = MDataList.get(i).id;
                }
                // The start time is sent as the date part, a space, then HH:mm:ss.
                mPresenter.setCreate(ed_title.getText().toString(),
                        ed_content.getText().toString(),
                        startTime_date.concat(" ").concat(startTime_hour),
                        ed_address.getText().toString(),
                        ids);
                break;
        }
    }

    /**
     * Returns the relative-day prefix for a picked date. Both strings are parsed to local-midnight
     * millis, and the gap is divided by one day and rounded, so a 23- or 25-hour daylight-saving
     * day still counts as 1. Gaps of 0, 1 and 2 have their own words, and a gap of 5 gives "5天后 ·
     * ". A parse failure returns an empty prefix.
     */
    private String getTime(String select) {
        String today = LocalDate.now().toString();
        try {
            long toDay = new SimpleDateFormat("yyyy-MM-dd").parse(today).getTime();
            long endDay = new SimpleDateFormat("yyyy-MM-dd").parse(select).getTime();
            int day = Math.toIntExact(Math.round(Math.abs(endDay - toDay) / (24.0 * 60 * 60 * 1000)));
            switch (day) {
                case 0:
                    return "今天 · ";
                case 1:
                    return "明天 · ";
                case 2:
                    return "后天 · ";
            }
            return String.valueOf(day).concat("天后 · ");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Pads month and day to two digits, so 3 and 5 give "03月05日".
     */
    private String formatDate(int year, int monthOfYear, int dayOfMonth) {
        return String.format(Locale.getDefault(), "%02d月%02d日", monthOfYear, dayOfMonth);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this screen's request changes anything. A cancel, or a missing
        // "list" extra, keeps the current participants.
        if (requestCode == CODE_ADD_SCHEDULE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.getSerializableExtra("list") != null) {
                // The returned list replaces MDataList outright, so later setData and submit calls
                // see exactly what ParticipantsActivity sent back.
                MDataList = (List<ParticipantsModel.DataList>) data.getSerializableExtra("list");
                if (MDataList.size() > 0) {
                    tv_add_join.setVisibility(View.GONE);
                    rl_list.setVisibility(View.VISIBLE);
                    tv_people_num.setText("共".concat(String.valueOf(MDataList.size())).concat("人"));
                    mAdapter.setDataList(MDataList);
                    luRecyclerViewAdapter.setLoad(false);
                    luRecyclerViewAdapter.notifyDataSetChanged();
                }else{
                    tv_add_join.setVisibility(View.VISIBLE);
                    rl_list.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    public void getSuccess() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("提示", "创建成功",
                null, "关闭", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        ClearData();
                        finish();
                    }

                    @Override
                    public void onLeftClick() {

                    }
                });

    }
    @Override
    public void onBackPressed() {
        // The system back key saves the draft too, matching the back image.
        super.onBackPressed();
        setData();
    }
}
