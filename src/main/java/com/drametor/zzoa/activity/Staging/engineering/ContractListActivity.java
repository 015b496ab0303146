/*
 * Shows a searchable, paged list of approval records for the type passed in the launching intent,
 * and opens a detail screen for the item tapped. Each reload resets the paging counters and calls
 * loadData, which asks ExamineListPresenter for one page; the presenter answers through
 * getDataSuccess, which appends the rows and advances the counters. The fields page, mLoadPage,
 * mCurrentCounter and mCountData are shared by the search, pull-to-refresh, load-more and result
 * callbacks, so each caller must reset them before a fresh first-page load.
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
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.adapter.ContractListAdapter;
import com.drametor.zzoa.activity.Staging.model.ExamineListModel;
import com.drametor.zzoa.activity.Staging.presenter.ExamineListPresenter;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.ShareView;

public class ContractListActivity extends BaseActivity<ExamineListPresenter> implements ShareView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;

    private ContractListAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Next page number to request; it rises by one only after a page returns at least one row.
     */
    private int page = 1;
    private int mCurrentCounter = 0; //当前记录总数
    private int mCountData = 0;//服务器返回最大总数
    /**
     * Copy of page taken when a request starts, so getDataSuccess can tell a first-page reply
     * (clear the list) from a later page (append).
     */
    private int mLoadPage = 1;
    private String mTitle = "";//搜索title

    /**
     * List type read from the intent extra "type" and sent with every request; 0 when the extra is
     * absent.
     */
    private int mType;
    public static final int CODE_EXAMINE_DETAILS = 100;

    @Override
    protected ExamineListPresenter createPresenter() {
        return new ExamineListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        // Binding has to come before the view setup below, which uses the bound fields.
        ButterKnife.bind(this);


        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));

        // Type 24 gets its own search hint; every other type shares the second hint.
        mType = getIntent().getIntExtra("type", 0);
        tv_title.setText(StringUtil.getStatusType(mType));
        if (mType == 24) {//合同
            edit_search.setHint("请输入合同名称");
        } else {
            edit_search.setHint("请输入事由/备注");
        }
        initRv();
        initSwipeRefresh();
        initSearch();
        loadData(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A relaunch reuses this instance, so the type, title and hint are reread and paging
        // restarts from page 1. mTitle is kept, so the current search text still filters the new
        // list.
        mType = intent.getIntExtra("type", 0);
        tv_title.setText(StringUtil.getStatusType(mType));
        if (mType == 24) {//合同
            edit_search.setHint("请输入合同名称");
        } else {
            edit_search.setHint("请输入事由/备注");
        }
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(true);

    }

    private void initSearch() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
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
                // The background view is shown only while the search box has focus; tapping it
                // clears focus through OnClick.
                if (hasFocus) {//up
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {//down
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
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
        // Hiding the keyboard needs the search box's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    @OnClick({R.id.img_back, R.id.view_edittext_bg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_edittext_bg:
                // ClickUtil.canClick throttles repeated taps.
                if (ClickUtil.canClick()) {
                    ClearFocus();
                }
                break;
        }
    }

    private void initRv() {
        mAdapter = new ContractListAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //init HeaderViewAdapter
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, AllDetailsActivity.class);
                // The position indexes the inner adapter's list, so this works only because the
                // wrapper adapter passes positions without header offsets.
                intent.putExtra("id", mAdapter.getDataList().get(position).id);
                intent.putExtra("type", 1);
                intent.putExtra("roleId", getIntent().getIntExtra("roleId", 0));
                // Any non-null result intent from the detail screen triggers a reload in
                // onActivityResult.
                startActivityForResult(intent, CODE_EXAMINE_DETAILS);
            }
        });

        //空布局高度
        int nullViewHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 45) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(nullViewHeight);

        //set load more listener
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // More pages are requested only while fewer rows are shown than the server total;
                // for example, with a total of 45, pages of 20, 20 and 5 bring the counter to 45,
                // and the next scroll marks the end.
                if (mCurrentCounter < mCountData) {
                    loadData(false);
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries the current page, because page only advances on success.
                loadData(false);
            }
        });

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void loadData(boolean show) {
        mLoadPage = page;
        // The last argument is passed through to the presenter; only the first load, a relaunch
        // and a reload after the detail screen pass true.
        mPresenter.getSPList(page, mType, mTitle, show);
    }

    @Override
    public void onRefresh() {
        // Resets the same counters as a new search, so the reply lands in the first-page branch of
        // getDataSuccess.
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
    public void getDataSuccess(BaseModel bean) {
        Gson gson = new Gson();
        // The reply data is serialized to JSON and parsed again to turn the generic payload into
        // ExamineListModel.
        ExamineListModel data = gson.fromJson(gson.toJson(bean.getData()), ExamineListModel.class);

        //首次刷新
        if (mLoadPage == 1) {
            // Because the list is cleared before the size check, an empty first page still empties
            // the list.
            mAdapter.clear();//首次清空所有
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }


        // The server total is stored even when the page is empty.
        mCountData = data.dataCount;


        if (data.dataList.size() > 0) {
            if (page == 1) {
                // A first page shorter than 20 rows means nothing more is left, so the end footer
                // is shown at once.
                if (data.dataList.size() < 20) {//限制页数一小于20条就不显示到底
                    recyclerView.setNoMore(true);
                }
            }
            mAdapter.addAll(data.dataList);
            page++;
            mCurrentCounter = mCurrentCounter + data.dataList.size();
            // 20 is the page size that the library uses, together with the total, to decide its
            // footer state.
            recyclerView.refreshComplete(20, data.dataCount);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        // Marks that a reply has arrived, so the wrapper adapter can show the empty view.
        mLuRecyclerViewAdapter.setLoad(true);//是否加载过数据
        mLuRecyclerViewAdapter.notifyDataSetChanged();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are not checked; any non-null result reloads from page 1.
        if (data != null) {
            //如果列表的数据发生了变化则刷新一下
            page = 1;
            mCurrentCounter = 0;
            mCountData = 0;
            loadData(true);
        }
    }

}
