/*
 * Hosts four tab fragments in a pager that cannot be swiped, so pages change only through the
 * tab-bar clicks, which call initBtn. initBtn moves the pager, resets every icon and label to the
 * unselected look, highlights the chosen tab and plays a spring scale animation on it. The page
 * listener calls initData on the selected fragment, sets the status-bar mode and calls initBtn
 * again. A "JSON" extra on the launching intent or on a later intent is parsed by msgLaunchApp to
 * open a detail, to-do or schedule screen. EventBus handlers, registered in initMain and removed
 * in onDestroy, react to update, network-error and logout events.
 */
package com.drametor.zzoa.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringSystem;
import com.hjq.toast.ToastUtils;
import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.event.LoginOutEvent;
import com.drametor.common.event.NetworkErrorEvent;
import com.drametor.common.event.UpdateEvent;
import com.drametor.common.utils.KVUtils;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.schedule.ScheduleInfoActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.activity.fragment.AddressBookFragment;
import com.drametor.zzoa.activity.fragment.IndexFragment;
import com.drametor.zzoa.activity.fragment.MyFragment;
import com.drametor.zzoa.activity.fragment.StagingFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.utils.LoginUtils;
import com.drametor.zzoa.viewpage.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    /**
     * Each tab has an icon and a label; tab index 0 is message, 1 address book, 2 staging and 3
     * my, matching the fragment order in initFragment and the cases in initBtn.
     */
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.img_staging)
    ImageView imgStaging;
    @BindView(R.id.tv_staging)
    TextView tvStaging;
    @BindView(R.id.img_address_book)
    ImageView imgAddressBook;
    @BindView(R.id.tv_address_book)
    TextView tvAddressBook;
    @BindView(R.id.img_my)
    ImageView imgMy;
    @BindView(R.id.tv_my)
    TextView tvMy;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    /**
     * View whose visibility ShowMessageDiem switches.
     */
    @BindView(R.id.view_staging)
    View view_staging;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Time of the last back press that only showed the exit toast; it starts at 0, so the first
     * press always takes the toast branch.
     */
    private long mLastClickBackTime;

    /**
     * List position equals pager page and tab index, so the order of adds in initFragment fixes
     * which tab shows which fragment.
     */
    private List<BaseFragment> mFragmentList;
    /**
     * Static reference assigned in initMain, holding the most recently initialized MainActivity;
     * CloseActivity finishes that object rather than this.
     */
    public static MainActivity instance;
    /**
     * Key 0 shows the view; any other value hides it with GONE, so it also stops taking layout
     * space.
     */
    public void ShowMessageDiem(int Key){
        if (Key==0){
            view_staging.setVisibility(View.VISIBLE);
        }else{
            view_staging.setVisibility(View.GONE);
        }
    }

    /**
     * Finishes whichever activity instance points to; calling it before any initMain has run would
     * dereference null.
     */
    public void CloseActivity() {
        instance.finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Last "JSON" extra read from the launching intent or from onNewIntent; null when the extra is
     * absent.
     */
    private String mLaunchJson;

    /**
     * Views must be bound before initFragment touches the pager, and initFragment must set the
     * adapter before initBtn(0) selects page 0. The launch JSON is handled before the notification
     * permission check runs.
     */
    @Override
    protected void initMain() {
        // Non-translucent mode matches what onPageSelected uses for page 0.
        StatusBarUtil.setTranslucentStatus(this, false);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the @Subscribe handlers below only fire while
        // registered.
        EventBus.getDefault().register(this);
        initFragment();
        instance = this;
        initBtn(0);
        LoginUtils.isLogin();
        mLaunchJson = getIntent().getStringExtra("JSON");
        msgLaunchApp(mLaunchJson);
        checkNotificationPermission();
    }

    /**
     * Only acts when notifications are disabled for this app: the left button just hides the
     * dialog, the right one opens the system app-details settings page and then hides the dialog.
     */
    public void checkNotificationPermission() {
        if (!NotificationManagerCompat.from(mContext).areNotificationsEnabled()) {
            mDialogView.modeTouchHide(false);
            mDialogView.showText("重要提示", "智造OA需要您的通知权限，来开启通知服务。", "取消", "去开启", new DialogView.OnDialogClickListener() {
                @Override
                public void onLeftClick() {
                    mDialogView.hide();
                }

                @Override
                public void onRightClick() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The "package" scheme URI with this app's package name tells the settings
                    // screen which app's details to show.
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    mDialogView.hide();
                }
            });
        }
    }

    /**
     * Does nothing for any value StringUtil.ifNull reports as null. "type" and "id" are read as
     * Integer and unboxed, so both must be present for the branches that use them. Example:
     * {"type":4,"id":7} opens ScheduleInfoActivity with id 7; {"type":3} opens NeedDealtActivity
     * without reading id; types other than 1 to 4 are ignored.
     */
    private void msgLaunchApp(String json) {
        if (!StringUtil.ifNull(json)) {
            JSONObject object = JSON.parseObject(json);
            switch (object.getInteger("type")) {
                case 1:
                case 2:
                    startExamineApprove(object.getInteger("id"), object.getInteger("type"));
                    break;
                case 3:
                    startNeedDealt();
                    break;
                case 4:
                    startScheduleInfo(object.getInteger("id"));
                    break;
            }
        }
    }

    private void startExamineApprove(int id, int type) {
        //{"type":1,"id":1} {"type":2,"id":1}
        Intent intent = new Intent(mContext, AllDetailsActivity.class);
        // Type 2 adds projectType 1 while type 1 sends only the id, so the two cases differ only
        // by the presence of projectType.
        if (type == 2) {
            intent.putExtra("projectType", 1);
        }
        intent.putExtra("id", id);
        // CLEAR_TOP removes activities above an existing instance of the target in the task; all
        // three launch helpers set the same two flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startNeedDealt() {
        Intent intent = new Intent(mContext, NeedDealtActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void startScheduleInfo(int id) {
        Intent intent = new Intent(mContext, ScheduleInfoActivity.class);
        intent.putExtra("id", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Handles a JSON extra arriving at an already running instance the same way as at launch;
     * getIntent() is not replaced, only the new intent is read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mLaunchJson = intent.getStringExtra("JSON");
        msgLaunchApp(mLaunchJson);
    }

    /**
     * Example: position 2 shows page 2 (StagingFragment), marks imgStaging selected, colors
     * tvStaging with color_main and the other three labels with color_66, then animates tab 2. A
     * position outside 0 to 3 leaves every tab unselected and animates nothing.
     */
    private void initBtn(int position) {
        viewPager.setCurrentItem(position, false);
        int selectTextColor = getResources().getColor(R.color.color_main);
        int noSelectTextColor = getResources().getColor(R.color.color_66);
        // All four are reset first so only the chosen tab stays highlighted after the switch.
        imgMessage.setSelected(false);
        imgStaging.setSelected(false);
        imgAddressBook.setSelected(false);
        imgMy.setSelected(false);
        tvStaging.setTextColor(noSelectTextColor);
        tvMessage.setTextColor(noSelectTextColor);
        tvAddressBook.setTextColor(noSelectTextColor);
        tvMy.setTextColor(noSelectTextColor);
        switch (position) {
            case 0:
                imgMessage.setSelected(true);
                tvMessage.setTextColor(selectTextColor);
                break;
            case 1:
                imgAddressBook.setSelected(true);
                tvAddressBook.setTextColor(selectTextColor);
                break;
            case 2:
                imgStaging.setSelected(true);
                tvStaging.setTextColor(selectTextColor);
                break;
            case 3:
                imgMy.setSelected(true);
                tvMy.setTextColor(selectTextColor);
                break;
        }
        // The animation runs on every call, even when the chosen tab was already selected.
        onScaleAnimationBySpring(position);
    }


    /**
     * 通过Rebound弹簧实现伸缩动画
     */
    private void onScaleAnimationBySpring(int key) {

        // A new spring system and spring are made on each call; the value moves from 0.8 to the
        // end value 1, so the tab grows from 80% to full size, and with tension 100 and friction 5
        // it can overshoot 1 and wobble before settling.
        SpringSystem system = SpringSystem.create();
        Spring spring = system.createSpring();
        ///设置给定的初值
        spring.setCurrentValue(0.8f);
        //设置摩擦值和张力值，主要是为了控制动画执行的快慢
        spring.setSpringConfig(new SpringConfig(100, 5));
        spring.addListener(new SimpleSpringListener() {
            @Override
            public void onSpringUpdate(Spring spring) {
                super.onSpringUpdate(spring);
                // Only the tab named by key is scaled; the other tabs are not touched here.
                float mCurrentValue = (float) spring.getCurrentValue();
                // The icon and the label are scaled on both axes.
                switch (key) {
                    case 0:
                        imgMessage.setScaleX(mCurrentValue);
                        imgMessage.setScaleY(mCurrentValue);
                        tvMessage.setScaleX(mCurrentValue);
                        tvMessage.setScaleY(mCurrentValue);
                        break;
                    case 1:
                        imgAddressBook.setScaleX(mCurrentValue);
                        imgAddressBook.setScaleY(mCurrentValue);
                        tvAddressBook.setScaleX(mCurrentValue);
                        tvAddressBook.setScaleY(mCurrentValue);
                        break;
                    case 2:
                        imgStaging.setScaleX(mCurrentValue);
                        imgStaging.setScaleY(mCurrentValue);
                        tvStaging.setScaleX(mCurrentValue);
                        tvStaging.setScaleY(mCurrentValue);
                        break;
                    case 3:
                        imgMy.setScaleX(mCurrentValue);
                        imgMy.setScaleY(mCurrentValue);
                        tvMy.setScaleX(mCurrentValue);
                        tvMy.setScaleY(mCurrentValue);
                        break;
                }


            }
        });
        //设置给定参数的终值
        spring.setEndValue(1);
    }

    /**
     * Fragment order here defines tab indexes 0 to 3. An offscreen limit of 4 covers the other
     * three pages, so all four stay loaded while switching tabs.
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new IndexFragment());
        mFragmentList.add(new AddressBookFragment());
        mFragmentList.add(new StagingFragment());
        mFragmentList.add(new MyFragment());
        FragmentManager fragmentManager = getSupportFragmentManager();
        viewPagerAdapter = new ViewPagerAdapter(fragmentManager, mFragmentList);
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(viewPagerAdapter);
        //禁止滑动
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // initData is called on every selection of a page, not only the first.
                BaseFragment fragment = mFragmentList.get(i);
                if (fragment != null) {
                    fragment.initData();
                }
                // Pages 2 and 3 use the fully translucent status bar, pages 0 and 1 the
                // non-translucent one.
                switch (i) {
                    case 2:// 职员工作台
                    case 3:// 我的
                        StatusBarUtil.setTranslucentStatus(MainActivity.this, true);
                        break;
                    default:
                        StatusBarUtil.setTranslucentStatus(MainActivity.this, false);
                        break;
                }
                // Keeps the tab bar in sync with the page that was just selected.
                initBtn(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Shows a dialog with a single close label; onRightClick ends the whole process with
     * System.exit(0), while onLeftClick does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(UpdateEvent event) {
        mDialogView.modeTouchHide(false);
        mDialogView.showText("智造OA有新版本更新，关闭应用重新打开", null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                System.exit(0);
            }
        });
    }

    @OnClick({R.id.ll_message, R.id.ll_address_book, R.id.ll_staging, R.id.ll_my})
    public void onClick(View view) {
        // Each click goes through initBtn, which moves the pager; the page listener then runs for
        // the newly selected page.
        switch (view.getId()) {
            case R.id.ll_address_book:
                initBtn(1);
                break;
            case R.id.ll_message:
                initBtn(0);
                break;
            case R.id.ll_my:
                initBtn(3);
                break;
            case R.id.ll_staging:
                initBtn(2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void location(NetworkErrorEvent location) {
        // Shows the network-failure string on any NetworkErrorEvent.
        ToastUtils.show(R.string.load_fail_network);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginErrorEvent(LoginOutEvent loginError) {
        // Removes the four session keys that login writes; companyifo and departmentInfo, also
        // written in RegisterActivity, stay. Type 0 keeps this screen and returns to tab 0; any
        // other type finishes it and opens LoginActivity.
        KVUtils.get().remove("userInfo");
        KVUtils.get().remove("token");
        KVUtils.get().remove("mobile");
        KVUtils.get().remove("userId");
        if (loginError.getType() == 0) {
            initBtn(0);
        } else {
            finish();
            startActivity2(LoginActivity.class, null);
        }
    }


    @Override
    public void onBackPressed() {
        // 两次点击按钮之间的点击间隔不能少于 2000 毫秒
        if (System.currentTimeMillis() - mLastClickBackTime > 2000) {
            mLastClickBackTime = System.currentTimeMillis();
            ToastUtils.show(R.string.main_click_next_exit);
        } else {
            super.onBackPressed();
        }
    }
}
