/*
 * Shows a paged list of travel expense records, with pull-to-refresh and load-more. initMain
 * styles the title bar and asks the presenter for page 1, then builds the list and the swipe
 * refresh. The presenter reports back through getDataSuccess. Three fields track paging: page is
 * the next page to request, mCurrentCounter counts the rows loaded, and mCountData holds the
 * server's total. Load-more requests another page only while the loaded count is below the total.
 * A refresh resets all three fields so that the next result replaces the list.
 */
package com.drametor.zzoa.activity.CRM;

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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.TravelExpensesAdapter;
import com.drametor.zzoa.activity.CRM.model.TravelExpensesModel;
import com.drametor.zzoa.activity.CRM.presenter.TravelExpensesPresenter;
import com.drametor.zzoa.activity.CRM.view.TravelExpensesView;
import com.drametor.zzoa.activity.base.BaseActivity;

public class TravelExpensesActivity extends BaseActivity<TravelExpensesPresenter>
        implements TravelExpensesView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    private TravelExpensesAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Next page number to request, starting at 1; it moves forward only when a page comes back
     * with rows.
     */
    private int page = 1;
    private int mCurrentCounter = 0;
    /**
     * Total row count reported by the server in dataCount; it is overwritten on every response.
     */
    private int mCountData = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_travel_expenses;
    }

    @Override
    protected TravelExpensesPresenter createPresenter() {
        return new TravelExpensesPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        tv_title.setText("差旅费详情");

        loadData();
        initRv();
        initSwipeRefresh();
    }

    /**
     * Every request goes through here with the current page, whether it comes from start-up,
     * load-more, network-error retry or refresh.
     */
    public void loadData() {
        mPresenter.getTrainList(page);
    }
    @OnClick({R.id.img_back})
    public void OnClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }
    private void initRv() {
        mAdapter = new TravelExpensesAdapter(mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // Empty-view height in pixels: the screen height minus 110 dp minus the status bar. For
        // example, a 1920 px screen at 3x density with a 72 px status bar gives 1920 - 330 - 72 =
        // 1518.
        int H = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(H);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Example: the total is 45 and two pages of 20 are loaded, so 40 < 45 and page 3
                // is requested. After 5 more rows, 45 is not below 45, and the footer switches to
                // no-more.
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
        // The three strings are the footer texts for loading, end of list, and network error with
        // tap-to-retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    /**
     * Resetting page to 1 is what makes getDataSuccess clear the adapter instead of appending; the
     * counters are zeroed so load-more measures against the fresh result.
     */
    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }
    private void initSwipeRefresh() {
        if (null != refresh) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));//设置刷新出现的位置
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }
    @Override
    public void getDataSuccess(TravelExpensesModel travelExpensesModel) {
        // Only the first page replaces the list; later pages append to it.
        if(page==1){
            mAdapter.clear();
        }
        mCountData = travelExpensesModel.dataCount;
        // An empty page leaves page and mCurrentCounter unchanged, so another load-more asks for
        // the same page again.
        if(travelExpensesModel.dataList.size()>0){
            mAdapter.addAll(travelExpensesModel.dataList);
            page++;
            mCurrentCounter +=travelExpensesModel.dataList.size();
            recyclerView.refreshComplete(20,travelExpensesModel.dataCount);
        } else {
            recyclerView.refreshComplete(20,0);
        }
        // Stops the pull-to-refresh spinner on every response, whether or not the page had rows.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
