/*
 * Builds matters directly in the stub's store, then checks the My tab's money screens computed
 * from them. The matter helper writes each record with an approved step, empty lists and any
 * payouts, then adds it and assigns a code number from its new id. Only confirmed payouts on
 * approved matters should count, and the assertions are the shares those amounts give. Lists load
 * asynchronously, so the row helper waits until the real adapter rows exist before reading them.
 * Drill-downs open new screens through the local tap helper, which advances the clock before each
 * click.
 */
package com.drametor.zzoa.activity.my;

import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.support.MyTabSteps;
import com.drametor.zzoa.support.PickSteps;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;
import com.drametor.zzoa.utils.ShareUtil;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


/**
 * From the My tab: the revenue overview and contract archive, the expense
 * overview with its period and drill-down to the records, and the engineering expenditure tree;
 * all computed by the stand-in from matters set up here (MatterRoutes' record shape).
 */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest extends BackendTest {
    /** 陈志远, who may see the money sections (showMoney 2). */
    private static final String PHONE = "13800000001";

    /** Stores a matter as MatterRoutes does: params as sent, one agreed step, and finance's payouts. */
    private JSONObject matter(int type, int status, int userId, String params, String... payouts) {
        // Passing true makes a fastjson object that keeps the keys in insertion order.
        JSONObject m = new JSONObject(true);
        m.put("type", type);
        m.put("status", status);
        m.put("userId", userId);
        m.put("companyId", 1);
        m.put("createTime", "2023-07-20 09:00:00");
        m.put("params", JSON.parseObject(params));
        // The step id is "9" joined as text with the current matter count, not added to it: with 3
        // matters stored it is 93, so each matter's step id differs.
        m.put("examineList", JSON.parseArray("[{\"id\":9" + stub.state().list("matters").size()
                + ",\"examineId\":1,\"examineStatus\":2,\"examineContent\":\"\",\"examineTime\":\"2023-07-21 09:00:00\"}]"));
        m.put("copyList", new JSONArray());
        m.put("file", new JSONArray());
        m.put("reviewList", new JSONArray());
        JSONArray pays = new JSONArray();
        // Each payout string is parsed into its own object, in the order given.
        for (String p : payouts) pays.add(JSON.parseObject(p));
        m.put("payRecordList", pays);
        // The id is read back from m after the add, so the add must have put it there; the code
        // number uses that id, which is why it comes after.
        stub.state().add("matters", m);
        // For id 4 this gives SP202307204.
        m.put("codeNumber", "SP20230720" + m.getIntValue("id"));
        return m;
    }

    /**
     * Builds one payout paid by person 3 at 10:00:00 on the date; auditStatus 2 is a confirmed
     * payout and 1 one not yet confirmed.
     */
    private static String payout(String date, int money, int auditStatus) {
        return "{\"date\":\"" + date + " 10:00:00\",\"money\":" + money + ",\"payUserId\":3,\"auditStatus\":" + auditStatus + "}";
    }

    private static void tap(View view) {
        // The clock advances 600 ms before each click, so clicks in a row are spaced apart in
        // time.
        Screens.pass(600);
        Screens.click(view);
    }

    /** Waits for the list to show rows of the app's adapter (not the empty view), then gives row position. */
    private static View row(RecyclerView list, int position, int rowViewId) {
        // The empty view has no rowViewId, so a non-null lookup shows that real rows are bound and
        // not the empty placeholder.
        TestBackend.await("rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position
                && AppStart.row(list, position).findViewById(rowViewId) != null);
        return AppStart.row(list, position);
    }

    /** Sales, lease and other income with their shares and machines; the sales archive and a contract's files. */
    @Test
    public void revenueOverviewAndContractArchive() {
        JSONObject sale = matter(29, 3, 5, "{\"title\":\"挖掘机销售合同\",\"contractType\":1,\"customerId\":1,\"deviceId\":1,\"specsId\":1,"
                + "\"companyId\":1,\"number\":2,\"money\":300000,\"signTime\":\"2024-03-01 10:00\",\"deliverTime\":\"2024-03-15 09:00\","
                + "\"contractCode\":\"XS-2024-001\",\"remark\":\"首付三成\",\"file\":[{\"name\":\"销售合同.pdf\",\"url\":\""
                + stub.url() + "files/contract.pdf\",\"size\":\"1.0KB\"}]}");
        // The commission is set on the stored matter after it was added.
        sale.put("commissionMoney", 3000);
        // 100000 was received against the sale, which leaves 200000 of its 300000 still to pay.
        stub.state().add("customerPayments", JSON.parseObject("{\"contractId\":" + sale.getIntValue("id")
                + ",\"status\":2,\"money\":100000,\"userId\":5,\"decideTime\":\"2024-03-20 10:00:00\"}"));
        matter(29, 3, 7, "{\"title\":\"装载机租赁合同\",\"contractType\":2,\"customerId\":2,\"deviceId\":2,\"specsId\":1,\"companyId\":1,"
                + "\"number\":1,\"money\":60000,\"signTime\":\"2024-04-01 10:00\",\"deliverTime\":\"2024-04-02 10:00\",\"contractCode\":\"ZL-01\"}");
        matter(13, 3, 3, "{\"contractModel\":2,\"contractName\":\"技术服务合同\",\"contractCode\":\"QT-01\",\"money\":40000,"
                + "\"signingDate\":\"2024-02-01\",\"payCompanyId\":1,\"customerCompanyId\":1,\"customerCompanyName\":\"华南建设集团有限公司\"}");
        // Status 1 is still in approval, so its 5 machines and 999999 must not count; otherwise
        // the sales count would be 7.
        matter(29, 1, 5, "{\"title\":\"审批中\",\"contractType\":1,\"customerId\":1,\"number\":5,\"money\":999999}");

        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_overview_sr);
        RevenueOverviewActivity overview = Screens.next(RevenueOverviewActivity.class);
        View root = overview.getWindow().getDecorView();
        TestBackend.await("income overview", () -> text(root, R.id.tv_xs_num).equals("2台"));
        assertEquals("1台", text(root, R.id.tv_zp_num));
        // Only approved income counts: 300000 + 60000 + 40000 = 400000, so sales are 75%, leases
        // 15% and other income 10%.
        assertEquals("+75.00%", text(root, R.id.tv_xs_zhanbi));
        assertEquals("+15.00%", text(root, R.id.tv_zp_zhanbi));
        // The clock is advanced 1500 ms before the order money is read; the expected text is built
        // with ShareUtil.setChangeNum, like the screen's own text, for 40000.
        Screens.pass(1500);
        assertEquals(ShareUtil.setChangeNum(40000, "#ffffff", 14, 20).toString(), text(root, R.id.tv_orderMoney));

        tap(overview.findViewById(R.id.ll_xiaoshou));
        RevenueDetailsActivity archive = Screens.next(RevenueDetailsActivity.class);
        RecyclerView list = archive.findViewById(R.id.recyclerView);
        View row = row(list, 0, R.id.tv_title);
        // The archive lists one sale: the lease is another type and the second sale is still in
        // approval.
        assertNull(AppStart.row(list, 1).findViewById(R.id.tv_title));
        assertEquals("《挖掘机销售合同》", text(row, R.id.tv_title));
        assertEquals("深圳市安居建设有限公司", text(row, R.id.tv_personName));
        assertEquals("销售合同", text(row, R.id.tv_status));
        assertEquals("2024-03-01", text(row, R.id.tv_startTime));
        assertEquals("标准型;2台", text(row, R.id.tv_ggNum));
        assertTrue(text(row, R.id.tv_person).startsWith("刘洋;"));
        // 300000 minus the 100000 received gives the 200000 still owed.
        assertEquals(ShareUtil.setChangeNum(200000, "#FF4701", 12, 18).toString(), text(row, R.id.tv_needPayMoney));

        Screens.click(row.findViewById(R.id.rl_look));
        // rl_look shows the contract's files in a dialog, which is taken as the latest shown
        // dialog.
        Dialog files = ShadowDialog.getLatestDialog();
        assertTrue(files.isShowing());
        RecyclerView fileList = files.findViewById(R.id.recyclerView);
        assertEquals("销售合同.pdf", text(row(fileList, 0, R.id.tv_file_name), R.id.tv_file_name));
    }

    /** Payouts of 2023 and 2024: two confirmed on an expense and a contract payment, one split, one not yet confirmed. */
    private JSONObject[] expenses() {
        // Fee of 1200 for department 12, paid in full and confirmed in August 2023.
        JSONObject fee = matter(10, 3, 2, "{\"costType\":2,\"costName\":\"办公费\",\"companyId\":1,\"departmentId\":12,"
                + "\"costMoney\":1200,\"remark\":\"办公用品\"}", payout("2023-08-05", 1200, 2));
        // Contract payment of 5000 for department 21, paid as 3000 in August 2023 and 2000 in
        // January 2024, both confirmed.
        JSONObject contract = matter(25, 3, 4, "{\"departmentId\":21,\"payMoney\":5000,\"useRemark\":\"钢材款\",\"contractCode\":\"HT-01\"}",
                payout("2023-08-20", 3000, 2), payout("2024-01-10", 2000, 2));
        // Procurement of 1000 paid in September 2023 and split 800 to department 13 of company 1
        // and 200 to department 21 of company 2.
        matter(14, 3, 2, "{\"departmentFeeList\":[{\"companyId\":1,\"departmentId\":13},{\"companyId\":2,\"departmentId\":21}],"
                + "\"procureList\":[{\"procureMoney\":1000}],\"remark\":\"采购电脑\"}", "{\"date\":\"2023-09-01 10:00:00\",\"money\":1000,"
                + "\"auditStatus\":2,\"departmentFeeList\":[{\"companyId\":1,\"departmentId\":13,\"money\":\"800\"},"
                + "{\"companyId\":2,\"departmentId\":21,\"money\":\"200\"}]}");
        // auditStatus 1, not confirmed, so its 9999 must be left out of every total.
        matter(11, 3, 2, "{\"payMoney\":9999,\"remark\":\"待核准\"}", payout("2023-08-06", 9999, 1));
        // Only the fee and the contract payment are returned, since those are the ones the tests
        // look up by id.
        return new JSONObject[]{fee, contract};
    }

    private static void assertRow(RecyclerView list, int position, String title, String share) {
        View row = row(list, position, R.id.tv_1);
        assertEquals(title, text(row, R.id.tv_1));
        assertEquals(share, text(row, R.id.tv_3));
    }

    /**
     * Opens the period picker and finds it by its fragment tag, TimeDataDialog1.
     */
    private static DialogFragment periodDialog(ExpenseOverviewActivity overview) {
        tap(overview.findViewById(R.id.rl_SelectTimeDate));
        return (DialogFragment) overview.getSupportFragmentManager().findFragmentByTag("TimeDataDialog1");
    }

    /** The overview by type, department and company, a chosen period, and the drill-down to one record. */
    @Test
    public void expenseOverviewPeriodAndDrillDown() {
        JSONObject contract = expenses()[1];
        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_overview_zc);
        ExpenseOverviewActivity overview = Screens.next(ExpenseOverviewActivity.class);
        RecyclerView types = overview.findViewById(R.id.recyclerView_tj), departments = overview.findViewById(R.id.recyclerView_bm);
        RecyclerView companies = overview.findViewById(R.id.recyclerView_gs);
        // Confirmed payouts total 1200 + 3000 + 2000 + 1000 = 7200. The contract gives 5000/7200 =
        // 69.44%, the fee 1200/7200 = 16.67%, and the procurement 1000/7200 = 13.89%.
        assertRow(types, 0, "合同付款", "69.44%");
        assertRow(types, 1, "费用", "16.67%");
        assertRow(types, 2, "采购", "13.89%");
        // Department 21 takes 5000 from the contract and 200 from the split, so 5200/7200 =
        // 72.22%. Department 13's 800 is 11.11%, at row 2 below the fee's 1200.
        assertRow(departments, 0, "工程部", "72.22%");
        assertRow(departments, 2, "财务部", "11.11%");
        // As with types and departments, the larger total comes first: 5200 for department 21's
        // company against 2000 for company 1.
        assertEquals("卓智工程有限公司", text(row(companies, 0, R.id.tv_3), R.id.tv_3));
        assertEquals("卓智科技有限公司", text(row(companies, 1, R.id.tv_3), R.id.tv_3));

        DialogFragment period = periodDialog(overview);
        CalendarView calendar = period.requireDialog().findViewById(R.id.calendar);
        // Each tapDay gives a day and then the year and month the calendar shows.
        PickSteps.tapDay(calendar, 2023, 8, 1, 2023, 8);
        PickSteps.tapDay(calendar, 2023, 8, 31, 2023, 8);
        Screens.click(period.requireDialog().findViewById(R.id.tv_btn));
        assertEquals("2023年08月01日 - 2023年08月31日", text(overview.getWindow().getDecorView(), R.id.tv_timeDate));
        // In August 2023 only the fee's 1200 and the contract's 3000 count, 4200 in all. The
        // September procurement and the 2024 payout fall outside, so two types remain.
        TestBackend.await("the period's types", () -> types.getAdapter().getItemCount() == 2);
        assertRow(types, 0, "合同付款", "71.43%");
        // 3000/4200 = 71.43% and 1200/4200 = 28.57%.
        assertRow(types, 1, "费用", "28.57%");

        // The department list now holds the August figures, so row 0 is 工程部 with only its 3000
        // contract payout.
        tap(row(departments, 0, R.id.tv_1));
        DepartmentCompanyDetailActivity department = Screens.next(DepartmentCompanyDetailActivity.class);
        RecyclerView byType = department.findViewById(R.id.recyclerView);
        assertEquals("工程部", text(department.getWindow().getDecorView(), R.id.tv_title));
        assertRow(byType, 0, "合同付款", "100.0%");
        tap(row(byType, 0, R.id.tv_1));
        ExpenseDetailsActivity records = Screens.next(ExpenseDetailsActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        View record = row(recordList, 0, R.id.tv_name);
        // Only the August payout of 3000 is listed; the 2024 one falls outside the period.
        assertNull(AppStart.row(recordList, 1).findViewById(R.id.tv_name));
        assertEquals("赵建国", text(record, R.id.tv_name));
        assertEquals("合同付款", text(record, R.id.tv_type));
        assertEquals("2023-08-20 10:00:00", text(record, R.id.tv_time));
        assertEquals("钢材款", text(record, R.id.tv_content));
        Screens.click(record);
        // The record opens the approval detail for a result, carrying the contract matter's id.
        Intent detail = shadowOf(records).getNextStartedActivityForResult().intent;
        assertEquals(AllDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(contract.getIntValue("id"), detail.getIntExtra("id", 0));

        records.finish();
        department.finish();
        // Company 1's only August payout is the fee's 1200, so its page shows 费用 at 100%.
        tap(row(companies, 1, R.id.tv_3));
        DepartmentCompanyDetailActivity company = Screens.next(DepartmentCompanyDetailActivity.class);
        assertRow(company.findViewById(R.id.recyclerView), 0, "费用", "100.0%");
        // The overview is still behind the company page, so its type rows can still be tapped; row
        // 1 is 费用.
        tap(row(types, 1, R.id.tv_1));
        ExpenseDetailsActivity fees = Screens.next(ExpenseDetailsActivity.class);
        assertEquals("费用明细", text(fees.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("李静", text(row(fees.findViewById(R.id.recyclerView), 0, R.id.tv_name), R.id.tv_name));
    }

    /** The period dialog wants a start and an end day: one day alone is no period. */
    @Test
    public void periodNeedsStartAndEnd() {
        expenses();
        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_overview_zc);
        ExpenseOverviewActivity overview = Screens.next(ExpenseOverviewActivity.class);
        // Waiting for the third type row makes sure the data has loaded before the period is
        // changed.
        row(overview.findViewById(R.id.recyclerView_tj), 2, R.id.tv_1);
        DialogFragment period = periodDialog(overview);
        PickSteps.tapDay(period.requireDialog().findViewById(R.id.calendar), 2023, 8, 10, 2023, 8);
        Screens.click(period.requireDialog().findViewById(R.id.tv_btn));
        // One day alone is rejected with a toast, and the dialog stays open.
        assertEquals("请选择时间段", Screens.toast());
        assertTrue(period.requireDialog().isShowing());
        // The period was not applied, so all three types remain.
        assertEquals(3, ((RecyclerView) overview.findViewById(R.id.recyclerView_tj)).getAdapter().getItemCount());
    }

    /** Approved projects with their sub-projects, three levels deep, with what was paid on each. */
    @Test
    public void engineeringExpenditureThreeLevels() {
        // An older project approved without a budget, on which 5000 was paid all the same.
        JSONObject unbudgeted = matter(1, 3, 4, "{\"title\":\"零预算工程\",\"superiorId\":2,\"money\":0,\"remarks\":\"\",\"attribution\":1,\"projectType\":1}");
        // The unbudgeted project's confirmed 5000 must still show as used.
        matter(22, 3, 4, "{\"projectId\":" + unbudgeted.getIntValue("id") + ",\"money\":5000,\"supplierId\":1}", payout("2024-01-15", 5000, 2));
        JSONObject top = matter(1, 3, 4, "{\"title\":\"城南安置房\",\"superiorId\":2,\"money\":1000000,\"remarks\":\"总包\",\"attribution\":1,\"projectType\":1}");
        JSONObject mid = matter(1, 3, 4, "{\"title\":\"一期土建\",\"parents_id\":" + top.getIntValue("id") + ",\"superiorId\":2,\"money\":400000,\"remarks\":\"\"}");
        matter(1, 3, 6, "{\"title\":\"基础工程\",\"parents_id\":" + mid.getIntValue("id") + ",\"superiorId\":2,\"money\":150000,\"remarks\":\"\"}");
        // Status 1 is still in approval, so this child is not counted and the top project shows
        // one sub-project.
        matter(1, 1, 6, "{\"title\":\"审批中工程\",\"parents_id\":" + top.getIntValue("id") + ",\"superiorId\":2,\"money\":1,\"remarks\":\"\"}");
        // 100000 was asked for but only 60000 was paid and confirmed, so 60000 is used and 400000
        // − 60000 = 340000 remains on 一期土建.
        matter(22, 3, 4, "{\"projectId\":" + mid.getIntValue("id") + ",\"money\":100000,\"supplierId\":1}", payout("2024-02-01", 60000, 2));

        MainActivity main = MyTabSteps.open(stub, PHONE);
        MyTabSteps.tap(main, R.id.ll_engineering);
        EngineeringZCActivity projects = Screens.next(EngineeringZCActivity.class);
        // Row 0 is 城南安置房 and row 1 the unbudgeted project.
        View project = row(projects.findViewById(R.id.recyclerView), 0, R.id.tv_name);
        assertEquals("城南安置房", text(project, R.id.tv_name));
        // Only direct approved children count: 一期土建. 基础工程 sits one level lower.
        assertEquals("查看1个子项目", text(project, R.id.tv_project_num));
        View unbudgetedRow = row(projects.findViewById(R.id.recyclerView), 1, R.id.tv_name);
        assertEquals("零预算工程", text(unbudgetedRow, R.id.tv_name));
        assertEquals(ShareUtil.setChangeNum(5000, "#FF4701", 10, 16).toString(), text(unbudgetedRow, R.id.tv_useMoney));

        // ll_next opens another EngineeringZCActivity for the chosen project's children, with the
        // parent named in its header.
        tap(project.findViewById(R.id.ll_next));
        EngineeringZCActivity level2 = Screens.next(EngineeringZCActivity.class);
        assertEquals("城南安置房", text(level2.getWindow().getDecorView(), R.id.tv_name));
        View item = row(level2.findViewById(R.id.recycler_child), 0, R.id.tv_name);
        assertEquals("一期土建", text(item, R.id.tv_name));
        assertEquals(ShareUtil.setChangeNum(60000, "#FF4701", 10, 16).toString(), text(item, R.id.tv_useMoney));
        assertEquals(ShareUtil.setChangeNum(340000, "#01BB00", 10, 16).toString(), text(item, R.id.tv_residueMoney));

        tap(item.findViewById(R.id.ll_next));
        EngineeringZCActivity level3 = Screens.next(EngineeringZCActivity.class);
        assertEquals("一期土建", text(level3.getWindow().getDecorView(), R.id.tv_name));
        // The third level shows 基础工程, the child of 一期土建.
        assertEquals("基础工程", text(row(level3.findViewById(R.id.recycler_child), 0, R.id.tv_name), R.id.tv_name));
    }
}
