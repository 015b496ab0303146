/*
 * Submits a general approval through its form and checks both the request the stub received and
 * the screens built from it. The form is opened from the home screen's shortcut and filled one
 * field at a time, and each field's prompt is checked in order. The stub's recorded request is
 * then read back and checked for the form type, department, approvers and copy list. The detail
 * screen is found by the content text. The form is then reopened from the workbench menu to see
 * that it starts empty.
 */
package com.drametor.zzoa.activity.examine_approve;

import static com.drametor.zzoa.support.FinanceSteps.check;
import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.FinanceSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A general approval (通用审批, 27), opened from the home screen's shortcut and from the workbench. */
@RunWith(RobolectricTestRunner.class)
public class GeneralApprovalJobTest extends BackendTest {
    private static final String STAFF = "13800000006";   // 孙浩: approvers 李静, 陈志远; CC 王芳

    @Test
    public void submitAGeneralApproval() {
        MainActivity main = AppStart.home(stub, STAFF);
        AppStart.tap(AppStart.fragment(main, IndexFragment.class).requireView().findViewById(R.id.img_general));
        // Screens.next takes the activity that the shortcut tap started, so it must come right
        // after the tap.
        GeneralApprovalActivity form = Screens.next(GeneralApprovalActivity.class);
        assertEquals("通用审批", text(form, R.id.tv_title));
        // The approver and copy lists load asynchronously, so the form is filled only after they
        // arrive; otherwise the submitted lists could be empty.
        FinanceSteps.awaitPeople(form);
        // Each check pairs a required field's prompt with the step that fills that field, and the
        // pairs go in the order the fields are filled here.
        check(form, "请选择所属部门", () -> {
            FormSteps.pick(form.findViewById(R.id.ll_select_bm), 1);
        });
        check(form, "请填写审批事由", () -> type(form, R.id.ed_subject_matter, "申请开通VPN"));
        check(form, "请填写审批内容", () -> type(form, R.id.ed_content, "居家办公需访问内网"));
        // m is the whole request the stub recorded; p is its params object, which holds the form's
        // own fields.
        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        assertEquals(27, m.getIntValue("type"));
        // Picking row 1 of the department picker must send department 12, which the detail screen
        // shows as 人事行政部.
        assertEquals(12, p.getIntValue("departmentId"));
        // The approvers go in their set order, 李静 (2) then 陈志远 (1), and the only copied person,
        // 王芳, is 3.
        assertEquals("[2,1]", p.getJSONArray("examineUserList").toJSONString());
        assertEquals("[3]", p.getJSONArray("copyUserList").toJSONString());

        AllDetailsActivity detail = FinanceSteps.detail(form, "居家办公需访问内网");
        assertEquals("所属部门：人事行政部", text(detail, R.id.tv_1));
        assertEquals("申请开通VPN", text(detail, R.id.tv_2));
        assertEquals("居家办公需访问内网", text(detail, R.id.tv_3));
        // Both screens are finished before the menu tap, so Screens.next returns the new form and
        // not the old one.
        detail.finish();
        form.finish();

        EngineeringSteps.openMenu(main, "通用审批");
        GeneralApprovalActivity again = Screens.next(GeneralApprovalActivity.class);
        FinanceSteps.awaitPeople(again);
        // An empty subject shows that the text typed into the first form is not carried over to
        // the new one.
        assertEquals("", text(again, R.id.ed_subject_matter));
    }
}
