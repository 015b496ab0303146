/*
 * Shows a paged, searchable list of revenue detail rows for one display type, taken from the
 * launching intent's "type" extra. Every request goes through mPresenter.incomeGetDetail with the
 * current page, the search text and the type. Results come back in getDataSuccess, which appends
 * rows to mAdapter and advances page; failures come back in showError. The first load, each text
 * change, the search key, pull-to-refresh, load-more and network retry all lead to that call. Text
 * change, the search key and refresh reset page, mCurrentCounter and mCountData first.
 * mFirstPageRequests is shared between the senders and both callbacks so that any late page-1
 * response still replaces the list rather than being appended.
 */
package com.drametor.zzoa.activity.my;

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
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.adapter.RevenueDetailsAdapter;
import com.drametor.zzoa.activity.my.model.RevenueDetailsModel;
import com.drametor.zzoa.activity.my.presenter.RevenueDetailsPresenter;
import com.drametor.zzoa.activity.my.view.ShareView;

public class RevenueDetailsActivity extends BaseActivity<RevenueDetailsPresenter> implements ShareView, SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;

    /**
     * Next page number to request. It starts at 1, goes up by one after each non-empty response,
     * and is put back to 1 by search, refresh and every page-1 response.
     */
    private int page = 1;

    private RevenueDetailsAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * mCurrentCounter is the number of rows loaded so far, and mCountData is the dataCount from
     * the last response. Load-more only sends a request while the first is below the second.
     */
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    /**
     * Page-1 requests sent whose responses have not arrived yet.
     */
    private int mFirstPageRequests = 0;

    private String mTitle = "";

    private int mType = 0;  //显示类型

    @Override
    protected RevenueDetailsPresenter createPresenter() {
        return new RevenueDetailsPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this,true);
        ButterKnife.bind(this);
        // The top margin equals the status bar height, so the title bar sits below the translucent
        // status bar instead of under it.
        RelativeLayout.LayoutParams l1 = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        l1.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext),0,0);
        rl_title.setLayoutParams(l1);
        tv_title.setText("合同档案");

        // RevenueOverviewActivity's click handler passes 1, 2 or 3. A missing extra gives 0, which
        // is still sent to the presenter as it is.
        mType = getIntent().getIntExtra("type",0);
        // getDataSuccess relies on mAdapter and the list adapter built in initRv, so the response
        // to this first request has to arrive after initMain returns.
        loadData(mTitle,true);
        initRv();
        initSwipeRefresh();
        initSearch();
    }

    private void initSearch() {
        //文字改变监听
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit, including clearing the box, restarts from page 1 and sends a request
                // without a loading dialog. Typing three letters therefore sends three page-1
                // requests, which getDataSuccess sorts out with mFirstPageRequests.
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                mTitle = editable.toString();
                loadData(mTitle,false);
            }

        });
        //焦点改变监听
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    view_edittext_bg.setVisibility(View.VISIBLE);
                }else{
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        //完成事件监听
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    ClearFocus();
                    // Counted here because this path calls the presenter directly instead of going
                    // through loadData. page is 1 at this point, so loadData would have counted it
                    // the same way.
                    mFirstPageRequests++;
                    mPresenter.incomeGetDetail(page,textView.getText().toString(),false,mType);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 清除焦点和取消软件盘
     */
    private void ClearFocus(){
        view_edittext_bg.setVisibility(View.GONE);
        et_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * 加载网络数据
     */
    public void loadData(String title,boolean dialog){
        // Only page-1 requests are counted, because only their responses must replace the list.
        // Load-more requests for page 2 onward are not tracked.
        if (page == 1) {
            mFirstPageRequests++;
        }
        mPresenter.incomeGetDetail(page,title,dialog,mType);
    }

    @OnClick({R.id.img_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * 初始化rv
     */
    private void initRv() {
        mAdapter = new RevenueDetailsAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // The empty-list view height is the screen height minus 110 dp and the status bar. For
        // example, on a 1920 px screen where 110 dp gives 330 px and the status bar is 72 px, the
        // height is 1518 px.
        int nullViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 110) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(nullViewHeight);
        //加载更多
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Worked case with dataCount 45 and pages of 20: after two loads of 20 the counter
                // is 40, which is below 45, so page 3 is requested. It brings 5 rows, the counter
                // reaches 45, and the next scroll to the end sets the no-more footer instead.
                if (mCurrentCounter < mCountData) {
                    // loading more
                    loadData(mTitle,false);
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });
        //重连
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries with the same page and search text. A failed request never advances
                // page, so the page that failed is the one asked for again.
                loadData(mTitle,false);
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        // The spinner is turned off in getDataSuccess once a response arrives.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(mTitle,false);
    }

    private void initSwipeRefresh(){
        if (refresh != null) {
            refresh.setProgressViewOffset(false,0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void getDataSuccess(BaseModel bean) {
        Gson gson = new Gson();
        RevenueDetailsModel bean1 = gson.fromJson(gson.toJson(bean.getData()), RevenueDetailsModel.class);

        // Each page-1 response (first load, search or refresh) drops earlier rows before adding,
        // even when an earlier page-1 response has already moved page on.
        boolean firstPage = page == 1 || mFirstPageRequests > 0;
        // Example: two quick edits send two page-1 requests, so the counter is 2. The first
        // response sees page 1, drops the counter to 1, fills the list and moves page to 2. The
        // second sees page 2 but a counter of 1, so it still clears the list, resets page to 1,
        // refills it and leaves page at 2 with the counter at 0.
        if (mFirstPageRequests > 0) {
            mFirstPageRequests--;
        }
        if(firstPage){
            page = 1;
            mCurrentCounter = 0;
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = bean1.dataCount;
        // An empty dataList adds nothing and leaves page and mCurrentCounter unchanged, so the
        // next load-more asks for the same page number again.
        if(bean1.dataList.size() > 0){
            // Pages hold 20 rows, and the same 20 goes to refreshComplete along with the total. A
            // first page with fewer rows, for example 7, means nothing follows, so the no-more
            // footer is set straight away.
            if(page == 1 && bean1.dataList.size() < 20){//判断是否只有一页
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(bean1.dataList);
            page ++;
            mCurrentCounter += bean1.dataList.size();
            recyclerView.refreshComplete(20,bean1.dataCount);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        // A failed page-1 request gets no getDataSuccess, so it is no longer counted as pending.
        if (mFirstPageRequests > 0) {
            mFirstPageRequests--;
        }
        super.showError(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_revenue_details;
    }

}
