/*
 * Collects a general approval form and sends it through GenearlApprovalPresenter, whose replies
 * come back through the GenearlApprovalView callbacks below. initMain binds the views, registers
 * the presenter's calls with FormActivity and asks for the department list, then either loads an
 * earlier matter or restores the draft. OnClick handles the department picker and submit itself
 * and passes every other click to formClick. The department id and the two texts are filled from
 * three sources: the picker, a loaded matter and the draft.
 */
package com.drametor.zzoa.activity.examine_approve;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.drametor.common.utils.ClickUtil;
import com.drametor.common.utils.StringUtil;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.model.FeeDepartmentModel;
import com.drametor.zzoa.activity.Staging.FormActivity;
import com.drametor.zzoa.activity.Staging.daka.presenter.GenearlApprovalPresenter;
import com.drametor.zzoa.activity.Staging.daka.view.GenearlApprovalView;
import com.drametor.zzoa.activity.Staging.model.MatterParamsModel;

import java.util.List;

/**
 * 通用审批 (matter type 27): a department, a subject (sent as content) and the text (sent as remark), with attachments,
 * approvers and CC. Started by IntentUntils with "roleId" and "id" (non-zero: resubmit an earlier matter).
 * Its views and clicks are bound by the checked-in GeneralApprovalActivity_ViewBinding.
 */
public class GeneralApprovalActivity extends FormActivity<GenearlApprovalPresenter> implements GenearlApprovalView {
    RelativeLayout rltitle;
    TextView tv_title;
    ImageView img_back;
    RecyclerView recycler_spr;
    RecyclerView recycler_csr;
    TextView tv_department;
    EditText ed_content;
    EditText ed_subject_matter;
    LuRecyclerView recycler_file;
    ImageView img_pic;
    LinearLayout ll_bottom_layout;
    TextView tv_submit;
    TextView tv_chehui;
    TextView tv_zhuanfa;
    /**
     * 0 means no department; it stays 0 until the picker, a loaded matter or the draft sets it,
     * and submit refuses it.
     */
    private int departmentId;
    /**
     * Null until getFeeDepartmentSuccess stores the server list; pick receives whatever is here at
     * click time.
     */
    private List<FeeDepartmentModel.DataList> departmentList;

    @Override
    protected GenearlApprovalPresenter createPresenter() {
        return new GenearlApprovalPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_approval;
    }

    @Override
    protected void initMain() {
        // Binding comes first so the views exist before initForm and before any reply writes into
        // them.
        ButterKnife.bind(this);
        mType = 27;
        initForm(mPresenter::getExamine, mPresenter::getCopy, mPresenter::uploadAvatar, mPresenter::setCancel);
        mPresenter.getFeeDepartmentList();
        // A non-zero mId refills the form from that matter through getMatterSuccess; only a new
        // form calls restore().
        if (mId != 0) mPresenter.getMatterParams(mId);
        else restore();
    }

    public void OnClick(View v) {
        if (v.getId() == R.id.ll_select_bm) {
            pick(departmentList, "暂无所属部门", (index, names, data) -> {
                // The picker's first selected item supplies both the id sent on submit and the
                // name shown.
                departmentId = data.get(0).id;
                tv_department.setText(data.get(0).title);
            });
        } else if (v.getId() == R.id.tv_submit) {
            // The || chain stops at the first true check, so a true from missing() aborts the
            // submit at the first empty field, in the order department, subject, text.
            if (!ClickUtil.canClick() || missing(departmentId == 0, "请选择所属部门")
                    || missing(StringUtil.ifNull(ed_subject_matter.getText().toString()), "请填写审批事由")
                    || missing(StringUtil.ifNull(ed_content.getText().toString()), "请填写审批内容")) return;
            if (hasPeople()) {
                // The detail shows content as 申请事项 (the subject) and remark as 申请内容.
                mPresenter.setCreate(departmentId, tv_department.getText().toString(), ed_content.getText().toString(),
                        ed_subject_matter.getText().toString(), fIleAdapter.getDataList(), sprIds(), csrIds());
            }
        } else {
            formClick(v);
        }
    }

    @Override
    public void getFeeDepartmentSuccess(FeeDepartmentModel model) {
        departmentList = model.dataList;
    }

    @Override
    public void getMatterSuccess(MatterParamsModel model) {
        setMatter(model);
        departmentId = model.paramsData.departmentId;
        tv_department.setText(model.paramsData.departmentName);
        ed_subject_matter.setText(model.paramsData.content);
        ed_content.setText(model.paramsData.remark);
    }

    @Override
    protected String draftName() {
        return "my_general";
    }

    @Override
    protected void saveDraft(SharedPreferences.Editor editor) {
        // Draft keys differ from the server fields: "remark" holds the subject and "content" the
        // text, and restoreDraft must read the same keys.
        editor.putInt("departmentId", departmentId).putString("departmentName", tv_department.getText().toString())
                .putString("remark", ed_subject_matter.getText().toString()).putString("content", ed_content.getText().toString());
    }

    @Override
    protected void restoreDraft(SharedPreferences sp) {
        departmentId = sp.getInt("departmentId", 0);
        tv_department.setText(sp.getString("departmentName", ""));
        ed_subject_matter.setText(sp.getString("remark", ""));
        ed_content.setText(sp.getString("content", ""));
    }

    @Override
    protected void setLocked(boolean locked) {
        // Only the two text fields are locked here; the department row is left as it is.
        ed_subject_matter.setEnabled(!locked);
        ed_content.setEnabled(!locked);
    }
}
