/*
 * Paged, pull-to-refresh list of customers filtered by a status and a title search, loaded through
 * ContractedCustomerPresenter. loadData requests the current page, and geetDataSuccess appends the
 * results, advances page and keeps the counts that decide whether scrolling loads more.
 * Pull-to-refresh, a new search through UpdateRefresh, and return from the customer home page each
 * restart at page 1. mLoadPage records which page a request was for, so that a page-1 response
 * clears the old rows.
 */
package com.drametor.zzoa.activity.CRM.fragment;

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
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.CustomerHomePageActivity;
import com.drametor.zzoa.activity.CRM.adapter.HignSeasCustomersAdapter;
import com.drametor.zzoa.activity.CRM.model.ContractedCustomerModel;
import com.drametor.zzoa.activity.CRM.presenter.ContractedCustomerPresenter;
import com.drametor.zzoa.activity.CRM.view.ContractedCustomerView;
import com.drametor.zzoa.activity.base.BaseFragment;

public class HignSeasCustomersFragment extends BaseFragment<ContractedCustomerPresenter> implements ContractedCustomerView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private HignSeasCustomersAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private String mTitle = "";
    private int mStatus;
    /**
     * Request code for the customer home page; onActivityResult reloads without checking it.
     */
    private static final int CODE_RESULT = 10086;

    /**
     * Next page to request. It starts at 1 and goes up only after a non-empty response.
     */
    private int page = 1;
    /**
     * Rows loaded so far, compared with mCountData, the total the server reports as dataCont.
     */
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    /**
     * Page of the most recent request, read by geetDataSuccess.
     */
    private int mLoadPage = 1;

    public HignSeasCustomersFragment() {
    }

    public HignSeasCustomersFragment(int status) {
        mStatus = status;
        Bundle bundle = new Bundle();
        // The status also goes into the arguments, which initView reads, so an instance made with
        // the empty constructor by the framework still gets it.
        bundle.putInt("status", status);
        setArguments(bundle);
    }

    @Override
    protected ContractedCustomerPresenter createPresenter() {
        return new ContractedCustomerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hign_seas_customers;
    }

    @Override
    protected void initView() {
        mStatus = requireArguments().getInt("status");
        ButterKnife.bind(this, view);
        // initRv has to run before any response is handled, since geetDataSuccess writes to
        // mAdapter and recyclerView.
        loadData();
        initRv();
        initSwipeRefresh();
    }

    public void loadData() {
        mLoadPage = page;
        mPresenter.getCustomerList(page, mTitle, false, mStatus, 0, 0);
    }

    private void initRv() {
        mAdapter = new HignSeasCustomersAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the customer home page only when ClickUtil.canClick() allows it, passing
                // the customer id, with the result coming back to onActivityResult.
                if (ClickUtil.canClick()) {
                    ContractedCustomerModel.DataList dataList = mAdapter.getDataList().get(position);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", dataList.id);
                    startActivityForResult(CustomerHomePageActivity.class, bundle, CODE_RESULT);
                }
            }
        });

        // Height of the empty view: the screen height minus 110dp and the status bar. For example,
        // with 110dp at 330px and a 75px status bar, a 2000px screen gives 1595px.
        int techHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(techHeight);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads more only while fewer rows are held than the total. With a total of 45, 40
                // loaded triggers a load; at 45 the footer shows the end.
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

        // Footer texts for loading, for the end of the list, and for a network error with tap to
        // retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Resetting to page 1 makes the response take the clearing branch in geetDataSuccess.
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
    public void geetDataSuccess(ContractedCustomerModel baseModel) {
        // A page-1 response replaces the old rows and turns load-more back on.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        mCountData = baseModel.dataCont;
        if (baseModel.dataList.size() > 0) {
            // When the first page has fewer than 20 rows, everything fits in one page. 20 is the
            // same page size passed to refreshComplete.
            if (page == 1) {
                if (baseModel.dataList.size() < 20) {
                    recyclerView.setNoMore(true);
                }
            }
            mAdapter.addAll(baseModel.dataList);
            // An empty response leaves page unchanged, so the next load asks for the same page
            // again.
            page++;
            mCurrentCounter += baseModel.dataList.size();
            recyclerView.refreshComplete(20, baseModel.dataCont);
        }
        if (refresh.isRefreshing()) {
            // Stops the spinner started by onRefresh.
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Starts a new search: it stores the title used by every later loadData and reloads from page
     * 1, without showing the refresh spinner.
     */
    public void UpdateRefresh(String name) {
        mTitle = name;
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result reloads page 1 with the current title, whatever the request or result code.
        UpdateRefresh(mTitle);
    }
}
