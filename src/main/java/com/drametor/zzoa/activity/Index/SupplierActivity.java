/*
 * Shows a searchable, paged list of suppliers for the user id passed in the launching intent. Each
 * load goes through loadData, or through the search action, into
 * SupplierPresenter.getSupplierList, and records the requested page in mLoadPage. geetDataSuccess
 * reads mLoadPage to decide whether to clear the list, then appends the rows and advances page. A
 * text change, a pull-to-refresh or the search key first resets the counters, so the next reply
 * starts a fresh list.
 */
package com.drametor.zzoa.activity.Index;

import android.content.Context;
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

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.SupplierPresenter;
import com.drametor.zzoa.activity.Index.adapter.SupplierAdapter;
import com.drametor.zzoa.activity.Index.model.SupplierModel;
import com.drametor.zzoa.activity.Index.view.SupplierView;
import com.drametor.zzoa.activity.base.BaseActivity;

/**
 * 供应商列表
 */
public class SupplierActivity extends BaseActivity<SupplierPresenter> implements SupplierView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * page is the next page to request. It becomes 2 after the first successful reply that carries
     * rows.
     */
    private int page = 1;
    private int userId;
    private SupplierAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * mCurrentCounter counts the rows already added, and mCountData holds the server's total;
     * load-more fetches only while the first is below the second.
     */
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    /**
     * Holds the page number of the latest request for geetDataSuccess to read; a value of 1 means
     * the reply replaces the whole list.
     */
    private int mLoadPage = 1;
    private String mTitle = "";
    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        lp.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(lp);

        userId = getIntent().getIntExtra("userId", 0);

        tv_title.setText("我的供应商(0)");
        // The first load passes true as isUI; every later load in this class passes false.
        loadData(mTitle, true);
        initRv();
        initSwipeRefresh();
        initSearch();
    }

    @Override
    protected SupplierPresenter createPresenter() {
        return new SupplierPresenter(this);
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
                // Any edit, including clearing the box, restarts at page 1 and searches at once
                // with the new text.
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                mTitle = s.toString();
                loadData(mTitle, false);
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
                // The search key resends the current text from page 1 and hides the keyboard;
                // afterTextChanged has already stored that text in mTitle.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    ClearFocus();
                    mLoadPage = page;
                    mPresenter.getSupplierList(page, v.getText().toString(), false, userId);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 清除输入框焦点
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        //清楚EditText焦点
        et_search.clearFocus();
        //隐藏软件盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * Stores page in mLoadPage before sending, so the reply handler knows whether this was a
     * first-page load.
     */
    public void loadData(String title, boolean isUI) {
        mLoadPage = page;
        mPresenter.getSupplierList(page, title, isUI, userId);
    }
    @OnClick({R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()){
                case R.id.img_back:
                    finish();
                    break;
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier;
    }

    private void initRv() {
        mAdapter = new SupplierAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // Sets the height of the empty-list view to the screen height minus 110dp and the status
        // bar. For example, a 2000px screen with 110dp at 330px and a 75px status bar gives
        // 1595px.
        int nullheight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(nullheight);
        recyclerView.setOnLoadMoreListener(() -> {
            // For example, with 45 suppliers and 40 shown, another page is requested; once all 45
            // are shown, the footer switches to no-more.
            if (mCurrentCounter < mCountData) {
                loadData(mTitle, false);
            } else {
                recyclerView.setNoMore(true);
            }
        });
        recyclerView.setOnNetWorkErrorListener(() -> loadData(mTitle, false));
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(mTitle, false);
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }
    @Override
    public void geetDataSuccess(SupplierModel model) {
        tv_title.setText("我的供应商(" + model.dataCount + ")");
        // A first-page reply replaces everything: the list is cleared and the no-more footer is
        // reset before any rows are added.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;
        // An empty reply adds nothing and leaves page unchanged, so the same page would be
        // requested again.
        if (model.dataList.size() > 0) {
            // Fewer than 20 rows on page 1 means the whole result fit on one page, matching the
            // presenter's fixed page size of 20.
            if (page == 1 && model.dataList.size() < 20){
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            // For example, if page 1 returns 20 of 45 rows, page becomes 2 and mCurrentCounter
            // becomes 20; load-more then asks for page 2.
            page++;
            mCurrentCounter += model.dataList.size();
            recyclerView.refreshComplete(20, model.dataCount);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
