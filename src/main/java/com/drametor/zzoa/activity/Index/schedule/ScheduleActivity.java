/*
 * Keeps the chosen day as a yyyy-MM-dd string and asks the presenter for that day's schedules on
 * every resume and on every calendar selection. The presenter's reply comes back to
 * getDataSuccess, which converts the untyped data into a ScheduleModel and gives its list to the
 * adapter. The RecyclerView holds a LuRecyclerViewAdapter that wraps ScheduleAdapter. The wrapper
 * handles item clicks, while row data lives in ScheduleAdapter's data list.
 */
package com.drametor.zzoa.activity.Index.schedule;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.SchedulePresenter;
import com.drametor.zzoa.activity.Index.adapter.ScheduleAdapter;
import com.drametor.zzoa.activity.Index.model.ScheduleModel;
import com.drametor.zzoa.activity.Index.view.ScheduleView;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日程: a month calendar and the schedules of the chosen day (today at first). A row opens ScheduleInfoActivity,
 * the title's right button AddScheduleActivity; the day is reloaded whenever the screen shows again.
 */
public class ScheduleActivity extends BaseActivity<SchedulePresenter> implements ScheduleView, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.calendar)
    CalendarView calendar;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    private ScheduleAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /** yyyy-MM-dd */
    private String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());

    @Override
    protected SchedulePresenter createPresenter() {
        return new SchedulePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        tv_title.setText("日程");
        tv_right.setText(R.string.act_schedule_new);
        tv_right.setVisibility(View.VISIBLE);
        calendar.setOnCalendarSelectListener(this);
        mAdapter = new ScheduleAdapter(mContext);
        // The wrapper is what the RecyclerView holds, and it is the one notified after each load.
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // The clicked position is used as an index into ScheduleAdapter's data list, and that
        // row's id goes out as the int "id" extra that ScheduleInfoActivity reads.
        mLuRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", mAdapter.getDataList().get(position).id);
            startActivity(ScheduleInfoActivity.class, bundle);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so a schedule saved in AddScheduleActivity shows
        // once that screen closes.
        mPresenter.getInfoWithDate(date);
    }

    @OnClick({R.id.img_back, R.id.tv_right})
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        } else {
            // The only other id bound by this OnClick is tv_right, the new-schedule button.
            startActivity(AddScheduleActivity.class, null);
        }
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Locale.ROOT keeps ASCII digits whatever the device locale is. %02d pads month and day,
        // so month 3 and day 5 become "03" and "05", matching the yyyy-MM-dd form used for today.
        date = String.format(Locale.ROOT, "%d-%02d-%02d", calendar.getYear(), calendar.getMonth(), calendar.getDay());
        mPresenter.getInfoWithDate(date);
    }

    @Override
    public void getDataSuccess(BaseModel model) {
        Gson gson = new Gson();
        // Turns the untyped data back into JSON and parses it as ScheduleModel, which fills the
        // typed fields by name.
        ScheduleModel scheduleModel = gson.fromJson(gson.toJson(model.getData()), ScheduleModel.class);
        mAdapter.setDataList(scheduleModel.scheduleList);
        // Clears the wrapper's loading flag before the whole list is redrawn.
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
