/*
 * Shows a paged, pull-to-refresh list from MyApproveChildPresenter.getExamineProject1, which
 * receives the page number, the type, the title and a fixed 2. Type and title come from the
 * arguments in initView. Page 1 is requested before the list and the refresh gesture are wired.
 * Responses arrive as a ready MyApproveChildModel in getDataSuccess, which appends the rows and
 * moves page forward. Refresh, setRefresh and a return from AllDetailsActivity reset page,
 * mCurrentCounter and mCountData and reload. Load-more fetches only while mCurrentCounter is below
 * the server's dataCount.
 */
package com.drametor.zzoa.activity.examine_approve.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.drametor.zzoa.activity.examine_approve.adapter.CopyDeliverChildAdapter;
import com.drametor.zzoa.activity.examine_approve.model.MyApproveChildModel;
import com.drametor.zzoa.activity.examine_approve.presenter.MyApproveChildPresenter;
import com.drametor.zzoa.activity.examine_approve.view.MyApproveCHildView;

public class CopyDeliverChildFragment extends BaseFragment<MyApproveChildPresenter> implements MyApproveCHildView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for AllDetailsActivity; onActivityResult refreshes regardless of which code
     * comes back.
     */
    public static final int CODE_EXAMINE_DETAILS = 100;
    private CopyDeliverChildAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private int page = 1;
    /**
     * Running total of rows received since the last reset, checked against mCountData by the
     * load-more listener.
     */
    private int mCurrentCounter = 0;//查询到的数据
    private int mCountData = 0;//一共的数据

    private String mTitle = "";
    private int mType;

    public CopyDeliverChildFragment(){
    }

    /**
     * Mirrors the fields into arguments so that re-creation through the empty constructor restores
     * them in initView.
     */
    public CopyDeliverChildFragment(int type, String title){
        mType=type;
        mTitle=title;
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putString("title",title);
        setArguments(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_approve_child;
    }

    @Override
    protected MyApproveChildPresenter createPresenter() {
        return new MyApproveChildPresenter(this);
    }


    @Override
    protected void initView() {
        // Unlike the other two lists, this screen sends mType to the presenter, so the value must
        // survive in the arguments.
        mType=requireArguments().getInt("type");
        mTitle=requireArguments().getString("title");
        ButterKnife.bind(this,view);
        loadData();
        initRv();
        initSwipeRefresh();
    }

    private void loadData() {
        // The last argument is always 2 here; page advances in getDataSuccess only when the page
        // has rows.
        mPresenter.getExamineProject1(page, mType, mTitle,2);
    }

    private void initRv() {
        mAdapter = new CopyDeliverChildAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mLuRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            Intent intent=new Intent(mContext, AllDetailsActivity.class);
            intent.putExtra("id",mAdapter.getDataList().get(position).examineId);
            intent.putExtra("type",1);
            // The projectType extra is added only for rows of type 1.
            if(mAdapter.getDataList().get(position).type==1){
                intent.putExtra("projectType",1);
            }
            startActivityForResult(intent,CODE_EXAMINE_DETAILS);
        });

        // Leaves room for 178 dp of surrounding layout and the status bar; on a 1920 px screen at
        // density 3 with a 63 px bar this gives 1323 px.
        int noheight= ScreenDimenUtil.getInstance(mContext).getScreenHeight()- DpUtil.dp2px(mContext,178)- StatusBarUtil.getStatusBarHeight(mContext);
        //设置空布局高度
        mLuRecyclerViewAdapter.setNullViewHeight(noheight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // E.g. dataCount 30: pages of 20 and 10 bring the counter to 30, after which
                // load-more just marks the list finished.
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
                // Retries the same page, since a failed request never incremented page.
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        // The adapter is not cleared here; the page-1 response clears it, so old rows show until
        // new ones arrive.
        page = 1;
        mCurrentCounter=0;
        mCountData=0;
        loadData();

    }

    /**
     * 刷新设置
     */
    private void initSwipeRefresh() {
        if (refresh!=null){
            refresh.setProgressViewOffset(false, 0,  DpUtil.dp2px(mContext,48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);

        }
    }


    @Override
    public void getDataSuccess(MyApproveChildModel model) {
        // A page-1 response replaces the list and re-enables load-more for the new result set.
        if(page==1){
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData=model.dataCount;
        // An empty page does not advance page or the counter.
        if(model.dataList.size()>0){
            // Fewer than 20 rows on the first page means one page holds everything, so no-more is
            // shown at once.
            if(page == 1 && model.dataList.size()<20){
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter+=model.dataList.size();
            // Page size 20 is passed here and is assumed by the check above.
            recyclerView.refreshComplete(20, model.dataCount);
        }
        // Stops the pull-to-refresh spinner whichever request finished.
        if(refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Resets paging for a new title and stores it in the arguments so a rebuilt fragment uses it.
     */
    public void setRefresh(String title){
        page = 1;
        mCurrentCounter=0;
        mCountData=0;
        mTitle=title;
        requireArguments().putString("title", title);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads with the current title whatever the result code.
        setRefresh(mTitle);
    }
}
