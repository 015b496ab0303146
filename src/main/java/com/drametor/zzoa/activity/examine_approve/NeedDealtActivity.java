/*
 * Shows three approval-record pages in a view pager, switched by three title tabs and filtered by
 * a search box. initMain binds the views, builds the pages, selects the first tab, shows a loading
 * dialog and wires up the search box. initFragment creates the pages in a fixed order, and
 * getFragmetn relies on that order when it casts the current page to its concrete type. Tab clicks
 * go through initLayout, which clears the search text, moves the pager and restyles the tabs. A
 * page change then calls getFragmetn with an empty string, while the keyboard's search action
 * calls it with the typed text.
 */
package com.drametor.zzoa.activity.examine_approve;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.base.api.base.BasePresenter;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.base.BaseFragment;
import com.drametor.zzoa.activity.examine_approve.fragment.CopyDeliverMyFragment;
import com.drametor.zzoa.activity.examine_approve.fragment.MyApproveFragment;
import com.drametor.zzoa.activity.examine_approve.fragment.MySubmitFragment;
import com.drametor.zzoa.adapter.ViewPagerAdapter;
import com.drametor.zzoa.viewpage.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * @ 待办事项
 */
public class NeedDealtActivity extends BaseActivity  {

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_myNeed)
    TextView tv_myNeed;
    @BindView(R.id.tv_myTijiao)
    TextView tv_myTijiao;
    @BindView(R.id.tv_myChaosong)
    TextView tv_myChaosong;
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.view_edittext_bg)
    View view_edittext_bg;


    /**
     * Adapter over mFragmentList; getFragmetn asks it for the page at the pager's current index.
     */
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Page order is fixed: index 0 is MyApproveFragment, 1 is MySubmitFragment, 2 is
     * CopyDeliverMyFragment.
     */
    private List<BaseFragment> mFragmentList;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_dealt;
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setStatusColor(this,R.color.color_main,false);
        // Must come before every view access below, because the bound fields stay null until this
        // call.
        ButterKnife.bind(this);
        rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        tv_title.setText("审批记录");
        tv_title.setTextColor(ViewUtil.getColor(mContext,R.color.white));
        img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
        // The pager needs its adapter before initLayout(0) calls setCurrentItem on it.
        initFragment();
        initLayout(0);
        // Nothing in this class closes the dialog except the public HideDialog, so it stays up
        // until some caller invokes that or hideLoading.
        showLoadingDialog();
        initSearch();
    }

    /**
     * Public hook that closes the loading dialog opened in initMain.
     */
    public void HideDialog(){
        hideLoading();
    }
    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter.
        return null;
    }

    private void initSearch() {
        edit_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString().length();
            }
        });

        // The highlight background is visible only while the search box has focus.
        edit_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if(b){
                    view_edittext_bg.setVisibility(View.VISIBLE);
                }else{
                    view_edittext_bg.setVisibility(View.GONE);
                }
            }
        });

        edit_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; returning false for any other
                // action lets the default handling run.
                if (i==EditorInfo.IME_ACTION_SEARCH){
                    // Focus is dropped and the keyboard dismissed before the current page reloads
                    // with the typed text.
                    ClearFocus();
                    getFragmetn(textView.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Passes the search string to the page now shown in the pager. The cast in each case depends
     * on the order set in initFragment; reordering that list makes these casts throw
     * ClassCastException. An index outside 0 to 2 does nothing.
     */
    private void getFragmetn(String news){
        int index=viewPager.getCurrentItem();
        switch (index){
            case 0:
                MyApproveFragment fragment_approve=(MyApproveFragment)viewPagerAdapter.getItem(index);
                if(fragment_approve!=null){
                    fragment_approve.setRefresh(news);
                }
                break;
            case 1:
                MySubmitFragment fragment_submit=(MySubmitFragment)viewPagerAdapter.getItem(index);
                if(fragment_submit !=null){
                    fragment_submit.setRefresh(news);
                }
                break;
            case 2:
                CopyDeliverMyFragment fragment_deliver=(CopyDeliverMyFragment)viewPagerAdapter.getItem(index);
                if(fragment_deliver!=null){
                    fragment_deliver.setRefresh(news);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 软键盘失去焦点
     */
    private void ClearFocus(){
        // Hidden directly as well as through the focus listener, so the background also goes away
        // when the box had no focus to lose.
        view_edittext_bg.setVisibility(View.GONE);
        edit_search.clearFocus();
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit_search.getWindowToken(), 0);
    }



    @OnClick({R.id.img_back, R.id.tv_myNeed, R.id.tv_myTijiao, R.id.tv_myChaosong})
    public void OnClick(View view) {
        // The three tabs map to page indexes 0, 1 and 2; img_back closes the screen.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_myNeed:
                initLayout(0);
                break;
            case R.id.tv_myTijiao:
                initLayout(1);
                break;
            case R.id.tv_myChaosong:
                initLayout(2);
                break;
        }
    }


    /**
     * Clears the search text so the newly chosen page starts unfiltered, moves the pager without
     * animation, resets all three tabs to a main-color background with white text, and then marks
     * only the selected tab with an image background and main-color text. For example, index 1
     * gives tv_myTijiao the ic_need_dealt_c image while the other two tabs stay plain. An index
     * other than 0, 1 or 2 leaves all three tabs plain.
     */
    public void initLayout(int index) {
        edit_search.setText("");
        // When this changes the page, the listener set in initFragment calls getFragmetn with an
        // empty string for the new page.
        viewPager.setCurrentItem(index,false);
        tv_myNeed.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        tv_myTijiao.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
        tv_myChaosong.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));

        tv_myNeed.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_myTijiao.setTextColor(ViewUtil.getColor(mContext, R.color.white));
        tv_myChaosong.setTextColor(ViewUtil.getColor(mContext, R.color.white));

        switch (index) {
            case 0:
                tv_myNeed.setBackgroundResource(R.mipmap.ic_need_dealt_l);
                tv_myNeed.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
            case 1:
                tv_myTijiao.setBackgroundResource(R.mipmap.ic_need_dealt_c);
                tv_myTijiao.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
            case 2:
                tv_myChaosong.setBackgroundResource(R.mipmap.ic_need_dealt_r);
                tv_myChaosong.setTextColor(ViewUtil.getColor(mContext, R.color.color_main));
                break;
        }
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new MyApproveFragment());/*我审批*/
        mFragmentList.add(new MySubmitFragment());/*我提交*/
        mFragmentList.add(new CopyDeliverMyFragment());/*抄送给我*/
        FragmentManager fm = getSupportFragmentManager();
        viewPagerAdapter = new ViewPagerAdapter(fm, mFragmentList);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit of 2 on either side of any of the three pages covers all of them, so every page
        // stays created as the tabs change.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Each page change refreshes the new page with no search text, which matches the
                // search box cleared by initLayout.
                getFragmetn("");
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

}
