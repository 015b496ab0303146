/*
 * Shows the CRM home screen. On setup, and again on each resume, it asks CRMIndexPresenter for the
 * dashboard data, and geetDataSuccess fills the profile header, the money figures and the customer
 * counts from the returned model. Taps on the summary rows open detail screens, passing ints in a
 * Bundle where the target screen takes a filter. Views are injected by ButterKnife in initMain
 * before any of them is touched.
 */
package com.drametor.zzoa.activity.CRM;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.CRM.model.CRMIndexModel;
import com.drametor.zzoa.activity.CRM.presenter.CRMIndexPresenter;
import com.drametor.zzoa.activity.CRM.view.CRMIndexView;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.glide.ImgLoader;
import com.drametor.zzoa.utils.ShareUtil;
import com.drametor.zzoa.views.img.RoundedImageView;

/**
 * CRM 首页
 */

public class CRMIndexActivity extends BaseActivity<CRMIndexPresenter> implements CRMIndexView {

    @BindView(R.id.img_head)
    RoundedImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_money_cl)
    TextView tv_money_cl;
    @BindView(R.id.tv_allmoney) TextView tv_allmoney;
    @BindView(R.id.tv_mymoney) TextView tv_mymoney;
    @BindView(R.id.tv_tcmoney) TextView tv_tcmoney;
    @BindView(R.id.tv_customerNum) TextView tv_customerNum;
    @BindView(R.id.tv_bb2)TextView tv_bb2;
    @BindView(R.id.tv_td2) TextView tv_td2;
    @BindView(R.id.tv_wqyNum) TextView tv_wqyNum;
    @BindView(R.id.tv_yqyNum) TextView tv_yqyNum;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @Override
    protected CRMIndexPresenter createPresenter() {
        return new CRMIndexPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crmindex;
    }

    @Override
    protected void initMain() {
        // The status bar is made translucent, so the title bar would sit under it, and the top
        // margin set below pushes it down by the status bar height. ButterKnife.bind must run
        // before rl_title is read.
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        // The cast assumes rl_title sits inside a RelativeLayout, and a different parent type
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rl_title.getLayoutParams();
        linearParams.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        rl_title.setLayoutParams(linearParams);
        tv_title.setText("CRM");

        loadData();
    }

    private void loadData() {
        // Only starts the request; the data arrives later through geetDataSuccess.
        mPresenter.getCRMIndexData();
    }

    @Override
    public void geetDataSuccess(CRMIndexModel model) {
        // userInfo, contractMoneyInfo and customerInfo are dereferenced without null checks, so
        // the model must carry all three. userInfo.name must also be non-null for concat.
        CRMIndexModel.UserInfo userInfo = model.userInfo;
        // An avatar that StringUtil.ifNull treats as empty shows the default image; otherwise
        // ImgLoader loads the avatar value into img_head.
        if(StringUtil.ifNull(userInfo.avatar)) {
            img_head.setImageResource(R.mipmap.ic_default);
        }else{
            ImgLoader.displayError(userInfo.avatar, img_head);
        }

        // The header reads name·title, with a fixed placeholder when the title is empty: name "A"
        // with a null title gives "A·无职称".
        tv_name.setText(userInfo.name.concat("·").concat(StringUtil.ifNull(userInfo.title)?"无职称":userInfo.title));
        // Masks the middle of the phone number, keeping the first three and last three characters:
        // "13812345678" gives "138****678". A null phone or one shorter than six characters is
        // shown as it is.
        if (userInfo.phone == null || userInfo.phone.length() < 6) {
            tv_phone.setText(userInfo.phone);
        } else {
            tv_phone.setText(userInfo.phone.substring(0, 3).concat("****")
                    .concat(userInfo.phone.substring(userInfo.phone.length()-3, userInfo.phone.length())));
        }

        // The amount is compared with exactly 0.0. Any non-zero value, even 0.01, is animated into
        // the view by ShareUtil.getAnimator, while zero is formatted once by setChangeNum with the
        // same colour and numeric arguments.
        if(model.travelMoney!=0.0) {
            ShareUtil.getAnimator(model.travelMoney, tv_money_cl,
                    "#333333", 12, 18);
        }else {
            tv_money_cl.setText(ShareUtil.setChangeNum(model.travelMoney,
                    "#333333", 12, 18));
        }

        // The three contract figures follow the travelMoney pattern, but with colour #0263D4 and
        // arguments 12 and 20. teamMoney goes to tv_allmoney, myMoney to tv_mymoney and amount to
        // tv_tcmoney.
        CRMIndexModel.ContractMoneyInfo contractMoneyInfo = model.contractMoneyInfo;
        if(contractMoneyInfo.teamMoney!=0.0) {
            ShareUtil.getAnimator(contractMoneyInfo.teamMoney, tv_allmoney,
                    "#0263D4", 12, 20);
        }else{
            tv_allmoney.setText(ShareUtil.setChangeNum(contractMoneyInfo.teamMoney,
                    "#0263D4", 12, 20));
        }
        if(contractMoneyInfo.myMoney!=0.0) {
            ShareUtil.getAnimator(contractMoneyInfo.myMoney, tv_mymoney,
                    "#0263D4", 12, 20);
        }else{
            tv_mymoney.setText(ShareUtil.setChangeNum(contractMoneyInfo.myMoney,
                    "#0263D4", 12, 20));
        }
        if(contractMoneyInfo.amount!=0.0) {
            ShareUtil.getAnimator(contractMoneyInfo.amount, tv_tcmoney,
                    "#0263D4", 12, 20);
        }else{
            tv_tcmoney.setText(ShareUtil.setChangeNum(contractMoneyInfo.amount,
                    "#0263D4", 12, 20));
        }

        CRMIndexModel.CustomerInfo customerInfo = model.customerInfo;
        // customerCount feeds both this label and tv_bb2: a count of 5 gives "我的客户(5)" and
        // "已报备5位客户".
        tv_customerNum.setText("我的客户("+String.valueOf(customerInfo.customerCount)+")");
        tv_bb2.setText("已报备" + String.valueOf(customerInfo.customerCount) + "位客户");
        tv_td2.setText("团队已增至" + String.valueOf(customerInfo.teamNumber) + "人");
        tv_yqyNum.setText("已签约("+String.valueOf(customerInfo.signCustomerCount)+")");
        tv_wqyNum.setText("待签约("+String.valueOf(customerInfo.noSignCustomerCount)+")");
    }

    @OnClick({R.id.img_back, R.id.rl_bb, R.id.rl_td, R.id.rl_qy, R.id.rl_wqy,
            R.id.rl_tc, R.id.rl_my, R.id.rl_all, R.id.rl_travel})
    public void OnClick(View view) {
        // Every case except back is gated by ClickUtil.canClick(), and when it returns false the
        // tap does nothing. Screens with no filter still receive an empty Bundle.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.rl_bb://已报备客户
                if(ClickUtil.canClick()) {
                    startActivity(HignSeasCustomersActivity.class, new Bundle());
                }
                break;
            case R.id.rl_td://团队
                if(ClickUtil.canClick()) {
                    startActivity(MyTeamActivity.class, new Bundle());
                }
                break;
            case R.id.rl_qy://已签约
                if(ClickUtil.canClick()) {
                    // The signed and unsigned rows open the same ContractedCustomerActivity and
                    // differ only in the Bundle: status 3 and type 3 here, status 2 and type 4
                    // below, with me set to 1 in both.
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 3);
                    bundle.putInt("me", 1);
                    bundle.putInt("type", 3);
                    startActivity(ContractedCustomerActivity.class, bundle);
                }
                break;
            case R.id.rl_wqy://未签约
                if(ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    bundle.putInt("me", 1);
                    bundle.putInt("type", 4);
                    startActivity(ContractedCustomerActivity.class, bundle);
                }
                break;
            case R.id.rl_tc://提成明细
                if(ClickUtil.canClick()) {
                    startActivity(CommissionDetailsActivity.class, new Bundle());
                }
                break;
            case R.id.rl_my://签约佣金
                if(ClickUtil.canClick()) {
                    // Both commission rows open MoneyDetailsActivity, with type 2 sent here and
                    // type 1 for the team row below.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    startActivity(MoneyDetailsActivity.class, bundle);
                }
                break;
            case R.id.rl_all://团队佣金
                if(ClickUtil.canClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    startActivity(MoneyDetailsActivity.class, bundle);
                }
                break;
            case R.id.rl_travel://我的差旅
                if(ClickUtil.canClick()) {
                    startActivity(TravelExpensesActivity.class, new Bundle());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        // Reloads whenever the activity comes back to the front, so the figures update after
        // returning from a detail screen. The null check skips the request if no presenter exists
        // yet.
        super.onResume();

        if(mPresenter!=null) {
            loadData();
        }

    }
}
