/*
 * Shows the detail page of one CRM customer: the "id" intent extra is sent to
 * SigningDetailsPresenter, which answers through geetDataSuccess or getError. geetDataSuccess
 * fills the header fields, the status label, the two amounts and the contract list, and keeps the
 * model for the status tap. Tapping a contract item either previews an image in place or opens or
 * downloads a document. From the status row the user can go to CRMCustomerInputActivity, but only
 * while status is 1, and rl_look opens VisitRecordsActivity. Both exits set RESULT_OK and the data
 * is reloaded on every resume.
 */
package com.drametor.zzoa.activity.CRM;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.previewlibrary.GPreviewBuilder;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.ViewUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.adapter.SigningDetailsAdapter;
import com.drametor.zzoa.activity.CRM.model.SigningDetailsModel;
import com.drametor.zzoa.activity.CRM.presenter.SigningDetailsPresenter;
import com.drametor.zzoa.activity.CRM.view.SigningDetailsView;
import com.drametor.zzoa.activity.Index.model.ImageViewInfoModel;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.utils.FileDownLoadManager;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM客户主页
 */
public class CustomerHomePageActivity extends BaseActivity<SigningDetailsPresenter> implements SigningDetailsView {
   /**
    * Customer id from the "id" extra, 0 when absent; it goes to the presenter and is forwarded to
    * both screens opened from here.
    */
   private int mId;
   /**
    * Last loaded details; null until the first geetDataSuccess, which is why the status tap checks
    * it before reading customerInfo.
    */
   private SigningDetailsModel signingDetailsModel;
   private SigningDetailsAdapter mAdapter;
   /**
    * Wrapper around mAdapter that LuRecyclerView actually holds; setLoad and notifyDataSetChanged
    * are called on it, not on the inner adapter.
    */
   private LuRecyclerViewAdapter mLuRecyclerViewAdapter;

