/*
 * Shows a spending breakdown for one company or one department over a start and end time taken
 * from the intent. initMain reads the extras and asks the presenter for the list. The presenter
 * answers through getDataSuccess, which builds the list around the reported total and fills it.
 * Tapping a row opens ExpenseDetailsActivity with the same time window, the row's id and label,
 * and the company or department id, keyed by this screen's mode.
 */
package com.drametor.zzoa.activity.my;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.adapter.DepartmentCompangyDetailAdapter;
import com.drametor.zzoa.activity.my.model.DepartmentCompanyDetailModel;
import com.drametor.zzoa.activity.my.presenter.DepartmentCompanyDetailPresenter;
import com.drametor.zzoa.activity.my.view.DepartmentCompanyDetailView;

public class DepartmentCompanyDetailActivity extends BaseActivity<DepartmentCompanyDetailPresenter> implements DepartmentCompanyDetailView {
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    private DepartmentCompangyDetailAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private int mType = 1;//公司1，部门2
    private int companyId = 0;
    private int departemtnId = 0;
    private String startTime;
    private String endTime;
    private String name;

    @Override
    protected DepartmentCompanyDetailPresenter createPresenter() {
        return new DepartmentCompanyDetailPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(DepartmentCompanyDetailActivity.this, R.color.color_main, false);
        ButterKnife.bind(this);
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        // Defaults to 0 when the extra is absent. Every value other than 1 takes the department
        // branches below, so 0 and 2 both read departemtnId.
        mType = getIntent().getIntExtra("type", 0);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        name = getIntent().getStringExtra("name");
        tv_title.setText(name);

        if (mType == 1) {
            companyId = getIntent().getIntExtra("companyId", 0);
        } else {
            departemtnId = getIntent().getIntExtra("departemtnId", 0);
        }
        loadData();
    }
    private void loadData() {
        if (mType == 1) {
            mPresenter.getCompanyDetailList(startTime, endTime,companyId);
        } else {
            mPresenter.getDepartmentDetailList(startTime, endTime,departemtnId);
        }
    }
    @Override
    public void getDataSuccess(DepartmentCompanyDetailModel data) {
        // The list is built here rather than in initMain because the adapter takes the total sum
        // in its constructor. Each success builds a new adapter and wrapper, replacing any earlier
        // ones.
        initRv(data.sumMoney);

        mAdapter.setDataList(data.dataList);
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void initRv(double sumMoney) {
        mAdapter = new DepartmentCompangyDetailAdapter(mContext,sumMoney);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        // Hides the footer view; the whole list is set in one call and is never paged on this
        // screen.
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the adapter's current data list, which is the list set in
                // getDataSuccess.
                DepartmentCompanyDetailModel.DataList model = mAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                // The next screen receives the row's id under the key "type" and the row's type
                // label as its "name" title. Only one of payCompanyId or payDepartmentId is sent,
                // matching this screen's mode.
                bundle.putInt("type", model.id);
                bundle.putString("startTime",startTime);
                bundle.putString("endTime",endTime);
                bundle.putString("name",model.type);
                if (mType == 1) {
                    bundle.putInt("payCompanyId", companyId);
                } else {
                    bundle.putInt("payDepartmentId", departemtnId);
                }
                startActivity(ExpenseDetailsActivity.class, bundle);
            }
        });
    }

    /**
     * Only the back icon is bound; it finishes this screen without returning a result.
     */
    @OnClick({R.id.img_back })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_company_detail;
    }
}
