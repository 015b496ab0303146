/*
 * Shows a searchable list fetched through MyTeamPresenter.getTeamList, with pull-to-refresh and
 * load-more, where tapping a row opens ContractedCustomerActivity for that row's id. Every fetch
 * goes through loadData, which stores the search text in mTitle and copies page into mLoadPage.
 * geetDataSuccess, the MyTeamView callback, then uses that copy to choose between replacing and
 * appending rows. The search box, swipe refresh and load-more footer share the counters page,
 * mCurrentCounter and mCountData. Each new query or refresh resets them to 1, 0 and 0 before
 * fetching.
 */
package com.drametor.zzoa.activity.CRM;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.MyTeamAdapter;
import com.drametor.zzoa.activity.CRM.model.MyTeamModel;
import com.drametor.zzoa.activity.CRM.presenter.MyTeamPresenter;
import com.drametor.zzoa.activity.CRM.view.MyTeamView;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * 我的团队
 */
public class MyTeamActivity extends BaseActivity<MyTeamPresenter> implements MyTeamView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;

    private int page = 1;//记录页数
    /**
     * Running total of rows added since the last reset, compared with mCountData to decide whether
     * to load more.
     */
    private int mCurrentCounter = 0;
    /**
     * Size of the most recent response's list, not an overall total.
     */
    private int mCountData = 0;
    /**
     * Copy of page taken when a request is sent; the value 1 makes geetDataSuccess clear the
     * adapter before adding rows.
     */
    private int mLoadPage = 1;
    private MyTeamAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Current search text, reused by refresh, load-more and network retry so that they repeat the
     * same query.
     */
    private String mTitle = "";

    @Override
    protected MyTeamPresenter createPresenter() {
        return new MyTeamPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        // Pushes the title bar below the translucent status bar by using the status bar height as
        // its top margin; the cast requires rl_title to sit in a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        params.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(params);
        tv_title.setText("我的团队");

        loadData(mTitle);
        initRv();
        initSwipeRefresh();
        initSearch();
    }

    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit restarts paging and reloads with the new text, so each keystroke
                // sends a fresh first-page request.
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                loadData(s.toString());
            }
        });
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The overlay is shown only while the box has focus, so a tap on it (handled in
                // OnClick) can drop focus and the keyboard.
                if (hasFocus) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key does the same reset as typing and also drops focus and the
                // keyboard; mTitle is not set here because the text watcher has already stored the
                // same text. Other actions return false so that default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    ClearFocus();
                    mLoadPage = page;
                    mPresenter.getTeamList(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the overlay, removes focus from the search box and closes the soft keyboard for its
     * window.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        et_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * Callers that want a fresh list reset page to 1 first; otherwise mLoadPage is above 1 and the
     * response is appended.
     */
    public void loadData(String mTitle) {
        this.mTitle = mTitle;
        mLoadPage = page;
        mPresenter.getTeamList(mTitle);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.img_back,R.id.view_edittext_bg})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_edittext_bg:
                // ClickUtil.canClick throttles repeated taps; a rejected tap leaves focus as it
                // is.
                if (!ClickUtil.canClick())
                    return;
                ClearFocus();
                break;
        }
    }

    private void initRv() {
        mAdapter = new MyTeamAdapter(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mAdapter.setOnClickItemListener(new MyTeamAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int type, int position) {
                // Type 1 opens the customer screen with status 3 and type 1, and any other type
                // opens it with status 2 and type 2; both pass the tapped row's id and me = 0.
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 3);
                    bundle.putInt("me", 0);
                    bundle.putInt("type", 1);
                    bundle.putInt("id", mAdapter.getDataList().get(position).id);
                    startActivity(ContractedCustomerActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("me", 0);
                    bundle.putInt("type", 2);
                    bundle.putInt("id", mAdapter.getDataList().get(position).id);
                    startActivity(ContractedCustomerActivity.class, bundle);
                }
            }
        });

        // Height for the empty-list view is the screen height minus 110 dp and the status bar; for
        // example a 2000 px screen at 3x density (330 px) with a 75 px status bar gives 1595 px.
        int Height = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110)
                - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(Height);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More is fetched only while the running count is below the last response's size;
                // after a 20-row first page both are 20, so the footer switches to no-more.
                if (mCurrentCounter < mCountData) {
                    loadData(mTitle);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadData(mTitle);
            }
        });
        // Footer texts for loading, for the end of the list and for a network error with tap to
        // retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh resets paging and reloads the current search text; geetDataSuccess stops
        // the spinner.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(mTitle);
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void geetDataSuccess(MyTeamModel model) {
        // A first-page response replaces the list and re-enables the footer; later pages are
        // appended.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        // mCountData takes this response's size even when it is zero, so an empty later page stops
        // further loading.
        mCountData = model.dataList.size();
        if (model.dataList.size() > 0) {
            // A first page under 20 rows ends the list at once; for example, 15 rows leave page at
            // 2, mCurrentCounter at 15 and mCountData at 15.
            if (page == 1 && model.dataList.size() < 20)
                recyclerView.setNoMore(true);
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter = mCurrentCounter + model.dataList.size();
        }
        if (refresh.isRefreshing())
            refresh.setRefreshing(false);
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_team;
    }
}
