/*
 * Shows a paged, searchable list of projects and hands the tapped row's id and title back to the
 * calling screen as the activity result. initMain reads the "type" extra, which sets both the
 * title and which presenter list call loadData makes. Each load records the requested page in
 * mLoadPage, and results come back through getDataSuccess, which either replaces or appends rows.
 * The paging state (page, mCurrentCounter, mCountData) and the search text mTitle are shared by
 * search typing, the search key, pull-to-refresh and load-more. Each of these resets or advances
 * that state before calling loadData.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.content.Context;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.adapter.RelatedEngineeringAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.AllengineerModel;
import com.drametor.zzoa.activity.Staging.presenter.RelatedEngineeringPresenter;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.ShareView;

public class RelatedEngineeringActivity extends BaseActivity<RelatedEngineeringPresenter> implements ShareView, SwipeRefreshLayout.OnRefreshListener {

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
    private RelatedEngineeringAdapter mAdapter;
    private int mType;//22-关联工程，21-工程完结

    /**
     * Next page number to request. It starts at 1 and advances only when a response actually
     * carries rows.
     */
    private int page = 1;
    /**
     * Rows added to the list so far; onLoadMore compares this with mCountData to decide whether
     * another page exists.
     */
    private int mCurrentCounter = 0;
    /**
     * Total row count reported by the most recent response.
     */
    private int mCountData = 0;
    /**
     * Page number of the request most recently sent. getDataSuccess reads it to tell a first-page
     * reply, which replaces the list, from a later page, which is appended.
     */
    private int mLoadPage = 1;
    /**
     * Search text sent with every request; it stays empty until the user types, so the first load
     * is unfiltered.
     */
    private String mTitle = "";
    public static final int CODE_EXAMINE_DETAILS = 100;

    @Override
    protected RelatedEngineeringPresenter createPresenter() {
        return new RelatedEngineeringPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_engineering;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this,R.color.white, true);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.white));
        // A missing extra yields 0, which sets no title and, in loadData, takes the same branch as
        // 21.
        mType = getIntent().getIntExtra("type",0);
        if (mType==22){
            tv_title.setText("关联工程");
        }else if (mType==21){
            tv_title.setText("工程完结");
        }
        // Views are bound before these calls, and the adapter is built before loadData because
        // getDataSuccess writes into mAdapter.
        initRv();
        initSwipeRefresh();
        initSearch();
        // Only this first load passes true for pd; every later load passes false.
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
                // Every edit, including clearing the box, drops back to page 1 and reloads with
                // the new text, so the list follows the user's typing.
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
                // The search key repeats the reset and also closes the keyboard; returning true
                // consumes the action so the IME does not run its default handling.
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


    /**
     * Hides the focus background, removes focus from the search box and closes the soft keyboard.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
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

    private void initRv() {
        mAdapter = new RelatedEngineeringAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The caller receives the tapped row's id under "id" and its title under "name",
                // and this screen then closes.
                Intent intent = new Intent();
                intent.putExtra("id", mAdapter.getDataList().get(position).id);
                intent.putExtra("name", mAdapter.getDataList().get(position).title);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        // Sizes the empty-list view to the screen height minus the status bar.
        int NullViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - StatusBarUtil.getStatusBarHeight(mContext);

        mLuRecyclerViewAdapter.setNullViewHeight(NullViewHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With projectCount 45 and 20-row pages, the counter goes 20, 40, 45; at 45 the
                // check fails and the footer shows the end-of-list hint.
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
                loadData(false);
            }
        });
        // Footer texts for loading, end of list, and a network error with a tap to retry.
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }


    private void loadData(boolean pd) {
        // getDataSuccess uses this snapshot to know whether the reply is for page 1.
        mLoadPage = page;
        if (mType==22){
            mPresenter.getProjectPayList(page, mTitle, pd);
        }else {
            mPresenter.getProjectOverList(page, mTitle, pd);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off again in getDataSuccess.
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
    public void getDataSuccess(BaseModel model) {
        // Round-trips the untyped data payload through JSON to map it onto AllengineerModel.
        Gson gson = new Gson();
        String s = gson.toJson(model.getData());
        AllengineerModel allengineerModel = gson.fromJson(s, AllengineerModel.class);
        // A page-1 reply clears old rows and re-enables load-more, so search and refresh results
        // replace the list instead of appending to it.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        mCountData = allengineerModel.projectCount;
        // An empty list leaves page and mCurrentCounter unchanged and skips refreshComplete.
        if (allengineerModel.projectList.size() > 0) {
            // The code takes 20 as the page size, so a first page shorter than that means all rows
            // are already shown.
            if (page == 1 && allengineerModel.projectList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(allengineerModel.projectList);
            page++;
            mCurrentCounter += allengineerModel.projectList.size();
            recyclerView.refreshComplete(20,allengineerModel.projectCount);
        }

        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // Redraws the wrapper so headers, footer and empty view match the new data.
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }
}
