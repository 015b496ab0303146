/*
 * Builds a reimbursement whose detail rows live in detailAdapter's list. Each row is changed in
 * place by the row callbacks, the date dialog, the trip screen result or an upload reply; the last
 * three find their row through mPosition, and rows() then redraws the list. Company, department
 * and cost-type options come from three lists that the presenter fills at start. Submit checks the
 * header fields, then every row in order, then the approvers, and one create call sends the whole
 * row list. Drafts keep the rows as a single JSON string.
 */
package com.drametor.zzoa.activity.Staging.finance;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.FormActivity;
import com.drametor.zzoa.activity.Staging.daka.model.UploadFileModel;
import com.drametor.zzoa.activity.Staging.dialog.TimePickerDialog;
import com.drametor.zzoa.activity.Staging.engineering.model.ProjectModel;
import com.drametor.zzoa.activity.Staging.finance.adapter.SporadicReimburseMentAdapter;
import com.drametor.zzoa.activity.Staging.finance.model.ReimbursesetModel;
import com.drametor.zzoa.activity.Staging.finance.model.SporadicReimburseMentModel;
import com.drametor.zzoa.activity.Staging.finance.persenter.SporadicReimbursementPresenter;
import com.drametor.zzoa.activity.Staging.finance.view.SporadicReimbursementView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

import java.util.List;

/**
 * 零星报销 (matter type 26): company, department, reason and detail rows (date, cost type, optional trip from
 * MyBusinessActivity, amount, description, the row's own attachments), with approvers and CC.
 * Started by IntentUntils with "roleId", "type" 26 and "id" (non-zero: resubmit an earlier matter).
 * Its views and clicks are bound by the checked-in SporadicReimbursementActivity_ViewBinding.
 */
