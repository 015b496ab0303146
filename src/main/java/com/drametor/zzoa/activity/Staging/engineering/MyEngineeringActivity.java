/*
 * Shows a paged list of projects fetched through the presenter, filtered by an approval status
 * (leftId), a payment status (rightId) and a search keyword (contentStr). Every filter change,
 * search, pull-to-refresh or retry goes through loadData with the current page and filters, and
 * the answer comes back in getDataSuccess, which either replaces the list (page 1) or appends to
 * it and advances the page. Two drop-down panels share one RecyclerView, recycler_select, whose
 * adapter is swapped to the approval or payment adapter before the height-animated panel opens.
 * The paging state page, mCurrentCounter and mCountData must be reset together before any reload
 * that should start from the top.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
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
import com.drametor.zzoa.activity.Staging.engineering.adapter.MyEngineerAdapter;
import com.drametor.zzoa.activity.Staging.engineering.adapter.SelectTypeAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.AllengineerModel;
import com.drametor.zzoa.activity.Staging.engineering.model.TypeStatusModel;
import com.drametor.zzoa.activity.Staging.engineering.presenter.MyEngineeringPresenter;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.view.ShareView;

import java.util.ArrayList;
import java.util.List;

public class MyEngineeringActivity extends BaseActivity<MyEngineeringPresenter> implements ShareView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.tv_text_1)
    TextView tv_text_1;
    @BindView(R.id.tv_text_2)
    TextView tv_text_2;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;
    @BindView(R.id.img_sjx_1)
    ImageView img_sjx_1;
    @BindView(R.id.img_sjx_2)
    ImageView img_sjx_2;
    @BindView(R.id.rl_select_data)
    RelativeLayout rl_select_data;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.recycler_select)
    LuRecyclerView recycler_select;
    /**
     * Option lists for the two filter panels, filled once by getData; each entry's type is the
     * value sent as leftId or rightId, and select marks the highlighted row.
     */
    private List<TypeStatusModel> statusList=new ArrayList<>();
    private List<TypeStatusModel> payStatusList=new ArrayList<>();
    private MyEngineerAdapter mAdapter;
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private SelectTypeAdapter selectTypeAdapter1;
    private LuRecyclerViewAdapter luRecyclerViewAdapter1;
    private SelectTypeAdapter selectTypeAdapter2;
    private LuRecyclerViewAdapter luRecyclerViewAdapter2;
    /**
     * Approval and payment filters sent with every request; -1 matches the "全部" entries, so the
     * first load is unfiltered.
     */
    private int leftId=-1;
    private int rightId =-1;
    /**
     * Keyword sent with the request; it changes only on the keyboard search action or when the box
     * is emptied, not on every keystroke.
     */
    private String contentStr="";
    /**
     * Next page to request; getDataSuccess increments it only when a non-empty page arrives, and
     * page 1 makes it clear the list first.
     */
    private int page = 1;
    /**
     * mCurrentCounter is the number of rows loaded so far and mCountData is the server's total;
     * load-more requests another page only while the first is below the second.
     */
    private int mCurrentCounter = 0;
    private int mCountData=0;


    @Override
    protected MyEngineeringPresenter createPresenter() {
        return new MyEngineeringPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(MyEngineeringActivity.this,R.color.white,true);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext,R.color.white));
        tv_title.setText("我的工程");
        getData();
        initRV();
        initSwipeRefresh();
        initSearch();
        loadData();

    }
    private void loadData(){
        mPresenter.getMyProjectList(page,leftId,rightId,contentStr);
    }
    private void getData(){
        // Entries are added in display order, which differs from their type order: the approval
        // list shows types -1, 1, 3, 2, 4. Only the first entry of each list starts selected,
        // matching the initial -1 filter values.
        TypeStatusModel statusModel1=new TypeStatusModel();
        statusModel1.name="全部";
        statusModel1.type=-1;
        statusModel1.select=true;
        statusList.add(statusModel1);
        TypeStatusModel statusModel2=new TypeStatusModel();
        statusModel2.name="待审批";
        statusModel2.type=1;
        statusList.add(statusModel2);
        TypeStatusModel statusModel3=new TypeStatusModel();
        statusModel3.name="审批通过";
        statusModel3.type=3;
        statusList.add(statusModel3);
        TypeStatusModel statusModel4=new TypeStatusModel();
        statusModel4.name="审批拒绝";
        statusModel4.type=2;
        statusList.add(statusModel4);
        TypeStatusModel statusModel5=new TypeStatusModel();
        statusModel5.name="工程完结";
        statusModel5.type=4;
        statusList.add(statusModel5);
        TypeStatusModel statusModel6=new TypeStatusModel();
        statusModel6.name="全部打款";
        statusModel6.type=-1;
        statusModel6.select=true;
        payStatusList.add(statusModel6);
        TypeStatusModel statusModel7=new TypeStatusModel();
        statusModel7.name="未申请";
        statusModel7.type=0;
        payStatusList.add(statusModel7);
        TypeStatusModel statusModel8=new TypeStatusModel();
        statusModel8.name="待打款";
        statusModel8.type=1;
        payStatusList.add(statusModel8);
        TypeStatusModel statusModel9=new TypeStatusModel();
        statusModel9.name="打款中";
        statusModel9.type=2;
        payStatusList.add(statusModel9);
        TypeStatusModel statusModel10=new TypeStatusModel();
        statusModel10.name="打款完成";
        statusModel10.type=3;
        payStatusList.add(statusModel10);
    }
    private void initRV(){
        selectTypeAdapter1=new SelectTypeAdapter(mContext);
        luRecyclerViewAdapter1=new LuRecyclerViewAdapter(selectTypeAdapter1);
        recycler_select.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_select.setShowButtomView(false);
        // Picking an approval option clears every select flag, marks the tapped row, stores its
        // type in leftId and shows its name on the header, then resets paging so the reload
        // replaces the list rather than appending to it.
        luRecyclerViewAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for(int i=0;i<selectTypeAdapter1.getDataList().size();i++){
                    selectTypeAdapter1.getDataList().get(i).select=false;
                }
                selectTypeAdapter1.notifyDataSetChanged();
                TypeStatusModel data = selectTypeAdapter1.getDataList().get(position);
                leftId=data.type;
                data.select=true;
                selectTypeAdapter1.notifyItemChanged(position);
                tv_text_1.setText(data.name);
                page=1;
                mCurrentCounter=0;
                mCountData=0;
                loadData();
                CloseDialog();
            }
        });
        // The payment adapter is built on the same recycler_select; which of the two adapters is
        // shown is decided in OnClick by setAdapter.
        selectTypeAdapter2=new SelectTypeAdapter(mContext);
        luRecyclerViewAdapter2=new LuRecyclerViewAdapter(selectTypeAdapter2);
        recycler_select.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_select.setShowButtomView(false);
        // Same flow as the approval panel, but the chosen type goes to rightId and the name to
        // tv_text_2.
        luRecyclerViewAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for(int i=0;i<selectTypeAdapter2.getDataList().size();i++){
                    selectTypeAdapter2.getDataList().get(i).select=false;
                }
                selectTypeAdapter2.notifyDataSetChanged();
                TypeStatusModel data = selectTypeAdapter2.getDataList().get(position);
                rightId=data.type;
                data.select=true;
                selectTypeAdapter2.notifyItemChanged(position);
                tv_text_2.setText(data.name);
                page=1;
                mCurrentCounter=0;
                mCountData=0;
                loadData();
                CloseDialog();
            }
        });
        mAdapter = new MyEngineerAdapter(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
        recyclerView.setAdapter(mLuRecyclerViewAdapter);
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail screen receives the project id of the tapped row and passes on the
                // roleId this screen was started with, defaulting to 0 if none was given.
                Bundle bundle = new Bundle();
                bundle.putInt("id",mAdapter.getDataList().get(position).id);
                bundle.putInt("roleId",getIntent().getIntExtra("roleId",0));
                startActivity(EngineerDetailsActivity.class,bundle);
            }
        });
        int nullHeight;
        // Height is screen height minus 45dp minus the status bar; for example a 2000px screen at
        // density 3 with a 75px status bar gives 2000 - 135 - 75 = 1790px.
        nullHeight = ScreenDimenUtil.getInstance(mContext).getScreenHeight()- DpUtil.dp2px(mContext,45)- StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(nullHeight);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // 加载更多
                if (mCurrentCounter < mCountData) {
                    // 请求数据
                    loadData();
                } else {
                    //显示加载到底的提示
                    recyclerView.setNoMore(true);
                }
            }
        });
        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // A retry reuses the current page and filters, so it asks again for the page that
                // failed.
                loadData();
            }
        });
        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");
    }
    private void initSearch(){
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an emptied box triggers anything here: it drops focus, clears the keyword
                // and reloads from page 1, so removing the search text restores the unfiltered
                // list.
                if(editable.toString().length()==0){
                    ClearFocus();
                    page=1;
                    mCurrentCounter=0;
                    mCountData=0;
                    contentStr="";
                    loadData();
                }
            }
        });
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // view_edittext_bg acts as an overlay while the search box is focused; tapping it
                // is handled in OnClick, where it closes the panel and clears focus.
                if(b){
                    view_edittext_bg.setVisibility(View.VISIBLE);
                }else{
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });
        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action runs a search; returning true consumes that
                // action, while other actions return false and keep their default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    ClearFocus();
                    page=1;
                    mCurrentCounter=0;
                    mCountData=0;
                    contentStr=textView.getText().toString();
                    loadData();
                    return true;
                }
                return false;
            }
        });
    }
    @OnClick({R.id.img_back,R.id.ll_btn_1, R.id.ll_btn_2,R.id.view_edittext_bg})
    public  void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_btn_1:
                // The approval panel's selected arrow, img_sjx_1, records whether it is open: a
                // second tap closes it, while opening it deselects the payment arrow and greys its
                // label so only one header looks active.
                if (ClickUtil.canClick()) {
                    // The adapter and data are set before opening so the shared panel lists the
                    // approval options; the select flags kept in statusList preserve the last
                    // choice.
                    recycler_select.setAdapter(luRecyclerViewAdapter1);
                    selectTypeAdapter1.setDataList(statusList);
                    luRecyclerViewAdapter1.setLoad(false);
                    luRecyclerViewAdapter1.notifyDataSetChanged();
                    if (img_sjx_1.isSelected()) {
                        CloseDialog();
                        img_sjx_1.setSelected(false);
                    } else {
                        OpenDialog();
                        tv_text_1.setTextColor(ViewUtil.getColor(mContext,R.color.color_main));
                        img_sjx_1.setSelected(true);
                        if (img_sjx_2.isSelected()) {
                            img_sjx_2.setSelected(false);
                            tv_text_2.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                        }
                    }
                }
                break;
            case R.id.ll_btn_2:
                if (ClickUtil.canClick()) {
                    // Mirrors the approval button with payment options, img_sjx_2 and tv_text_2.
                    recycler_select.setAdapter(luRecyclerViewAdapter2);
                    selectTypeAdapter2.setDataList(payStatusList);
                    luRecyclerViewAdapter2.setLoad(false);
                    luRecyclerViewAdapter2.notifyDataSetChanged();
                    if (img_sjx_2.isSelected()) {
                        CloseDialog();
                        img_sjx_2.setSelected(false);
                    } else {
                        OpenDialog();
                        img_sjx_2.setSelected(true);
                        tv_text_2.setTextColor(ViewUtil.getColor(mContext,R.color.color_main));
                        if (img_sjx_1.isSelected()) {
                            img_sjx_1.setSelected(false);
                            tv_text_1.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                        }
                    }
                }
                break;
            case R.id.view_edittext_bg:
                if (ClickUtil.canClick()) {
                    CloseDialog();
                    ClearFocus();
                }
                break;
        }
    }
    private void ClearFocus(){
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden with the search box's window token, so it is dismissed even after
        // focus has been cleared on the line above.
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }
    //打开dialog
    public void OpenDialog() {
        view_edittext_bg.setVisibility(View.VISIBLE);
        rl_select_data.setVisibility(View.VISIBLE);
        // The panel animates from its current height to 225dp over 300ms; starting from getHeight
        // lets a tap during a close animation reverse from wherever the panel is.
        ValueAnimator va = ValueAnimator.ofInt(rl_select_data.getHeight(), DpUtil.dp2px(mContext, 225));
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(valueAnimator -> {
            int h = (int) valueAnimator.getAnimatedValue();
            // Changing the layout params' height has no effect until requestLayout, so it is
            // called on every animation frame.
            rl_select_data.getLayoutParams().height = h;
            rl_select_data.requestLayout();
        });
        va.start();
    }

    //关闭dialog
    public void CloseDialog() {
        // The panel shrinks from its current height to 0; it is only hidden, and both headers
        // reset to the unselected look, when the animation ends 300ms later.
        ValueAnimator va = ValueAnimator.ofInt(rl_select_data.getHeight(), 0);
        va.setDuration(300);
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(valueAnimator -> {
            int h = (int) valueAnimator.getAnimatedValue();
            rl_select_data.getLayoutParams().height = h;
            rl_select_data.requestLayout();
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Resetting both arrows and both labels here means any path that closes the panel
                // leaves no header marked as open.
                rl_select_data.setVisibility(View.GONE);
                view_edittext_bg.setVisibility(View.GONE);
                img_sjx_1.setSelected(false);
                img_sjx_2.setSelected(false);
                tv_text_1.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
                tv_text_2.setTextColor(ViewUtil.getColor(mContext,R.color.color_33));
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        va.start();
    }
    @Override
    public void getDataSuccess(BaseModel bean) {
        Gson gson=new Gson();
        // The response data arrives as a generic object, so it is written back to JSON and parsed
        // again by Gson to get an AllengineerModel.
        AllengineerModel engineerModel=gson.fromJson(gson.toJson(bean.getData()),AllengineerModel.class);
        // On page 1 the old rows are dropped and the no-more flag is reset, so a new filter or
        // refresh starts with a fresh list.
        if (page==1){
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData=engineerModel.projectCount;
        // An empty page leaves page and mCurrentCounter unchanged, so a later load-more or retry
        // asks for the same page again.
        if (engineerModel.projectList.size()>0){
            // A first page shorter than 20 rows means everything fits on one page, so the list is
            // marked complete at once; for example 12 rows on page 1 sets no-more and no load-more
            // request is made.
            if (page == 1 && engineerModel.projectList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(engineerModel.projectList);
            page++;
            mCurrentCounter +=engineerModel.projectList.size();
            // Reports the page size of 20 and the total so the list can finish its loading footer.
            recyclerView.refreshComplete(20,engineerModel.projectCount);
        }
        // Stops the pull-to-refresh spinner whether or not rows came back.
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // A pull resets the paging state before loading, so getDataSuccess treats the result as
        // page 1 and replaces the list.
        refresh.setRefreshing(true);
        page=1;
        mCurrentCounter=0;
        mCountData=0;
        loadData();
    }

    /**
     * 初始化SwipeRefresh
     */
    private void initSwipeRefresh(){
        //允许下拉
        if (refresh != null) {
            // The spinner is drawn from the top down to 48dp and uses the main color; the null
            // check skips setup if the layout has no refresh view.
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));
            refresh.setColorSchemeResources(R.color.color_main);
            refresh.setOnRefreshListener(this);
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_engineering;
    }
}
