/*
 * Shows every project split by status, one AllEngineerFragment page per title in a swipeable
 * ViewPager under a MagicIndicator tab row. initMain reads roleId, creates five pages for statuses
 * 1 to 5, and builds equal-width titles with no underline. It keeps all pages in memory and
 * reloads a page's data each time that page is selected. The back button closes the screen.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.engineering.fragment.AllEngineerFragment;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.views.MyPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 全部工程: every project, one AllEngineerFragment page per status, in the order and with the names
 * AllEngineerAdapter gives statuses 1 to 5. Started by IntentUntils (type 30) with "roleId" and "id".
 */
public class ALlEngineeringActivity extends BaseActivity {
    /**
     * Position i in this array is shown for status i + 1, so the array order sets both the tab
     * order and the status each page queries.
     */
    private static final String[] TITLES = {"待审批", "已审批", "待打款", "已打款", "已完成"};
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private final List<BaseFragment> mFragmentList = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_engineering;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        tv_title.setText("全部工程");
        // roleId falls back to 0 when the extra is absent, and every page receives the same value.
        int roleId = getIntent().getIntExtra("roleId", 0);
        for (int i = 0; i < TITLES.length; i++) {
            // The index shifts to a 1-based status, so index 0 ("待审批") gets status 1 and index 4
            // ("已完成") gets status 5.
            mFragmentList.add(new AllEngineerFragment(i + 1, roleId));
        }
        // Splits the screen width evenly across the five tabs; for example, a 1080px-wide screen
        // gives 216px per title, so all titles fit without scrolling.
        int itemWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() / TITLES.length;
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                titleView.setNormalColor(ViewUtil.getColor(mContext, R.color.color_66));
                titleView.setSelectedColor(ViewUtil.getColor(mContext, R.color.color_33));
                titleView.setText(TITLES[index]);
                titleView.setWidth(itemWidth);
                titleView.setTextSize(14);
                // Tapping a title moves the pager to the same index; the pager's listener then
                // reloads that page.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline, so the selected tab is marked only by its
                // text color changing from color_66 to color_33.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // A limit of five, with five pages, keeps every page alive while the user swipes, so
        // reloading goes through onPageSelected rather than page recreation.
        viewPager.setOffscreenPageLimit(TITLES.length);
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reloads the page, as a project may have moved on since it was shown.
                mFragmentList.get(position).initData();
            }
        });
        // Without this binding the title row would not follow swipes on the pager.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @OnClick(R.id.img_back)
    public void onClick(View view) {
        finish();
    }
}