   @BindView(R.id.rl_title)
   RelativeLayout rl_title;
   @BindView(R.id.tv_title)
   TextView tv_title;
   @BindView(R.id.img_back)
   ImageView img_back;
   @BindView(R.id.view_bg)
   View view_bg;
   @BindView(R.id.tv_name)
   TextView tv_name;
   @BindView(R.id.tv_address)
   TextView tv_address;
   @BindView(R.id.tv_num)
   TextView tv_num;
   @BindView(R.id.recycler_type)
   RecyclerView recycler_type;
   @BindView(R.id.tv_status)
   TextView tv_status;
   @BindView(R.id.img_go)
   ImageView img_go;
   @BindView(R.id.tv_skMoney)
   TextView tv_skMoney;
   @BindView(R.id.tv_ddk_money)
   TextView tv_ddk_money;
   @BindView(R.id.recyclerView)
   LuRecyclerView recyclerView;
   @BindView(R.id.img_empty)
   ImageView img_empty;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_customer_home_page;
   }
   @Override
   protected void initMain() {
      StatusBarUtil.setTranslucentStatus(this,false);
      ButterKnife.bind(this);
      // Tilts view_bg by 4 degrees about a pivot at the centre of its current width and height.
      float pivotX = view_bg.getWidth() / 2.0F;
      float pivotY = view_bg.getHeight() / 2.0F;
      view_bg.setPivotX(pivotX);
      view_bg.setPivotY(pivotY);
      view_bg.setRotation(4);
      // The status bar was just made translucent, so the title row is pushed down by the status
      // bar height to keep it out from under it.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
      //设置导航栏距离顶部的margin
      lp.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);        // (L,T,R,B)
      rl_title.setLayoutParams(lp);
      tv_title.setTextColor(ViewUtil.getColor(mContext, R.color.white));
      img_back.setImageTintList(ColorStateList.valueOf(ViewUtil.getColor(mContext, R.color.white)));
      mId = getIntent().getIntExtra("id", 0);
      loadData();
      initRv();
   }

   public void loadData() {
      mPresenter.getSigningDetails(mId);
   }

   private void initRv() {
      mAdapter = new SigningDetailsAdapter(mContext);
      recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
      mLuRecyclerViewAdapter = new LuRecyclerViewAdapter(mAdapter);
      // The footer is hidden and nested scrolling turned off for this list.
      recyclerView.setShowButtomView(false);
      recyclerView.setNestedScrollingEnabled(false);
      recyclerView.setAdapter(mLuRecyclerViewAdapter);
      mAdapter.setOnClickItemListener(new SigningDetailsAdapter.OnClickItemListener() {
         @Override
         public void onItemClick(View view, String url, int type, String name) {
            // Type 1 is an image, previewed as a one-item list; any other type is handled as a
            // document, opened by name if its url is already downloaded, otherwise queued for
            // download.
            if (type == 1) {
               List<String> imgList = new ArrayList<>();
               imgList.add(url);
               startPreview(view, 0, imgList);
            } else {
               if (FileDownLoadManager.isDocumentDownloaded(mContext, url)) {
                  FileDownLoadManager.getDown(name, mContext);
               } else {
                  FileDownLoadManager.setDownloadManager(mContext, name, url);
               }

            }
         }
      });
   }

   private void startPreview(View view, int position, List<String> imgList) {
      // Every preview entry gets the same bounds, those of the tapped view, and position picks the
      // first image shown (0 for the single-image call above).
      List<ImageViewInfoModel> list = new ArrayList<>();
      Rect rect = new Rect();
      // Fills rect with the part of the tapped view visible on screen, in screen coordinates.
      view.getGlobalVisibleRect(rect);
      for (String url : imgList) {
         ImageViewInfoModel serializableOne = new ImageViewInfoModel();
         serializableOne.setUrl(url);
         serializableOne.setBounds(rect);
         list.add(serializableOne);
      }
      GPreviewBuilder.from(this)
               .setData(list)
               .setCurrentIndex(position)
               .setSingleFling(true)
               .setDrag(true)
               .setType(GPreviewBuilder.IndicatorType.Number)
               .start();
   }

   @Override
   public void geetDataSuccess(SigningDetailsModel signingDetailsModel) {
      // Kept so OnClick can read the status and name later.
      this.signingDetailsModel = signingDetailsModel;
      tv_name.setText(signingDetailsModel.customerInfo.contacts);
      tv_address.setText(signingDetailsModel.customerInfo.address);
      tv_num.setText(signingDetailsModel.customerInfo.category);
      ShareUtil.initOther(recycler_type, signingDetailsModel.customerInfo.tag, mContext);
      // Status 1 shows "可报备" with the arrow, 2 shows "报备中"; any other value, such as 0 or 3, falls
      // through to "已签约", and both of those hide the arrow.
      if (signingDetailsModel.customerInfo.status == 1) {
         tv_status.setText("可报备");
         img_go.setVisibility(View.VISIBLE);
      } else if (signingDetailsModel.customerInfo.status == 2) {
         tv_status.setText("报备中");
         img_go.setVisibility(View.GONE);
      } else {
         tv_status.setText("已签约");
         img_go.setVisibility(View.GONE);
      }
      // Both amounts get the same colour and size arguments, so they render alike.
      tv_skMoney.setText(ShareUtil.setChangeNum(signingDetailsModel.customerInfo.payMoney, "#1d1d1d", 16, 20));
      tv_ddk_money.setText(ShareUtil.setChangeNum(signingDetailsModel.customerInfo.contractMoney, "#1d1d1d", 16, 20));
      // A non-empty list replaces the adapter data and shows the list; an empty one hides the list
      // and shows the placeholder image.
      if (signingDetailsModel.customerContractList.size() > 0) {
         recyclerView.setVisibility(View.VISIBLE);
         img_empty.setVisibility(View.GONE);
         mAdapter.setDataList(signingDetailsModel.customerContractList);
      } else {
         img_empty.setVisibility(View.VISIBLE);
         recyclerView.setVisibility(View.GONE);
      }
      mLuRecyclerViewAdapter.setLoad(true);
      mLuRecyclerViewAdapter.notifyDataSetChanged();
   }

   @Override
   public void getError(String msg) {
      // The dialog cannot be dismissed by touching outside it; its only button, "关闭", hides it and
      // closes the page, so a failed load always leaves this screen.
      mDialogView.modeTouchHide(false);
      mDialogView.showText("提示", msg, null, "关闭", new DialogView.OnDialogClickListener() {
         @Override
         public void onRightClick() {
            mDialogView.hide();
            finish();
         }

         @Override
         public void onLeftClick() {

         }
      });
   }

   @Override
   protected SigningDetailsPresenter createPresenter() {
      return new SigningDetailsPresenter(this);
   }

   /**
    * Colours the first lenght characters with color_66; lenght must not exceed the text length, or
    * setSpan throws an IndexOutOfBoundsException.
    */
   private SpannableString setTextviewColor(String text, int lenght) {
      SpannableString spannableString = new SpannableString(text);
      //状态颜色
      spannableString.setSpan(new ForegroundColorSpan(ViewUtil.getColor(mContext, R.color.color_66)), 0, lenght, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      return spannableString;
   }

   @OnClick({R.id.img_back, R.id.ll_status, R.id.rl_look})
   public void OnClick(View view) {
      switch (view.getId()) {
         case R.id.img_back:
            // Returns RESULT_OK with an empty Intent, the same result onBackPressed sets, so both
            // ways out look alike to the caller.
            setResult(RESULT_OK, new Intent());
            finish();
            break;
         case R.id.ll_status:
            if (!ClickUtil.canClick()) {
               return;
            }
            //数据未加载完成
            if (signingDetailsModel == null) {
               return;
            }
            SigningDetailsModel.CustomerInfo info = signingDetailsModel.customerInfo;
            //可报备状态
            if (info.status == 1) {
               Bundle bundle = new Bundle();
               bundle.putInt("id", mId);
               bundle.putString("name", info.name);
               bundle.putInt("type", 2);
               startActivity(CRMCustomerInputActivity.class, bundle);
            }
            break;
         case R.id.rl_look:
            if (!ClickUtil.canClick()) {
               return;
            }
            // The visit-record screen gets only the customer id.
            Bundle bundle = new Bundle();
            bundle.putInt("id", mId);
            startActivity(VisitRecordsActivity.class, bundle);
            break;
         default:
            break;
      }
   }

   @Override
   public void onBackPressed() {
      // Keeps the hardware back key consistent with img_back.
      setResult(RESULT_OK, new Intent());
      super.onBackPressed();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Reloads each time the page returns to the foreground, so changes made on screens started
      // from here show up; the null check skips the call if no presenter exists.
      if (mPresenter != null) {
         loadData();
      }
   }
}
