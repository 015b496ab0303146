/*
 * Shows a workbench screen. The header comes from login info stored under "userInfo", and the rest
 * is filled by two chained presenter requests. loadData asks for user info, and getSuccess stores
 * it in userModel before requesting the workbench index, so userModel is set when getDataSuccess
 * reads salesmanStatus. getDataSuccess fills a commonly-used grid, morning and afternoon clock
 * rows, a report card, a banner and a tabbed ViewPager with one StagingChildFragment per role
 * group. The tabs and pager are linked, the pager height follows the selected group's item count,
 * and taps open other screens using ids from the stored data.
 */
package com.drametor.zzoa.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.google.gson.Gson;
import com.drametor.common.base.BaseModel;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.CRMIndexActivity;
import com.drametor.zzoa.activity.CRM.ContractedCustomerActivity;
import com.drametor.zzoa.activity.Index.NoticeInfoActivity;
import com.drametor.zzoa.activity.Index.adapter.IndexCommonlyAdapter;
import com.drametor.zzoa.activity.Index.huibao.HuiBaoDetailActivity;
import com.drametor.zzoa.activity.Index.huibao.HuiBaoListActivity;
import com.drametor.zzoa.activity.Index.model.IndexModel;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.OAExamineActivity;
import com.drametor.zzoa.activity.Staging.daka.DaKaActivity1;
import com.drametor.zzoa.activity.Staging.model.StagingModel;
import com.drametor.zzoa.activity.Staging.presenter.StagingPresenter;
import com.drametor.zzoa.activity.Staging.untils.IntentUntils;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.model.LoginBean;
import com.drametor.zzoa.activity.my.model.UserModel;
import com.drametor.zzoa.activity.my.view.ExpenseDetailsView;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.views.ScaleTransitionPagerTitleView;
import com.drametor.zzoa.views.img.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class StagingFragment extends BaseFragment<StagingPresenter> implements ExpenseDetailsView {
    @BindView(R.id.recycler_commonly)
    LuRecyclerView recycler_commonly;
    @BindView(R.id.ll_common_use)
    LinearLayout ll_common_use;
    @BindView(R.id.ll_list)
    LinearLayout ll_list;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.img_crm)
    ImageView img_crm;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.tv_daka_time)
    TextView tv_daka_time;
    @BindView(R.id.tv_morning)
    TextView tv_morning;
    @BindView(R.id.tv_morning_status)
    TextView tv_morning_status;
    @BindView(R.id.tv_afternoon)
    TextView tv_afternoon;
    @BindView(R.id.tv_afternoon_status)
    TextView tv_afternoon_status;
    @BindView(R.id.ll_rizhi)
    LinearLayout ll_rizhi;
    @BindView(R.id.img_rizhi_avatar)
    RoundedImageView img_rizhi_avatar;
    @BindView(R.id.tv_rizhi_title)
    TextView tv_rizhi_title;
    @BindView(R.id.tv_rizhi_time)
    TextView tv_rizhi_time;
    @BindView(R.id.tv_rizhi_content)
    TextView tv_rizhi_content;
    @BindView(R.id.tv_rizhi_jindu)
    TextView tv_rizhi_jindu;
    @BindView(R.id.empty_commonly_img)
    RoundedImageView empty_commonly_img;
    @BindView(R.id.img_banner)
    RoundedImageView img_banner;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Child pages for the ViewPager, one per entry of mStagingData.roleList. The field is replaced
     * on each later refresh, and the page-change listener reads the field rather than a captured
     * list, so it always indexes the current pages.
     */
    private List<BaseFragment> mFragmentList;
    private MainActivity mainActivity;
    private IndexCommonlyAdapter indexCommonlyAdapter;//常用审批列表
    private LuRecyclerViewAdapter luRecyclerViewAdapter;
    /**
     * Stays null until the first getDataSuccess; most click branches check it before reading ids
     * from it.
     */
    private StagingModel mStagingData;
    /**
     * Set in getSuccess before the index request is made; getDataSuccess and the img_crm click
     * both read salesmanStatus from it.
     */
    private UserModel userModel;
    /**
     * True until the first getDataSuccess finishes, which is when the pager adapter and page
     * listener are built; later results rebuild pages through the existing adapter instead.
     */
    private boolean isFirst = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_staging;
    }

    @Override
    protected StagingPresenter createPresenter() {
        return new StagingPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Reloads only once a presenter exists; initView also calls loadData on its own.
        if (mPresenter != null) {
            loadData();
        }
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);
        // Casting fails with a ClassCastException if the hosting context is not a MainActivity.
        mainActivity = (MainActivity) mContext;
        // Top padding adds the status bar height to 20dp so the header content sits below the
        // status bar, with 12dp on the left and 17dp at the bottom.
        rl_top.setPadding(DpUtil.dp2px(mContext, 12), StatusBarUtil.getStatusBarHeight(mContext) + DpUtil.dp2px(mContext, 20), 0, DpUtil.dp2px(mContext, 17));
        // Rebuilds the logged-in user from the JSON string cached under "userInfo" to fill the
        // avatar, greeting and company line.
        LoginBean mLoginData = new Gson().fromJson(KVUtils.get().getString("userInfo"), LoginBean.class);
        // An empty avatar path falls back to the bundled default image instead of a network load.
        if (!StringUtil.ifNull(mLoginData.avatar)) {
            ImgLoader.displayError(mLoginData.avatar, img_head);
        } else {
            img_head.setImageResource(R.mipmap.ic_default);
        }
        tv_name.setText("Hi.".concat(mLoginData.name));
        tv_company.setText(LoginUtils.getCompanyTitle());
        initRvCommonly();
        loadData();

    }

    private void loadData() {
        // Only the first of the two requests starts here; getSuccess issues the second once user
        // info arrives.
        mPresenter.getUserInfo();

    }

    private void initRvCommonly() {
        indexCommonlyAdapter = new IndexCommonlyAdapter(mContext);
        luRecyclerViewAdapter = new LuRecyclerViewAdapter(indexCommonlyAdapter);
        // Position is looked up in the wrapped IndexCommonlyAdapter's list, which getDataSuccess
        // replaces on each result.
        luRecyclerViewAdapter.setOnItemClickListener((view, position) -> {
            IndexModel.CommonlyExamineList examineList = indexCommonlyAdapter.getDataList().get(position);
            IntentUntils.setIntent(mContext, examineList.title, examineList.roleId, 0, examineList.type, 0);
        });
        recycler_commonly.setShowButtomView(false);
        // Four columns per row; nested scrolling is turned off below so this grid moves with its
        // scrolling parent.
        recycler_commonly.setLayoutManager(new GridLayoutManager(mContext, 4));
        recycler_commonly.setAdapter(luRecyclerViewAdapter);
        recycler_commonly.setNestedScrollingEnabled(false);
        recycler_commonly.setHasFixedSize(true);
    }

    @OnClick({R.id.img_banner, R.id.img_crm, R.id.ll_daka, R.id.ll_rizi_item, R.id.rl_rizhi_detail, R.id.oa_examine})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_banner:
                if (ClickUtil.canClick() && mStagingData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", String.valueOf(mStagingData.bulletinInfo.id));
                    startActivity(NoticeInfoActivity.class, bundle);
                }
                break;
            case R.id.img_crm:
                if (ClickUtil.canClick() && userModel != null) {
                    // Any salesmanStatus other than 2 turns this button into a clock-in shortcut,
                    // the same target as ll_daka. Status 2 picks a CRM screen by tag instead,
                    // which matches the icon chosen in getDataSuccess.
                    if (userModel.salesmanStatus != 2) {
                        if (mStagingData == null) {
                            break;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("roleId", mStagingData.signRoleId);
                        startActivity(DaKaActivity1.class, bundle);
                    } else {
                        if (userModel.tag == 0) {
                            startActivity(CRMIndexActivity.class, new Bundle());
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("status", 3);
                            bundle.putInt("me", 0);
                            startActivity(ContractedCustomerActivity.class, bundle);
                        }
                    }
                }
                break;
            case R.id.ll_daka:
                if (ClickUtil.canClick() && mStagingData != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("roleId", mStagingData.signRoleId);
                    startActivity(DaKaActivity1.class, bundle);
                }
                break;
            case R.id.ll_rizi_item:
                if (ClickUtil.canClick()) {
                    startActivity(HuiBaoListActivity.class, new Bundle());
                }
                break;
            case R.id.rl_rizhi_detail:
                if (ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mStagingData.reportInfo.id);
                    startActivity(HuiBaoDetailActivity.class, bundle);
                }
                break;
            case R.id.oa_examine:
                if (ClickUtil.canClick() && mStagingData != null) {
                    Bundle bundle = new Bundle();
                    // The role groups are passed whole as a Serializable list under "list".
                    bundle.putSerializable("list", (Serializable) mStagingData.roleList);
                    startActivity(OAExamineActivity.class, bundle);
                }

                break;
        }
    }

    @Override
    public void getDataSuccess(BaseModel obj) {
        Gson gson = new Gson();
        // The payload from getData() is untyped, so it is serialized back to JSON and parsed again
        // to bind it to StagingModel.
        mStagingData = gson.fromJson(gson.toJson(obj.getData()), StagingModel.class);
        // An empty list hides the whole section; otherwise the grid data is replaced and the
        // wrapper is refreshed with loading turned off.
        if (mStagingData.commonlyExamineList.size() > 0) {
            ll_common_use.setVisibility(View.VISIBLE);
            indexCommonlyAdapter.setDataList(mStagingData.commonlyExamineList);
            luRecyclerViewAdapter.notifyDataSetChanged();
            luRecyclerViewAdapter.setLoad(false);
        } else {
            ll_common_use.setVisibility(View.GONE);
        }
        tv_daka_time.setText("上班时间：".concat(mStagingData.clockStartTime).concat("—").concat(mStagingData.clockEndTime));
        // Type 1 fills the morning row and every other type fills the afternoon row. If two
        // entries share a row, the later one wins. A status outside each switch's cases leaves
        // that row's previous text and color unchanged.
        for (int i = 0; i < mStagingData.clockInfo.size(); i++) {
            StagingModel.ClockInfo clockInfo = mStagingData.clockInfo.get(i);
            if (clockInfo.type == 1) {//上午
                tv_morning.setText(clockInfo.startTime);
                switch (clockInfo.status) {
                    case 0://未打卡
                        tv_morning_status.setText("未打卡");
                        tv_morning_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                        break;
                    case 1://正常打卡
                        tv_morning_status.setText("正常打卡");
                        tv_morning_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                        break;
                    case 2://迟到
                        tv_morning_status.setText("迟到");
                        tv_morning_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                        break;
                }
            } else {
                tv_afternoon.setText(clockInfo.startTime);
                switch (clockInfo.status) {
                    case 0://未打卡
                        tv_afternoon_status.setText("未打卡");
                        tv_afternoon_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                        break;
                    case 1://正常打卡
                        tv_afternoon_status.setText("正常打卡");
                        tv_afternoon_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                        break;
                    // The afternoon switch handles 3 and not 2, the reverse of the morning switch.
                    case 3://早退
                        tv_afternoon_status.setText("早退");
                        tv_afternoon_status.setTextColor(ViewUtil.getColor(mContext, R.color.color_ed2));
                        break;
                }
            }
        }
        // A report id of 0 marks no report, and the card is hidden.
        if (mStagingData.reportInfo.id != 0) {
            ll_rizhi.setVisibility(View.VISIBLE);
            if (StringUtil.ifNull(mStagingData.reportInfo.personAvatar)) {
                img_rizhi_avatar.setImageResource(R.mipmap.ic_default);
            } else {
                ImgLoader.displayError(mStagingData.reportInfo.personAvatar, img_rizhi_avatar);
            }
            // The title is the author's name, then the character 的, then the label
            // StringUtil.getStatusType returns for the report type.
            tv_rizhi_title.setText(mStagingData.reportInfo.personName.concat("的").concat(StringUtil.getStatusType(mStagingData.reportInfo.type)));
            tv_rizhi_time.setText(mStagingData.reportInfo.createDate);
            tv_rizhi_content.setText(setTextviewColor("今日完成工作：".concat(mStagingData.reportInfo.todayWork)));
            // The schedule number gets a percent sign. For example, todaySchedule 80 gives the
            // label followed by "80%", and only the label is recolored.
            tv_rizhi_jindu.setText(setTextviewColor("今日完成进度：".concat(String.valueOf(mStagingData.reportInfo.todaySchedule)).concat("%")));
        } else {
            ll_rizhi.setVisibility(View.GONE);
        }
        if (mStagingData.roleList.size() > 0) {
            ll_list.setVisibility(View.VISIBLE);
            // On the first result the adapter, page listener and indicator binding are created
            // together. Later results only rebuild the indicator and swap the pages.
            if (isFirst) {
                initIndicator(mStagingData.roleList);
                initFragment(mStagingData.roleList);
            } else {
                initIndicator(mStagingData.roleList);
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Old child fragments are removed with commitNow so they are gone from the child
                // FragmentManager before new ones are handed to the same adapter. The adapter is
                // then notified of the emptied list.
                if (mFragmentList.size() > 0) {
                    for (Fragment fragment : mFragmentList) {
                        transaction.remove(fragment);
                    }
                    transaction.commitNow();
                    mFragmentList.clear();
                    viewPagerAdapter.notifyDataSetChanged();
                }
                mFragmentList = new ArrayList<>();
                for (int i = 0; i < mStagingData.roleList.size(); i++) {
                    mFragmentList.add(new StagingChildFragment(mStagingData.roleList.get(i).content, mStagingData.roleList.get(i).id));
                }
                viewPagerAdapter.setPagerItems(mFragmentList);
                viewPagerAdapter.notifyDataSetChanged();
                // The pager returns to the first page, matching the indicator, whose new navigator
                // selects tab 0.
                mViewPager.setCurrentItem(0);
            }
            // Sizes the pager for page 0 after every non-empty result, since onPageSelected may
            // not fire when the pager is already on page 0.
            getUpdateLayout(0);
        } else {
            ll_list.setVisibility(View.GONE);
        }
        // Status 2 shows the customer-management icon, and any other value shows the clock-in
        // icon, mirroring the img_crm click branches.
        if (userModel.salesmanStatus == 2) {
            img_crm.setImageResource(R.mipmap.ic_staging_custom_gl);
        } else {
            img_crm.setImageResource(R.mipmap.ic_staging_custom_dk);
        }
        if (StringUtil.ifNull(mStagingData.bulletinInfo.cover)) {
            img_banner.setImageResource(R.mipmap.ic_index_banner);
        } else {
            ImgLoader.displayError(mStagingData.bulletinInfo.cover, img_banner);
        }
        // Cleared even when roleList was empty, so every later result takes the rebuild path.
        isFirst = false;
    }

    @Override
    public void getSuccess(BaseModel obj) {
        Gson gson = new Gson();
        userModel = gson.fromJson(gson.toJson(obj.getData()), UserModel.class);
        mPresenter.getStagingIndex();

    }

    private void getUpdateLayout(int position) {
        // Rows use four items per row, rounded up. For example, 9 items give ceil(2.25) = 3 rows,
        // so the height is 3 × 82 = 246dp, and an empty group gives height 0.
        int rows = (int) Math.ceil((double) mStagingData.roleList.get(position).content.size() / 4);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
        layoutParams.height = DpUtil.dp2px(mContext, rows * 82);
        mViewPager.setLayoutParams(layoutParams);
    }

    // Colors the fixed 7-character label prefix
    private SpannableString setTextviewColor(String text) {
        SpannableString ss = new SpannableString(text);
        int start = 0;
        // Both callers pass labels of exactly seven characters, including the full-width colon, so
        // the span ends just after the colon.
        int end = 7;
        ss.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void initIndicator(List<StagingModel.RoleList> mTypeList) {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Screen width minus 24dp is split evenly across the tabs. For example, a 1080px
                // screen at density 3 gives (1080 − 72) / 3 = 336px per tab for three tabs.
                int size = (ScreenDimenUtil.getInstance(mContext).getScreenWidth() - DpUtil.dp2px(mContext, 24)) / mTypeList.size();
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_33));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_main));
                titleView.setText(mTypeList.get(index).title);
                titleView.setTextSize(16);
                // Fixed widths apply only up to six tabs; with more, each title keeps its natural
                // width.
                if (mTypeList.size() <= 6) {
                    titleView.setWidth(size);
                }
                // Tapping a title smooth-scrolls the pager. The pager listener then resizes it and
                // initializes the page.
                titleView.setOnClickListener(v -> {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator titleView = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set by setLineWidth rather
                // than matching the title width.
                titleView.setMode(LinePagerIndicator.MODE_EXACTLY);
                titleView.setRoundRadius(DpUtil.dp2px(mContext, 2));
                titleView.setLineWidth(60);
                titleView.setLineHeight(12);
                titleView.setColors(ViewUtil.getColor(mContext, R.color.color_main));
                return titleView;
            }

        });
        // Marks tab 0 selected before the navigator is attached, so a rebuilt indicator starts on
        // the first tab.
        commonNavigator.onPageSelected(0);
        mIndicator.setNavigator(commonNavigator);
    }

    private void initFragment(List<StagingModel.RoleList> mTypeList) {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mTypeList.size(); i++) {
            // Pages are built from mStagingData.roleList, which is the same list the caller passes
            // as mTypeList.
            mFragmentList.add(new StagingChildFragment(mStagingData.roleList.get(i).content, mStagingData.roleList.get(i).id));
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        // Keeps two pages on each side of the current one alive, so switching between nearby tabs
        // does not recreate them.
        mViewPager.setOffscreenPageLimit(2);
        viewPagerAdapter = new ViewPagerAdapter(fragmentManager, mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each selection resizes the pager to that group's row count, then asks the page
                // to load through initData.
                getUpdateLayout(position);
                BaseFragment item = mFragmentList.get(position);
                if (item != null) {
                    item.initData();
                }
            }
        });
        // Links pager scroll and selection events to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }
}
