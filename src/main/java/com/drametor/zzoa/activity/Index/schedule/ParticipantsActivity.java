/*
 * Lets the user search people by name, build a list of selected people, and hand that list back to
 * the caller. The starting list arrives as the "list" serializable extra and is shown in a
 * four-column grid. Tapping a search result appends it unless its id is already present, and
 * tapping a grid item removes it. Typing or pressing the search key switches to the results panel
 * and asks the presenter for page 1; results come back through getDataSuccess, which appends pages
 * and drives the load-more footer. Submit returns the current list under "list" with RESULT_OK.
 */
package com.drametor.zzoa.activity.Index.schedule;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.EditText;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.Presenter.ParticipantsPresenter;
import com.drametor.zzoa.activity.Index.adapter.ParticipantsAdapter;
import com.drametor.zzoa.activity.Index.adapter.ParticipantsSelectAdapter;
import com.drametor.zzoa.activity.Index.model.ParticipantsModel;
import com.drametor.zzoa.activity.Index.view.ScheduleView;
import com.drametor.zzoa.activity.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

public class ParticipantsActivity extends BaseActivity<ParticipantsPresenter> implements ScheduleView {

    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.empty_img)
    ImageView empty_img;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.ed_title)
    EditText ed_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recycler_select)
    LuRecyclerView recycler_select;
    @BindView(R.id.empty_img_select)
    ImageView empty_img_select;
    @BindView(R.id.rl_select)
    RelativeLayout rl_select;
    @BindView(R.id.rl_list)
    RelativeLayout rl_list;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    /**
     * page is the next page to request and rises after each non-empty page; mCurrentCounter counts
     * results loaded so far and mCountData holds the server's total. mLoadPage records which page
     * the pending request asked for, so getDataSuccess knows whether to start over.
     */
    private int page = 1;
    private int mCurrentCounter = 0;
    private int mCountData = 0;
    private int mLoadPage = 1;

    /**
     * mAdapter holds search results and mAdapterSelect the chosen people; mDataList is the chosen
     * list itself, the one received from the intent and the one returned on submit.
     */
    private ParticipantsAdapter mAdapter;
    private ParticipantsSelectAdapter mAdapterSelect;
    private List<ParticipantsModel.DataList> mDataList;
    /**
     * mLuRecyclerViewAdapter wraps the search results and luRecyclerViewAdapter wraps the
     * selection grid.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_participants;
    }

    @Override
    protected ParticipantsPresenter createPresenter() {
        return new ParticipantsPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        // Unchecked cast: the caller must put a List of ParticipantsModel.DataList under "list",
        // because getDataList reads its size right away.
        mDataList = (List<ParticipantsModel.DataList>) getIntent().getSerializableExtra("list");
        // A type extra of 1 selects the participant wording; any other value, including a missing
        // extra that reads as 0, selects the reporter wording.
        if (getIntent().getIntExtra("type", 0) == 1) {
            tv_title.setText("搜索参与人");
            ed_title.setHint("请输入参与人名称");
        } else {
            tv_title.setText("搜索汇报人");
            ed_title.setHint("请输入汇报人名称");
        }
        // initRv must come before getDataList, which uses mAdapterSelect and luRecyclerViewAdapter
        // created there.
        initRv();
        initSearch();
        getDataList();
    }

    /**
     * Redraws the selection grid from mDataList, showing the empty image instead when the list has
     * no entries.
     */
    private void getDataList() {
        if (mDataList.size() > 0) {
            empty_img_select.setVisibility(View.GONE);
            recycler_select.setVisibility(View.VISIBLE);
            mAdapterSelect.setDataList(mDataList);
        } else {
            empty_img_select.setVisibility(View.VISIBLE);
            recycler_select.setVisibility(View.GONE);
        }
        luRecyclerViewAdapter.setLoad(false);
        luRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void initSearch() {
        ed_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the text returns to the selection panel and hides the keyboard. Any
                // other text resets paging and requests page 1, so each keystroke issues a fresh
                // search.
                if (s.length() == 0) {
                    UpdateLayout(1);
                    ClearFocus();
                } else {
                    UpdateLayout(2);
                    mCurrentCounter = 0;
                    page = 1;
                    loadData(ed_title.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ed_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The overlay view is visible only while the field has focus, and tapping it
                // clears focus through OnClick.
                if (hasFocus) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });

        ed_title.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (returning true); other actions return false
                // and get default handling. Blank text, as judged by StringUtil.ifNull, goes back
                // to the selection panel, and other text starts a page-1 search after hiding the
                // keyboard.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (StringUtil.ifNull(ed_title.getText().toString())) {
                        UpdateLayout(1);
                        ClearFocus();
                    } else {
                        UpdateLayout(2);
                        ClearFocus();
                        mCurrentCounter = 0;
                        page = 1;
                        loadData(ed_title.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Type 1 shows the selection panel and the submit button; any other value shows the search
     * results and hides submit.
     */
    private void UpdateLayout(int type) {
        if (type == 1) {
            rl_select.setVisibility(View.VISIBLE);
            rl_list.setVisibility(View.GONE);
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            rl_select.setVisibility(View.GONE);
            rl_list.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay, drops focus, and closes the soft keyboard using the field's window token.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        ed_title.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed_title.getWindowToken(), 0);
    }

    @Override
    public void getDataSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        // baseModel.getData() is written to JSON and parsed back, which turns the untyped payload
        // into a ParticipantsModel.
        ParticipantsModel model = gson.fromJson(gson.toJson(baseModel.getData()), ParticipantsModel.class);
        // A response to a page-1 request is a new search, so old results are dropped and the
        // counters are reset before appending.
        if (mLoadPage == 1) {
            mAdapter.clear();
            page = 1;
            mCurrentCounter = 0;
        }

        mCountData = model.dataCount;
        if (model.dataList.size() > 0) {
            empty_img.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // With a page size of 20 and a total of 45, pages 1 and 2 bring mCurrentCounter to 40
            // and page to 3; refreshComplete gets the same size and total for the footer.
            mAdapter.addAll(model.dataList);
            page++;
            mCurrentCounter += model.dataList.size();
            recyclerView.refreshComplete(20, model.dataCount);
        } else {
            empty_img.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        mLuRecyclerViewAdapter.notifyDataSetChanged();
        mLuRecyclerViewAdapter.setLoad(false);
    }

    public void loadData(String name) {
        // Records the requested page before the call so the response can tell a fresh search from
        // a further page.
        mLoadPage = page;
        mPresenter.getPersonList(page, name);
    }

    private void initRv() {
        mAdapter = new ParticipantsAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ids are compared with ==. A duplicate shows a toast and leaves everything
                // unchanged; otherwise the person is appended and the grid is redrawn.
                ParticipantsModel.DataList dataList = mAdapter.getDataList().get(position);
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).id == dataList.id) {
                        showToast("不能重复选择");
                        return;
                    }
                }
                mDataList.add(dataList);
                getDataList();

                UpdateLayout(1);
                // Clearing the text also fires onTextChanged with empty text, which repeats
                // UpdateLayout(1) and hides the keyboard.
                ed_title.setText("");
            }
        });

        int heightPixels = ScreenDimenUtil.getInstance(mContext).getScreenHeight();
        // The empty view fills the screen below an 85dp strip and the status bar; for example,
        // 1920 px tall at density 3 with a 72 px status bar gives 1920 - 255 - 72 = 1593 px.
        int nullViewHeight = heightPixels - DpUtil.dp2px(mContext, 85) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(nullViewHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads another page while fewer results are loaded than the total; at 45 of 45
                // the footer switches to its no-more state.
                if (mCurrentCounter < mCountData) {
                    loadData(ed_title.getText().toString());
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        //设置加载更多的错误界面
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retries with the current text and the unchanged page, so the page that failed is
                // requested again.
                loadData(ed_title.getText().toString());
            }
        });

        //设置底部加载提示文字
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");

        mAdapterSelect = new ParticipantsSelectAdapter(mContext);
        mAdapterSelect.setOnItemClickListener(new ParticipantsSelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Removes the tapped position from both the adapter and mDataList, then chooses
                // between the grid and the empty image by the adapter's remaining size.
                mAdapterSelect.remove(position);
                mDataList.remove(position);
                mAdapterSelect.notifyDataSetChanged();
                if (mAdapterSelect.getDataList().size() > 0) {
                    empty_img_select.setVisibility(View.GONE);
                    recycler_select.setVisibility(View.VISIBLE);
                } else {
                    empty_img_select.setVisibility(View.VISIBLE);
                    recycler_select.setVisibility(View.GONE);
                }
            }
        });
        recycler_select.setLayoutManager(new GridLayoutManager(mContext, 4));
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapterSelect);
        // The grid shows no footer, since the selection never pages.
        recycler_select.setShowButtomView(false);
        recycler_select.setAdapter(luRecyclerViewAdapter);
    }

    /**
     * Back finishes without setting a result, and the overlay only dismisses the keyboard. Submit
     * casts mDataList to Serializable, so the list object received from the intent has to be
     * serializable.
     */
    @OnClick({R.id.tv_submit, R.id.img_back, R.id.view_edittext_bg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.view_edittext_bg:
                ClearFocus();
                break;
            case R.id.tv_submit:
                Intent intent = new Intent();
                intent.putExtra("list", (Serializable) mDataList);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
