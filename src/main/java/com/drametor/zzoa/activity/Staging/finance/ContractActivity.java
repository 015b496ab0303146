/*
 * Shows a paged, filterable contract list under a summary header, in one of two modes chosen by
 * the intent extra "type": 1 for payment contracts, or 2 for collection contracts with a switch to
 * income contracts. Each filter change and each pull-to-refresh resets page, mCurrentCounter and
 * mCountData, then calls loadData. loadData picks one of three ContractPresenter requests from
 * mType and mStatus. The presenter replies through getPaymentSuccess or getCollectionSuccess,
 * which fill the header, clear the adapter on page 1 and append rows, so the request side and
 * these callbacks share the paging state. The company and type filters share one dropdown list
 * whose adapter is swapped each time it opens, and scrolling collapses or expands the header block
 * ll_1.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.EngineerDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.adapter.SelectTypeAdapter;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.engineering.model.TypeStatusModel;
import com.drametor.zzoa.activity.Staging.finance.adapter.ContractAdapter;
import com.drametor.zzoa.activity.Staging.finance.adapter.ContractAdapter1;
import com.drametor.zzoa.activity.Staging.finance.model.CollectionListModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.ContractPresenter;
import com.drametor.zzoa.activity.Staging.finance.view.ContractView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

//合同列表（付款合同、收款合同、收入合同）
@SuppressLint("NonConstantResourceId")
public class ContractActivity extends BaseActivity<ContractPresenter> implements ContractView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Header block that OpenAnimation shrinks to zero height and CloseAnimation restores; the
     * top-of-list check in the scroll listener reads its visibility.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;

    @BindView(R.id.tv_contractNum)
    TextView tv_contractNum;//合同数量
    @BindView(R.id.tv_contractAllMoney)
    TextView tv_contractAllMoney;//合同总金额
    /**
     * view_money and tv_money_2 are shown only in mode 2, where tv_money_2 carries the amount
     * still to be collected.
     */
    @BindView(R.id.view_money)
    View view_money;
    @BindView(R.id.tv_money_1)
    TextView tv_money_1;
    @BindView(R.id.tv_money_2)
    TextView tv_money_2;

    /**
     * tv_1 to tv_3 are the status tab labels set in initMain, and tv_num1 to tv_num3 are the
     * per-status counts filled by the success callbacks; the third pair lives in ll_btn3, which
     * only mode 1 shows.
     */
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_num1)
    TextView tv_num1;
    @BindView(R.id.tv_num2)
    TextView tv_num2;
    @BindView(R.id.tv_num3)
    TextView tv_num3;
    /**
     * Its left margin is recomputed by initLayout so it sits under the selected tab.
     */
    @BindView(R.id.img_index)
    ImageView img_index;//指示器


    /**
     * The two halves of the collection/income switch; view_bg slides between them to mark the
     * active one.
     */
    @BindView(R.id.tv_shouru)
    TextView tv_shouru;
    @BindView(R.id.tv_shoukuan)
    TextView tv_shoukuan;

    /**
     * Status tabs; tapping one sets mTitleId to 1, 2 or 3.
     */
    @BindView(R.id.ll_btn1)
    LinearLayout ll_btn1;
    @BindView(R.id.ll_btn2)
    LinearLayout ll_btn2;
    @BindView(R.id.ll_btn3)
    LinearLayout ll_btn3;

    /**
     * Filter bar holding the company dropdown (ll_btn_1) and the contract-type dropdown
     * (ll_btn_2); tv_text_x shows the picked name, and the selected state of img_sjx_x marks which
     * dropdown is open.
     */
    @BindView(R.id.ll_select)
    LinearLayout ll_select;
    @BindView(R.id.tv_text_1)
    TextView tv_text_1;
    @BindView(R.id.img_sjx_1)
    ImageView img_sjx_1;

    @BindView(R.id.ll_btn_2)
    LinearLayout ll_btn_2;
    @BindView(R.id.tv_text_2)
    TextView tv_text_2;
    @BindView(R.id.img_sjx_2)
    ImageView img_sjx_2;


    @BindView(R.id.edit_search)
    EditText edit_search;
    /**
     * Full-screen overlay with two uses: it is transparent while the search field has focus and
     * dimmed behind an open dropdown, and tapping it closes both.
     */
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * recycler_select is the dropdown list inside rl_select_data and is shared by both filters;
     * recyclerView holds the contracts themselves.
     */
    @BindView(R.id.recycler_select)
    LuRecyclerView recycler_select;
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    @BindView(R.id.rl_select_data)
    RelativeLayout rl_select_data;


    /**
     * Selected status tab, 1 to 3; it is also passed as the last argument of every list request.
     */
    private int mTitleId = 1;
    /**
     * 0 means all companies, matching the first entry built in getData; otherwise it holds the
     * company id picked in the dropdown.
     */
    private int companyId = 0;
    /**
     * 0 means all types; 1 and 2 are the two entries getData adds, whose labels depend on mType.
     * It is not sent when the income list is loaded.
     */
    private int contractTypeId = 0;


    /**
     * Search text sent with every request; it changes only through the search button or the
     * keyboard search action, or is reset to empty when the field is cleared.
     */
    private String contentStr = "";
    /**
     * Next page to request; it is set to 1 before every fresh load and incremented by the success
     * callbacks only when a non-empty page arrives.
     */
    private int page = 1;  //记录页码
    /**
     * Rows received so far across pages; load-more stops once this reaches mCountData.
     */
    private int mCurrentCounter = 0;//当前数量
    /**
     * Total row count the server reports as dataCount for the current filters.
     */
    private int mCountData = 0;//总条目数

    /**
     * Read once from the intent extra "type" in initMain; it decides which adapter is built and
     * which list request is sent.
     */
    private int mType = 0; //1:付款合同  其他:收款合同或者收入合同
    /**
     * Consulted only when mType is not 1; it changes at the end of the switch animation, not on
     * the tap.
     */
    private int mStatus = 1; //1:收款合同  2:收入合同

    /**
     * Only the adapter that matches mType is created in initRV; the other one stays null.
     */
    private ContractAdapter mAdapter;//付款合同
    private ContractAdapter1 mAdapter_c;//收入合同或者收款合同

    /**
     * Adapters for the company list and the type list; each is wrapped in its own
     * LuRecyclerViewAdapter, and recycler_select is pointed at one or the other when a dropdown
     * opens.
     */
    private SelectTypeAdapter selectTypeAdapter1;
    private SelectTypeAdapter selectTypeAdapter2;

    /**
     * Wraps whichever contract adapter initRV creates; the load flag and the empty-view height are
     * set on this wrapper.
     */
    private LuRecyclerViewAdapter mLuRecyclerViewAdapter;
    private LuRecyclerViewAdapter luRecyclerViewAdapter1;
    private LuRecyclerViewAdapter luRecyclerViewAdapter2;

    /**
     * Both lists are filled by getData once the company request returns; entry 0 of each is an
     * "all" entry with type 0.
     */
    private List<TypeStatusModel> statusList = new ArrayList<>();//公司列表
    private List<TypeStatusModel> payStatusList = new ArrayList<>();//合同类型


    /**
     * Single handler for every bound click; tab, switch and search changes end by resetting paging
     * and calling loadData, either directly or through initLayout.
     */
    @OnClick({R.id.img_back, R.id.ll_btn1, R.id.ll_btn2, R.id.ll_btn3, R.id.img_close,
            R.id.tv_shouru, R.id.tv_shoukuan, R.id.tv_search, R.id.ll_btn_1, R.id.ll_btn_2, R.id.view_edittext_bg})
    public void OnClick(View view) {
        // Slide distance of view_bg between the two switch halves: 15 + 55 + 55 = 125 dp,
        // converted to pixels.
        int margins = DpUtil.dp2px(mContext, (15 + 55 + 55));
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_btn1:
                // Tapping the tab that is already selected does nothing, so no duplicate reload is
                // sent.
                if (mTitleId == 1) {
                    return;
                }
                mTitleId = 1;
                // The matching adapter receives the same tab number as mTitleId; initLayout then
                // moves the indicator and reloads from page 1.
                if (mType == 1) {//付款合同
                    mAdapter.setType(1);
                } else {//收入合同 或者 收款合同
                    mAdapter_c.setType(1);
                }
                initLayout(mTitleId);
                break;
            case R.id.ll_btn2:
                if (mTitleId == 2) {
                    return;
                }
                mTitleId = 2;
                if (mType == 1) {//付款合同
                    mAdapter.setType(2);
                } else {//收入合同 或者 收款合同
                    mAdapter_c.setType(2);
                }
                initLayout(mTitleId);
                break;
            case R.id.ll_btn3:
                if (mTitleId == 3) {
                    return;
                }
                mTitleId = 3;
                if (mType == 1) {//付款合同
                    mAdapter.setType(3);
                } else {//收入合同 或者 收款合同
                    mAdapter_c.setType(3);
                }
                initLayout(mTitleId);
                break;

            case R.id.img_close:
                // Restores the collapsed header; img_close is visible only while the header is
                // collapsed.
                if (ClickUtil.canClick()) {
                    CloseAnimation(ll_1);
                }
                break;
            case R.id.ll_btn_1://公司下拉框
                if (ClickUtil.canClick()) {
                    // Points the shared dropdown list at the company adapter before filling it.
                    recycler_select.setAdapter(luRecyclerViewAdapter1);
                    int height;
                    // More than 8 entries get a fixed 400 dp panel; otherwise the panel wraps its
                    // content and the animation target is 45 dp per row, so 5 companies give 225.
                    // The value stays in dp because OpenDialog converts it.
                    if (statusList.size() > 8) {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_select_data.getLayoutParams(); //取当前的布局参数
                        linearParams.height = DpUtil.dp2px(mContext, 400);
                        rl_select_data.setLayoutParams(linearParams);
                        height = 400;
                    } else {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_select_data.getLayoutParams(); //取当前的布局参数
                        linearParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        rl_select_data.setLayoutParams(linearParams);
                        height = 45 * statusList.size();
                    }
                    // The same list objects are handed over on every open, so the select flags set
                    // by the item click listener persist between openings.
                    selectTypeAdapter1.setDataList(statusList);
                    luRecyclerViewAdapter1.setLoad(false);//改变主意状态为等待加载
                    luRecyclerViewAdapter1.notifyDataSetChanged();//必须

                    // The arrow's selected state acts as the open flag: a second tap closes the
                    // panel, otherwise the panel opens and the other dropdown's highlight is
                    // cleared, since both share one panel.
                    if (img_sjx_1.isSelected()) {
                        CloseDialog();
                        img_sjx_1.setSelected(false);
                    } else {
                        OpenDialog(height);
                        tv_text_1.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                        img_sjx_1.setSelected(true);
                        if (img_sjx_2.isSelected()) {
                            img_sjx_2.setSelected(false);
                            tv_text_2.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                        }
                    }
                }
                break;
            case R.id.ll_btn_2://合同类型下拉框

                if (ClickUtil.canClick()) {
                    // Same flow as the company dropdown but with the contract-type list; this
                    // button is hidden while the income list is shown.
                    recycler_select.setAdapter(luRecyclerViewAdapter2);
                    int height;
                    if (payStatusList.size() > 8) {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_select_data.getLayoutParams(); //取当前的布局参数
                        linearParams.height = DpUtil.dp2px(mContext, 400);
                        rl_select_data.setLayoutParams(linearParams);
                        height = 400;
                    } else {
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_select_data.getLayoutParams(); //取当前的布局参数
                        linearParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        rl_select_data.setLayoutParams(linearParams);
                        height = 45 * payStatusList.size();
                    }

                    selectTypeAdapter2.setDataList(payStatusList);
                    luRecyclerViewAdapter2.setLoad(false);//改变主意状态为等待加载
                    luRecyclerViewAdapter2.notifyDataSetChanged();//必须

                    if (img_sjx_2.isSelected()) {
                        CloseDialog();
                        img_sjx_2.setSelected(false);
                    } else {
                        OpenDialog(height);
                        img_sjx_2.setSelected(true);
                        tv_text_2.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));

                        if (img_sjx_1.isSelected()) {
                            img_sjx_1.setSelected(false);
                            tv_text_1.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                        }
                    }
                }
                break;

            case R.id.tv_shoukuan://切换为收款款项
                if (ClickUtil.canClick()) {
                    // mStatus changes only when the animation ends, so until then this guard still
                    // compares against the old value.
                    if (mStatus == 1) {
                        return;
                    }
                    // Slides view_bg from the income side (125 dp) back to 0.
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view_bg, "translationX", margins, 0);
                    moveAnim.setDuration(400);
                    moveAnim.start();
                    moveAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            tv_shoukuan.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                            tv_shouru.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                            // Once the slide ends, this switches to collection contracts, shows
                            // the type filter again and reloads from page 1.
                            mStatus = 1;
                            ll_btn_2.setVisibility(View.VISIBLE);
                            ClearFocus();
                            page = 1;
                            mCurrentCounter = 0;
                            mCountData = 0;
                            loadData();

                        }
                    });
                }
                break;
            case R.id.tv_shouru://切换为收入款项
                if (ClickUtil.canClick()) {
                    if (mStatus == 2) {
                        return;
                    }
                    // Slides view_bg from 0 over to the income side.
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(view_bg, "translationX", 0, margins);
                    moveAnim.setDuration(400);
                    moveAnim.start();
                    moveAnim.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator arg0) {
                            tv_shoukuan.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                            tv_shouru.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                            mStatus = 2;
                            // The income request takes no contract type, so the type filter is
                            // hidden.
                            ll_btn_2.setVisibility(View.GONE);
                            ClearFocus();
                            page = 1;
                            mCurrentCounter = 0;
                            mCountData = 0;
                            loadData();
                        }
                    });
                }

                break;
            case R.id.tv_search:
                if (ClickUtil.canClick()) {
                    ClearFocus();
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    // Typed text becomes the query only here or through the keyboard search
                    // action.
                    contentStr = edit_search.getText().toString();
                    loadData();
                }
                break;
            case R.id.view_edittext_bg:
                if (ClickUtil.canClick()) {
                    // Tapping the overlay dismisses an open dropdown and the keyboard together.
                    CloseDialog();
                    ClearFocus();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hides the overlay, drops focus from the search field and closes the soft keyboard; it runs
     * before each reload triggered by search or by the switch.
     */
    private void ClearFocus() {
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    protected ContractPresenter createPresenter() {
        // Gives the presenter this activity as its ContractView, so results come back through
        // getCompanySuccess, getPaymentSuccess and getCollectionSuccess.
        return new ContractPresenter(this);
    }


    @Override
    protected void initMain() {
        // The status bar is made translucent, so the title bar is pushed down by the status bar
        // height below; ButterKnife.bind has to run before any bound view is touched.
        StatusBarUtil.setTranslucentStatus(this, false);
        ButterKnife.bind(this);

        RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        mParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(mParams);

        tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));

        // Mode 1 shows three tabs and a fixed title; mode 2 shows two tabs, the extra money line
        // and the collection/income switch in place of the title. Any other value leaves the
        // inflated layout unchanged.
        mType = getIntent().getIntExtra("type", 0);//1:付款合同  2:收款合同或者收入合同
        if (mType == 1) {//付款合同
            ll_btn3.setVisibility(View.VISIBLE);
            tv_1.setText("未申请");
            tv_2.setText("打款中");
            tv_3.setText("打款完成");
            view_money.setVisibility(View.GONE);
            tv_money_2.setVisibility(View.GONE);
            tv_title.setText("付款合同");
            tv_title.setVisibility(View.VISIBLE);
            rl_switchLayout.setVisibility(View.GONE);
            ll_btn_2.setVisibility(View.VISIBLE);
        } else if (mType == 2) {
            ll_btn3.setVisibility(View.GONE);
            tv_1.setText("收款中");
            tv_2.setText("收款完成");
            view_money.setVisibility(View.VISIBLE);
            tv_money_2.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
            rl_switchLayout.setVisibility(View.VISIBLE);
            // mStatus still holds its initial value 1 here, so the type filter starts out visible.
            if (mStatus == 1) {
                ll_btn_2.setVisibility(View.VISIBLE);
            } else {
                ll_btn_2.setVisibility(View.GONE);
            }
        }

        // The reply builds both dropdown lists through getData.
        mPresenter.getFeeCompanyList();//获取公司列表
        // initLayout(1) places the indicator under the first tab and already sends the first list
        // request; initRV on the next line creates the adapters the reply is added to.
        initLayout(1);
        initRV();//初始化Recyclerview
        initSwipeRefresh();
        initSearch();
    }

    /**
     * Sends the request for the current page and filters: the payment list in mode 1, otherwise
     * the collection or income list depending on mStatus. Only the income request omits
     * contractTypeId.
     */
    private void loadData() {
        if (mType == 1) {//付款合同
            mPresenter.getContractList(page, contentStr, companyId, contractTypeId, mTitleId);
        } else { //收款合同或者收入合同
            if (mStatus == 1) {//收款合同
                mPresenter.getIncomeContractList(page, contentStr, companyId, contractTypeId, mTitleId);
            } else {//收入款项
                mPresenter.getOtherContractList(page, contentStr, companyId, mTitleId);
            }
        }
    }

    //生成公司列表和合同类型列表
    private void getData(List<ProjectModel.DataList> dataList) {

        // Builds the company list as an "all" entry followed by one entry per returned company
        // (title as name, id as type), then builds the type list as an "all" entry plus two fixed
        // types. Entries are appended to whatever the lists already hold.
        TypeStatusModel statusModel0 = new TypeStatusModel();
        statusModel0.name = "全部公司";
        // The "all companies" entry carries 0, the same value companyId starts with.
        statusModel0.type = 0;
        // Starts selected, so the dropdown highlights it before the user picks anything.
        statusModel0.select = true;
        statusList.add(statusModel0);
        for (int i = 0; i < dataList.size(); i++) {
            TypeStatusModel statusModel = new TypeStatusModel();
            statusModel.name = dataList.get(i).title;
            statusModel.type = dataList.get(i).id;
            statusModel.select = false;
            statusList.add(statusModel);
        }

        TypeStatusModel statusModel6 = new TypeStatusModel();
        statusModel6.name = "全部类型";
        statusModel6.type = 0;
        statusModel6.select = true;
        payStatusList.add(statusModel6);
        // Types 1 and 2 keep the same values in both modes and only the labels differ, so
        // contractTypeId means different things per mode.
        if (mType == 1) {
            TypeStatusModel statusModel7 = new TypeStatusModel();
            statusModel7.name = "普通合同";
            statusModel7.type = 1;
            payStatusList.add(statusModel7);

            TypeStatusModel statusModel8 = new TypeStatusModel();
            statusModel8.name = "项目合同";
            statusModel8.type = 2;
            payStatusList.add(statusModel8);
        } else {
            TypeStatusModel statusModel7 = new TypeStatusModel();
            statusModel7.name = "销售合同";
            statusModel7.type = 1;
            payStatusList.add(statusModel7);

            TypeStatusModel statusModel8 = new TypeStatusModel();
            statusModel8.name = "租赁合同";
            statusModel8.type = 2;
            payStatusList.add(statusModel8);
        }


    }

    private void initRV() {

        // Each dropdown adapter gets an item listener that clears every select flag, marks the
        // clicked entry, stores its type as the filter id, reloads from page 1 and closes the
        // panel.
        selectTypeAdapter1 = new SelectTypeAdapter(mContext);
        luRecyclerViewAdapter1 = new LuRecyclerViewAdapter(selectTypeAdapter1);
        recycler_select.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_select.setShowButtomView(false);
        luRecyclerViewAdapter1.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: all flags are cleared before the clicked entry is set.
                for (int i = 0; i < selectTypeAdapter1.getDataList().size(); i++) {
                    selectTypeAdapter1.getDataList().get(i).select = false;
                }
                selectTypeAdapter1.notifyDataSetChanged();

                TypeStatusModel model = selectTypeAdapter1.getDataList().get(position);

                // model.type holds the company id for real entries and 0 for the "all" entry.
                companyId = model.type;

                model.select = true;
                selectTypeAdapter1.notifyItemChanged(position);

                tv_text_1.setText(model.name);

                // Names of 9 or more characters get a fixed 120 dp width; shorter names wrap their
                // content.
                if (model.name.length() >= 9) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_text_1.getLayoutParams(); //取控件textView当前的布局参数
                    linearParams.width = DpUtil.dp2px(mContext, 120);// 控件的宽强制设成120
                    tv_text_1.setLayoutParams(linearParams);
                } else {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) tv_text_1.getLayoutParams(); //取控件textView当前的布局参数
                    linearParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;// 控件的宽自适应
                    tv_text_1.setLayoutParams(linearParams);
                }

                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                loadData();
                CloseDialog();
            }
        });


        selectTypeAdapter2 = new SelectTypeAdapter(mContext);
        luRecyclerViewAdapter2 = new LuRecyclerViewAdapter(selectTypeAdapter2);
        recycler_select.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_select.setShowButtomView(false);
        luRecyclerViewAdapter2.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < selectTypeAdapter2.getDataList().size(); i++) {
                    selectTypeAdapter2.getDataList().get(i).select = false;
                }
                selectTypeAdapter2.notifyDataSetChanged();

                TypeStatusModel model = selectTypeAdapter2.getDataList().get(position);
                // Used by the payment and collection requests; the income request ignores it.
                contractTypeId = model.type;

                model.select = true;
                selectTypeAdapter2.notifyItemChanged(position);

                tv_text_2.setText(model.name);

                page = 1;
                mCurrentCounter = 0;
                mCountData = 0;
                loadData();
                CloseDialog();
            }
        });


        // Only payment rows get an extra adapter-level listener; it opens EngineerDetailsActivity
        // with the first project's id and passes on the roleId this screen received.
        if (mType == 1) {//付款合同
            mAdapter = new ContractAdapter(mContext);
            mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
            mAdapter.setOnItemCLickListener(new ContractAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent(mContext, EngineerDetailsActivity.class);

                    intent.putExtra("id", mAdapter.getDataList().get(position).projectList.get(0).id);
                    intent.putExtra("roleId", getIntent().getIntExtra("roleId", 0));
                    mContext.startActivity(intent);

                }
            });
        } else {//收入合同 或者 收款合同
            mAdapter_c = new ContractAdapter1(mContext);
            mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter_c);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLuRecyclerViewAdapter);

        // Row clicks in both modes open AllDetailsActivity with the row's matterId, read from the
        // adapter that matches mType.
        mLuRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mType == 1 ? mAdapter.getDataList().get(position).matterId : mAdapter_c.getDataList().get(position).matterId);
                    startActivity(AllDetailsActivity.class, bundle);
                }
            }
        });
        // The empty view fills the screen minus a 45 dp bar and the status bar; for example, a
        // 2400 px screen, a 135 px bar and a 90 px status bar give 2175 px.
        int height = ScreenDimenUtil.getInstance(mContext).getScreenHeight() - DpUtil.dp2px(mContext, 45) - StatusBarUtil.getStatusBarHeight(mContext);
        mLuRecyclerViewAdapter.setNullViewHeight(height);

        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page while fewer rows have arrived than the server reported. With
                // dataCount 45, pages of 20, 20 and 5 bring mCurrentCounter to 45, and the next
                // pull shows the no-more footer instead.
                if (mCurrentCounter < mCountData) {
                    loadData();
                } else {
                    recyclerView.setNoMore(true);
                }
            }
        });

        recyclerView.setOnNetWorkErrorListener(new OnNetWorkErrorListener() {
            @Override
            public void reload() {
                // Retrying from the footer repeats the request for the same page, because page
                // advances only on success.
                loadData();
            }
        });

        recyclerView.setFooterViewHint("拼命加载中", "我是有底线的", "网络不给力啊，点击再试一次吧");


        // When scrolling stops, the header collapses if the list is at the bottom or in the
        // middle; at the top it expands again if it was collapsed.
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滑动停止
                    // canScrollVertically(1) returning false means nothing is left below, so the
                    // list is at its end.
                    if (!recyclerView.canScrollVertically(1)) {//底部
                        OpenAnimation(ll_1);
                    } else {//中间
                        if (!recyclerView.canScrollVertically(-1)) {//顶部
                            if (ll_1.getVisibility() != View.VISIBLE) {
                                CloseAnimation(ll_1);
                            }
                        } else {
                            OpenAnimation(ll_1);
                        }
                    }
                }
            }

            // 滑动的时候
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    // 上面的部分收起
    private void OpenAnimation(LinearLayout view) {
        // Collapses the header by animating its layout height from the measured height down to 0.
        // It then hides the header, the search bar, the filter bar and the tab indicator, and
        // shows img_close so the header can be restored.
        ValueAnimator mAnim = ValueAnimator.ofInt(view.getMeasuredHeight(), 0);
        mAnim.setDuration(300);// 动画时长
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());// 插值器
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();// 监听过程中值的变化
                // Writing into the existing layout params and then calling requestLayout resizes
                // the view on every frame.
                view.getLayoutParams().height = value;
                view.requestLayout();// 重新测量
            }
        });
        mAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                view.setVisibility(View.GONE);
                img_close.setVisibility(View.VISIBLE);
                rl_search.setVisibility(View.GONE);
                ll_select.setVisibility(View.GONE);
                ll_indicator.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        mAnim.start();
    }

    // 上面的部分伸展
    private void CloseAnimation(LinearLayout view) {
        // Measuring with unspecified specs gives the header's natural height even while it is
        // gone; the height is then reset to 0 and the view made visible before it animates up to
        // that height.
        view.measure(0, 0);
        int measuredHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        ValueAnimator mAnim = ValueAnimator.ofInt(0, measuredHeight);
        mAnim.setDuration(300);// 动画时长
        mAnim.setInterpolator(new AccelerateDecelerateInterpolator());// 插值器
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();// 监听过程中值的变化
                view.getLayoutParams().height = value;
                view.requestLayout();// 重新测量
            }
        });
        mAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(Animator arg0) {
                // Brings back the bars the collapse hid and hides img_close again.
                view.setVisibility(View.VISIBLE);
                img_close.setVisibility(View.GONE);
                rl_search.setVisibility(View.VISIBLE);
                ll_select.setVisibility(View.VISIBLE);
                ll_indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
            }

            @Override
            public void onAnimationStart(Animator arg0) {
            }
        });
        mAnim.start();
    }

    // 初始化搜索框
    private void initSearch() {
        // Clearing the field reloads the unfiltered list at once, while non-empty text waits for a
        // search action.
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() == 0) {//搜索内容为空，重新加载数据
                    ClearFocus();
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    contentStr = "";
                    loadData();
                }
            }
        });

        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // While the field has focus, a transparent overlay catches outside taps so they
                // clear focus instead of reaching the list.
                if (hasFocus) { //获取焦点
                    view_edittext_bg.setBackgroundColor(Color.TRANSPARENT);
                    view_edittext_bg.setVisibility(View.VISIBLE);
                } else {//失去焦点
                    view_edittext_bg.setVisibility(View.GONE);
                }

            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard search does the same as the search button; returning true consumes the
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ClearFocus();
                    page = 1;
                    mCurrentCounter = 0;
                    mCountData = 0;
                    contentStr = v.getText().toString();
                    loadData();

                    return true;
                }
                return false;
            }
        });

    }

    private void initLayout(int id) {
        // Puts the indicator under tab id and reloads from page 1. The width is the screen minus
        // 24 dp, split into count equal slots, and the indicator is offset by half of (slot minus
        // 48 dp) plus one slot per tab to its left. For a usable width of 1008 px, with 48 dp at
        // 144 px, mode 1 gives slots of 336 px and margins of 96, 432 and 768 px.
        int size_view = (ScreenDimenUtil.getInstance(mContext).getScreenWidth() - DpUtil.dp2px(mContext, 24));
        if (id == 1) {
            int count = mType == 1 ? 3 : 2;//付款合同有3个item,其他只有2个
            int size_view1 = size_view / count;
            int size_view2 = size_view1 - DpUtil.dp2px(mContext, 48);
            int dimension = size_view2 / 2;

            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) img_index.getLayoutParams();
            mParams.setMargins(dimension, DpUtil.dp2px(mContext, -4), 0, 0);
            img_index.setLayoutParams(mParams);

        } else if (id == 2) {
            int count = mType == 1 ? 3 : 2;//付款合同有3个item,其他只有2个
            int size_view1 = size_view / count;
            int size_view2 = size_view1 - DpUtil.dp2px(mContext, 48);
            int dimension = size_view2 / 2 + size_view / count;

            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) img_index.getLayoutParams();
            mParams.setMargins(dimension, DpUtil.dp2px(mContext, -4), 0, 0);
            img_index.setLayoutParams(mParams);

        } else if (id == 3) {
            int count = mType == 1 ? 3 : 2;//付款合同有3个item,其他只有2个
            int size_view1 = (size_view / (count) - DpUtil.dp2px(mContext, 48));
            int dimension = size_view1 / 2 + size_view / count * 2;

            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) img_index.getLayoutParams();
            mParams.setMargins(dimension, DpUtil.dp2px(mContext, -4), 0, 0);
            img_index.setLayoutParams(mParams);
        }

        // Every tab change restarts paging, so the new status list starts from page 1.
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }


    /**
     * 向上展开对话框
     */
    public void OpenDialog(int height) {

        // Dims the screen behind the panel with the overlay, which also catches the tap that
        // closes it.
        view_edittext_bg.setBackgroundColor(ViewUtil.getColor(mContext, R.color.black_30));
        view_edittext_bg.setVisibility(View.VISIBLE);

        rl_select_data.setVisibility(View.VISIBLE);

        // Grows the panel from its current height to height dp; OnClick passes either 400 or 45
        // per entry.
        ValueAnimator animator = ValueAnimator.ofInt(rl_select_data.getHeight(), DpUtil.dp2px(mContext, height));
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            //更新View的高度属性
            int currentValue = (Integer) valueAnimator.getAnimatedValue();
            rl_select_data.getLayoutParams().height = currentValue;
            rl_select_data.requestLayout();
        });
        animator.start();
    }

    /**
     * 向上收起对话框
     */
    public void CloseDialog() {

        // Shrinks the panel to 0, then hides it and the overlay and resets both dropdown arrows
        // and label colours, so either dropdown opens afresh next time.
        ValueAnimator animator = ValueAnimator.ofInt(rl_select_data.getHeight(), 0);
        animator.setDuration(300);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(valueAnimator -> {
            //更新View的高度属性
            int currentValue = (Integer) valueAnimator.getAnimatedValue();
            rl_select_data.getLayoutParams().height = currentValue;
            rl_select_data.requestLayout();
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rl_select_data.setVisibility(View.GONE);
                view_edittext_bg.setVisibility(View.GONE);

                img_sjx_1.setSelected(false);
                img_sjx_2.setSelected(false);
                tv_text_1.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
                tv_text_2.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.start();
    }


    // 下拉刷新数据
    @Override
    public void onRefresh() {
        // Paging restarts here; the success callbacks turn the spinner off.
        refresh.setRefreshing(true);
        page = 1;
        mCurrentCounter = 0;
        mCountData = 0;
        loadData();
    }

    private void initSwipeRefresh() {
        if (refresh != null) {
            // The spinner travels from 0 down to 48 dp below the top.
            refresh.setProgressViewOffset(false, 0, DpUtil.dp2px(mContext, 48));

            refresh.setColorSchemeResources(R.color.color_main);

            //通过 SwipeRefreshLayout 的 setOnRefreshListener 设置刷新监听器，监听到刷新事件之后设置SwipeRefreshLayout 此时处于刷新状态，
            refresh.setOnRefreshListener(this);
        }
    }


    @Override
    public void getCompanySuccess(ProjectModel bean) {//得到公司列表
        // Builds both dropdown lists from the company reply.
        getData(bean.dataList);
    }

    @Override
    public void getPaymentSuccess(ContarctListModel model) {//获取付款合同列表
        // Header totals are refreshed with every page, not only with the first.
        tv_contractNum.setText(String.valueOf(model.contractCount));//合同数量
        tv_contractAllMoney.setText(ShareUtil.setChangeNum(model.contractMoney, "#ffffff", 10, 12));//合同总金额
        tv_money_1.setText(TextUtils.concat("合同金额：", ShareUtil.setChangeNum(model.queryMoney, "#ffffff", 10, 12)));
        tv_num1.setText(String.valueOf(model.noApplyCount));
        tv_num2.setText(String.valueOf(model.paymentCount));
        tv_num3.setText(String.valueOf(model.paymentOverCount));

        // A first page replaces the list and re-enables load-more; later pages are appended.
        if (page == 1) {
            mAdapter.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;
        if (model.dataList.size() > 0) {
            // A first page with fewer than 20 rows is the whole result, so the no-more footer
            // shows at once; 20 is also the page size passed to refreshComplete.
            if (page == 1 && model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter.addAll(model.dataList);
            // page and mCurrentCounter advance only when rows arrive, so an empty reply leaves the
            // next request on the same page.
            page++;
            mCurrentCounter = mCurrentCounter + model.dataList.size();
            recyclerView.refreshComplete(20, model.dataCount);

        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        // The load flag is set to true after every reply, empty ones included, before the list is
        // redrawn.
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void getCollectionSuccess(CollectionListModel model) {//获取收入合同或者收款合同列表
        tv_contractNum.setText(String.valueOf(model.allNumber));//合同数量
        // Same flow as getPaymentSuccess for the collection and income lists; the header shows
        // collected and still-to-collect amounts and fills only two status counts.
        tv_contractAllMoney.setText(ShareUtil.setChangeNum(model.allMoney, "#ffffff", 12, 15));//合同总金额
        tv_money_1.setText(TextUtils.concat("已收：", ShareUtil.setChangeNum(model.contractFileQueryPayMoney, "#ffffff", 10, 12)));
        tv_money_2.setText(TextUtils.concat("待收：", ShareUtil.setChangeNum(model.contractFileQueryNeedPayMoney, "#ffffff", 10, 12)));
        tv_num1.setText(String.valueOf(model.needPayNumber));
        tv_num2.setText(String.valueOf(model.overPayNumber));


        if (page == 1) {
            // mAdapter_c serves both the collection and the income list, so switching between them
            // depends on this page-1 clear.
            mAdapter_c.clear();
            recyclerView.setNoMore(false);
        }
        mCountData = model.dataCount;
        if (model.dataList.size() > 0) {
            if (page == 1 && model.dataList.size() < 20) {
                recyclerView.setNoMore(true);
            }
            mAdapter_c.addAll(model.dataList);
            page++;
            mCurrentCounter = mCurrentCounter + model.dataList.size();
            recyclerView.refreshComplete(20, model.dataCount);

        }
        if (refresh.isRefreshing()) {
            refresh.setRefreshing(false);
        }
        mLuRecyclerViewAdapter.setLoad(true);
        mLuRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Bound by the same ButterKnife.bind call in initMain as the fields above; the header
     * animations, the title margin and the switch slide use them.
     */
    @BindView(R.id.ll_indicator)
    LinearLayout ll_indicator;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.rl_switchLayout)
    RelativeLayout rl_switchLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.view_bg)
    View view_bg;


}
