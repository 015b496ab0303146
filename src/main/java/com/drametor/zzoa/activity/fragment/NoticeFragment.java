/*
 * Shows one type of notice as a paged list that supports pull-to-refresh and load-more. loadData
 * asks the presenter for page page of type MType, and the answer arrives in geetNoticeSuccess.
 * That method appends the rows, advances page and adds to mCurrentCounter. Load-more fetches the
 * next page only while mCurrentCounter is below the server total mCountData. onRefresh resets the
 * page and the counter and fetches page 1 again. Tapping a row opens NoticeInfoActivity with that
 * notice's id.
 */
package com.drametor.zzoa.activity.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.drametor.zzoa.activity.Index.NoticeInfoActivity;
import com.drametor.zzoa.activity.Index.Presenter.NoticeListPresenter;
import com.drametor.zzoa.activity.Index.adapter.NoticeAdapter;
import com.drametor.zzoa.activity.Index.model.NoticeModel;
import com.drametor.zzoa.activity.Index.view.NoticeView;
import com.drametor.zzoa.activity.base.BaseFragment;

public class NoticeFragment extends BaseFragment<NoticeListPresenter> implements NoticeView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.empty_img)
    ImageView empty_img;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private NoticeAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * One-based number of the next page to request; it rises only after a page returns rows, so a
     * failed or empty load retries the same page.
     */
    private int page = 1;
    /**
     * Number of rows loaded so far; compared with mCountData to decide whether more pages exist.
     */
    private int mCurrentCounter = 0;
    /**
     * Total row count reported by the server with the latest page.
     */
    private int mCountData = 0;
    private int MType;

    public NoticeFragment() {
    }

    /**
     * The type is also written into the arguments, because a fragment recreated by the system is
     * built with the no-argument constructor and keeps only its arguments.
     */
    public NoticeFragment(int type) {
        this.MType = type;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        setArguments(bundle);
    }

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    protected void initView() {
        // Reads the type back from the arguments; requireArguments throws if the fragment was
        // created without the int-taking constructor.
        MType = requireArguments().getInt("type");
        // Must run before initRv, because initRv uses the bound recyclerView.
        ButterKnife.bind(this, view);
        initRv();
        loadData();
        initSwipeRefresh();
    }

    public void loadData() {
        mPresenter.getList(MType, page);
    }


    @Override
    public void geetNoticeSuccess(NoticeModel bean) {
        // A first-page result replaces the list, so a refresh does not add the same rows twice.
        if (page == 1) {
            mAdapter.clear();
        }
        mCountData = bean.dataCont;
        // An empty page shows the placeholder and leaves page and mCurrentCounter unchanged.
        if (bean.dataList.size() > 0) {
            empty_img.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setDataList(bean.dataList);
            page++;
            mCurrentCounter += bean.dataList.size();
            // Example with 45 notices: the counter goes 20, then 40, then 45; at 45 the load-more
            // check stops asking for more pages.
            recyclerView.refreshComplete(20, bean.dataCont);
        } else {
            empty_img.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // Called on both branches, so the wrapper adapter leaves its loading state even when the
        // page is empty.
        mLuRecyclerViewAdapter.setLoad(false);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
    }

    private void initRv() {
        mAdapter = new NoticeAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes the inner adapter's data list, so the tapped row's id is sent
                // as a string under "id".
                bundle.putString("id", String.valueOf(mAdapter.getDataList().get(position).id));
                startActivity(NoticeInfoActivity.class, bundle);
            }
        });
        // Height for the wrapper's empty view: screen height minus 85dp and the status bar; on a
        // 1920px screen at density 3 with a 72px status bar this is 1920 − 255 − 72 = 1593px.
        int nullViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight()
                - DpUtil.dp2px(mContext, 85) - StatusBarUtil.getStatusBarHeight(mContext);

        mLuRecyclerViewAdapter.setNullViewHeight(nullViewHeight);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example with 45 notices and 40 loaded: 40 < 45, so the next page is fetched; at
                // 45 the footer switches to its end-of-list state instead.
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
                // Retries the same page, because page advances only after a successful load.
                loadData();
            }
        });

        // The three footer hints are, in order, the text for loading, for end of list and for
        // network error.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void onRefresh() {
        // Resets both the counter and the page before loading, so geetNoticeSuccess takes the
        // page-1 path and clears the old rows.
        refresh.setRefreshing(true);
        recyclerView.setRefreshing(true);
        mLuRecyclerViewAdapter.setLoad(false);
        mCurrentCounter = 0;
        page = 1;
        loadData();
    }
}
