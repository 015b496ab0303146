/*
 * Shows notices in two swipeable tabs, each backed by a NoticeFragment built from a type id.
 * initMain styles the title bar, builds mTypeList, then calls initIndicator and initFragment, and
 * both of these read the list, so it must be filled first. ViewPagerHelper keeps the
 * MagicIndicator tab strip and the ViewPager in step, and tapping a tab moves the pager. Selecting
 * a page calls initData on its fragment, and an intent extra "type" equal to 1 opens the second
 * tab.
 */
package com.drametor.zzoa.activity.Index;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.StringModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.fragment.NoticeFragment;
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

public class NoticeActivity extends BaseActivity {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * This is the page shown first. It stays 0 here, so the first tab opens unless the intent asks
     * for the second.
     */
    private int pageSelect = 0;
    /**
     * Holds one fragment per mTypeList entry in the same order, so a pager position equals a type
     * index.
     */
    private List<BaseFragment> mFragmentList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Holds the tab definitions: each title labels a tab, and each id is handed to the matching
     * NoticeFragment.
     */
    private List<StringModel> mTypeList;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(NoticeActivity.this, R.color.color_main, false);
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(mContext.getResources().getColor(R.color.color_main));
        tv_title.setText("通知公告");
        tv_title.setTextColor(mContext.getResources().getColor(R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        // The number of entries here sets both the tab count and the page count, and each id is
        // passed to a fragment constructor.
        mTypeList = new ArrayList<>();
        StringModel stringModel= new StringModel();
        stringModel.title = "公告";
        stringModel.id = 1;
        mTypeList.add(stringModel);
        StringModel stringModel2 = new StringModel();
        stringModel2.title = "通告";
        stringModel2.id = 2;
        mTypeList.add(stringModel2);
        // initIndicator must run after mTypeList is filled, because the navigator adapter reads it
        // for the count and the titles.
        initIndicator();
        initFragment();
    }

    /**
     * 初始化导航.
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
                // Each title is half the screen wide, which fits the two tabs built in initMain;
                // for example, on a 1080-pixel-wide screen each title is 540 wide.
                int width = ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 2;
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(mContext, R.color.color_66));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.color_1d));
                simplePagerTitleView.setText(mTypeList.get(index).title);
                simplePagerTitleView.setTextSize(15f);
                simplePagerTitleView.setWidth(width);
                simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD);
                // Tapping a title animates the pager to that tab, and the null check skips the
                // move while the pager field is unset.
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
                // MODE_EXACTLY makes the underline take the fixed line width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                indicator.setRoundRadius(DpUtil.dp2px(mContext, 2));
                indicator.setLineWidth(60f);
                indicator.setLineHeight(12f);
                indicator.setColors(ViewUtil.getColor(mContext, R.color.color_main));
                return indicator;
            }
        });
        // Tab 0 is marked selected before the navigator is attached, so the first title starts
        // highlighted.
        commonNavigator.onPageSelected(0);
        mIndicator.setNavigator(commonNavigator);
    }

    /*
     * 初始化fragment
     */
    private void initFragment() {
        // Fragments are built in mTypeList order, so position i shows the type
        // mTypeList.get(i).id; for example, position 1 gets id 2.
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < mTypeList.size(); i++) {
            mFragmentList.add(new NoticeFragment(mTypeList.get(i).id));

        }
        FragmentManager fm = getSupportFragmentManager();
        // One page is kept alive on each side of the current one, and with two tabs this keeps
        // both fragments in memory.
        mViewPager.setOffscreenPageLimit(1);
        viewPagerAdapter = new ViewPagerAdapter(fm, mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Every selection calls initData on the chosen fragment, so switching back to a
                // tab calls it again.
                BaseFragment baseFragment = mFragmentList.get(position);
                if (baseFragment != null) {
                    baseFragment.initData();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab strip's highlight and underline follow the pager's scrolling and page changes.
        ViewPagerHelper.bind(mIndicator, mViewPager);
        // pageSelect is 0 here. An intent extra "type" of 1 then moves the pager to the second
        // tab, while any other value, or a missing extra (default 0), leaves the first tab.
        mViewPager.setCurrentItem(pageSelect);
        if(getIntent().getIntExtra("type", 0)==1){
            mViewPager.setCurrentItem(1);
        }

    }
    @OnClick({ R.id.img_back})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
