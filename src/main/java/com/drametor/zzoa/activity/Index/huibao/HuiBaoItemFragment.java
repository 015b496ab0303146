package com.drametor.zzoa.activity.Index.huibao;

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
import com.drametor.zzoa.activity.Index.adapter.HuiBaoItemAdapter;
import com.drametor.zzoa.activity.Index.huibao.model.HuiBaoItemModel;
import com.drametor.zzoa.activity.Index.huibao.presenter.HuiBaoItemPresenter;
import com.drametor.zzoa.activity.Index.huibao.view.HuiBaoItemView;
import com.drametor.zzoa.activity.base.BaseFragment;

import java.util.List;

/**
 * One list page of reports for a type (1 or 2) and a title id (0 to 2). Pages are requested by
 * number, and 20 items per page is assumed below.
 */
public class HuiBaoItemFragment extends BaseFragment<HuiBaoItemPresenter> implements HuiBaoItemView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private HuiBaoItemAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * page is the next page to request and starts at 1. mCurrentCounter counts items loaded so
     * far, and mCountData holds the server's total.
     */
    private int page = 1;
    private int mCurrentCounter = 0;
    private int mCountData = 0;

    private int mType;//1 已提交 2 已收到
    private int mTitleId;
    private HuiBaoListActivity huiBaoListActivity;

    public HuiBaoItemFragment() {
    }

    public HuiBaoItemFragment(int type, int titleId) {
        mType = type;
        mTitleId = titleId;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("titleId", titleId);
        setArguments(bundle);
    }

    @Override
    protected HuiBaoItemPresenter createPresenter() {
        return new HuiBaoItemPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hui_bao_item;
    }

    @Override
    protected void initView() {
        mType = requireArguments().getInt("type");
        mTitleId = requireArguments().getInt("titleId");
        ButterKnife.bind(this, view);
        // The host must be HuiBaoListActivity, or this cast throws ClassCastException.
        huiBaoListActivity = (HuiBaoListActivity) mContext;
        loadData();
        initRv();
        initSwipeRefresh();
    }

    /**
     * Any mType other than 1 or 2 requests nothing.
     */
    public void loadData() {
        if (mType == 1)
            mPresenter.getTiJiaoList(page, mTitleId);
        else if (mType == 2)
            mPresenter.getReceiveList(page, mTitleId);
    }

    private void initRv() {
        mAdapter = new HuiBaoItemAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mAdapter's own data list.
                HuiBaoItemModel.DataList dataList = mAdapter.getDataList().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("id", dataList.id);
                startActivity(HuiBaoDetailActivity.class, bundle);
            }
        });
        // Empty-view height is the screen height minus 200dp minus the status bar. For example, a
        // 1920px screen at density 3 with a 72px status bar gives 1920 - 600 - 72 = 1248px.
        int maxHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight()
                - DpUtil.dp2px(mContext, 200) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(maxHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages are fetched only while fewer items are loaded than the server total.
                // After that the footer switches to its no-more hint.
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
        // Resetting page to 1 makes getSuccess clear the adapter, so the fresh first page replaces
        // the old content.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void getSuccess(HuiBaoItemModel model) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        // This passes the size of the current batch, not dataCount. The activity shows it only
        // when mTitleId is the visible title.
        huiBaoListActivity.setTvNum(model.dataList.size(), mTitleId);
        mCountData = model.dataCount;
        if (model.dataList.size() > 0) {
            if (hasUnread(model.dataList))
                huiBaoListActivity.setLayout(mTitleId, true);
            else huiBaoListActivity.setLayout(mTitleId, false);
            // A first page shorter than 20 means there is nothing further to load.
            if (page == 1 && model.dataList.size() < 20)
                recyclerView.setNoMore(true);
            mAdapter.addAll(model.dataList);
            // page and mCurrentCounter advance only on a non-empty batch, so after an empty reply
            // the next load asks for the same page again.
            page = page + 1;
            mCurrentCounter += model.dataList.size();
            recyclerView.refreshComplete(20, model.dataCount);
        } else {
            huiBaoListActivity.setLayout(mTitleId, false);
        }
        if (refresh.isRefreshing())
            refresh.setRefreshing(false);
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // The red dot for this title depends only on the batch just received, so a later page can
        // hide a dot set by an earlier one.
        if (hasUnread(model.dataList))
            huiBaoListActivity.setShow(mTitleId);
        else huiBaoListActivity.setClose(mTitleId);
    }

    // true if any item in the list has readStatus 1
    public boolean hasUnread(List<HuiBaoItemModel.DataList> dataList) {
        // An empty list yields false.
        boolean state = false;
        for (int i = 0; i < dataList.size(); i++) {
            HuiBaoItemModel.DataList model = dataList.get(i);
            if (model.readStatus == 1) {
                state = true;
                break;
            }
        }
        return state;
    }

    /**
     * Same reset as onRefresh but without showing the swipe spinner. The activity calls this on
     * page switch and after marking all as read.
     */
    public void setRefresh() {
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }
}
