/*
 * Lists customers of one kind, chosen by the status, me, id and type intent extras, together with
 * a total count, text search, pull-to-refresh and paging. Every request goes through loadData or
 * the search-key handler. Each records the requested page in mLoadPage before asking the
 * presenter, and geetDataSuccess later reads mLoadPage to decide whether to replace or extend the
 * list. The search text is kept in mTitle, so paging, refresh, retry and reloads on resume all
 * repeat the current filter. Taps on a row, or on a control inside a row, open other screens and
 * pass the customer's id.
 */
package com.drametor.zzoa.activity.CRM;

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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.ContractedCustomerAdapter;
import com.drametor.zzoa.activity.CRM.model.ContractedCustomerModel;
import com.drametor.zzoa.activity.CRM.presenter.ContractedCustomerPresenter;
import com.drametor.zzoa.activity.CRM.view.ContractedCustomerView;
import com.drametor.zzoa.activity.base.BaseActivity;

public class ContractedCustomerActivity extends BaseActivity<ContractedCustomerPresenter> implements ContractedCustomerView,SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;   //标题VIEW
    @BindView(R.id.tv_num)
    TextView tv_num;           //当前累计x位
    @BindView(R.id.tv_title)
    TextView tv_title;           //标题
    @BindView(R.id.et_search)
    EditText et_search;         //搜索内容
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;//列表
    private ContractedCustomerAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    private int page = 1;
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    /**
     * Page of the most recent request; geetDataSuccess reads it to tell a fresh first page from an
     * appended one.
     */
    private int mLoadPage = 1;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    /**
     * Current search filter, empty at start and reused by every later request.
     */
    private String mTitle="";
    /**
     * mStatus, mType, mMe and mId are read from the intent extras with a default of 0. mStatus,
     * mMe and mId go unchanged into each request, and mType steers the adapter and row taps.
     */
    private int mStatus;
    private int mType;
    private int mMe;
    private int mId;
    /**
     * Becomes true after the first response, so onResume reloads only on later resumes.
     */
    private boolean isFirst=false;

    @Override
    protected ContractedCustomerPresenter createPresenter() {
        return new ContractedCustomerPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contracted_customer;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this,true);
        ButterKnife.bind(this);
        // Here the cast assumes a RelativeLayout parent; the margin clears the translucent status
        // bar.
        RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(layoutParams);
        mStatus = getIntent().getIntExtra("status",0);
        mMe = getIntent().getIntExtra("me",0);
        mId = getIntent().getIntExtra("id",0);
        mType = getIntent().getIntExtra("type",0);
        // Status 3 selects the first title; any other value, including a missing extra (which
        // reads as 0), selects the second.
        if(mStatus==3){
            tv_title.setText("签约客户");
        }else{
            tv_title.setText("待签约客户");
        }

        // Only this first load and onResume pass true; every other call passes false. The flag is
        // handed to the presenter unchanged.
        loadData(mTitle,true);
        initRv();
        initSwipeRefresh();
        initSearch();
    }
    private void initSearch() {
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit restarts from page 1 with the new text, so typing sends one request
                // per changed character.
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                mTitle = editable.toString();
                loadData(mTitle,false);
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The overlay view is visible only while the search box has focus, so a tap
                // outside the field lands on it.
                if(b){
                    view_edittext_bg.setVisibility(View.VISIBLE);
                }else{
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The search key resets the counters like an edit, hides the keyboard and requests
                // page 1 with the field's text. That text equals mTitle, because afterTextChanged
                // has already stored it. Returning true consumes the action.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    ClearFocus();
                    // Set here because this path calls the presenter directly instead of going
                    // through loadData.
                    mLoadPage = page;
                    mPresenter.getCustomerList(page,textView.getText().toString(),false,mStatus,mMe,mId);
                    return true;
                }
                return false;
            }

        });
    }
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        et_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
    }

    /**
     * Always requests the page held in page, recording it in mLoadPage first so the response can
     * be matched to it.
     */
    public void loadData(String name,boolean is){
        mLoadPage = page;
        mPresenter.getCustomerList(page,name,is,mStatus,mMe,mId);
    }


    @OnClick({R.id.img_back,R.id.view_edittext_bg})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.view_edittext_bg:
                // Acts only when ClickUtil.canClick allows it, the same gate the item listeners
                // below use.
                if(ClickUtil.canClick()) {
                    ClearFocus();
                }
                break;
        }
    }

    private void initRv() {
        mAdapter = new ContractedCustomerAdapter(mContext);
        mAdapter.setType(mType);
        mAdapter.setOnClickItemListener(new ContractedCustomerAdapter.OnClickItemListener() {
            @Override
            public void onItemClick(int type,int position) {
                if(ClickUtil.canClick()) {
                    ContractedCustomerModel.DataList data = mAdapter.getDataList().get(position);
                    if(type==1){
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",data.id);
                        startActivity(VisitRecordsActivity.class, bundle);
                    }else if(type==2||type==4){
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",data.id);
                        startActivity(TransactionFilingActivity.class, bundle);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",data.id);
                        bundle.putInt("type",3);
                        startActivity(CRMCustomerInputActivity.class, bundle);
                    }
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置Adapter
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if(ClickUtil.canClick()) {
                    ContractedCustomerModel.DataList data = mAdapter.getDataList().get(i);
                    // A row tap branches on the screen's mType, not on the row: 2 or 4 opens the
                    // customer home page, and any other value opens the signing details.
                    if(mType==2||mType==4) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", data.id);
                        startActivity(CustomerHomePageActivity.class, bundle);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", data.id);
                        startActivity(SigningDetailsActivity.class, bundle);
                    }
                }
            }
        });
        // Empty-list view height is the screen less 110dp and the status bar, as on the commission
        // list.
        int mNullHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight()-DpUtil.dp2px(mContext,110)-StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(mNullHeight);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more requests a page only while fewer rows are shown than the last reported
                // total; otherwise it switches the footer to its end state.
                if(mCurrentCounter<mCountData){
                    loadData(mTitle,false);
                }else{
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retry asks again for the page that failed, because page advances only when a
                // response brings rows.
                loadData(mTitle,false);
            }
        });

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    @Override
    public void onRefresh() {
        // Resetting the counters makes loadData record page 1 in mLoadPage, so the response
        // replaces the list.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(mTitle,false);
    }

    private void initSwipeRefresh() {
        if(refresh != null){
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext,48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }

    @Override
    public void geetDataSuccess(ContractedCustomerModel data) {
        // The count label is updated from every response, including pages after the first.
        tv_num.setText("当前累计".concat(String.valueOf(data.dataCont)).concat("位"));
        // A first-page answer discards the old rows and re-enables load-more, which an earlier
        // search or the end of a longer list may have switched off.
        if(mLoadPage==1){
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
            recyclerView.setNoMore(false);
        }
        mCountData = data.dataCont;
        if(data.dataList.size()>0){
            // If the first page holds fewer than 20 rows, nothing more can follow; for example, 7
            // results set the end state at once.
            if(page==1&&data.dataList.size()<20){
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(data.dataList);
            page++;
            mCurrentCounter += data.dataList.size();
            // 20 is the page size the footer weighs against dataCont to set its state.
            recyclerView.refreshComplete(20,data.dataCont);
        }

        if(refresh.isRefreshing()){
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        // Marks that the first load has finished, which arms the reload in onResume.
        isFirst=true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches page 1 with the current filter whenever the activity resumes after its first
        // response, such as on return from a screen it opened.
        if(isFirst){
            page = 1;
            mCurrentCounter = 0;
            mCountData = 0;
            loadData(mTitle, true);
        }
    }
}
