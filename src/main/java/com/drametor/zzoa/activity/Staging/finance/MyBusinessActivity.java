/*
 * Shows the user's business trip applications in a refreshable, paged list, lets the user mark one
 * row, and returns that row's id and remark to the calling screen. It can also open a detail
 * screen for a row. initMain binds the views and styles the title bar, then builds the list and
 * pull-to-refresh before the first load, so the adapter exists before any result arrives. Every
 * load goes through the presenter's getTripApplyList, and results come back in getDataSuccess.
 * That method fills the adapter and updates the paging counters page, mCurrentCounter and
 * mCountData, which refresh, load-more and the detail-screen return all share.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.finance.adapter.MyBusinessAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.MyBusinessModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.RelatedExpensesPresenter;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.ShareView;

/**
 * 我的出差申请
 * */
public class MyBusinessActivity extends BaseActivity<RelatedExpensesPresenter> implements ShareView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_submit)
    TextView tv_submit;//确定
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;//edittext背景色

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    private MyBusinessAdapter mAdapter;
    private int mType;
    /**
     * Request code for the detail screen; onActivityResult reloads only when this code returns
     * with RESULT_OK and non-null data.
     */
    public static final int CODE_EXAMINE_DETAILS = 100;//查看详情

    //请求分页
    private int page = 1;
    //当前数据条数
    private int mCurrentCounter = 0;
    //总数据条数
    private int mCountData = 0;
    //title
    private String mTitle = "";

    @Override
    protected RelatedExpensesPresenter createPresenter() {
        return new RelatedExpensesPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_business;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        // Must run before the title-bar views are styled below, because the @BindView fields stay
        // null until it runs.
        ButterKnife.bind(this);

        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));

        // Read from the launching intent, defaulting to 0 when the extra is absent.
        mType = getIntent().getIntExtra("type", 0);

        tv_title.setText("我的出差");
        initRv();
        initSwipeRefresh();
        loadData(true);
    }

    @OnClick({R.id.img_back, R.id.tv_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back: {
                finish();
                break;
            }
            case R.id.tv_submit: {
                // A tap that ClickUtil.canClick rejects is ignored.
                if (!ClickUtil.canClick()) {
                    return;
                }
                // Only the first row with select set is returned, and the loop stops after
                // finishing, so at most one result is sent; if no row is selected, nothing happens
                // and the screen stays open.
                for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                    if (mAdapter.getDataList().get(i).select) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("id", mAdapter.getDataList().get(i).id);
                        mIntent.putExtra("name", mAdapter.getDataList().get(i).remark);
                        setResult(RESULT_OK, mIntent);
                        finish();
                        break;
                    }
                }
                break;
            }
        }
    }

    private void initRv() {
        mAdapter = new MyBusinessAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // Single selection: every row's flag is cleared and redrawn, then the tapped row is
        // marked, so at most one row has select true.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MyBusinessModel.DataList model = mAdapter.getDataList().get(position);
                for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                    mAdapter.getDataList().get(i).select = false;
                }
                mAdapter.notifyDataSetChanged();
                model.select = true;
                mAdapter.notifyItemChanged(position);
            }
        });
        // This callback comes from the row adapter, separate from the row-tap handler above. It
        // opens the detail screen with the row id, type 1 and the roleId this screen was started
        // with (0 if absent).
        mAdapter.setOnItemClickListener(new MyBusinessAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent id = new Intent(mContext, AllDetailsActivity.class);
                id.putExtra("id", mAdapter.getDataList().get(pos).id);
                id.putExtra("type", 1);
                id.putExtra("roleId", getIntent().getIntExtra("roleId",0));
                startActivityForResult(id, CODE_EXAMINE_DETAILS);
            }
        });
        // Empty-view height is the screen height minus 200dp and the status bar; e.g. a 1920px
        // screen at 3x density with a 72px status bar gives 1920 - 600 - 72 = 1248px.
        int napViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 200) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(napViewHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Another page is requested only while fewer rows are counted than mCountData;
                // otherwise the footer switches to its end-of-list hint.
                if (mCurrentCounter < mCountData) {
                    loadData(false);
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retry from the network-error footer uses the same non-initial load as load-more.
                loadData(false);
            }
        });
        // Footer texts for loading, end of list, and network error with tap to retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void loadData(boolean loading) {
        mPresenter.getTripApplyList(loading);
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Resetting the counters makes getDataSuccess treat the response as a first page, which
        // clears the old rows.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(false);
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void getDataSuccess(BaseModel bean) {
        Gson gson = new Gson();
        // The payload is turned back into JSON and parsed as MyBusinessModel, so whatever shape
        // getData returns is mapped onto the model's fields.
        MyBusinessModel model = gson.fromJson(gson.toJson(bean.getData()), MyBusinessModel.class);
        // On a first page, old rows are dropped and the no-more footer is reset before the new
        // rows are added.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.tripList.size();
        if (model.tripList.size() > 0) {
            tv_submit.setVisibility(View.VISIBLE);
            // A first page with fewer than 20 rows means nothing more to fetch; e.g. 12 rows sets
            // no-more at once.
            if (page == 1 && model.tripList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.tripList);
            page++;
            mCurrentCounter += model.tripList.size();
            recyclerView.refreshComplete(model.tripList.size(), model.tripList.size());
        } else {
            // An empty response hides the confirm button, since there is nothing to select.
            tv_submit.setVisibility(View.GONE);
        }
        // Stops the pull-to-refresh spinner started in onRefresh.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_EXAMINE_DETAILS && resultCode == RESULT_OK && data != null) {
            // After the detail screen reports a change, the list restarts from the first page so
            // the rows are rebuilt.
            page = 1;
            mCurrentCounter = 0;
            loadData(true);
        }
    }
}
