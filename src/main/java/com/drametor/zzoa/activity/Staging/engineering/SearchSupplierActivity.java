/*
 * Shows a paged, searchable supplier list with a white-on-main-colour header. Tapping a row
 * returns its id and title to the caller as the activity result. loadData records the requested
 * page in mLoadPage and asks SupplierPresenter for that page with the current search text. Rows
 * arrive in geetDataSuccess, which uses mLoadPage to decide between replacing and appending.
 * Search typing, the search key and pull-to-refresh reset page, mCurrentCounter and mCountData to
 * start again from page 1. Load-more reuses the advanced page while mCurrentCounter is below the
 * reported total.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.SupplierPresenter;
import com.drametor.zzoa.activity.Index.model.SupplierModel;
import com.drametor.zzoa.activity.Index.view.SupplierView;
import com.drametor.zzoa.activity.Staging.engineering.adapter.SearchSupplierAdapter;
import com.drametor.zzoa.activity.base.BaseActivity;

public class SearchSupplierActivity extends BaseActivity<SupplierPresenter> implements SupplierView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.edit_search)
    EditText edit_search;

    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private SearchSupplierAdapter mAdapter;

    private int page = 1;
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    /**
     * Page of the last request sent, compared with 1 in geetDataSuccess to clear stale rows before
     * showing a new first page.
     */
    private int mLoadPage = 1;
    private String mTitle = "";

    @Override
    protected SupplierPresenter createPresenter() {
        return new SupplierPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_supplier;
    }

    @Override
    protected void initMain() {
        // The header uses the main colour, so the back icon and title are tinted white to stay
        // visible on it.
        StatusBarUtil.setStatusColor(this, R.color.color_main,false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext,R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        tv_title.setText("选择供应商");

        // initRv must run before loadData because geetDataSuccess fills mAdapter.
        initRv();
        initSwipeRefresh();
        initSearch();
        loadData(true);
    }

    private void initSearch() {
        //注册一个编辑框
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text change restarts paging from page 1 with the typed text as the filter.
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                mTitle = s.toString();
                loadData(false);
            }
        });
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    view_edittext_bg.setVisibility(View.VISIBLE);
                }else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search key resets paging as well, closes the keyboard and consumes the
                // action by returning true.
                if(actionId==EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    ClearFocus();
                    mTitle = v.getText().toString();
                    loadData(false);
                    return true;
                }
                return false;
            }
        });
    }


    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    private void initRv() {
        mAdapter = new SearchSupplierAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Returns the chosen supplier's id under "id" and its title under "name" with
                // RESULT_OK, then finishes.
                Intent intent = new Intent();
                intent.putExtra("id", mAdapter.getDataList().get(position).id);
                intent.putExtra("name", mAdapter.getDataList().get(position).title);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // The empty-list view height is the screen minus the status bar and a further 45dp.
        int NullViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext,45)- StatusBarUtil.getStatusBarHeight(mContext);

        mLuRecyclerViewAdapter.setNullViewHeight(NullViewHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: dataCount 30 gives a first page of 20 (counter 20), then 10 more
                // (counter 30), after which the footer is set to no-more.
                if (mCurrentCounter < mCountData) {
                    // loading more
                    loadData(false);
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retrying after a network error re-requests the current page number.
                loadData(false);
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void loadData(boolean pd) {
        // Saved so the reply can be matched to a first-page or later request.
        mLoadPage = page;
        // pd is true only for the initial load from initMain; the last argument is always 0 here.
        mPresenter.getSupplierList(page, mTitle, pd,0);
    }

    @Override
    public void onRefresh() {
        // The refresh spinner stays on until geetDataSuccess stops it.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(false);
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void geetDataSuccess(SupplierModel beans) {
        // A page-1 reply clears the adapter and resets the counters, so refreshed or filtered
        // results replace the old list.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        mCountData = beans.dataCount;
        // When the list is empty, page is not advanced and refreshComplete is not called.
        if (beans.dataList.size() > 0) {
            // A first page of fewer than 20 rows holds the whole result set, so load-more is
            // switched off at once.
            if (page == 1 && beans.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(beans.dataList);
            page++;
            mCurrentCounter += beans.dataList.size();
            // Reports the page size of 20 and the server total to the footer.
            recyclerView.refreshComplete(20, beans.dataCount);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // Redraws the wrapper so the footer and empty view reflect the new rows.
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.img_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
