/*
 * Shows one paged list of approval items of a given type, loaded through MyApproveChildPresenter
 * into a LuRecyclerView with pull-to-refresh and load-more. loadData requests the page held in
 * page, using the stored type and title. getDataSuccess appends the result, advances page and adds
 * to mCurrentCounter, which load-more compares with the total in mCountData to decide whether to
 * fetch again. onRefresh, setRefresh and a return from the details screen all reset these three
 * counters and start again from page 1.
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
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.activity.examine_approve.adapter.MyApproveChildAdapter;
import com.drametor.zzoa.activity.examine_approve.model.MyApproveChildModel;
import com.drametor.zzoa.activity.examine_approve.presenter.MyApproveChildPresenter;
import com.drametor.zzoa.activity.examine_approve.view.MyApproveCHildView;

/**
 * 类介绍：待处理 已处理
 */
public class MyApproveChildFragment extends BaseFragment<MyApproveChildPresenter> implements MyApproveCHildView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    private MyApproveChildAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * Next page to request, counting from 1; it advances only when a response contains items.
     */
    private int page = 1;
    /**
     * Number of items loaded so far, compared with mCountData to stop load-more.
     */
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    private int mType;
    private String mTitle = "";
    /**
     * The hosting context, cast in initView; getDataSuccess calls HideDialog on it, so this
     * fragment only works inside NeedDealtActivity.
     */
    private NeedDealtActivity needDealtActivity;
    public static final int CODE_EXAMINE_DETAILS = 100;

    public MyApproveChildFragment() {
    }

    /**
     * The values go into the arguments bundle as well as the fields, because a recreated fragment
     * is built with the no-argument constructor; initView reads them back from the bundle.
     */
    public MyApproveChildFragment(int type, String title) {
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
    protected MyApproveChildPresenter createPresenter() {
        return new MyApproveChildPresenter(this);
    }

    @Override
    protected void initView() {
        mType = requireArguments().getInt("type");
        mTitle = requireArguments().getString("title");
        ButterKnife.bind(this, view);
        needDealtActivity = (NeedDealtActivity) mContext;
        // getDataSuccess uses mAdapter and recyclerView, which initRv sets up, so the response has
        // to arrive after initRv has run.
        loadData();
        initRv();
        initSwipeRefresh();
    }

    private void loadData() {
        mPresenter.getExamineProject(page, mType, mTitle, 1);
    }

    private void initRv() {
        mAdapter = new MyApproveChildAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, AllDetailsActivity.class);
                // projectType is added only when the clicked item's type is 1; the details screen
                // is started for a result so that onActivityResult can reload the list.
                intent.putExtra("id", mAdapter.getDataList().get(position).examineId);
                intent.putExtra("type", 1);
                if (mAdapter.getDataList().get(position).type == 1)
                    intent.putExtra("projectType", 1);
                startActivityForResult(intent, CODE_EXAMINE_DETAILS);
            }
        });

        // Height for the empty-state view: the screen height less 178 dp and the status bar.
        int height = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 178) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(height);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: with a total of 45, two pages of 20 leave the counter at 40, so page 3
                // is fetched; once the counter reaches 45, the next load-more shows the no-more
                // footer.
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
    public void getDataSuccess(MyApproveChildModel model) {
        needDealtActivity.HideDialog();
        // A first-page result replaces the list instead of appending to it, and re-enables
        // load-more in case an earlier search had ended it.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;

        // An empty result leaves page and the counter unchanged, though a first-page empty result
        // has already cleared the list.
        if (model.dataList.size() > 0) {
            // A first page shorter than 20 items means there is nothing more to fetch.
            if (page == 1 && model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }

            mAdapter.addAll(model.dataList);
            page += 1;
            mCurrentCounter += model.dataList.size();
            recyclerView.refreshComplete(20, model.dataCount);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    public void setRefresh(String title) {
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        mTitle = title;
        // Writes the title back into the arguments so that initView reads the new one if the view
        // is rebuilt.
        requireArguments().putString("title", title);
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result from any activity started here reloads the list from page 1 with the current
        // title.
        setRefresh(mTitle);
    }
}
