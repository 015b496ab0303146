/*
 * Gathers one project matter and submits it through the presenter. The type received at start
 * decides whether the payment block is shown and whether payment methods are fetched, and submit
 * sends either the short project-completion call or the full payment call. Choices arrive three
 * ways: screen results for project and supplier, presenter callbacks that fill the contract and
 * payment-method lists, and the date dialog callback. Each choice is kept as an id field plus the
 * label in its text view, and both are written to drafts. A resubmission is refilled by
 * getMatterSuccess; otherwise restore() runs.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.FormActivity;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.model.ContarctListModel;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.engineering.presenter.EngineeringPaymentPresenter;
import com.drametor.zzoa.activity.Staging.engineering.view.EngineeringPaymentView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

import java.util.List;

/**
 * Project matters picked with RelatedEngineeringActivity: type 21 工程完结 (the project and a remark) and type 22
 * 工程款支出 (also supplier, contract number of that supplier, amount, payment method and date), each with
 * attachments, approvers and CC. Started by IntentUntils with "roleId", "type" and "id" (non-zero: resubmit).
 */
public class EngineeringPaymentActivity extends FormActivity<EngineeringPaymentPresenter>
        implements EngineeringPaymentView, TimePickerDialog.TimePickerDialogInterface {
    /**
     * Request codes for the two picker screens; onActivityResult tells the replies apart by them,
     * so they must stay distinct.
     */
    private static final int CODE_PROJECT_SELECT = 10087, CODE_SUPPLIER_SELECT = 10086;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    /** The type 22 fields. */
    @BindView(R.id.ll_payment)
    LinearLayout ll_payment;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private TimePickerDialog timePickerDialog;
    /**
     * Ids of the chosen project, supplier and payment method; 0 means nothing chosen, which is
     * what the submit checks reject and what a draft without that key restores to.
     */
    private int projectId, supplierId, payType;
    /**
     * Contracts of the current supplier, set by getPaymentSuccess; null until that reply arrives
     * and set back to null when the supplier changes, so the previous supplier's list is not
     * offered while the new one loads.
     */
    private List<ContarctListModel.DataList> contractList;
    /**
     * Payment methods from getPaymentMethodSuccess, requested only when the type is 22.
     */
    private List<ProjectModel.DataList> payTypeList;

    @Override
    protected EngineeringPaymentPresenter createPresenter() {
        return new EngineeringPaymentPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_engineering_payment;
    }

    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        // Views are bound first so that initForm and the lines after it find them set.
        initForm(mPresenter::getExamine, mPresenter::getCopy, mPresenter::uploadAvatar, mPresenter::setCancel);
        // Any type other than 22 hides the payment block, and type 21 never checks or sends its
        // fields.
        ll_payment.setVisibility(mType == 22 ? View.VISIBLE : View.GONE);
        if (mType == 22) mPresenter.getPaymentMethodList();
        // A non-zero mId means resubmitting, so the fields come from getMatterSuccess instead of
        // the draft.
        if (mId != 0) mPresenter.getMatterParams(mId);
        else restore();
        // Only a supplier id already known here, as after restore(), triggers the contract fetch;
        // on the resubmit path getMatterSuccess makes its own request once the supplier id
        // arrives.
        if (supplierId != 0) mPresenter.getContractList(supplierId);
    }

    @OnClick({R.id.img_back, R.id.img_pic, R.id.img_addspr, R.id.img_addcsr, R.id.img_addfile, R.id.ll_project, R.id.ll_supplier,
            R.id.ll_contract, R.id.ll_pay_type, R.id.ll_date, R.id.tv_submit})
    public void OnClick(View v) {
        if (v.getId() == R.id.ll_project) {
            // prohibitType 2 blocks changing the project, the supplier and the date; each of those
            // rows checks it separately.
            if (prohibitType == 2) return;
            Bundle bundle = new Bundle();
            // The project picker receives this matter's type.
            bundle.putInt("type", mType);
            startActivityForResult(RelatedEngineeringActivity.class, bundle, CODE_PROJECT_SELECT);
        } else if (v.getId() == R.id.ll_supplier) {
            if (prohibitType != 2) startActivityForResult(SearchSupplierActivity.class, null, CODE_SUPPLIER_SELECT);
        } else if (v.getId() == R.id.ll_contract) {
            // The contract row needs a supplier first; the picked item arrives as data.get(0), and
            // only its code is kept, shown in tv_contract and later sent as text, with no contract
            // id.
            if (!missing(supplierId == 0, "请选择供应商")) pick(contractList, "暂无合同", (index, names, data) -> tv_contract.setText(data.get(0).code));
        } else if (v.getId() == R.id.ll_pay_type) {
            pick(payTypeList, "暂无付款方式", (index, names, data) -> {
                // The id goes to the submit call, the title only to the label.
                payType = data.get(0).id;
                tv_pay_type.setText(data.get(0).title);
            });
        } else if (v.getId() == R.id.ll_date) {
            if (prohibitType == 2) return;
            // A new dialog is made on each tap; positiveListener reads the date back from the
            // latest one.
            timePickerDialog = new TimePickerDialog(mContext);
            timePickerDialog.showDatePickerDialog();
        } else if (v.getId() == R.id.tv_submit) {
            // A refused canClick() or a missing project ends the submit here, for both types.
            if (!ClickUtil.canClick() || missing(projectId == 0, "请选择关联工程")) return;
            if (mType == 21) {
                // Type 21 sends only the project, remark, files and people, and nothing is sent
                // unless hasPeople() passes.
                if (hasPeople()) mPresenter.setProjectOverCreate(projectId, tv_project.getText().toString(),
                        edit_remark.getText().toString(), fIleAdapter.getDataList(), sprIds(), csrIds());
                return;
            }
            // The || chain stops at the first failing check, so only one message appears per tap;
            // money(edit_money) <= 0 rejects an amount of 0 as well as a negative one such as -5.
            if (missing(supplierId == 0, "请选择供应商") || missing(StringUtil.ifNull(tv_contract.getText().toString()), "请选择合同编号")
                    || missing(money(edit_money) <= 0, "请输入付款金额") || missing(payType == 0, "请选择付款方式")
                    || missing(StringUtil.ifNull(tv_date.getText().toString()), "请选择付款日期") || !hasPeople()) return;
            // Reached for every type other than 21, with all the payment fields.
            mPresenter.getEnginerringCreate(projectId, tv_project.getText().toString(), supplierId, tv_supplier.getText().toString(),
                    tv_contract.getText().toString(), money(edit_money), payType, tv_date.getText().toString(),
                    edit_remark.getText().toString(), fIleAdapter.getDataList(), sprIds(), csrIds());
        } else {
            formClick(v);
        }
    }

    @Override
    public void positiveListener() {
        // Year, month and day are joined with hyphens exactly as the dialog's getters return them.
        tv_date.setText(timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay());
    }

    @Override
    public void negativeListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a reply without data leaves the current choice untouched.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == CODE_PROJECT_SELECT) {
            // A reply without "id" gives 0, which submit treats as no project chosen.
            projectId = data.getIntExtra("id", 0);
            tv_project.setText(data.getStringExtra("name"));
        } else if (requestCode == CODE_SUPPLIER_SELECT) {
            supplierId = data.getIntExtra("id", 0);
            tv_supplier.setText(data.getStringExtra("name"));
            // The contract number belongs to the supplier.
            tv_contract.setText("");
            contractList = null;
            mPresenter.getContractList(supplierId);
        }
    }

    @Override
    public void getPaymentSuccess(ContarctListModel model) {
        contractList = model.dataList;
    }

    @Override
    public void getPaymentMethodSuccess(ProjectModel model) {
        payTypeList = model.dataList;
    }

    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        // setMatter(model) runs first, then this form's own fields are filled from paramsData.
        setMatter(model);
        projectId = model.paramsData.projectId;
        tv_project.setText(model.paramsData.projectName);
        edit_remark.setText(model.paramsData.remark);
        supplierId = model.paramsData.supplier;
        tv_supplier.setText(model.paramsData.supplierName);
        tv_contract.setText(model.paramsData.contractCode);
        edit_money.setText(model.paramsData.money);
        payType = model.paramsData.payType;
        tv_pay_type.setText(model.paramsData.payName);
        tv_date.setText(model.paramsData.payDate);
        // The contracts depend on the supplier, so they are requested only once the resubmitted
        // supplier id is known.
        if (supplierId != 0) mPresenter.getContractList(supplierId);
    }

    @Override
    protected String draftName() {
        // Preference name of this form's draft; saveDraft and restoreDraft both work on it, so it
        // must differ from other forms' draft names.
        return "my_paymentengineer";
    }

    @Override
    protected void saveDraft(SharedPreferences.Editor editor) {
        // Keys must match those read in restoreDraft; each id is stored next to its label so a
        // restored form can both display and submit without fetching again.
        editor.putInt("projectId", projectId).putString("projectName", tv_project.getText().toString())
                .putString("remark", edit_remark.getText().toString()).putInt("supplierId", supplierId)
                .putString("supplierName", tv_supplier.getText().toString()).putString("contract", tv_contract.getText().toString())
                .putString("money", edit_money.getText().toString()).putInt("payType", payType)
                .putString("payName", tv_pay_type.getText().toString()).putString("date", tv_date.getText().toString());
    }

    @Override
    protected void restoreDraft(SharedPreferences sp) {
        // Missing keys give 0 or empty text, the same as a fresh form.
        projectId = sp.getInt("projectId", 0);
        tv_project.setText(sp.getString("projectName", ""));
        edit_remark.setText(sp.getString("remark", ""));
        supplierId = sp.getInt("supplierId", 0);
        tv_supplier.setText(sp.getString("supplierName", ""));
        tv_contract.setText(sp.getString("contract", ""));
        edit_money.setText(sp.getString("money", ""));
        payType = sp.getInt("payType", 0);
        tv_pay_type.setText(sp.getString("payName", ""));
        tv_date.setText(sp.getString("date", ""));
    }

    @Override
    protected void setLocked(boolean locked) {
        // Only the two text inputs are switched here; the picker rows are guarded by prohibitType
        // in OnClick.
        edit_remark.setEnabled(!locked);
        edit_money.setEnabled(!locked);
    }
}
