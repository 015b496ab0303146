/*
 * Shows two tabbed lists of approval items, each a MyApproveChildFragment, with a MagicIndicator
 * strip above a ViewPager. initView lists the two tab titles with type ids 1 and 2. initIndicator
 * turns each entry into a half-width title, and initFragment builds one child per entry in the
 * same order, passing its id and the current mTitle. Selecting a page or calling setRefresh
 * reloads the visible child with mTitle, so a new search reaches the hidden tab when it is next
 * shown.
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

/**
 * 类介绍：（待处理、已处理）
 */
public class MyApproveFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Set in initFragment; setRefresh uses it together with the pager, so setRefresh must come
     * after initView.
     */
    private ViewPagerAdapter viewPagerAdapter;

    private List<BaseFragment> mFragmentList;
    private List<StringModel> mTypeList;

    /**
     * Search text shared with the children; it stays empty until setRefresh sets it.
     */
    private String mTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_approve;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; all loading is left to the child fragments.
        return null;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);

        // Ids 1 and 2 become each child's list type; the list must exist before the indicator and
        // the pages, because both take their count from it.
        mTypeList = new ArrayList<>();
        StringModel model = new StringModel();
        model.title = "待处理";
        model.id = 1;
        mTypeList.add(model);
        StringModel model1 = new StringModel();
        model1.title = "已处理";
        model1.id = 2;
        mTypeList.add(model1);

        initIndicator();
        initFragment();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Two tabs, each half the screen width, e.g. 540 px each on a 1080 px screen.
                int mWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 2;
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_33));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_main));
                simplePagerTitleView.setText(mTypeList.get(index).title);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setWidth(mWidth);
                simplePagerTitleView.setOnClickListener(v -> {
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(DpUtil.dp2px(mContext, 2));
                indicator.setLineWidth((float) 60);
                indicator.setLineHeight((float) 12);
                indicator.setColors(ViewUtil.getColor(mContext, R.color.color_main));
                return indicator;
            }
        });
        // Starts the strip on the first tab, matching the pager's first page.
        commonNavigator.onPageSelected(0);
        mIndicator.setNavigator(commonNavigator);
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        for (int i=0; i<mTypeList.size(); i++) {
            mFragmentList.add(new MyApproveChildFragment(mTypeList.get(i).id, mTitle));
        }

        FragmentManager fm = getChildFragmentManager();
        // With only two pages, a limit of 1 keeps both alive while either one is shown.
        mViewPager.setOffscreenPageLimit(1);
        viewPagerAdapter = new ViewPagerAdapter(fm, mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page is a MyApproveChildFragment, so this cast holds at each position;
                // reloading on selection keeps the shown list in step with the latest title.
                MyApproveChildFragment fragment = (MyApproveChildFragment) mFragmentList.get(position);
                if (fragment != null) {
                    fragment.setRefresh(mTitle);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Lets pager swipes move the indicator highlight.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Stores the title for later page switches and reloads only the child now on screen.
     */
    public void setRefresh(String title) {
        mTitle = title;
        ((MyApproveChildFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem())).setRefresh(title);
    }

}
