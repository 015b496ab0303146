/*
 * Shows a searchable, pull-to-refresh list of expense records and returns the rows the user
 * selects to the caller. initMain reads the "type" and "status" extras, builds the list, refresh
 * and search handlers, then asks the presenter for data. Every search, refresh or retry resets the
 * paging counters and calls loadData, and getDataSuccess replaces the whole adapter content with
 * each reply. Tapping a row toggles its select flag, and with status 2 only one row stays
 * selected. The submit button packs the selected rows into StringModel objects and finishes with
 * RESULT_OK.
 */
package com.drametor.zzoa.activity.Staging.finance;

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
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.finance.adapter.RelatedExpensesAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.RelatedExpensessModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.RelatedExpensesPresenter;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RelatedExpensesActivity extends BaseActivity<RelatedExpensesPresenter> implements ShareView , SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;


    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private int page = 1;
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    /**
     * Request type sent unchanged with every presenter call.
     */
    private int mType;
    /**
     * Selection mode read from the intent: 2 makes row taps single-select, any other value lets
     * rows toggle independently.
     */
    private int mStatus;

    private RelatedExpensesAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

    /**
     * Request code used when opening a record's details screen.
     */
    public static final int CODE_EXAMINE_DETAILS = 100;


    /*搜索关键字*/
    private String mTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_related_expenses;
    }

    @Override
    protected RelatedExpensesPresenter createPresenter() {
        return new RelatedExpensesPresenter(this);
    }


    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));

        // Both extras default to 0 when absent, which gives the multi-select mode and type 0 in
        // the request.
        mType = getIntent().getIntExtra("type", 0);
        mStatus = getIntent().getIntExtra("status", 0);

        tv_title.setText("关联费用");

        initRv();
        initSwipeRefresh();

        initSearch();
        // Only this first load passes true for show; searches, refreshes and retries pass false.
        loadData(true);
    }

    private void initSearch() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                mTitle = editable.toString();
                loadData(false);
            }
        });

        // The overlay is shown only while the field has focus, so a tap on it outside the field
        // can clear focus through OnClick.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    // Focus and the keyboard are dropped before loading, which also hides the
                    // overlay.
                    ClearFocus();
                    mTitle = v.getText().toString();
                    loadData(false);
                    return true;
                }
                // Returning false for other actions leaves them to the default handling.
                return false;
            }
        });
    }

    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    @OnClick({R.id.img_back, R.id.view_edittext_bg, R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_edittext_bg:
                if (!ClickUtil.canClick()) {
                    return;
                }
                ClearFocus();
                break;
            case R.id.tv_submit:
                if (!ClickUtil.canClick()) {
                    return;
                }
                // Rows are read from the adapter in display order. With nothing selected, an empty
                // list is still returned with RESULT_OK.
                List<StringModel> list = new ArrayList<>();

                for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                    if (mAdapter.getDataList().get(i).select) {
                        StringModel model = new StringModel();
                        model.id = mAdapter.getDataList().get(i).id;
                        // The record's remark becomes the title and its numeric money becomes a
                        // string.
                        model.title = mAdapter.getDataList().get(i).remark;
                        model.money = String.valueOf(mAdapter.getDataList().get(i).money);
                        list.add(model);
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) list);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void initRv() {
        mAdapter = new RelatedExpensesAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        // Whole-row taps toggle selection here, while the adapter's own callback below opens the
        // details screen.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clearing every row before the toggle means that in single-select mode the tapped
                // row always ends selected. If it was already selected, clearing sets it false and
                // the toggle sets it true again.
                if (mStatus == 2) {
                    for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                        mAdapter.getDataList().get(i).select = false;
                    }
                    mAdapter.notifyDataSetChanged();
                }
                RelatedExpensessModel.DataList dataList = mAdapter.getDataList().get(position);
                if (dataList.select) {
                    dataList.select = false;
                } else {
                    dataList.select = true;
                }
                mAdapter.notifyItemChanged(position);
            }
        });

        mAdapter.setOnItemClickListener(new RelatedExpensesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(mContext, AllDetailsActivity.class);
                intent.putExtra("id", mAdapter.getDataList().get(position).id);
                intent.putExtra("type",1);
                // The caller's roleId is forwarded unchanged, defaulting to 0.
                intent.putExtra("roleId",getIntent().getIntExtra("roleId",0));
                startActivityForResult(intent,CODE_EXAMINE_DETAILS);
            }
        });


        int heightScreen = ScreenDimenUtil.getInstance(mContext).getScreenHeight();
        int padding = DpUtil.dp2px(mContext, 200);
        int statusBar = StatusBarUtil.getStatusBarHeight(mContext);
        // The empty view fills the screen below the header area. For example, a 2000 px screen
        // with 200 dp as 600 px and a 75 px status bar gives 1325 px.
        int height = heightScreen - padding - statusBar;
        mLuRecyclerViewAdapter.setNullViewHeight(height);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //重写此方法，加载更多服务器数据
                // 判断是否有下一页
                if (mCurrentCounter < mCountData) {
                    //数据存在，可刷新
                    loadData(false);
                } else {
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
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }

    private void loadData( boolean show) {
        // The keyword, type and show flag are all that reach the presenter. The reply arrives in
        // getDataSuccess.
        mPresenter.getUserCostPay(mType, mTitle, show);
    }

    @Override
    public void onRefresh() {
        // The spinner is set explicitly so getDataSuccess can see isRefreshing and stop it.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData( false);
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
        // The generic data payload is serialised back to JSON and parsed again to get a typed
        // model.
        RelatedExpensessModel model = gson.fromJson(gson.toJson(bean.getData()), RelatedExpensessModel.class);

        // Each reply carries the whole list for the current query, so the old rows are always
        // dropped and a search or refresh replaces the list instead of appending to it.
        page = 1;
        mCurrentCounter = 0;
        //清除数据
        mAdapter.clear();
        recyclerView.setNoMore(false);
        mCountData = model.dataList.size();
        if (model.dataList.size() > 0) {
            tv_submit.setVisibility(View.VISIBLE);
            // A reply with fewer than 20 rows is treated as the last one.
            if (model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter = mCurrentCounter + model.dataList.size();
            // The received count is passed as both arguments, so the footer treats the reply as
            // the full page that was asked for.
            recyclerView.refreshComplete(model.dataList.size(), model.dataList.size());
        } else {
            // An empty reply hides submit; the list has already been cleared, so the empty view
            // shows.
            tv_submit.setVisibility(View.GONE);
        }

        // The spinner is stopped only if a pull-to-refresh started it.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

}
