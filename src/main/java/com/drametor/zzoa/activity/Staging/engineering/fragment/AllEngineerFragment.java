/*
 * Shows a paged, pull-to-refresh list of engineering projects filtered by the type passed in its
 * arguments, and opens a detail screen when a row is tapped. initView reads the arguments, binds
 * the views, sets up the list and the refresh control, and asks the presenter for the current
 * page. The presenter hands back the raw response through getDataSuccess, which converts it into
 * AllengineerModel and appends the rows. The fields page, mCurrentCounter and mCountData are
 * shared paging state: getDataSuccess advances them, the load-more listener reads them, and
 * onRefresh and initData reset them to the first page.
 */
package com.drametor.zzoa.activity.Staging.engineering.fragment;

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
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.EngineerDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.adapter.AllEngineerAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.AllengineerModel;
import com.drametor.zzoa.activity.Staging.engineering.presenter.AllEngineerPresenter;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.my.view.ShareView;

public class AllEngineerFragment extends BaseFragment<AllEngineerPresenter>  implements ShareView , SwipeRefreshLayout.OnRefreshListener {

    private AllEngineerAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Next page number to request, starting at 1; it advances only after a response that has rows,
     * so a failed or empty load requests the same page again.
     */
    private int page = 1;
    /**
     * Number of rows appended so far; the load-more listener compares it with mCountData.
     */
    private int mCurrentCounter = 0;
    /**
     * Total reported by the server as projectCount; it stays 0 until the first response arrives,
     * so a load-more before then marks the list as having no more rows.
     */
    private int mCountData = 0;
    /**
     * Sent to the presenter, which passes it as the "status" request parameter.
     */
    private int mType;
    /**
     * Not used in list requests; it is only forwarded to the detail screen.
     */
    private int roleId;


    public AllEngineerFragment() {
    }

    /**
     * Both values are also written to the arguments bundle because the system re-creates fragments
     * with the no-argument constructor, which leaves these fields unset; initView reads them back
     * from the bundle.
     */
    public AllEngineerFragment(int mType,int roleId) {
        this.mType = mType;
        this.roleId = roleId;
        Bundle bundle = new Bundle();
        bundle.putInt("type",mType);
        bundle.putInt("roleId",roleId);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_engineer;
    }

    @Override
    protected AllEngineerPresenter createPresenter() {
        return new AllEngineerPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Reloads from the first page, but only once the presenter exists.
        if (mPresenter != null) {
            this.page = 1;
            this.mCurrentCounter = 0;
            mCountData = 0;
            loadData();
        }
    }


    @Override
    protected void initView() {
        // requireArguments throws IllegalStateException if no bundle was set, for example when
        // only the no-argument constructor was used.
        mType = requireArguments().getInt("type");
        roleId = requireArguments().getInt("roleId");
        ButterKnife.bind(this, view);
        initRv();
        initSwipeRefresh();
        loadData();
    }

    /**
     * The request is asynchronous; its result reaches getDataSuccess, which decides whether the
     * page replaces or extends the list.
     */
    private void loadData() {
        mPresenter.getEngineerList(page,mType);
    }

    private void initRv(){
        mAdapter = new AllEngineerAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes the adapter's own data list, so the tapped project's id
                // goes to the detail screen as "id", along with roleId.
                bundle.putInt("id",mAdapter.getDataList().get(position).id);
                bundle.putInt("roleId",roleId);
                startActivity(EngineerDetailsActivity.class,bundle);
            }
        });

        // The empty view fills the screen minus a 45dp bar and the status bar; for example, a 1920
        // px screen at density 3 with a 72 px status bar gives 1920 - 135 - 72 = 1713 px.
        int nullViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext,45)- StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(nullViewHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With projectCount 45, two pages of 20 leave mCurrentCounter at 40, so page 3 is
                // loaded; once 45 rows are in, the footer switches to "no more".
                if (mCurrentCounter < mCountData ) {
                    loadData();
                } else {
                    recyclerView.setNoMore(true);

                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // This retries the page that failed, because page was not advanced.
                loadData();
            }
        });
        // These are the footer texts shown while loading, when there are no more rows, and after a
        // network error, in that order.
        recyclerView.setFooterViewHint("拼命加载中","我是有底线的","网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes getDataSuccess clear the adapter before adding the fresh
        // rows.
        refresh.setRefreshing(true);
        this.page = 1;
        this.mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            // Places the refresh spinner up to 48dp below the top of the view.
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void getDataSuccess(BaseModel bean) {
        Gson gson = new Gson();
        // The untyped data is written back to JSON and read again as AllengineerModel so that Gson
        // can fill the typed fields.
        AllengineerModel alllistBean = gson.fromJson(gson.toJson(bean.getData()), AllengineerModel.class);
        // Page 1 means a fresh load or a refresh, so the old rows are dropped and the "no more"
        // state is cleared.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        // The total is taken from every response, so the load-more check always uses the server's
        // latest count.
        mCountData = alllistBean.projectCount;
        // An empty page leaves page and the counter unchanged and skips refreshComplete.
        if (alllistBean.projectList.size()>0) {
            // 20 is the page size the presenter requests; a first page shorter than that already
            // holds every row, so further loading is turned off.
            if (page == 1 && alllistBean.projectList.size() < 20){
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(alllistBean.projectList);
            page++;
            mCurrentCounter += alllistBean.projectList.size();
            // Ends the footer's loading state, using the page size of 20 and the server total.
            recyclerView.refreshComplete(20,alllistBean.projectCount);
        }
        // Stops the pull-to-refresh spinner if this response came from a refresh.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
