/*
 * Shows a paged list of pay records from the presenter's getPayRecordList, filtered by Intent
 * extras plus a typed minimum amount, maximum amount and search text, and opens AllDetailsActivity
 * when a row is tapped. Every fetch goes through loadData, which stores the requested page in
 * mLoadPage, and each response arrives in getDataSuccess. Pull-to-refresh, the search action,
 * clearing the search text, the search and submit buttons, and an OK result from the detail screen
 * all reset paging to page 1 and reload. Scrolling to the end asks for the next page while fewer
 * rows are loaded than the total the server reports.
 */
package com.drametor.zzoa.activity.my;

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
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.adapter.ExpenseDetailsAdapter;
import com.drametor.zzoa.activity.my.model.ExpenseDetailsModel;
import com.drametor.zzoa.activity.my.presenter.ExpenseDetailsPresenter;
import com.drametor.zzoa.activity.my.view.ShareView;

/**
 * 支出明细
 */
public class ExpenseDetailsActivity extends BaseActivity<ExpenseDetailsPresenter> implements ShareView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.edite_serch)
    EditText edite_serch;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    private ExpenseDetailsAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Next page to request, starting at 1; getDataSuccess increments it only when a response
     * contains rows.
     */
    private int page = 1;
    /**
     * Rows appended since the last page-1 load, compared with mCountData to decide whether
     * load-more fetches again.
     */
    private int mCurrentCounter = 0;
    /**
     * Total row count (dataCount) from the latest response.
     */
    private int mCountData = 0;
    /**
     * Page of the request in flight, stored by loadData so that getDataSuccess knows whether the
     * response starts a fresh list.
     */
    private int mLoadPage = 1;
    /**
     * The date, type, company and department filters are read once in initMain and sent unchanged
     * with every request; each int defaults to 0 when its extra is absent.
     */
    private String startTime;
    private String endTime;
    private int type;
    private int payCompanyId;
    private int payDepartmentId;


    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    public static final int CODE_EXAMINE_DETAILS = 100;//审核处理请求码
    @BindView(R.id.et_minMoney)
    EditText et_minMoney;
    @BindView(R.id.et_maxMoney)
    EditText et_maxMoney;

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        ButterKnife.bind(this);
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        type = getIntent().getIntExtra("type", 0);
        payCompanyId = getIntent().getIntExtra("payCompanyId", 0);
        payDepartmentId = getIntent().getIntExtra("payDepartmentId", 0);
        // The title is the "name" extra followed by a fixed suffix.
        tv_title.setText(getIntent().getStringExtra("name").concat("明细"));
        // The list and refresh are set up before the first loadData, and the views loadData reads
        // are already bound at this point.
        initRv();
        initSwipeRefresh();
        loadData();
        initSearch();
    }

    /**
     * 初始化搜索框
     *
     */
    private void initSearch() {
        edite_serch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied search box reloads from page 1, which restores the list without the
                // text filter and needs no press of search.
                if (s.toString().length()==0){
                    getRefresh();
                }
            }
        });
        edite_serch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The overlay is visible only while the search box has focus, and tapping it goes
                // to ClearFocus through OnClick.
                if (b) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        edite_serch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false leaves every
                // other action to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    getRefresh();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 取消EditText焦点
     */
    private void ClearFocus() {
        // Hides the overlay, removes focus from the search box and closes the soft keyboard.
        view_edittext_bg.setVisibility(View.GONE);
        edite_serch.clearFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edite_serch.getWindowToken(), 0);
    }

    private void loadData() {
        mLoadPage = page;
        // The amount and search values are sent as raw text, which may be empty.
        mPresenter.getPayRecordList(page, startTime, endTime, type, et_minMoney.getText().toString(), et_maxMoney.getText().toString()
       , edite_serch.getText().toString(), payCompanyId, payDepartmentId);
    }

    /**
     * 初始化RV
     */
    private void initRv() {
        mAdapter = new ExpenseDetailsAdapter(mContext);
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        // Empty-view height is the screen height minus 45 dp and the status bar; for example, a
        // 1920 px screen at 3x density with a 72 px status bar gives 1920 − 135 − 72 = 1713 px.
        int kongheight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 45) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(kongheight);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's data list directly to find the matterId to open.
                ExpenseDetailsModel.DataList dataList = mAdapter.getDataList().get(position);
                Intent intent = new Intent(mContext, AllDetailsActivity.class);
                intent.putExtra("id", dataList.matterId);
                intent.putExtra("type", 1);
                intent.putExtra("roleId", getIntent().getIntExtra("roleId", 0));
                // A RESULT_OK with data from this screen reloads page 1 in onActivityResult.
                startActivityForResult(intent, CODE_EXAMINE_DETAILS);
            }
        });
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with dataCount 45 and 40 rows loaded, page 3 is requested; once 45
                // of 45 rows are loaded, the footer shows no more.
                if (mCurrentCounter < mCountData) {
                    loadData();
                } else {
                    //the end
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // A retry requests the same page again, because page advances only after a
                // successful response with rows.
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        // Unlike getRefresh, this path shows the spinner and leaves the search box focus
        // unchanged.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            // The spinner comes down from the top edge to 48 dp.
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);//设置颜色主题
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    protected ExpenseDetailsPresenter createPresenter() {
        return new ExpenseDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expense_details;
    }

    @OnClick({R.id.img_back, R.id.tv_search, R.id.view_edittext_bg, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_search:
            case R.id.tv_submit:
                // Reloads only when ClickUtil.canClick() returns true.
                if (ClickUtil.canClick()) {
                    getRefresh();
                }
                break;
            case R.id.view_edittext_bg:
                if (ClickUtil.canClick()) {
                    ClearFocus();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_EXAMINE_DETAILS && resultCode == RESULT_OK && data != null) {//审核处理返回的接收数据处理
            getRefresh();//刷新列表当前的状态
        }
    }


    /**
     * Clears focus and the keyboard, resets the counters and loads page 1; used by search, submit,
     * empty text and the detail result.
     */
    private void getRefresh() {
        ClearFocus();
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }

    @Override
    public void getDataSuccess(BaseModel resultModel) {
        Gson gson = new Gson();

        // Round-tripping through JSON turns the untyped data object into an ExpenseDetailsModel.
        ExpenseDetailsModel expenseDetailsModel = gson.fromJson(gson.toJson(resultModel.getData()), ExpenseDetailsModel.class);
        // mLoadPage, not page, decides whether this response replaces the list, because page may
        // already have changed.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        mCountData = expenseDetailsModel.dataCount;
        if (expenseDetailsModel.dataList.size() > 0) {//本页有数据
            // A first page with fewer than 20 rows cannot have a successor, so the footer switches
            // to "no more" straight away; 20 is also the page size given to refreshComplete.
            if (page == 1 && expenseDetailsModel.dataList.size() < 20) {//第一页并且不足20条数据
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(expenseDetailsModel.dataList);
            // An empty response leaves page and mCurrentCounter unchanged, so the next load asks
            // for the same page.
            page++;
            mCurrentCounter += expenseDetailsModel.dataList.size();
            recyclerView.refreshComplete(20, expenseDetailsModel.dataCount);
        }
        // The spinner is stopped for every response, including one with no rows.
        if (refresh.isRefreshing()) refresh.setRefreshing(false);
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

}
