/*
 * Hosts the attendance clock-in screen: a two-page pager with a clock-in fragment and a statistics
 * fragment, switched by two bottom tabs with swiping turned off. Startup runs in a fixed order.
 * initMain asks for precise location, a full grant leads to the privacy-consent check in
 * initDialog, and only once consent is stored under the YSXY key are the pages built and the first
 * tab selected. A denial shows a prompt that either closes the screen or opens permission
 * settings, and onActivityResult picks the sequence up again once the grant appears.
 */
package com.drametor.zzoa.activity.Staging.daka;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.daka.fragment.DakaFragment;
import com.drametor.zzoa.activity.Staging.daka.fragment.DakeTongJiFragment;
import com.drametor.zzoa.activity.Staging.dialog.YinSiDialog;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.viewpage.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 考勤打卡 -- 打卡页面
 */
public class DaKaActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.ll_daka)
    LinearLayout ll_daka;
    @BindView(R.id.img_daka)
    ImageView img_daka;
    @BindView(R.id.tv_daka)
    TextView tv_daka;

    @BindView(R.id.ll_daka_tongji)
    LinearLayout ll_daka_tongji;
    @BindView(R.id.img_daka_tongji)
    ImageView img_daka_tongji;
    @BindView(R.id.tv_daka_tongji)
    TextView tv_daka_tongji;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    private List<BaseFragment> mFragmentList;
    private ViewPagerAdapter viewPagerAdapter;

    /**
     * Role id read from the launching Intent (0 when the extra is absent) and handed only to the
     * statistics fragment.
     */
    private int roleId;

    protected int getLayoutId() {
        return R.layout.activity_da_ka;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this, R.color.white, true);
        // Fills the @BindView fields; every view access below, starting with rl_title, depends on
        // this having run first.
        ButterKnife.bind(this);

        rl_title.setBackgroundResource(R.color.white);
        tv_title.setText("考勤打卡");
        roleId = getIntent().getIntExtra("roleId", 0);
        // Pages are not created here: mFragmentList and viewPagerAdapter stay null until location
        // is granted and privacy consent is given.
        Storage_permissions();
    }


    /**
     * Shows the privacy dialog only while consent has not been stored as true under YSXY; once
     * stored, later runs go straight to building the pages.
     */
    private void initDialog() {
        if (!KVUtils.get().getBoolean("YSXY")) {
            YinSiDialog yinSiDialog = new YinSiDialog(mContext);
            yinSiDialog.setOnclickItemListener(new YinSiDialog.OnclickItemListener() {
                @Override
                public void onItemClick(int i) {
                    // Choice 1 counts as refusal and closes the screen without storing anything,
                    // so the dialog comes back next time; any other choice stores consent and then
                    // builds the pages.
                    if (i == 1) {
                        yinSiDialog.dismiss();
                        finish();
                    } else {
                        yinSiDialog.dismiss();
                        KVUtils.get().putBoolean("YSXY", true);
                        initFragment();
                        initBtn(0);
                    }
                }
            });
            yinSiDialog.show();
        } else {
            initFragment();
            initBtn(0);
        }

    }

    /**
     * Selects a tab. It switches the pager without animation, resets both tabs to the grey
     * color_66 look, then highlights the chosen one in color_main and bounces it. Index 0 is
     * clock-in and 1 is statistics; any other value leaves both tabs unhighlighted.
     */
    private void initBtn(int index) {
        // When the index differs from the current page this fires onPageSelected, which calls
        // initBtn again with the same index; that second setCurrentItem does not change the page,
        // so the round trip ends there.
        viewPager.setCurrentItem(index, false);
        int mainColor = getResources().getColor(R.color.color_main);
        int color_66 = getResources().getColor(R.color.color_66);

        img_daka.setSelected(false);
        img_daka_tongji.setSelected(false);
        tv_daka.setTextColor(color_66);
        tv_daka_tongji.setTextColor(color_66);
        switch (index) {
            case 0:
                img_daka.setSelected(true);
                tv_daka.setTextColor(mainColor);
                break;
            case 1:
                img_daka_tongji.setSelected(true);
                tv_daka_tongji.setTextColor(mainColor);
                break;
        }
        onScaleAnimationBySpring(index);
    }


    /**
     * Runs a one-off spring on the scale of the chosen tab's icon and label, from 0.8 up to 1;
     * each call makes its own SpringSystem and spring.
     */
    private void onScaleAnimationBySpring(final int index) {
        Spring mSpring = SpringSystem.create().createSpring();
        mSpring.setCurrentValue(0.8f);
        // Tension 100 with friction 5 is far below critical damping (about 20 for this tension),
        // so the scale overshoots 1 and oscillates before settling, which gives the bounce.
        mSpring.setSpringConfig(new SpringConfig(100, 5));
        mSpring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                float value = (float) spring.getCurrentValue();
                switch (index) {
                    case 0:
                        img_daka.setScaleX(value);
                        img_daka.setScaleY(value);
                        tv_daka.setScaleX(value);
                        tv_daka.setScaleY(value);
                        break;
                    case 1:
                        img_daka_tongji.setScaleX(value);
                        img_daka_tongji.setScaleY(value);
                        tv_daka_tongji.setScaleX(value);
                        tv_daka_tongji.setScaleY(value);
                        break;
                }

            }
        });


        // Setting the end value after the listener is attached starts the motion, so every update
        // from 0.8 upward reaches the views.
        mSpring.setEndValue(1f);
    }


    /**
     * Builds the two pages in a fixed order: clock-in at 0, statistics at 1. The casts in
     * onPageSelected and onActivityResult rely on this order.
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DakaFragment());
        mFragmentList.add(new DakeTongJiFragment(roleId));

        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setNoScroll(true);// 禁止viewpager滑动
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {


                // Whichever page becomes selected reloads its data through initData.
                BaseFragment mFragment = mFragmentList.get(i);
                if (mFragment != null) {
                    mFragment.initData();
                }


                // Page 0 gets a white title bar with dark title text, back-arrow tint and status
                // bar icons; any other page gets color_main with white text and tint.
                if (i == 0) {
                    StatusBarUtil.setStatusColor(DaKaActivity.this, R.color.white, true);
                    tv_title.setText("考勤打卡");
                    rl_title.setBackgroundResource(R.color.white);
                    tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.text_title));

                    img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.text_title)));
                } else {
                    StatusBarUtil.setStatusColor(DaKaActivity.this, R.color.color_main, false);
                    tv_title.setText("统计");
                    rl_title.setBackgroundResource(R.color.color_main);
                    tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
                    img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));

                    // The statistics page also redoes its layout on every selection.
                    DakeTongJiFragment dakeTongJiFragment = (DakeTongJiFragment) viewPagerAdapter.getItem(1);
                    dakeTongJiFragment.initLayout();

                }
                // Keeps the tab highlight in step with the page that was selected.
                initBtn(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }


    /**
     * Tab taps go through initBtn, which also moves the pager; the back arrow closes the screen.
     */
    @OnClick({R.id.ll_daka, R.id.ll_daka_tongji, R.id.img_back})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_daka:
                initBtn(0);
                break;
            case R.id.ll_daka_tongji:
                initBtn(1);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }


    /**
     * Requests precise location. Only a full grant moves on to the privacy step; a partial grant
     * goes no further.
     */
    private void Storage_permissions() {
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION") // 精确位置
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            initDialog();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            DialogView();
                        } else {
                            DialogView();
                        }
                    }
                });
    }


    /**
     * Prompt explaining that clock-in needs location. The left button closes the screen; the right
     * one opens the permission settings, and the return from there arrives in onActivityResult.
     */
    private void DialogView() {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("重要提示", "智造OA需要您的位置授权，来开启打卡功能。", "取消", "去开启", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
                mDialogView.hide();
                finish();
            }

            @Override
            public void onRightClick() {
                XXPermissions.startPermissionActivity(mContext, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from permission settings: if location is now granted, the prompt is closed and the
        // privacy step follows; otherwise the prompt stays up.
        if (requestCode == XXPermissions.REQUEST_CODE) {
            if (XXPermissions.isGranted(mContext, "android.permission.ACCESS_FINE_LOCATION")) {
                mDialogView.hide();
                initDialog();
            }
        } else {
            // Request code 1002 with an OK result and non-null data is passed on to the clock-in
            // fragment at page 0.
            if (requestCode == 1002) {
                if (resultCode == RESULT_OK && data != null) {
                    DakaFragment dakaFragment = (DakaFragment) viewPagerAdapter.getItem(0);
                    dakaFragment.onActivityResult(requestCode, resultCode, data);
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        // While the prompt is showing, back presses are ignored, so the user has to pick one of
        // its buttons.
        if (mDialogView.ifShow()) {

        } else {
            super.onBackPressed();
        }
    }
}
