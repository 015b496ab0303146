/*
 * Hosts four status tabs over a ViewPager, each page a MySubmitChildFragment built with a status
 * id and the shared title filter. initView fills mTypeList in display order, then initIndicator
 * draws the tab strip from it and initFragment creates one child per entry, so the list must be
 * filled before either runs. ViewPagerHelper keeps the strip and the pager in step. Selecting a
 * page, or calling setRefresh from outside, pushes mTitle to the visible child, which reloads its
 * first page.
 */
package com.drametor.zzoa.activity.examine_approve.fragment;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.StringModel;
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

public class MySubmitFragment extends BaseFragment {

    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * Tab labels with the status id each child passes to its presenter; list order is tab order,
     * so the ids run 1, 3, 2, 4.
     */
    private List<StringModel> mTypeList;
    /**
     * Children in the same order as mTypeList, so a pager position indexes both lists.
     */
    private List<BaseFragment> mFragmentList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Title filter handed to the children; it starts empty and changes only through setRefresh.
     */
    private String mTitle = "";

    @Override
    protected BasePresenter createPresenter() {
        // Loading is done by the child fragments' own presenters, so this screen has none.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_submit;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);
        mTypeList = new ArrayList<>();
        StringModel sModel = new StringModel();
        sModel.title = "待处理";
        sModel.id = 1;
        mTypeList.add(sModel);
        sModel = new StringModel();
        sModel.title = "已通过";
        sModel.id = 3;
        mTypeList.add(sModel);
        sModel = new StringModel();
        sModel.title = "已拒绝";
        sModel.id = 2;
        mTypeList.add(sModel);
        sModel = new StringModel();
        sModel.title = "已撤回";
        sModel.id = 4;
        mTypeList.add(sModel);
        initIndicator();
        initFragment();
    }

    /**
     * 初始化 indicator
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title gets a quarter of the screen width, so the four tabs fill the strip,
                // e.g. 1080px gives 270px each.
                int titleWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 4;

                SimplePagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_33));
                pagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_main));
                pagerTitleView.setText(mTypeList.get(index).title);
                pagerTitleView.setTextSize(14);
                pagerTitleView.setWidth(titleWidth);
                // A tab click moves the pager, and the bound indicator follows the pager.
                pagerTitleView.setOnClickListener(v -> {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below rather than the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DpUtil.dp2px(mContext, 2));
                // Width and height are passed as raw values without dp conversion, unlike the
                // corner radius above.
                indicator.setLineWidth(60);
                indicator.setLineHeight(12);
                indicator.setColors(ViewUtil.getColor(mContext, R.color.color_main));
                return indicator;
            }
        });
        // Marks the first tab as selected before the strip is attached, matching the pager's
        // initial page.
        commonNavigator.onPageSelected(0);
        mIndicator.setNavigator(commonNavigator);
    }

    /**
     * 初始化 fragment
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mTypeList.size(); i++) {
            mFragmentList.add(new MySubmitChildFragment(mTypeList.get(i).id, mTitle));
        }
        FragmentManager fm = getChildFragmentManager();
        // A limit of 3 keeps all four children alive, so each keeps its list and paging state
        // across tab switches.
        mViewPager.setOffscreenPageLimit(3);
        viewPagerAdapter = new ViewPagerAdapter(fm, mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each switch reloads that child from page 1 with the current title, so a title
                // set while another tab was shown reaches this one too.
                MySubmitChildFragment fragment = (MySubmitChildFragment) mFragmentList.get(position);
                if (fragment != null) {
                    fragment.setRefresh(mTitle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Entry point for a new title from outside: it is stored for later tab switches, and only the
     * visible child reloads now.
     */
    public void setRefresh(String title) {
        mTitle = title;
        // Finds the visible child through the adapter using the pager's current index.
        MySubmitChildFragment fragment = (MySubmitChildFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem());
        fragment.setRefresh(title);
    }
}
