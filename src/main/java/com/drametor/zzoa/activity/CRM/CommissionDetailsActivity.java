/*
 * Shows a paged, pull-to-refresh list of commission records. initMain binds the views, moves the
 * title bar below the translucent status bar, asks the presenter for page 1, then sets up the list
 * and the refresh control; the presenter answers through getDataSuccess. page, mCurrentCounter and
 * mCountData hold the next page to request, the rows shown so far and the server's total.
 * Load-more, retry and refresh all drive further requests from these three values.
 */
package com.drametor.zzoa.activity.CRM;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.CommissionDetailsAdapter;
import com.drametor.zzoa.activity.CRM.model.CommissionDetailsModel;
import com.drametor.zzoa.activity.CRM.presenter.CommissionDetailsPresenter;
import com.drametor.zzoa.activity.CRM.view.CommissionDetailsView;
import com.drametor.zzoa.activity.base.BaseActivity;

public class CommissionDetailsActivity extends BaseActivity<CommissionDetailsPresenter> implements CommissionDetailsView,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;      //标题VIEW
    @BindView(R.id.tv_title)
    TextView tv_title;            //标题
    @BindView(R.id.img_back)
    ImageView img_back;           //返回

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;//列表
    private CommissionDetailsAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Next page number to request; it advances only when a response brings rows.
     */
    private int page = 1;
    /**
     * Rows shown so far, compared with mCountData (the total from the last response) to decide
     * whether more pages exist.
     */
    private int mCurrentCounter = 0;
    private int mCountData = 0;

    @Override
    protected CommissionDetailsPresenter createPresenter() {
        return new CommissionDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commission_details;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this,true);
        ButterKnife.bind(this);
        // The cast assumes rl_title's parent is a LinearLayout. A top margin equal to the status
        // bar height keeps the title out from under the translucent bar.
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(layoutParams);
        tv_title.setText("提成明细");
        loadData();
        initRv();
        initSwipeRefresh();
    }
    public void loadData(){
        mPresenter.getMyCommissionList(page);
    }


    @OnClick({R.id.img_back})
    public void OnClick(View view){
        if (view.getId()==R.id.img_back){
            finish();
        }
    }

    private void initRv() {
        mAdapter = new CommissionDetailsAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        // Empty-list view height is the screen less 110dp and the status bar. For example, a 1920
        // px screen at 3x density (110dp = 330 px) with a 72 px bar leaves 1518 px.
        int mNullHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight()-DpUtil.dp2px(mContext,110)-StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(mNullHeight);


        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked case: a total of 45 with pages of 20 gives counters of 20, 40 and 45; the
                // fourth call finds 45 is not below 45 and only marks the list as finished.
                if(mCurrentCounter<mCountData){
                    loadData();
                }else{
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
        // Resetting all three values makes the next response take the page-1 branch, which clears
        // old rows before adding new ones.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }
    private void initSwipeRefresh() {
        if(refresh != null){
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext,48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }


    @Override
    public void getDataSuccess(CommissionDetailsModel data) {
        // Uses mAdapter, so initRv must have run before any response arrives; on page 1 the list
        // is replaced rather than appended.
        if(page==1){
            mAdapter.clear();
        }
        mCountData = data.dataCount;
        // An empty page leaves page and mCurrentCounter unchanged, so a later load-more asks for
        // the same page again.
        if(data.dataList.size()>0){
            mAdapter.addAll(data.dataList);
            page++;
            mCurrentCounter += data.dataList.size();
            // 20 is the page size the list footer weighs against the total to set its state.
            recyclerView.refreshComplete(20,data.dataCount);
        }

        if(refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
