/*
 * Shows a paged list with pull-to-refresh for one status type and title filter, fetched through
 * the presenter. initView reads type and title from the arguments and asks for page 1, then sets
 * up the list and swipe refresh. The presenter answers through getDataSuccess, which appends rows
 * and advances page. page, mCurrentCounter and mCountData are shared by load-more, pull-to-refresh
 * and setRefresh, and each reset path clears all three before asking again so the reply replaces
 * the old rows. Tapping a row opens a details screen, and the list reloads from page 1 on return.
 */
package com.drametor.zzoa.activity.examine_approve.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.examine_approve.adapter.MyTijiaoChildAdapter;
import com.drametor.zzoa.activity.examine_approve.model.MySubmitChildModel;
import com.drametor.zzoa.activity.examine_approve.presenter.MySubmitChildPresenter;
import com.drametor.zzoa.activity.examine_approve.view.MySubmitChildView;

public class MySubmitChildFragment extends BaseFragment<MySubmitChildPresenter> implements MySubmitChildView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private MyTijiaoChildAdapter mAdapter;
    /**
     * Next page number to request; it starts at 1 and goes up only when a reply carries rows.
     */
    private int page = 1;
    /**
     * Rows loaded so far, compared with mCountData to decide whether load-more fetches another
     * page.
     */
    private int mCurrentCounter = 0;
    /**
     * Total row count reported by the last reply.
     */
    private int mCountData = 0;

    private String mTitle = "";
    private int mType;

    /**
     * Request code for the details screen; onActivityResult reloads whatever code comes back.
     */
    public static final int CODE_EXAMINE_DETAILS = 100;

    public MySubmitChildFragment() {
    }

    /**
     * Type and title also go into the arguments bundle, so initView can read them back when the
     * fragment is recreated through the empty constructor.
     */
    public MySubmitChildFragment(int type, String title) {
        mType = type;
        mTitle = title;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        setArguments(bundle);
    }

    @Override
    protected MySubmitChildPresenter createPresenter() {
        return new MySubmitChildPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_approve_child;
    }

    @Override
    protected void initView() {
        // Arguments override the fields the constructor set, so a recreated fragment and a fresh
        // one behave the same.
        mType = requireArguments().getInt("type");
        mTitle = requireArguments().getString("title");
        ButterKnife.bind(this, view);
        loadData();
        initRv();
        initSwipeRefresh();
    }

    /**
     * 加载列表数据
     */
    private void loadData() {
        mPresenter.getList(page, mType, mTitle);
    }

    /**
     * 初始化 rv
     */
    private void initRv() {
        mAdapter = new MyTijiaoChildAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, AllDetailsActivity.class);
                // The position indexes mAdapter's own data list; the item id, a fixed type of 1,
                // and projectType 1 (only for items whose type is 1) go to the details screen.
                intent.putExtra("id", mAdapter.getDataList().get(position).id);
                intent.putExtra("type", 1);
                if (mAdapter.getDataList().get(position).type == 1) {
                    intent.putExtra("projectType", 1);
                }
                startActivityForResult(intent, CODE_EXAMINE_DETAILS);
            }
        });
        // Empty-view height is screen height minus 178dp minus the status bar, e.g. 2000px − 534px
        // (178dp at 3x) − 72px = 1394px.
        int height = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 178) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(height);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after two pages of 20 with dataCount 45, 40 < 45 requests page 3; once
                // 45 rows are loaded the footer shows the no-more hint.
                if (mCurrentCounter < mCountData) {
                    loadData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Resetting page to 1 makes getDataSuccess clear the adapter instead of appending.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }


    /**
     * 下拉刷新
     */
    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void getDataSuccess(MySubmitChildModel model) {
        // A page-1 reply replaces the old rows and re-enables load-more.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;
        // An empty reply leaves page and counters unchanged, so the next attempt asks for the same
        // page again.
        if (model.dataList.size() > 0) {
            // A first page with fewer than 20 rows cannot be followed by more, so load-more is
            // switched off at once.
            if (page == 1 && model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter += model.dataList.size();
            // Page size 20 and the server total let the footer decide whether more rows remain.
            recyclerView.refreshComplete(20, model.dataCount);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 从外面调
     * 设置刷新
     */
    public void setRefresh(String title) {
        // Resets paging and reloads page 1 with a new title filter; storing the title in the
        // arguments keeps it for initView if the view is rebuilt.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        mTitle = title;
        requireArguments().putString("title", title);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page with the current title after the details screen returns.
        setRefresh(mTitle);
    }
}
