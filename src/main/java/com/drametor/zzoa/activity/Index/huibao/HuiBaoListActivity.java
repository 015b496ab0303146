package com.drametor.zzoa.activity.Index.huibao;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.DpUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.huibao.presenter.HuiBaoListPresenter;
import com.drametor.zzoa.activity.Index.huibao.view.HuiBaoListView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts three HuiBaoItemFragment pages, one per title id 0, 1 and 2, all for one type. Changing
 * the type rebuilds all three pages.
 */
public class HuiBaoListActivity extends BaseActivity<HuiBaoListPresenter> implements HuiBaoListView {

    @BindView(R.id.rl_read)
    RelativeLayout rl_read;
    @BindView(R.id.tv_allRead)
    TextView tv_allRead;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_shou)
    TextView tv_shou;
    @BindView(R.id.tv_tijiao)
    TextView tv_tijiao;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.view_layout)
    View view_layout;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.view_reddime1)
    View view_reddime1;
    @BindView(R.id.view_reddime2)
    View view_reddime2;
    @BindView(R.id.view_reddime3)
    View view_reddime3;


    private List<BaseFragment> mFragmentList;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * The screen opens on type 2.
     */
    private int mType = 2;//1 已提交 2 已收到
    private int mTitleId = 0;
    private boolean isFirst = false;

    @Override
    protected HuiBaoListPresenter createPresenter() {
        return new HuiBaoListPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hui_bao_list;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.color_main, false);
        ButterKnife.bind(this);
        initFragment();
        initLayout(0);
        mViewPager.setCurrentItem(mTitleId);
    }

    @OnClick({R.id.tv_shou, R.id.tv_tijiao, R.id.img_back, R.id.rl_all, R.id.rl_day, R.id.rl_week, R.id.tv_allRead})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shou:
                // Tapping the type already shown does nothing, so the pages are not rebuilt
                // needlessly.
                if (mType == 2)
                    return;
                initType(2);
                break;
            case R.id.tv_tijiao:
                if (mType == 1)
                    return;
                initType(1);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_all:
                // A tap on the current tab is ignored. For other tabs, setCurrentItem triggers
                // onPageSelected, which moves the indicator and reloads that page.
                if (mTitleId == 0) return;
                mTitleId = 0;
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_day:
                if (mTitleId == 1) return;
                mTitleId = 1;
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_week:
                if (mTitleId == 2) return;
                mTitleId = 2;
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_allRead:
                mDialogView.showText("是否全部已读", "取消", "确定", new DialogView.OnDialogClickListener() {
                    @Override
                    public void onLeftClick() {
                        mDialogView.hide();
                    }

                    @Override
                    public void onRightClick() {
                        mDialogView.hide();
                        // Marks items read for the whole current type. getSuccess then reloads
                        // only the visible title's page.
                        mPresenter.updateReadStatus(mType);
                    }
                });
                break;
        }
    }

    /**
     * pos is a title id from 0 to 2; any other value is ignored.
     */
    public void setClose(int pos) {
        switch (pos) {
            case 0:
                view_reddime1.setVisibility(View.GONE);
                break;
            case 1:
                view_reddime2.setVisibility(View.GONE);
                break;
            case 2:
                view_reddime3.setVisibility(View.GONE);
                break;
        }
    }

    public void setShow(int pos) {
        switch (pos) {
            case 0:
                view_reddime1.setVisibility(View.VISIBLE);
                break;
            case 1:
                view_reddime2.setVisibility(View.VISIBLE);
                break;
            case 2:
                view_reddime3.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * All three pages load because none is destroyed, but only the visible title's count reaches
     * tv_num.
     */
    public void setTvNum(int num, int titleItem) {
        if (mTitleId == titleItem)
            tv_num.setText("共" + num + "条");
    }

    /**
     * As with setTvNum, callbacks from pages that are not visible are ignored.
     */
    public void setLayout(int titleItem, boolean b) {
        if (mTitleId == titleItem)
            if (b) {
                tv_allRead.setVisibility(View.VISIBLE);
            } else tv_allRead.setVisibility(View.GONE);
    }

    /**
     * This relies on list index equal to title id, which initFragment and initType both keep.
     */
    @Override
    public void getSuccess() {
        ((HuiBaoItemFragment) mFragmentList.get(mTitleId)).setRefresh();
    }

    private void initType(int type) {
        mType = type;
        tv_shou.setTextColor(ViewUtil.getColor(mContext, R.color.color_6798));
        tv_tijiao.setTextColor(ViewUtil.getColor(mContext, R.color.color_6798));
        switch (type) {
            case 1:
                tv_tijiao.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                break;
            case 2:
                tv_shou.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                break;
        }
        // commitNow removes the old type's fragments at once, before the list is cleared and the
        // adapter is told it changed.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mFragmentList.size() > 0) {
            for (Fragment fragment : mFragmentList)
                ft.remove(fragment);
            ft.commitNow();
            mFragmentList.clear();
            viewPagerAdapter.notifyDataSetChanged();
        }
        // Fragments are added in title order, so index always equals title id.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HuiBaoItemFragment(mType, 0));
        mFragmentList.add(new HuiBaoItemFragment(mType, 1));
        mFragmentList.add(new HuiBaoItemFragment(mType, 2));
        viewPagerAdapter.setPagerItems(mFragmentList);
        viewPagerAdapter.notifyDataSetChanged();
    }

    // moves the indicator under the selected tab and highlights its title
    private void initLayout(int position) {
        tv_all.setTextColor(ViewUtil.getColor(mContext, R.color.color_66));
        tv_day.setTextColor(ViewUtil.getColor(mContext, R.color.color_66));
        tv_week.setTextColor(ViewUtil.getColor(mContext, R.color.color_66));
        if (position == 0) {
            // Left margin is half of what is left of one third of the screen after 32dp, plus one
            // third per earlier tab. For example, a 1080px screen at density 3 gives (360 - 96) /
            // 2 = 132px for tab 0, 492px for tab 1 and 852px for tab 2.
            int mWidth = ((ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 3) - DpUtil.dp2px(mContext, 32)) / 2;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_layout.getLayoutParams();
            layoutParams.setMargins(mWidth, 0, 0, 0);
            view_layout.setLayoutParams(layoutParams);
            tv_all.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
        } else if (position == 1) {
            int mWidth = ((ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 3) - DpUtil.dp2px(mContext, 32)) / 2 +
                    (ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 3);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_layout.getLayoutParams();
            layoutParams.setMargins(mWidth, 0, 0, 0);
            view_layout.setLayoutParams(layoutParams);
            tv_day.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
        } else if (position == 2) {
            int mWidth = ((ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 3) - DpUtil.dp2px(mContext, 32)) / 2 +
                    (ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 3 * 2);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_layout.getLayoutParams();
            layoutParams.setMargins(mWidth, 0, 0, 0);
            view_layout.setLayoutParams(layoutParams);
            tv_week.setTextColor(ViewUtil.getColor(mContext, R.color.color_33));
        }
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HuiBaoItemFragment(mType, 0));
        mFragmentList.add(new HuiBaoItemFragment(mType, 1));
        mFragmentList.add(new HuiBaoItemFragment(mType, 2));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // A limit of 3 keeps all three pages alive, so none is recreated and each page's initView
        // runs only once.
        mViewPager.setOffscreenPageLimit(3);
        viewPagerAdapter = new ViewPagerAdapter(supportFragmentManager, mFragmentList);
        mViewPager.setAdapter(viewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // mTitleId is updated first, so the reloaded page's callbacks pass the title
                // checks in setTvNum and setLayout. Every page switch reloads page 1.
                mTitleId = position;
                initLayout(position);
                HuiBaoItemFragment fragment = (HuiBaoItemFragment) mFragmentList.get(position);
                if (fragment != null)
                    fragment.setRefresh();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        isFirst = true;
    }
}
