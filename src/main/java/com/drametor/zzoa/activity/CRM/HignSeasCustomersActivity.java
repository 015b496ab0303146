/*
 * Shows the public-pool customer list as four tabs, "全部", "可报备", "报备中" and "已签约", each a
 * HignSeasCustomersFragment built with its tab index and paged in a ViewPager linked to a
 * MagicIndicator. The search box forwards its text to the visible tab's fragment through
 * UpdateRefresh on every edit, on the keyboard search action, and again whenever another page is
 * selected. initMain must fill mTypeList before initIndicator and initViewPager, since both read
 * it, and UpdateData depends on the adapter that initViewPager creates. The activity itself has no
 * presenter; "录入客户" opens CRMCustomerInputActivity in type 1 mode.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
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
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.ScreenDimenUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.fragment.HignSeasCustomersFragment;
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
 * 公海客户页面
 */
public class HignSeasCustomersActivity extends BaseActivity {
   @BindView(R.id.rl_title)
   RelativeLayout rl_title;
   @BindView(R.id.tv_title)
   TextView tv_title;
   @BindView(R.id.img_back)
   ImageView img_back;
   @BindView(R.id.tv_right)
   TextView tv_right;
   private String mTitle;
   //viewpager对应的adapter
   private ViewPagerAdapter adapter;
   /**
    * Tab titles; a title's position is also the index its fragment is built with, so the order
    * here decides which page is which.
    */
   private List<String> mTypeList;
   //保存fragment
   private List<BaseFragment> mFragmentList;
   @BindView(R.id.indicator)
   MagicIndicator indicator;
   @BindView(R.id.view_pager)
   ViewPager viewPager;
   @BindView(R.id.et_search)
   EditText et_search;
   @BindView(R.id.view_edittext_bg)
   View view_edittext_bg;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_hign_seas_customers;
   }

   @Override
   protected void initMain() {
      StatusBarUtil.setStatusColor(this, R.color.color_main,false);
      ButterKnife.bind(this);
      rl_title.setBackgroundColor(ViewUtil.getColor(mContext, R.color.color_main));
      tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
      tv_right.setTextColor(ViewUtil.getColor(mContext, R.color.white));
      img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
      tv_title.setText("公海客户");
      tv_right.setVisibility(View.VISIBLE);
      tv_right.setText("录入客户");
      // Order gives indexes 0 to 3, used both for the tab labels and for the fragments.
      mTypeList = new ArrayList<>();
      mTypeList.add("全部");
      mTypeList.add("可报备");
      mTypeList.add("报备中");
      mTypeList.add("已签约");
      // The indicator is set up before the pager so ViewPagerHelper.bind at the end of
      // initViewPager finds a navigator already attached.
      initIndicator();
      initViewPager();
      initSearch();
   }

   private void initSearch() {
      //搜索输入框变化监听
      et_search.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

         }

         @Override
         public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

         }

         @Override
         public void afterTextChanged(Editable editable) {
            // Runs on every change, including clearing the box, so the visible tab is refreshed
            // with an empty query as soon as the text is erased.
            UpdateData(editable.toString());
         }
      });
      et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean b) {
            // view_edittext_bg is visible only while the box has focus; tapping it goes through
            // onClick to ClearFocus.
            if (b) {
               view_edittext_bg.setVisibility(View.VISIBLE);
            } else {
               view_edittext_bg.setVisibility(View.GONE);
            }
         }
      });
      et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
         @Override
         public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Only the search action is consumed (returns true); any other action returns false so
            // the default handling still happens.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
               //按搜索内容刷新
               UpdateData(textView.getText().toString());
               //清除焦点
               ClearFocus();
               return true;
            }
            return false;
         }
      });
   }

   /**
    * 更新当前页面所有数据
    */
   private void UpdateData(String value) {
      // Only the visible page is refreshed; other tabs get the current text when they are
      // selected. The cast holds because initViewPager fills the adapter with
      // HignSeasCustomersFragment only.
      HignSeasCustomersFragment fragment = (HignSeasCustomersFragment) adapter.getItem(viewPager.getCurrentItem());
      if (fragment != null) {
         fragment.UpdateRefresh(value);
      }
   }

   /**
    * 清除焦点
    */
   private void ClearFocus() {
      // Hides the overlay directly as well, in addition to what the focus listener does.
      view_edittext_bg.setVisibility(View.GONE);
      //清除搜索输入框焦点
      et_search.clearFocus();
      // Hides the keyboard using the search box's window token.
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
   }

   @OnClick({R.id.img_back, R.id.tv_right, R.id.view_edittext_bg})
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.img_back:
            finish();
            break;
         case R.id.tv_right:
            //录入客户
            Bundle bundle = new Bundle();
            bundle.putInt("type", 1);
            startActivity(CRMCustomerInputActivity.class, bundle);
            break;
         case R.id.view_edittext_bg:
            if (!ClickUtil.canClick()) {
               return;
            }
            //清除焦点
            ClearFocus();
            break;
         default:
            break;
      }
   }

   /**
    * 设置指示器
    */
   private void initIndicator() {
      int itemWidth;
      // Each tab gets a quarter of the screen width to match the four titles; on a 1080 px wide
      // screen every title is 270 px.
      itemWidth = ScreenDimenUtil.getInstance(mContext).getScreenWidth() / 4;
      CommonNavigator commonNavigator = new CommonNavigator(this);
      commonNavigator.setAdapter(new CommonNavigatorAdapter() {
         @Override
         public int getCount() {
            // Returns 0 before mTypeList exists, so no titles are built from a null list.
            return mTypeList == null ? 0 : mTypeList.size();
         }

         @Override
         public IPagerTitleView getTitleView(Context context, int index) {
            MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
            simplePagerTitleView.setNormalColor(ViewUtil.getColor(mContext, R.color.color_66));
            simplePagerTitleView.setSelectedColor(ViewUtil.getColor(mContext, R.color.color_33));
            simplePagerTitleView.setText(mTypeList.get(index));
            simplePagerTitleView.setWidth(itemWidth);
            simplePagerTitleView.setTextSize(14);
            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  //显示指定页面
                  viewPager.setCurrentItem(index);
               }
            });

            return simplePagerTitleView;
         }

         @Override
         public IPagerIndicator getIndicator(Context context) {
            // No indicator is drawn, so only the title colours show which tab is selected.
            return null;
         }
      });

      commonNavigator.setOnFocusChangeListener(new View.OnFocusChangeListener() {
         @Override
         public void onFocusChange(View view, boolean isFocus) {

         }
      });

      // Marks tab 0 as selected before the navigator is attached, matching the pager's first page.
      commonNavigator.onPageSelected(0);
      indicator.setNavigator(commonNavigator);
   }

   //创建ViewPager
   private void initViewPager() {
      mFragmentList = new ArrayList<>();
      // One fragment per title, built with its position, so fragment i lines up with
      // mTypeList.get(i).
      for (int i = 0; i < mTypeList.size(); i++) {
         mFragmentList.add(new HignSeasCustomersFragment(i));
      }
      FragmentManager supportFragmentManager = getSupportFragmentManager();
      //可以当作是从mFragmentList中取出数据显示模块，即fragment
      adapter = new ViewPagerAdapter(supportFragmentManager, mFragmentList);
      viewPager.setAdapter(adapter);
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int i, float v, int i1) {

         }

         @Override
         public void onPageSelected(int position) {
            //滑动时进行刷新数据
            UpdateData(et_search.getText().toString());
         }

         @Override
         public void onPageScrollStateChanged(int i) {

         }
      });
      //关联指示器和ViewPager在一起，滑动ViewPager的时候也联动指示器，当然也可以根据选中条目帮顶ViewPager
      ViewPagerHelper.bind(indicator, viewPager);
   }

   @Override
   protected BasePresenter createPresenter() {
      // No presenter: this activity makes no requests of its own.
      return null;
   }
}