public class SporadicReimbursementActivity extends FormActivity<SporadicReimbursementPresenter>
        implements SporadicReimbursementView, TimePickerDialog.TimePickerDialogInterface {
    /**
     * Request code for MyBusinessActivity; its reply fills the trip of the row at mPosition.
     */
    private static final int CODE_TRIP = 10412;
    RelativeLayout rl_title;
    TextView tv_title;
    ImageView img_back;
    ImageView img_pic;
    RecyclerView recycler_spr;
    RecyclerView recycler_csr;
    LuRecyclerView recycler_file;
    EditText edit_content;
    TextView tv_company;
    TextView tv_bumen;
    RelativeLayout rl_4;
    LuRecyclerView recycler_details;
    LinearLayout ll_bottom_layout;
    TextView tv_submit;
    TextView tv_chehui;
    TextView tv_zhuanfa;
    RelativeLayout rl_file;
    /** Covers the detail rows while the form is locked. */
    View view_recycler;
    /**
     * Row data lives in detailAdapter; detailLuAdapter wraps it for the LuRecyclerView, and
     * redraws go through the wrapper in rows().
     */
    private SporadicReimburseMentAdapter detailAdapter;
    private LuRecyclerViewAdapter detailLuAdapter;
    private TimePickerDialog timePickerDialog;
    /** The detail row whose date, trip or attachment is being picked. */
    private int mPosition;
    /**
     * 0 means not chosen, the value the submit checks reject.
     */
    private int companyId, departmentId;
    private List<ProjectModel.DataList> companyList;
    private List<FeeDepartmentModel.DataList> departmentList;
    /**
     * Cost types offered by every row's cost picker.
     */
    private List<ReimbursesetModel.DataList> costList;

    @Override
    protected SporadicReimbursementPresenter createPresenter() {
        return new SporadicReimbursementPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sporadic_reimbursement;
    }

    @Override
    protected void initMain() {
        ButterKnife.bind(this);
        // Forced to 26 before initForm, so that call and everything after it use this form's type
        // whatever the intent carried.
        mType = 26;
        initForm(mPresenter::getExamine, mPresenter::getCopy, mPresenter::uploadAvatar, mPresenter::setCancel);
        // Attachments belong to the detail rows here.
        rl_file.setVisibility(View.GONE);
        detailAdapter = new SporadicReimburseMentAdapter(mContext);
        detailLuAdapter = new LuRecyclerViewAdapter(detailAdapter);
        recycler_details.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is turned off so the list does not scroll on its own inside the page.
        recycler_details.setShowButtomView(false);
        recycler_details.setNestedScrollingEnabled(false);
        recycler_details.setAdapter(detailLuAdapter);
        detailAdapter.setOnTimeClickListener(this::onRowClick);
        // Uses the same guards as the other row actions; mPosition is stored before pickFile()
        // because the upload reply in editAvatarSuccess carries no row index.
        detailAdapter.setOnFileClickListener(position -> {
            if (prohibitType == 2 || !ClickUtil.canClick()) return;
            mPosition = position;
            pickFile();
        });
        // The three option lists are requested on every start, resubmits included, since the
        // pickers read only these fields.
        mPresenter.getFeeCompanyList();
        mPresenter.getFeeDepartmentList();
        mPresenter.getReimburseSetList();
        if (mId != 0) {
            mPresenter.getMatterParams(mId);
        } else {
            restore();
            // A fresh form with no draft rows starts with one empty row.
            if (detailAdapter.getDataList().isEmpty()) detailAdapter.getDataList().add(new SporadicReimburseMentModel());
            rows();
        }
    }

    /** t: 1 the date, 2 the cost type, 3 the trip. */
    private void onRowClick(int position, int t) {
        // A locked form (prohibitType 2) ignores row taps; mPosition is kept because the date and
        // trip results come back later without a row index.
        if (prohibitType == 2 || !ClickUtil.canClick()) return;
        mPosition = position;
        if (t == 1) {
            timePickerDialog = new TimePickerDialog(mContext);
            timePickerDialog.showDatePickerDialog();
        } else if (t == 2) {
            pick(costList, "暂无费用类型", (index, names, data) -> {
                // The lambda writes to the captured position, not mPosition, so the tapped row
                // gets the cost type.
                detailAdapter.getDataList().get(position).costType = data.get(0).id;
                detailAdapter.getDataList().get(position).costName = data.get(0).title;
                rows();
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("roleId", roleId);
            startActivityForResult(MyBusinessActivity.class, bundle, CODE_TRIP);
        }
    }

    private void rows() {
        // Every row change in this class is followed by this redraw.
        detailLuAdapter.setLoad(false);
        detailLuAdapter.notifyDataSetChanged();
    }

    public void OnClick(View v) {
        if (v.getId() == R.id.ll_company) {
            pick(companyList, "暂无所属公司", (index, names, data) -> {
                companyId = data.get(0).id;
                tv_company.setText(data.get(0).title);
            });
        } else if (v.getId() == R.id.ll_bumen) {
            pick(departmentList, "暂无所属部门", (index, names, data) -> {
                departmentId = data.get(0).id;
                tv_bumen.setText(data.get(0).title);
            });
        } else if (v.getId() == R.id.ll_add) {
            // No rows are added while the form is locked.
            if (prohibitType == 2) return;
            detailAdapter.getDataList().add(new SporadicReimburseMentModel());
            rows();
        } else if (v.getId() == R.id.tv_submit) {
            // Header checks come first, and the first failing missing(...) ends the submit.
            if (!ClickUtil.canClick() || missing(companyId == 0, "请选择所属公司") || missing(departmentId == 0, "请选择所属部门")
                    || missing(StringUtil.ifNull(edit_content.getText().toString()), "请输入报销事由")) return;
            List<SporadicReimburseMentModel> list = detailAdapter.getDataList();
            for (int i = 0; i < list.size(); i++) {
                // Rows are numbered from 1 in messages; a missing date in the third row gives
                // 请选择明细3报销时间.
                String row = "明细" + (i + 1);
                // Stops at the first incomplete row and the first missing field in it; the trip is
                // optional and is not checked, and costMoney is only checked for being empty.
                if (missing(StringUtil.ifNull(list.get(i).submitDate), "请选择" + row + "报销时间")
                        || missing(list.get(i).costType == 0, "请选择" + row + "费用类型")
                        || missing(StringUtil.ifNull(list.get(i).costMoney), "请填写" + row + "费用金额")
                        || missing(StringUtil.ifNull(list.get(i).costContent), "请填写" + row + "费用说明")) return;
            }
            // The adapter's own list is sent, so each row's files and trip go with it.
            if (hasPeople()) {
                mPresenter.setCreate(edit_content.getText().toString(), companyId, tv_company.getText().toString(), departmentId,
                        tv_bumen.getText().toString(), list, sprIds(), csrIds());
            }
        } else {
            formClick(v);
        }
    }

    @Override
    public void positiveListener() {
        // The date goes to the row saved in mPosition when its date was tapped.
        detailAdapter.getDataList().get(mPosition).submitDate = timePickerDialog.getYear() + "-" + timePickerDialog.getMonth() + "-" + timePickerDialog.getDay();
        rows();
    }

    @Override
    public void negativeListener() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The trip goes to the row saved in mPosition by onRowClick; a reply without "id" stores
        // 0.
        if (requestCode == CODE_TRIP && resultCode == RESULT_OK && data != null) {
            detailAdapter.getDataList().get(mPosition).tripMatterId = data.getIntExtra("id", 0);
            detailAdapter.getDataList().get(mPosition).tripMatterName = data.getStringExtra("name");
            rows();
        }
    }

    /** An upload belongs to the row whose attachment button was tapped. */
    @Override
    public void editAvatarSuccess(UploadFileModel model) {
        // Each upload is appended to that row's file list.
        detailAdapter.getDataList().get(mPosition).file.add(model.fileData);
        rows();
    }

    @Override
    public void getCompanySuccess(ProjectModel model) {
        companyList = model.dataList;
    }

    @Override
    public void getFeeDepartmentSuccess(FeeDepartmentModel model) {
        departmentList = model.dataList;
    }

    @Override
    public void getReimburseSetSuccess(ReimbursesetModel model) {
        costList = model.dataList;
    }

    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        setMatter(model);
        companyId = model.paramsData.companyId;
        tv_company.setText(model.paramsData.CompanyName);
        departmentId = model.paramsData.departmentId;
        tv_bumen.setText(model.paramsData.departmentName);
        edit_content.setText(model.paramsData.remark);
        // On this path initMain added no empty row, so the list holds only the matter's rows, or
        // none when submitDetails is null.
        if (model.paramsData.submitDetails != null) detailAdapter.getDataList().addAll(model.paramsData.submitDetails);
        rows();
    }

    @Override
    protected String draftName() {
        // Preference name of this form's draft.
        return "my_sporadic";
    }

    @Override
    protected void saveDraft(SharedPreferences.Editor editor) {
        // The rows are stored as one JSON string under "details", including each row's trip and
        // files; restoreDraft reads it back through addJson.
        editor.putInt("companyId", companyId).putString("companyName", tv_company.getText().toString())
                .putInt("departmentId", departmentId).putString("departmentName", tv_bumen.getText().toString())
                .putString("content", edit_content.getText().toString()).putString("details", gson.toJson(detailAdapter.getDataList()));
    }

    @Override
    protected void restoreDraft(SharedPreferences sp) {
        companyId = sp.getInt("companyId", 0);
        tv_company.setText(sp.getString("companyName", ""));
        departmentId = sp.getInt("departmentId", 0);
        tv_bumen.setText(sp.getString("departmentName", ""));
        edit_content.setText(sp.getString("content", ""));
        // Rows are restored into the adapter's own list, with null passed when no rows were saved.
        addJson(detailAdapter.getDataList(), sp.getString("details", null), SporadicReimburseMentModel[].class);
    }

    @Override
    protected void setLocked(boolean locked) {
        edit_content.setEnabled(!locked);
        // Locking lays view_recycler over the rows instead of disabling each row's views.
        view_recycler.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
