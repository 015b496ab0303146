/*
 * Drives four finance forms end to end through the app's screens against a stub backend: a
 * reimbursement linked to approved expenses, a sporadic reimbursement tied to an approved trip, an
 * activity-funds request, and a procurement. Each test logs in as the finance user, opens the form
 * from the workbench menu through `open`, and walks the required fields one `check` at a time in
 * the order the form prompts for them. It then submits, reads the captured request's `type` and
 * `params`, and opens the saved record's detail screen to see the values read back. Where a form
 * links to earlier matters, those matters are created and settled through `ApprovalSteps` before
 * login, so the lists already hold them.
 */
package com.drametor.zzoa.activity.Staging.finance;

import static com.drametor.zzoa.support.FinanceSteps.check;
import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FinanceSteps.typeIn;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.FinanceSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Linked (9) and sporadic (26) reimbursements, activity funds (12) and procurement (14). */
@RunWith(RobolectricTestRunner.class)
public class ClaimsAndFundsTest extends BackendTest {
    /**
     * Phone number used as the login for every test here; the trailing comment records the default
     * approver and CC that this user's forms start with.
     */
    private static final String FINANCE = "13800000003";   // 王芳: approver 陈志远, CC 李静 by default

    /**
     * Opens a workbench entry by its label and takes the next started activity as the given form
     * type. It then waits for the people to load before returning, so callers may start checking
     * fields at once.
     */
    private static <T extends Activity> T open(MainActivity main, String label, Class<T> type) {
        EngineeringSteps.openMenu(main, label);
        T form = Screens.next(type);
        FinanceSteps.awaitPeople(form);
        return form;
    }

    /**
     * Shorthand for the view at `position` in the list with id `list` on `form`; it is looked up
     * again on each call, so it reflects the list as it is then.
     */
    private static View row(Activity form, int list, int position) {
        return AppStart.row(form.findViewById(list), position);
    }

