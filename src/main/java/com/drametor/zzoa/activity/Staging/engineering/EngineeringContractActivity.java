/*
 * Form for an engineering contract, matter type 24, built on FormActivity's shared approver, CC,
 * attachment and draft handling. initMain sets the type, wires presenter callbacks into initForm,
 * requests the paying-company list, and then either loads an earlier matter by mId or calls
 * restore(). The date row uses TimePickerDialog with this activity as its callback target, and the
 * supplier row opens SearchSupplierActivity for a result. Submit validates each field in order and
 * sends texts, ids, attachments and people to the presenter. saveDraft and restoreDraft use the
 * same keys so a draft round-trips.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Staging.FormActivity;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.engineering.presenter.EngineeringContarctPresenter;
import com.drametor.zzoa.activity.Staging.engineering.view.EngineeringContarctView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

import java.util.List;

/**
 * 工程合同 (matter type 24): contract name, number, amount, signing date, supplier (SearchSupplierActivity) and
 * paying company, with attachments, approvers and CC. Started by IntentUntils with "roleId" and "id"
 * (non-zero: resubmit an earlier matter).
 */
public class EngineeringContractActivity extends FormActivity<EngineeringContarctPresenter>
        implements EngineeringContarctView, TimePickerDialog.TimePickerDialogInterface {
    /**
     * Request code matched in onActivityResult to recognise the supplier pick.
     */
    private static final int CODE_SUPPLIER_SELECT = 10086;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_money)
    EditText edit_money;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_supplier)
    TextView tv_supplier;
    @BindView(R.id.tv_company)
    TextView tv_company;
    private TimePickerDialog timePickerDialog;
    /**
     * Both ids stay 0 until a pick, a loaded matter or a draft sets them, and 0 is what the submit
     * checks treat as not chosen.
     */
    private int supplierId, companyId;
    private List<ProjectModel.DataList> companyList;

    @Override
    protected EngineeringContarctPresenter createPresenter() {
        return new EngineeringContarctPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_engineering_contract;
    }

    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        // The type is set before initForm and the presenter calls that follow it.
        mType = 24;
        initForm(mPresenter::getExamine, mPresenter::getCopy, mPresenter::uploadAvatar, mPresenter::setCancel);
        // The response arrives asynchronously in getCompanySuccess; until then companyList is null
        // when the company row is tapped.
        mPresenter.getFeeCompanyList();
        // A non-zero mId loads the earlier matter, which getMatterSuccess puts into the fields; a
        // zero mId is a new form and calls restore() instead.
        if (mId != 0) mPresenter.getMatterParams(mId);
        else restore();
    }

    @OnClick({R.id.img_back, R.id.img_pic, R.id.img_addspr, R.id.img_addcsr, R.id.img_addfile, R.id.ll_date, R.id.ll_supplier,
            R.id.ll_company, R.id.tv_submit})
    public void OnClick(View v) {
        if (v.getId() == R.id.ll_date) {
            // When prohibitType is 2 the date cannot be changed, matching the supplier row below;
            // the edit fields are locked separately in setLocked.
            if (prohibitType == 2) return;
            timePickerDialog = new TimePickerDialog(mContext);
            timePickerDialog.showDatePickerDialog();
        } else if (v.getId() == R.id.ll_supplier) {
            if (prohibitType != 2) startActivityForResult(SearchSupplierActivity.class, null, CODE_SUPPLIER_SELECT);
        } else if (v.getId() == R.id.ll_company) {
            // The callback keeps only the first selected item, storing its id for submit and its
            // title for display.
            pick(companyList, "暂无付款公司", (index, names, data) -> {
                companyId = data.get(0).id;
                tv_company.setText(data.get(0).title);
            });
        } else if (v.getId() == R.id.tv_submit) {
            // The conditions run left to right and the || chain stops at the first true result, so
            // one tap reports at most one missing field. An amount of zero or less counts as
            // missing, and hasPeople is the last gate.
            if (!ClickUtil.canClick() || missing(StringUtil.ifNull(edit_name.getText().toString()), "请输入合同名称")
                    || missing(StringUtil.ifNull(edit_code.getText().toString()), "请输入合同编号")
                    || missing(money(edit_money) <= 0, "请输入合同金额")
                    || missing(StringUtil.ifNull(tv_date.getText().toString()), "请选择签订日期")
                    || missing(supplierId == 0, "请选择供应商") || missing(companyId == 0, "请选择付款公司") || !hasPeople()) return;
            // The raw field texts are sent, not the StringUtil-checked values, with supplier and
            // company sent both as ids and as display names.
            mPresenter.setContractCreate(edit_name.getText().toString(), edit_code.getText().toString(), money(edit_money),
                    tv_date.getText().toString(), supplierId, tv_supplier.getText().toString(), companyId,
                    tv_company.getText().toString(), fIleAdapter.getDataList(), sprIds(), csrIds());
        } else {
            formClick(v);
        }
    }

    @Override
    public void positiveListener() {
        // The getters already count the month from 1 and the parts are not zero-padded, so month 3
        // and day 7 give the year followed by "-3-7".
        tv_date.setText(timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay());
    }

    @Override
    public void negativeListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is taken only with RESULT_OK and a non-null Intent. A missing "id" extra gives
        // 0, which the submit check still rejects.
        if (requestCode == CODE_SUPPLIER_SELECT && resultCode == RESULT_OK && data != null) {
            supplierId = data.getIntExtra("id", 0);
            tv_supplier.setText(data.getStringExtra("name"));
        }
    }

    @Override
    public void getCompanySuccess(ProjectModel model) {
        // Each response replaces the whole list used by the company picker.
        companyList = model.dataList;
    }

    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        // setMatter runs first for the shared parts, then the contract fields, including ids, are
        // copied so a resubmit passes the id checks.
        setMatter(model);
        edit_name.setText(model.paramsData.contractName);
        edit_code.setText(model.paramsData.contractCode);
        edit_money.setText(model.paramsData.money);
        tv_date.setText(model.paramsData.signingDate);
        supplierId = model.paramsData.supplier;
        tv_supplier.setText(model.paramsData.supplierName);
        companyId = model.paramsData.payCompanyId;
        tv_company.setText(model.paramsData.CompanyName);
    }

    @Override
    protected String draftName() {
        // Drafts of this form are stored under this name.
        return "my_engineering";
    }

    @Override
    protected void saveDraft(SharedPreferences.Editor editor) {
        // The keys here must match those read in restoreDraft; only the visible texts and the two
        // ids are saved.
        editor.putString("name", edit_name.getText().toString()).putString("code", edit_code.getText().toString())
                .putString("money", edit_money.getText().toString()).putString("date", tv_date.getText().toString())
                .putInt("supplierId", supplierId).putString("supplierName", tv_supplier.getText().toString())
                .putInt("companyId", companyId).putString("companyName", tv_company.getText().toString());
    }

    @Override
    protected void restoreDraft(SharedPreferences sp) {
        // Defaults of "" and 0 mean a missing draft leaves the form blank with no supplier or
        // company chosen.
        edit_name.setText(sp.getString("name", ""));
        edit_code.setText(sp.getString("code", ""));
        edit_money.setText(sp.getString("money", ""));
        tv_date.setText(sp.getString("date", ""));
        supplierId = sp.getInt("supplierId", 0);
        tv_supplier.setText(sp.getString("supplierName", ""));
        companyId = sp.getInt("companyId", 0);
        tv_company.setText(sp.getString("companyName", ""));
    }

    @Override
    protected void setLocked(boolean locked) {
        // Only the three text fields are disabled here; the date and supplier rows are blocked by
        // the prohibitType checks in OnClick instead.
        edit_name.setEnabled(!locked);
        edit_code.setEnabled(!locked);
        edit_money.setEnabled(!locked);
    }
}
