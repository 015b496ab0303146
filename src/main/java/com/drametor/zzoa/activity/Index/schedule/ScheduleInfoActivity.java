/*
 * Loads one schedule by id through the presenter and fills read-only views from the reply in
 * getDataSuccess. Participants go to ScheduleJoinAdapter and are shown in a five-column grid. The
 * id is read from the starting intent in initMain and from each new intent in onNewIntent. When
 * the extra is missing, id 0 is requested.
 */
package com.drametor.zzoa.activity.Index.schedule;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.ScheduleInfoPresenter;
import com.drametor.zzoa.activity.Index.adapter.ScheduleJoinAdapter;
import com.drametor.zzoa.activity.Index.model.ScheduleJoinModel;
import com.drametor.zzoa.activity.Index.view.ScheduleInfoView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * One schedule (the int "id" extra): theme, organiser, time, place, description and participants.
 * Started from a type 4 push with CLEAR_TOP, so a new intent reloads it.
 */
public class ScheduleInfoActivity extends BaseActivity<ScheduleInfoPresenter> implements ScheduleInfoView {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.img_avatar)
    RoundedImageView img_avatar;
    @BindView(R.id.tv_personnel)
    TextView tv_personnel;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.recycler_join)
    RecyclerView recycler_join;
    private ScheduleJoinAdapter mAdapter;

    @Override
    protected ScheduleInfoPresenter createPresenter() {
        return new ScheduleInfoPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_schedule_info;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        tv_title.setText("日程详情");
        mAdapter = new ScheduleJoinAdapter(mContext);
        // Five participant cells per row.
        recycler_join.setLayoutManager(new GridLayoutManager(mContext, 5));
        recycler_join.setAdapter(mAdapter);
        mPresenter.getScheduleInfo(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return the newest intent and its id, not the one
        // that first started the screen.
        setIntent(intent);
        mPresenter.getScheduleInfo(intent.getIntExtra("id", 0));
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void getDataSuccess(BaseModel model) {
        Gson gson = new Gson();
        // Converts the untyped data to JSON, parses it as ScheduleJoinModel and keeps only its
        // scheduleInfo.
        ScheduleJoinModel.ScheduleInfo info = gson.fromJson(gson.toJson(model.getData()), ScheduleJoinModel.class).scheduleInfo;
        tv_theme.setText(info.theme);
        tv_personnel.setText(info.personnel);
        // When StringUtil.ifNull reports the avatar as missing, the bundled ic_default image is
        // shown and no URL is loaded.
        if (StringUtil.ifNull(info.personnelAvatar)) {
            img_avatar.setImageResource(R.mipmap.ic_default);
        } else {
            ImgLoader.displayError(info.personnelAvatar, img_avatar);
        }
        // The time field shows only startTime.
        tv_time.setText(info.startTime);
        tv_address.setText(info.address);
        tv_describe.setText(info.describe);
        // Gives the new participant list to the adapter and redraws the whole grid.
        mAdapter.setDataList(info.joinPersonnelList);
        mAdapter.notifyDataSetChanged();
    }
}