    /** A reimbursement linked to my approved private expense, with its per-row checks. */
    @Test
    public void claimAgainstApprovedExpenses() {
        // Submits an expense as user 3 with approver 1 and settles it, so it counts as approved
        // and can be linked. The second expense, made on the next line, is never settled and must
        // stay out of the picker.
        int expense = ApprovalSteps.submit(stub, 3, 10, "{costType:1,costName:'差旅费',payType:1,remark:'上海培训垫付',costMoney:'860'}", new int[]{1});
        ApprovalSteps.settle(stub, expense, 3);
        int pending = ApprovalSteps.submit(stub, 3, 10, "{costType:1,payType:1,remark:'未审批的费用',costMoney:'20'}", new int[]{1});
        MainActivity main = AppStart.main(stub, FINANCE);
        RelatedReimbursementActivity form = open(main, "关联报销", RelatedReimbursementActivity.class);
        // Each `check` gets the prompt expected while a field is still empty, and the step that
        // fills it; the steps follow the form's prompt order.
        check(form, "请选择关联费用", () -> {
            RelatedExpensesActivity list = FinanceSteps.choose(form, R.id.ll_relate, RelatedExpensesActivity.class, "上海培训垫付", R.id.tv_submit);
            assertEquals(null, AppStart.rowWithText(list.findViewById(R.id.recyclerView), "未审批的费用"));
        });
        check(form, "请输入报销事由", () -> type(form, R.id.edit_content, "上海培训差旅"));
        check(form, "请选择明细1报销时间", () -> {
            FormSteps.pickNow(row(form, R.id.recycler_details, 0).findViewById(R.id.ll_dateTime));
        });
        check(form, "请填写明细1费用金额", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_money, "860"));
        check(form, "请填写明细1费用说明", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_content, "高铁往返"));
        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        assertEquals(9, m.getIntValue("type"));
        // The linked expenses go up as an id array, so one selected expense gives `[id]`, for
        // example `[5]` if it was given id 5.
        assertEquals("[" + expense + "]", p.getJSONArray("costId").toJSONString());
        assertEquals("860", p.getJSONArray("submitDetails").getJSONObject(0).getString("costMoney"));
        // Only confirms that the unsettled expense was created, so its absence from the picker
        // above tests the approval filter rather than a missing record.
        assertTrue(pending > 0);

        AllDetailsActivity detail = FinanceSteps.detail(form, "上海培训差旅");
        // The detail should hold one child in each of its two lists, matching the one linked
        // expense and the one detail row entered.
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_params)).getChildCount());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.ll_params_1)).getChildCount());
    }

    /** A sporadic reimbursement whose row links one of my approved trips (MyBusinessActivity). */
    @Test
    public void claimASporadicReimbursementForATrip() {
        // Creates and settles a trip so that it appears among this user's approved trips when the
        // detail row asks for one.
        int trip = ApprovalSteps.submit(stub, 3, 2, "{remark:'北京审计',location:'北京',startTime:'2030-3-1 9:0:00',endTime:'2030-3-3 18:0:00',duration:3}", new int[]{1});
        ApprovalSteps.settle(stub, trip, 3);
        MainActivity main = AppStart.main(stub, FINANCE);
        SporadicReimbursementActivity form = open(main, "零星报销", SporadicReimbursementActivity.class);
        check(form, "请选择所属公司", () -> FormSteps.pick(form.findViewById(R.id.ll_company), 0));
        // Department index 2 in the picker is submitted as `departmentId` 13 and shown as the
        // finance department in the detail.
        check(form, "请选择所属部门", () -> FormSteps.pick(form.findViewById(R.id.ll_bumen), 2));
        check(form, "请输入报销事由", () -> type(form, R.id.edit_content, "北京审计差旅"));
        check(form, "请选择明细1报销时间", () -> {
            FormSteps.pickNow(row(form, R.id.recycler_details, 0).findViewById(R.id.ll_dateTime));
        });
        check(form, "请选择明细1费用类型", () -> {
            // Cost type index 0 in the row's picker is submitted as `costType` 1.
            FormSteps.pick(row(form, R.id.recycler_details, 0).findViewById(R.id.ll_bxType), 0);
        });
        check(form, "请填写明细1费用金额", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_money, "1200"));
        check(form, "请填写明细1费用说明", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_content, "酒店两晚"));
        // Tapping the row's trip field opens the trip list; the trip is picked there and returned
        // to this form further down.
        AppStart.tap(row(form, R.id.recycler_details, 0).findViewById(R.id.ll_ccType));
        MyBusinessActivity trips = Screens.next(MyBusinessActivity.class);
        RecyclerView list = trips.findViewById(R.id.recyclerView);
        // Trips arrive in a reply, so the list is polled until the first trip's row shows before
        // anything in it is tapped.
        TestBackend.await("my approved trips", () -> AppStart.rowWithText(list, "北京") != null);
        // Back from a trip's detail, the list is loaded again: a trip approved meanwhile shows, each trip once.
        int later = ApprovalSteps.submit(stub, 3, 2, "{remark:'上海培训',location:'上海',startTime:'2030-4-1 9:0:00',endTime:'2030-4-2 18:0:00',duration:2}", new int[]{1});
        // This second trip is approved while the list is open. It must show up after returning
        // from a detail, which proves the list reloads.
        ApprovalSteps.settle(stub, later, 3);
        AppStart.tap(AppStart.rowWithText(list, "北京").findViewById(R.id.ll_details));
        AllDetailsActivity tripDetail = Screens.next(AllDetailsActivity.class);
        AppStart.tap(tripDetail.findViewById(R.id.img_back));
        // Hands the detail's result back to the trip list by hand, so that the list runs its
        // return handling as it would after a real back press.
        Screens.returnResult(trips, tripDetail);
        TestBackend.await("the trips again", () -> AppStart.rowWithText(list, "上海") != null);
        assertEquals(null, AppStart.row(list, 2).findViewById(R.id.ll_details));   // two trips, then the list's end
        Screens.click(AppStart.rowWithText(list, "北京"));
        AppStart.tap(trips.findViewById(R.id.tv_submit));
        // Returns the chosen trip to the reimbursement form, which then shows the trip's remark in
        // the row.
        com.drametor.zzoa.support.Screens.returnResult(form, trips);
        assertEquals("北京审计", ((android.widget.TextView) row(form, R.id.recycler_details, 0).findViewById(R.id.tv_ccType)).getText().toString());

        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        JSONObject d = p.getJSONArray("submitDetails").getJSONObject(0);
        assertEquals(26, m.getIntValue("type"));
        // The row carries the selected trip's id as `tripMatterId`, not its text.
        assertEquals(trip, d.getIntValue("tripMatterId"));
        assertEquals(1, d.getIntValue("costType"));
        assertEquals(13, p.getIntValue("departmentId"));

        AllDetailsActivity detail = FinanceSteps.detail(form, "北京审计差旅");
        assertEquals("报销公司：卓智科技有限公司", text(detail, R.id.tv_1));
        assertEquals("报销部门：财务部", text(detail, R.id.tv_2));
        assertNotNull(AppStart.withText(detail.findViewById(R.id.ll_params), "北京审计"));
    }


    /** Activity funds with a budget row (name and spec required). */
    @Test
    public void applyForActivityFunds() {
        MainActivity main = AppStart.main(stub, FINANCE);
        ActivityFundsActivity form = open(main, "活动经费", ActivityFundsActivity.class);
        // The company, department and reimbursement-set lists must all be in before the
        // index-based picks below, or index 3 could fall outside a list that is still loading.
        FormSteps.awaitLists(form, "companyList", "departmentList", "ReimburseSetList");
        check(form, "请选择所属公司", () -> FormSteps.pick(form.findViewById(R.id.ll_company), 0));
        check(form, "请选择归属部门", () -> FormSteps.pick(form.findViewById(R.id.ll_bumen), 3));
        // Fund type index 2 is read back as the hospitality expense type in the detail.
        check(form, "请选择经费类型", () -> FormSteps.pick(form.findViewById(R.id.ll_use_seal), 2));
        check(form, "请填写活动名称", () -> type(form, R.id.edit_activity_name, "客户答谢会"));
        check(form, "请填写活动说明", () -> type(form, R.id.edit_content, "年终答谢重点客户"));
        check(form, "请选择开始时间", () -> {
            AppStart.tap(form.findViewById(R.id.ll_start_time));
            // Picks 14:00 on 2030-12-20. The detail prints it as `2030-12-20 14:0:00`, with
            // minutes and seconds unpadded.
            FormSteps.pickTime(2030, 12, 20, 14, 0);
        });
        check(form, "请选择结束时间", () -> {
            AppStart.tap(form.findViewById(R.id.ll_end_time));
            FormSteps.pickTime(2030, 12, 20, 18, 0);
        });
        check(form, "请填写活动预算", () -> type(form, R.id.edit_yusuan, "20000"));
        // The budget row needs both an item name and a spec, and only the spec is asserted in the
        // submitted `budgetDetails`.
        check(form, "请填写明细1物品名称", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_1, "礼品"));
        check(form, "请填写明细1型号或规格", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_2, "定制茶具"));
        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        assertEquals(12, m.getIntValue("type"));
        // The detail is found by the activity description, the text typed into `edit_content`.
        assertEquals("定制茶具", p.getJSONArray("budgetDetails").getJSONObject(0).getString("specs"));

        AllDetailsActivity detail = FinanceSteps.detail(form, "年终答谢重点客户");
        assertEquals("活动名称：客户答谢会", text(detail, R.id.tv_1));
        assertEquals("费用类型：招待费", text(detail, R.id.tv_2));
        assertEquals("归属部门：销售部", text(detail, R.id.tv_5));
        assertEquals("开始时间：2030-12-20 14:0:00", text(detail, R.id.tv_6));
    }

    /** A procurement with an item row and the cost split to a company's department (CompanyDepartmentDialog). */
    @Test
    public void applyForAProcurement() {
        MainActivity main = AppStart.main(stub, FINANCE);
        ProcureActivity form = open(main, "采购", ProcureActivity.class);
        check(form, "请填写申请事由", () -> type(form, R.id.edit_content, "新办公室家具"));
        check(form, "请选择采购日期", () -> {
            AppStart.tap(form.findViewById(R.id.ll_dateTime));
            FormSteps.pickTime(2030, 4, 1, 9, 0);
        });
        // Cost type index 1 is shown as office expenses in the detail.
        check(form, "请选择费用类型", () -> FormSteps.pick(form.findViewById(R.id.ll_use_seal), 1));
        View item = row(form, R.id.recycler_details, 0);
        check(form, "请填写明细1的采购名称", () -> typeIn(item, R.id.edit_1, "办公桌"));
        check(form, "请填写明细1的采购数量", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_3, "10"));
        check(form, "请填写明细1的采购说明", () -> typeIn(row(form, R.id.recycler_details, 0), R.id.edit_5, "1.4米"));
        check(form, "请选择公司1", () -> {
            AppStart.tap(row(form, R.id.recycler_company, 0).findViewById(R.id.rl_5));
            // The company and department picker is a dialog fragment found by its tag. Its rows
            // are clicked by text: first the company, then that company's department.
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) form).getSupportFragmentManager().findFragmentByTag("CompanyDepartmentDialog");
            RecyclerView rows = dialog.getDialog().findViewById(R.id.recyclerView);
            Screens.click(AppStart.rowWithText(rows, "卓智工程有限公司"));
            Screens.click(AppStart.rowWithText(rows, "工程部"));
        });
        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        assertEquals(14, m.getIntValue("type"));
        JSONArray split = p.getJSONArray("departmentFeeList");
        // Picking the second company and its engineering department yields `companyId` 2 and
        // `departmentId` 21 in the first entry of `departmentFeeList`.
        assertEquals(2, split.getJSONObject(0).getIntValue("companyId"));
        assertEquals(21, split.getJSONObject(0).getIntValue("departmentId"));
        assertEquals("办公桌", p.getJSONArray("procureList").getJSONObject(0).getString("procureTitle"));

        // This record is found by the form's own name instead of the typed reason; the reason is
        // then asserted in `tv_1`.
        AllDetailsActivity detail = FinanceSteps.detail(form, "采购");
        assertEquals("新办公室家具", text(detail, R.id.tv_1));
        assertEquals("费用类型：办公费", text(detail, R.id.tv_3));
        assertNotNull(AppStart.withText(detail.findViewById(R.id.ll_params), "工程部"));
        assertNotNull(AppStart.withText(detail.findViewById(R.id.ll_params_1), "办公桌"));
    }
}
