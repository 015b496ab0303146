/*
 * Shows four tabbed child lists of items copied to the user, with a MagicIndicator tab strip above
 * a ViewPager. initView builds the list of title/id pairs. initIndicator draws one title per
 * entry, and initFragment creates one child fragment per entry, so tab order and page order come
 * from the same list and positions 0 to 3 map to ids 1 to 4. The shared mTitle is passed to each
 * child when it is created. It is also pushed to the visible child whenever a page is selected or
 * setRefresh is called, which makes that child reload with the title.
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
 * 类介绍：抄送我待办
 */
public class CopyDeliverMyFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Built once in initFragment and read by setRefresh, so setRefresh must not run before
     * initView.
     */
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * One child per tab, in the same order as mTypeList; the casts in onPageSelected and
     * setRefresh rely on index 2 holding the pay child and index 3 the confirm child.
     */
    private List<BaseFragment> mFragmentList;
    private List<StringModel> mTypeList;

    /**
     * Search text handed to the children; it starts empty, so each child's first load uses an
     * empty title until setRefresh supplies one.
     */
    private String mTitle = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_copy_deliver_my;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, view);

        // Ids 1 to 4 decide which child class initFragment builds and are passed to it as the list
        // type; the list must be filled before initIndicator and initFragment, because both size
        // themselves from it.
        mTypeList = new ArrayList<>();
        StringModel model = new StringModel();
        model.title = "未读";
        model.id = 1;
        mTypeList.add(model);
        StringModel model1 = new StringModel();
        model1.title = "已读";
        model1.id = 2;
        mTypeList.add(model1);
        StringModel model2 = new StringModel();
        model2.title = "待付";
        model2.id = 3;
        mTypeList.add(model2);
        StringModel model3 = new StringModel();
        model3.title = "待确认";
        model3.id = 4;
        mTypeList.add(model3);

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
                // Each of the four titles gets a quarter of the screen width so the tabs fill one
                // row, e.g. a 1080 px screen gives 270 px per tab.
                int mWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 4;
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_33));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_main));
                simplePagerTitleView.setText(mTypeList.get(index).title);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setWidth(mWidth);
                // Tapping a title moves the pager, and the pager then moves the indicator through
                // ViewPagerHelper.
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
        // Marks the first tab as selected before attaching, so the strip starts on the page the
        // pager shows first.
        commonNavigator.onPageSelected(0);
        mIndicator.setNavigator(commonNavigator);
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        // Id 3 gets the pay child, id 4 the confirm child and the rest the plain child; with the
        // list from initView this gives plain, plain, pay, confirm at positions 0 to 3.
        for (int i=0; i<mTypeList.size(); i++) {
            if (mTypeList.get(i).id == 3) {
                mFragmentList.add(new CopyDeliverChildPayFragment(mTypeList.get(i).id, mTitle));
            } else if (mTypeList.get(i).id == 4) {
                mFragmentList.add(new CopyDeliverChildConfirmFragment(mTypeList.get(i).id, mTitle));
            } else {
                mFragmentList.add(new CopyDeliverChildFragment(mTypeList.get(i).id, mTitle));
            }
        }

        FragmentManager fm = getChildFragmentManager();
        // A limit of 3 keeps all four pages alive, so switching tabs does not rebuild the child
        // views.
        mViewPager.setOffscreenPageLimit(3);
        viewPagerAdapter = new ViewPagerAdapter(fm, mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page just selected reloads with the current title; the cast at each position
                // must match the class chosen in the loop above, or a ClassCastException follows.
                if (position == 2) {
                    CopyDeliverChildPayFragment fragment = (CopyDeliverChildPayFragment) mFragmentList.get(position);
                    if (fragment != null) {
                        fragment.setRefresh(mTitle);
                    }
                } else if (position == 3) {
                    CopyDeliverChildConfirmFragment confirmFragment = (CopyDeliverChildConfirmFragment) mFragmentList.get(position);
                    if (confirmFragment != null) {
                        confirmFragment.setRefresh(mTitle);
                    }
                } else {
                    CopyDeliverChildFragment fragment = (CopyDeliverChildFragment) mFragmentList.get(position);
                    if (fragment != null) {
                        fragment.setRefresh(mTitle);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Links pager scrolling to the indicator so the highlight follows swipes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
    }

    /**
     * Called with new search text: stores it for later page switches and reloads only the visible
     * child, while the other pages pick it up when they are selected.
     */
    public void setRefresh(String title) {
        mTitle = title;

        // Position 2 is the pay child and position 3 the confirm child; positions 0 and 1 fall to
        // the plain-child branch below.
        if (mViewPager.getCurrentItem() == 2) {
            ((CopyDeliverChildPayFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem())).setRefresh(title);
        }

        if (mViewPager.getCurrentItem() == 3) {
            ((CopyDeliverChildConfirmFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem())).setRefresh(title);
        } else if (mViewPager.getCurrentItem() == 0 || mViewPager.getCurrentItem() == 1){
            ((CopyDeliverChildFragment) viewPagerAdapter.getItem(mViewPager.getCurrentItem())).setRefresh(title);
        }
    }



}
