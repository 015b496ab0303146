/*
 * Shows a paged, pull-to-refresh list from CopyDeliverChildPresenter.getNeedPayList, filtered by a
 * title string, using CopyDeliverChildPayAdapter in mode 1. initView restores type and title from
 * the arguments, requests page 1 and sets up the list and refresh gesture. Responses reach
 * getDataSuccess as an untyped BaseModel; their data is re-parsed into a CopyDeliverChildPayModel
 * before its rows are appended. page, mCurrentCounter and mCountData drive paging. Refresh,
 * setRefresh and the return from AllDetailsActivity reset them, and load-more continues only while
 * the rows received are fewer than dataCount.
 */
package com.drametor.zzoa.activity.examine_approve.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.examine_approve.adapter.CopyDeliverChildPayAdapter;
import com.drametor.zzoa.activity.examine_approve.model.CopyDeliverChildPayModel;
import com.drametor.zzoa.activity.examine_approve.presenter.CopyDeliverChildPresenter;
import com.drametor.zzoa.activity.examine_approve.view.CopyDeliverChildView;

/**
 * 需要付款
 */
public class CopyDeliverChildPayFragment extends BaseFragment<CopyDeliverChildPresenter> implements CopyDeliverChildView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code used when opening details; the result handler does not distinguish it.
     */
    public static final int CODE_EXAMINE_DETAILS = 100;
    private CopyDeliverChildPayAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private int page = 1;
    /**
     * Rows received since the last reset; load-more stops once this reaches mCountData.
     */
    private int mCurrentCounter = 0;//查询到的数据
    private int mCountData = 0;//一共的数据

    private String mTitle = "";
    private int mType;

    public CopyDeliverChildPayFragment() {
    }

    /**
     * Writing type and title into arguments lets a system-recreated instance, built with the empty
     * constructor, read them back in initView.
     */
    public CopyDeliverChildPayFragment(int type, String title) {
        mType = type;
        mTitle = title;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_approve_child;
    }

    @Override
    protected CopyDeliverChildPresenter createPresenter() {
        return new CopyDeliverChildPresenter(this);
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        // requireArguments throws IllegalStateException if no Bundle was set, so the empty
        // constructor alone is not enough.
        mType = requireArguments().getInt("type");
        mTitle = requireArguments().getString("title");
        ButterKnife.bind(this, view);
        loadData();
        initRv();
        initSwipeRefresh();
    }

    private void loadData() {
        // The response lands in getDataSuccess, which advances page only when rows come back.
        mPresenter.getNeedPayList(page, mTitle);
    }

    private void initRv() {
        mAdapter = new CopyDeliverChildPayAdapter(mContext);
        // Mode 1 of the shared adapter; the confirm list uses mode 2.
        mAdapter.setType(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mLuRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, AllDetailsActivity.class);
            intent.putExtra("id", mAdapter.getDataList().get(position).examineId);
            intent.putExtra("type", 1);
            // Only rows of type 1 also get projectType 1.
            if (mAdapter.getDataList().get(position).type == 1) {
                intent.putExtra("projectType", 1);
            }
            startActivityForResult(intent, CODE_EXAMINE_DETAILS);
        });

        // E.g. a 2340 px screen at density 2.75 minus 490 px (178 dp) minus an 80 px status bar
        // gives an empty-view height of 1770 px.
        int noheight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 178) - StatusBarUtil.getStatusBarHeight(mContext);
        //设置空布局高度
        mLuRecyclerViewAdapter.setNullViewHeight(noheight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With dataCount 25, pages of 20 and 5 raise the counter to 25, so the next call
                // only sets the no-more footer.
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
                // Reload repeats the current page because page moves only on success.
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Rows already shown stay until the page-1 response clears the adapter.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();

    }

    /**
     * 刷新设置
     */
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
        // Round-trips the data through fastjson into a JSON string for Gson; the cast assumes an
        // object, not an array.
        CopyDeliverChildPayModel model = gson.fromJson(((JSONObject) JSON.toJSON(bean.getData())).toJSONString(), CopyDeliverChildPayModel.class);
        // Page 1 starts a fresh list and turns load-more back on.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;
        // When the page is empty, page and mCurrentCounter stay as they were.
        if (model.dataList.size() > 0) {
            // A first page under 20 rows, e.g. 12, is the whole result, so no-more is shown
            // immediately.
            if (page == 1 && model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter += model.dataList.size();
            // Tells the list that a page of size 20 finished loading against the reported total.
            recyclerView.refreshComplete(20, model.dataCount);
        }
        // Clears the spinner shown by onRefresh.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Called with a new title to restart from page 1; updating the arguments keeps that filter
     * across re-creation.
     */
    public void setRefresh(String title) {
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
        // Any return from the details screen reloads the list from page 1 with the current title.
        setRefresh(mTitle);
    }
}
