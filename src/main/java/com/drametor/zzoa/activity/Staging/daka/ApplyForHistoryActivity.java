/*
 * Shows a paged, searchable list of applications of one kind, with pull-to-refresh and load-more.
 * The kind comes from the type intent extra and also picks the title text. Every load goes through
 * loadData to the presenter with the current page, type and search text. Results come back in
 * getDataSuccess, which fills the adapter and advances the paging counters. Search edits, the
 * keyboard search action and pull-to-refresh all reset page, mCurrentCounter and mCountData before
 * loading, so the next result replaces the list instead of being appended.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.content.Context;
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

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnNetWorkErrorListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.adapter.ApplyForHistoryAdapter;
import com.drametor.zzoa.activity.Staging.daka.model.ApplyForHistoryModel;
import com.drametor.zzoa.activity.Staging.daka.presenter.ApplyForHistoryPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.ApplyForHistoryView;
import com.drametor.zzoa.activity.base.BaseActivity;

public class ApplyForHistoryActivity extends BaseActivity<ApplyForHistoryPresenter> implements ApplyForHistoryView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_title)
    RelativeLayout rltitle;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.edite_serch)
    EditText edite_serch;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    private ApplyForHistoryAdapter applyForHistoryAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Next page to request, starting at 1; getDataSuccess increments it after each non-empty
     * result and clears the adapter only while it is 1.
     */
    private int page = 1;
    private int Mtype;
    /**
     * Number of rows loaded so far; compared with mCountData to decide whether load-more fetches
     * another page.
     */
    private int mCurrentCounter = 0;
    /**
     * Total row count reported by the server in the last response.
     */
    private int mCountData = 0;
    /**
     * Current search text, sent with every load, including load-more and network-error reloads.
     */
    private String content = "";

    @Override
    protected ApplyForHistoryPresenter createPresenter() {
        return new ApplyForHistoryPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        rltitle.setBackgroundColor(ViewUtil.getColor(mContext,R.color.color_main));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_title.setText("选择联系人");
        // Defaults to 0 when the extra is missing; the same value filters the list and picks the
        // title through StringUtil.getStatusType.
        Mtype = getIntent().getIntExtra("type", 0);
        int status = Mtype;
        tv_title.setText(StringUtil.getStatusType(status));
        // Listeners and the list are set up before the first load, so its result has an adapter to
        // fill.
        initSearch();
        initRv();
        initSwipeRefresh();
        loadData(content);
    }

    private void loadData(String content) {
        mPresenter.getList(page, Mtype, content);
    }

    private void initRv() {
        applyForHistoryAdapter = new ApplyForHistoryAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(applyForHistoryAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        //设置第一次加载时的view
        int screenHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight();
        int titleH = DpUtil.dp2px(mContext, 45);
        int tabH = StatusBarUtil.getStatusBarHeight(mContext);
        // The empty or first-load view gets the screen height minus a 45dp title bar and the
        // status bar; for example, a 1920 px screen, 45dp at density 3 = 135 px, and a 72 px
        // status bar give 1713 px.
        int viewHeight = screenHeight - titleH - tabH;
        mLuRecyclerViewAdapter.setNullViewHeight(viewHeight);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with 45 rows in total and 20 per response, after two loads
                // mCurrentCounter is 40 < 45, so page 3 is fetched; after it the counter is 45 and
                // setNoMore stops further loads.
                if (mCurrentCounter < mCountData) {
                    //加载下一页数据
                    loadData(content);
                } else {
                    //无更多数据设置
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                loadData(content);
            }
        });

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

    }
    private void initSearch() {
        edite_serch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Every text change reloads from page 1, so typing sends one request per
                // keystroke.
                content = editable.toString();
                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                loadData(content);
            }
        });
        edite_serch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The overlay behind the search box is shown only while the box has focus; tapping
                // the overlay clears focus through OnClick.
                if (b) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        edite_serch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed; returning false leaves other actions to
                // default handling. The watcher has already stored the text in content, so this
                // resends the same query after closing the keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClearFocus();
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    loadData(content);
                    return true;
                }
                return false;
            }
        });
    }
    /**
     * Hides the overlay, drops focus from the search field and closes the soft keyboard for its
     * window.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edite_serch.clearFocus();
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edite_serch.getWindowToken(), 0);
    }
    @OnClick({R.id.img_back, R.id.view_edittext_bg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_edittext_bg:
                ClearFocus();
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_for_history;
    }
    @Override
    public void getDataSuccess(ApplyForHistoryModel bean) {
        // A first-page result replaces what is shown; results for later pages are appended.
        if (page == 1) {
            applyForHistoryAdapter.clear();
        }
        mCountData = bean.dataCount;
        // An empty response, on any page, hides the list and shows the empty image; page and
        // mCurrentCounter stay unchanged, so a later load asks for the same page again.
        if (bean.dataList.size() > 0) {
            img_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            applyForHistoryAdapter.addAll(bean.dataList);
            page++;
            mCurrentCounter += bean.dataList.size();
            // Passes 20 and the server total to the list footer so it can show the loading or
            // no-more state.
            recyclerView.refreshComplete(20,bean.dataCount);

        } else {
            img_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // The load is asynchronous, so the check below clears the spinner right after the request
        // is sent; getDataSuccess also clears it if it is still spinning.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData(content);
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }

    }

    private void initSwipeRefresh() {
        // When the layout is bound, the spinner is placed 48dp from the top in the main colour,
        // and pull gestures are routed to onRefresh.
        if (refresh != null) {
            //设置样式刷新显示的位置
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            //设置刷新圆圈的颜色
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);

        }
    }
}
