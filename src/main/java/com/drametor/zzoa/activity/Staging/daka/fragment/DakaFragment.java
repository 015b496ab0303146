/*
 * Hosts the clock-in screen's two tabs in a ViewPager under a MagicIndicator header. initView
 * binds the views, builds the header from mTitles, then creates the two page fragments in a fixed
 * order and hands them to the pager through the child fragment manager. ViewPagerHelper.bind
 * forwards pager scrolls to the header, and each title's click listener moves the pager. The
 * address-pick result arrives in onActivityResult and is passed on to the second page, so the list
 * order and the title order must stay aligned.
 */
package com.drametor.zzoa.activity.Staging.daka.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.views.ScaleTransitionPagerTitleView;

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

/**
 * 考勤打卡: the clock-in page of DaKaActivity. Two tabs, 上下班打卡 (UpDownDakaFragment) and
 * 外出打卡 (GoOutDakaFragment).
 */
public class DakaFragment extends BaseFragment {

    /**
     * Request code of the address pick that GoOutDakaFragment starts.
     */
    private static final int CODE_ADDRESS = 1002;

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.view_pager_daka)
    ViewPager mViewPager;

    /**
     * Title order matches the page order in mFragmentList, so index 0 labels UpDownDakaFragment
     * and index 1 labels GoOutDakaFragment.
     */
    private final String[] mTitles = {"上下班打卡", "外出打卡"};
    /**
     * Index 0 is UpDownDakaFragment and 1 is GoOutDakaFragment; onActivityResult relies on it.
     */
    private List<BaseFragment> mFragmentList;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_daka_host;
    }

    @Override
    protected void initView() {
        // Binding has to come before initIndicator, which calls setNavigator on the bound
        // mIndicator and would otherwise hit a null field.
        ButterKnife.bind(this, view);
        initIndicator();

        mFragmentList = new ArrayList<>();
        mFragmentList.add(new UpDownDakaFragment());
        mFragmentList.add(new GoOutDakaFragment());
        // With only two pages, a limit of 1 keeps both pages alive, so switching tabs does not
        // rebuild the other page.
        mViewPager.setOffscreenPageLimit(1);
        // The child fragment manager nests the pages inside this fragment rather than the
        // activity.
        mViewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), mFragmentList));
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title takes half the screen width, so the two tabs fill one row.
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_33));
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_main));
                titleView.setText(mTitles[index]);
                titleView.setTextSize(14);
                titleView.setWidth(ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 2);
                // The true argument makes a title tap animate the pager to that page instead of
                // jumping.
                titleView.setOnClickListener(v -> mViewPager.setCurrentItem(index, true));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed lineWidth (20dp) under each title,
                // whatever the title's text width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DpUtil.dp2px(mContext, 2));
                indicator.setLineWidth(DpUtil.dp2px(mContext, 20));
                indicator.setLineHeight(DpUtil.dp2px(mContext, 3));
                indicator.setColors(ViewUtil.getColor(mContext, R.color.color_main));
                return indicator;
            }
        });
        // Marks title 0 as selected before the navigator is attached, so the first tab shows the
        // selected color at startup.
        commonNavigator.onPageSelected(0);
        mIndicator.setNavigator(commonNavigator);
    }

    /**
     * DaKaActivity forwards the address pick (1002) here; it belongs to the 外出打卡 page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The null check covers a result that arrives before initView has built the list, so
        // get(1) is never called on a missing list.
        if (requestCode == CODE_ADDRESS && mFragmentList != null) {
            mFragmentList.get(1).onActivityResult(requestCode, resultCode, data);
        }
    }
}
