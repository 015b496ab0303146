/*
 * Shows a paged, pull-to-refresh list from CopyDeliverChildPresenter.getAuditExamineList, filtered
 * by a title string. initView reads type and title from the arguments, requests page 1 and wires
 * up the LuRecyclerView. Each response arrives in getDataSuccess, which turns the raw data into a
 * CopyDeliverChildPayModel, appends its rows and advances page. page, mCurrentCounter and
 * mCountData are the shared paging state. Swipe refresh, setRefresh and the return from
 * AllDetailsActivity reset them to 1, 0 and 0 before reloading, and load-more asks for another
 * page only while fewer rows are held than the server reports.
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

public class CopyDeliverChildConfirmFragment extends BaseFragment<CopyDeliverChildPresenter> implements CopyDeliverChildView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the details screen; onActivityResult does not check it and refreshes after
     * every result.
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
     * Counts rows received since the last reset; load-more compares it with mCountData to decide
     * whether another page exists.
     */
    private int mCurrentCounter = 0;//查询到的数据
    private int mCountData = 0;//一共的数据

    /**
     * Title filter sent with every page request; initView replaces it with the value from the
     * arguments.
     */
    private String mTitle = "";
    private int mType;

    public CopyDeliverChildConfirmFragment() {
    }

    /**
     * Type and title also go into the arguments Bundle, so a fragment rebuilt by the system
     * through the no-argument constructor gets them back in initView.
     */
    public CopyDeliverChildConfirmFragment(int type, String title) {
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


    @Override
    protected void initView() {
        // requireArguments throws IllegalStateException when no Bundle was set, so an instance
        // made with the no-argument constructor needs arguments set before initView runs.
        mType = requireArguments().getInt("type");
        mTitle = requireArguments().getString("title");
        ButterKnife.bind(this, view);
        loadData();
        initRv();
        initSwipeRefresh();
    }

    private void loadData() {
        // Requests whatever page currently holds; getDataSuccess advances page only when rows come
        // back.
        mPresenter.getAuditExamineList(page, mTitle);
    }

    private void initRv() {
        mAdapter = new CopyDeliverChildPayAdapter(mContext);
        // Uses the same adapter class as the pay list, set to mode 2 here.
        mAdapter.setType(2);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mLuRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(mContext, AllDetailsActivity.class);
            intent.putExtra("id", mAdapter.getDataList().get(position).examineId);
            intent.putExtra("type", 1);
            // Only rows whose type is 1 get the extra projectType flag for the details screen.
            if (mAdapter.getDataList().get(position).type == 1) {
                intent.putExtra("projectType", 1);
            }
            startActivityForResult(intent, CODE_EXAMINE_DETAILS);
        });

        // Empty-view height is the screen minus 178 dp and the status bar, e.g. 2000 px − 534 px
        // (178 dp at density 3) − 72 px = 1394 px.
        int noheight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 178) - StatusBarUtil.getStatusBarHeight(mContext);
        //设置空布局高度
        mLuRecyclerViewAdapter.setNullViewHeight(noheight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With dataCount 45 and pages of 20, 20 and 5, mCurrentCounter reaches 45 and the
                // next scroll to the bottom only shows the no-more footer.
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
                // A failed page is retried with the same page number, because page advances only
                // on success.
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // Paging is reset here, but the old rows stay on screen until the page-1 response clears
        // the adapter.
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
        // Serialises the untyped data with fastjson and parses the resulting string with Gson; the
        // cast needs the data to serialise to a JSON object.
        CopyDeliverChildPayModel model = gson.fromJson(((JSONObject) JSON.toJSON(bean.getData())).toJSONString(), CopyDeliverChildPayModel.class);
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;
        // An empty list leaves page and the counter unchanged, so an empty page 1 leaves a cleared
        // list that shows the empty view.
        if (model.dataList.size() > 0) {
            // A first page shorter than 20 rows, e.g. 7, holds everything, so the footer switches
            // to no-more at once.
            if (page == 1 && model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter += model.dataList.size();
            // 20 is the page size, the same size the short-first-page check above relies on.
            recyclerView.refreshComplete(20, model.dataCount);
        }
        // Ends the spinner started by onRefresh; after a load-more response it is usually not
        // showing.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Public way to reload with a new title; writing it into the arguments lets a rebuilt fragment
     * keep the new filter.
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
        // Reloads from page 1 on any result, so changes made on the details screen appear in the
        // list.
        setRefresh(mTitle);
    }
}
