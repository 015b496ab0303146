/*
 * Form for adding or editing a bank card. The intent extra "type" picks the mode: 1 is add,
 * anything else is edit, and it sets the title and button text. On start the presenter fetches
 * banks. The card-type row then opens a two-column picker of bank and card kind, and records both
 * ids. Confirm checks holder name, card number length and phone length. Only in add mode does it
 * submit through the presenter. getSuccess shows a dialog whose close button returns RESULT_OK;
 * showError's dialog closes the screen.
 */
package com.drametor.zzoa.activity.my.bank_card;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wheelpicker.DataPicker;
import com.wheelpicker.OnMultiDataPickListener;
import com.wheelpicker.PickOption;
import com.drametor.common.utils.StatusBarUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.common.view.DialogView;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.base.BaseActivity;
import com.drametor.zzoa.activity.my.bank_card.model.BankModel;
import com.drametor.zzoa.activity.my.bank_card.presenter.AddBankCardPresenter;
import com.drametor.zzoa.activity.my.bank_card.view.AddBankCardView;
import com.drametor.zzoa.utils.ShareUtil;

import java.util.ArrayList;
import java.util.List;

public class AddBankCardActivity extends BaseActivity<AddBankCardPresenter> implements AddBankCardView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_card_name)
    EditText et_card_name;
    @BindView(R.id.et_cardNum)
    EditText et_cardNum;
    /**
     * Read in initMain with default 0, so a missing extra puts the screen in edit mode.
     */
    private int type;
    /**
     * Id of the bank from the first picker column. cardType holds the card-kind id from the second
     * column. Both stay 0 until a pick is made, and confirm does not check them.
     */
    private int cardId;
    private int cardType;
    private List<BankModel.DataList> bankList;
    /**
     * Indices of the last pick, passed back so the picker reopens on the previous choice. Null
     * before the first pick.
     */
    private List<Integer> mMultiInitIndex = null;

    @Override
    protected AddBankCardPresenter createPresenter() {
        return new AddBankCardPresenter(this);
    }

    @Override
    protected void initMain() {
        StatusBarUtil.setTranslucentStatus(this, true);
        ButterKnife.bind(this);
        // Pushes the back button down by the status-bar height, because the translucent status bar
        // lets content draw under it.
        LinearLayout.LayoutParams layoutRlLp = (LinearLayout.LayoutParams) imgBack.getLayoutParams();
        layoutRlLp.setMargins(0, StatusBarUtil.getStatusBarHeight(mContext), 0, 0);
        imgBack.setLayoutParams(layoutRlLp);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1){
            tvTitleTop.setText("添加银行卡");
            tv_confirm.setText("提交");
        }else{
            tvTitleTop.setText("编辑银行卡");
            tv_confirm.setText("保存");
        }

        mPresenter.getBankList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @OnClick({R.id.img_back,R.id.ll_card_type, R.id.tv_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_card_type:
                // Until getBankListSecces has stored a non-empty list, tapping this row only shows
                // a toast.
                if (bankList != null && bankList.size() > 0) {
                    List<List<BankModel.DataList>> lists = new ArrayList<>();
                    lists.add(bankList);
                    lists.add(getDataList());
                    PickOption option = ShareUtil.getOption(mContext);
                    DataPicker.pickData(mContext, mMultiInitIndex,lists,option, new OnMultiDataPickListener<BankModel.DataList>() {
                        @Override
                        public void onDataPicked(List<Integer> selectedIndex, List<String> selectedVal, List<BankModel.DataList> selectedObj) {
                            mMultiInitIndex = selectedIndex;
                            // Shown as "bank-kind", e.g. a bank name followed by "-储蓄卡".
                            tv_type.setText(selectedObj.get(0).name.concat("-").concat(selectedObj.get(1).name));
                            cardId = selectedObj.get(0).id;
                            cardType = selectedObj.get(1).id;
                        }
                    });
                }else{
                    showToast("暂无可选银行");
                }

                break;
            case R.id.tv_confirm:
                //判断持卡人姓名
                if (StringUtil.ifNull(et_card_name.getText().toString())){
                    showLongToast("请输入持卡人姓名");
                    return;
                }
                //判断银行卡号
                if (et_cardNum.getText().toString().length() < 16){
                    // Only the length is checked: fewer than 16 characters is rejected; the
                    // characters themselves are not.
                    showLongToast("请输入正确的银行卡号");
                    return;
                }

                //判断手机号
                if (et_phone.getText().toString().length() < 11){
                    // Only the length is checked: fewer than 11 characters is rejected.
                    showLongToast("请输入正确的手机号");
                    return;
                }
                //添加
                if (type == 1){
                    mPresenter.seteditBackCard(et_card_name.getText().toString(), et_cardNum.getText().toString(), cardId , cardType,et_phone.getText().toString());
                }
                break;
        }
    }
    /**
     * Fixed second picker column. Its ids 1 credit, 2 debit and 3 other become cardType.
     */
    private List<BankModel.DataList> getDataList() {
        List<BankModel.DataList> DataList = new ArrayList<>();
        DataList.add(new BankModel.DataList(1, "信用卡"));
        DataList.add(new BankModel.DataList(2, "储蓄卡"));
        DataList.add(new BankModel.DataList(3, "其他"));
        return DataList;
    }

    @Override
    public void getSuccess() {
        String  msg = type == 1 ?  "添加成功" :  "保存成功";
        // Touching outside cannot dismiss the dialog, so the user must press close, which returns
        // the result.
        mDialogView.modeTouchHide(false);
        mDialogView.showText("提示", msg, null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }
            @Override
            public void onRightClick() {
                Intent intent=new Intent();
                // An empty but non-null intent satisfies BankCardActivity's data != null check,
                // which triggers its refresh.
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    public void getBankListSecces(BankModel model) {
        // May be null or empty; the picker check handles both.
        bankList = model.dataList;
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        mDialogView.showText("错误提示", errorMsg, null, "关闭", new DialogView.OnDialogClickListener() {
            @Override
            public void onLeftClick() {
            }
            @Override
            public void onRightClick() {
                finish();
            }
        });
    }
}
