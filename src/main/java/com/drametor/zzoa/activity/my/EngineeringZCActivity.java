/*
 * A drill-down over engineering spending, where the intent's "type" extra picks the level and
 * initMain handles levels 1 to 3. Level 1 fetches the project list from the presenter and shows it
 * in recyclerView. Tapping a project restarts this activity at level 2, passing that project and
 * its item list as serializable extras. Levels 2 and 3 show the parent entry's name, money figures
 * and finished mark in a header, and list its children in recycler_child, where a tap opens the
 * next level the same way. The search box filters the shown list by title, and the full lists are
 * kept in fields so that clearing the query restores them.
 */
package com.drametor.zzoa.activity.my;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.adapter.EngineeringAdapter;
import com.drametor.zzoa.activity.my.adapter.EngineeringChildAdapter;
import com.drametor.zzoa.activity.my.model.EngineeringModel;
import com.drametor.zzoa.activity.my.presenter.EngineeringPresenter;
import com.drametor.zzoa.activity.my.view.EngineeringView;
import com.drametor.zzoa.utils.ShareUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EngineeringZCActivity extends BaseActivity<EngineeringPresenter> implements EngineeringView {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_allMoney)
    TextView tv_allMoney;
    @BindView(R.id.tv_useMoney)
    TextView tv_useMoney;
    @BindView(R.id.tv_residueMoney)
    TextView tv_residueMoney;
    @BindView(R.id.edit_search)
    EditText edit_search;

    @BindView(R.id.rl_one)
    RelativeLayout rl_one;
    @BindView(R.id.ll_item)
    LinearLayout ll_item;
    @BindView(R.id.ll_last)
    LinearLayout ll_last;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.recycler_child)
    LuRecyclerView recycler_child;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_empty)
    ImageView img_empty;
    @BindView(R.id.img_empty_c)
    ImageView img_empty_c;

    /**
     * Wrapper for the level 1 project list shown in recyclerView.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    /**
     * Wrapper for the child list in recycler_child, used at levels 2 and 3.
     */
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    private EngineeringAdapter mAdapter;
    private EngineeringChildAdapter mAapter_child;
    /**
     * Level of this screen, 1 to 3. It decides which containers are visible, whether data is
     * fetched and which filter branch runs.
     */
    private int mType;
    /**
     * Header entry for level 2, read from the "up_List" extra.
     */
    private EngineeringModel.ProjectList one_list;
    /**
     * Header entry for level 3; it uses the same extra key as level 2 but holds an ItemList.
     */
    private EngineeringModel.ProjectList.ItemList tow_list;
    /**
     * Full level 1 list from the last fetch. It stays null until getDataSuccess runs, and every
     * level 1 search filters from it rather than from what is displayed.
     */
    private List<EngineeringModel.ProjectList> projectList;
    /**
     * Unfiltered children of the header at level 2 and level 3 respectively, from the "list"
     * extra.
     */
    private List<EngineeringModel.ProjectList.ItemList> itemList_two;
    private List<EngineeringModel.ProjectList.ItemList> itemList_three;

    @Override
    protected EngineeringPresenter createPresenter() {
        return new EngineeringPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(EngineeringZCActivity.this,false);
        ButterKnife.bind(this);
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        tv_title.setText("工程支出");
        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));

        // The status bar is translucent, so the title bar is pushed down by the status bar height
        // plus 12dp to stay clear of it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        layoutParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext) + DpUtil.dp2px(mContext,12), 0, 0);
        rl_title.setLayoutParams(layoutParams);


        mType = getIntent().getIntExtra("type", 0);

        // Both lists and the search listeners are set up before the branch. getData at levels 2
        // and 3 writes straight into mAapter_child and luRecyclerViewAdapter, which must already
        // exist.
        initRv();
        initSearch();
        // Level 1 shows the summary block rl_one and waits for the network result. Levels 2 and 3
        // show ll_two and render from the intent extras at once. Any other type keeps the layout's
        // default visibility and loads nothing.
        if (mType == 1) {
            rl_one.setVisibility(View.VISIBLE);
            ll_two.setVisibility(View.GONE);
            loadData();
        } else if (mType == 2) {
            rl_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            // The unchecked casts rely on the sender putting a ProjectList under "up_List" and a
            // list of ItemList under "list", as the level 1 click handler does.
            one_list = (EngineeringModel.ProjectList) getIntent().getSerializableExtra("up_List");
            itemList_two = (List<EngineeringModel.ProjectList.ItemList>) getIntent().getSerializableExtra("list");
            getData();
        } else if (mType == 3) {
            rl_one.setVisibility(View.GONE);
            ll_two.setVisibility(View.VISIBLE);
            // At level 3 the same key holds an ItemList, sent by the child click handler of a
            // level 2 screen.
            tow_list = (EngineeringModel.ProjectList.ItemList) getIntent().getSerializableExtra("up_List");
            itemList_three = (List<EngineeringModel.ProjectList.ItemList>) getIntent().getSerializableExtra("list");
            getData();
        }
    }

    private void initSearch() {
        // Each edit refilters at once, so typing "A" then "AB" runs two filters, each over the
        // full list.
        edit_search.addTextChangedListener(new TextWatcher() {//监听查询框变化
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                int length = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String etName = s.toString();
                getSearchData(etName);
            }
        });
        // view_edittext_bg is visible only while the search box has focus.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key hides the keyboard and reruns the same filter.
                // Returning true consumes the action; other actions return false and get default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    ClearFocus();
                    getSearchData(v.getText().toString());
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Removes the focus overlay, drops focus and closes the soft keyboard using the search box's
     * window token.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }

    private void initRv() {
        mAdapter = new EngineeringAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new EngineeringAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position refers to the adapter's current list, which may be a filtered
                // subset, so a tap opens the entry actually shown. The next screen's level is
                // mType + 1, and the tapped entry's own itemList becomes its child list.
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", mType + 1);
                    bundle.putSerializable("up_List", mAdapter.getDataList().get(position));
                    // The cast is needed because putSerializable takes a Serializable rather than
                    // a List.
                    bundle.putSerializable("list", (Serializable) mAdapter.getDataList().get(position).itemList);
                    startActivity(EngineeringZCActivity.class, bundle);
                }
            }
        });
        recyclerView.setShowButtomView(false);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        mAapter_child = new EngineeringChildAdapter(mContext);
        recycler_child.setLayoutManager(new LinearLayoutManager(mContext));
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(mAapter_child);
        mAapter_child.setOnItemClickListener(new EngineeringChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same hand-off as above but from the child list, so a level 2 screen opens level
                // 3 with the tapped ItemList as its header.
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();

                    bundle.putInt("type", mType + 1);
                    bundle.putSerializable("up_List", mAapter_child.getDataList().get(position));
                    bundle.putSerializable("list", (Serializable) mAapter_child.getDataList().get(position).itemList);
                    startActivity(EngineeringZCActivity.class, bundle);
                }
            }
        });
        recycler_child.setShowButtomView(false);
        recycler_child.setAdapter(luRecyclerViewAdapter);
    }

    /**
     * Renders the header from the entry passed in and loads its children; levels 2 and 3 differ
     * only in header background and entry type. The finished mark is selected when finishStatus is
     * 2, and each amount goes through ShareUtil.setChangeNum with its own colour.
     */
    private void getData() {
        if (mType == 2) {
            ll_item.setBackgroundResource(R.drawable.bg_7b_ccc);
            EngineeringModel.ProjectList data = one_list;
            img_select.setSelected(data.finishStatus == 2);
            tv_name.setText(data.title);

            tv_allMoney.setText(ShareUtil.setChangeNum(data.money, "#0263D4", 10, 16));
            tv_useMoney.setText(ShareUtil.setChangeNum(data.useMoney, "#FF4701", 10, 16));
            tv_residueMoney.setText(ShareUtil.setChangeNum(data.remainMoney, "#01BB00", 10, 16));

            mAapter_child.setDataList(itemList_two);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        } else if (mType == 3) {
            ll_item.setBackgroundResource(R.drawable.bg_a1_ffc);

            EngineeringModel.ProjectList.ItemList data = tow_list;
            img_select.setSelected(data.finishStatus == 2);
            tv_name.setText(data.title);

            tv_allMoney.setText(ShareUtil.setChangeNum(data.money, "#0263D4", 10, 16));
            tv_useMoney.setText(ShareUtil.setChangeNum(data.useMoney, "#FF4701", 10, 16));
            tv_residueMoney.setText(ShareUtil.setChangeNum(data.remainMoney, "#01BB00", 10, 16));

            mAapter_child.setDataList(itemList_three);
            luRecyclerViewAdapter.setLoad(false);
            luRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Only level 1 fetches from the presenter; deeper levels use data carried in the intent.
     */
    private void loadData() {
        if (mType == 1) {
            mPresenter.getProjectMoneyList();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_engineering_zcactivity;
    }

    /**
     * The back icon and ll_last both finish this screen, which returns to the previous level.
     */
    @OnClick({R.id.img_back, R.id.ll_last})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.ll_last:
                finish();
                break;
        }
    }

    @Override
    public void getDataSuccess(EngineeringModel data) {
        // Keeps the full list for later searches. An empty result shows img_empty and hides the
        // list, leaving the adapter's previous data in place.
        projectList = data.projectList;
        if (data.projectList.size() > 0) {
            img_empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mAdapter.setDataList(data.projectList);
        } else {
            img_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        mLuRecyclerViewAdapter.setLoad(false);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }


    /**
     * Filters by case-sensitive title substring using String.contains. At level 1 nothing happens
     * until the first fetch has stored projectList. An empty query matches every title, because
     * contains("") is true, so the whole list comes back. For example, titles "Road A" and
     * "Bridge" with the query "Road" leave only "Road A".
     */
    private void getSearchData(String etName) {
        if (mType == 1) {
            if (projectList == null) {
                return;
            }
            List<EngineeringModel.ProjectList> whole_list_one = new ArrayList<>();
            for (int i = 0; i < projectList.size(); i++) {
                if (projectList.get(i).title.contains(etName)) {
                    whole_list_one.add(projectList.get(i));
                }
            }
            if (whole_list_one.size() > 0) {
                img_empty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                mAdapter.setDataList(whole_list_one);
            } else {
                img_empty.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            mLuRecyclerViewAdapter.setLoad(false);
            mLuRecyclerViewAdapter.notifyDataSetChanged();
        } else if (mType == 2 || mType == 3) {
            // At levels 2 and 3, a query that StringUtil.ifNull treats as empty restores the
            // header and ll_last. It resets the child adapter type to 0 and shows the unfiltered
            // children.
            if (StringUtil.ifNull(etName)) {
                ll_item.setVisibility(View.VISIBLE);
                ll_last.setVisibility(View.VISIBLE);
                mAapter_child.setType(0);
                List<EngineeringModel.ProjectList.ItemList> list = new ArrayList<>();
                if (mType == 2) {
                    list = itemList_two;
                } else if (mType == 3) {
                    list = itemList_three;
                }
                if (list.size() > 0) {
                    img_empty_c.setVisibility(View.GONE);
                    recycler_child.setVisibility(View.VISIBLE);
                    mAapter_child.setDataList(list);
                } else {
                    img_empty_c.setVisibility(View.VISIBLE);
                    recycler_child.setVisibility(View.GONE);
                }
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            } else {
                // A non-empty query hides the header and ll_last and filters the children by
                // title. It sets the child adapter type to 1 at level 2 or 2 at level 3.
                ll_item.setVisibility(View.GONE);
                ll_last.setVisibility(View.GONE);

                List<EngineeringModel.ProjectList.ItemList> list = new ArrayList<>();
                if (mType == 2) {
                    for (int i = 0; i < itemList_two.size(); i++) {
                        EngineeringModel.ProjectList.ItemList itemList = itemList_two.get(i);
                        if (itemList.title.contains(etName)) {
                            list.add(itemList);
                        }
                    }
                    mAapter_child.setType(1);
                } else if (mType == 3) {
                    for (int i = 0; i < itemList_three.size(); i++) {
                        EngineeringModel.ProjectList.ItemList itemList = itemList_three.get(i);
                        if (itemList.title.contains(etName)) {
                            list.add(itemList);
                        }
                    }
                    mAapter_child.setType(2);
                }
                // An empty result hides the list and shows img_empty_c; the adapter keeps its last
                // data.
                if (list.size() > 0) {
                    img_empty_c.setVisibility(View.GONE);
                    recycler_child.setVisibility(View.VISIBLE);
                    mAapter_child.setDataList(list);
                } else {
                    img_empty_c.setVisibility(View.VISIBLE);
                    recycler_child.setVisibility(View.GONE);
                }
                luRecyclerViewAdapter.setLoad(false);
                luRecyclerViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
