/*
 * Exercises the corporate payments form, which serves several matter types: the workbench label
 * chosen decides the title, required fields and submitted `type`. The tests cover the expense
 * request (10), payment against an expense (11), contract payment (25), cash advance (28) and
 * contracts on both sides (13). `open` and `contract` wait for the people and four pick lists
 * before any field is touched. Each test then walks the prompts with `check`, submits, asserts the
 * captured params, and opens the saved record's detail to read the values back. Matters that the
 * payment forms link to are created and settled through `ApprovalSteps` before login.
 */
package com.drametor.zzoa.activity.Staging.finance;

import static com.drametor.zzoa.support.FinanceSteps.check;
import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.SearchSupplierActivity;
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

/** Expense request (10), payment (11, 25), cash advance (28) and contract (13) in CorporatePaymentsActivity. */
@RunWith(RobolectricTestRunner.class)
public class FinanceFormsTest extends BackendTest {
    /**
     * Phone number of the finance user every test logs in as; the trailing comment gives its
     * default approver and CC.
     */
    private static final String FINANCE = "13800000003";   // 王芳: approver 陈志远, CC 李静 by default

    /**
     * The form's index-based picks read the company, department, method and contract-type lists,
     * so all four are awaited here; picking earlier could miss entries that are still loading.
     */
    private static CorporatePaymentsActivity open(MainActivity main, String label) {
        EngineeringSteps.openMenu(main, label);
        CorporatePaymentsActivity form = Screens.next(CorporatePaymentsActivity.class);
        FinanceSteps.awaitPeople(form);
        FormSteps.awaitLists(form, "companyList", "departmentList", "mMethodList", "contarcTypeList");
        return form;
    }

    /** An expense request (对公 by default), its checks in order, and the detail reading it back. */
    @Test
    public void submitAnExpenseRequest() {
        MainActivity main = AppStart.main(stub, FINANCE);
        CorporatePaymentsActivity form = open(main, "费用");
        assertEquals("费用", text(form, R.id.tv_title));
        // Company index 1 becomes `companyId` 2 and department index 2 becomes `departmentId` 13,
        // as asserted after the submit.
        check(form, "请选择所属公司", () -> FormSteps.pick(form.findViewById(R.id.ll_company), 1));
        check(form, "请选择归属部门", () -> FormSteps.pick(form.findViewById(R.id.ll_bumen), 2));
        // Cost type index 1 is submitted as `costType` 2 and shown as office expenses in the
        // detail.
        check(form, "请选择费用类型", () -> FormSteps.pick(form.findViewById(R.id.ll_use_seal), 1));
        check(form, "请填写申请事由", () -> type(form, R.id.edit_payContent, "采购打印纸"));
        check(form, "请填写费用金额", () -> type(form, R.id.edit_project_money, "320.5"));
        check(form, "请选择产生日期", () -> {
            AppStart.tap(form.findViewById(R.id.ll_date));
            FormSteps.pickTime(2030, 3, 4, 10, 30);
        });
        // The remark is optional, so it is typed outside any `check`.
        type(form, R.id.edit_remark, "月度办公用品");
        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        assertEquals(10, m.getIntValue("type"));
        // `payType` 2 is sent although no field set it, because a new expense request starts as
        // 对公; the detail shows this as "是否对公：是".
        assertEquals(2, p.getIntValue("payType"));
        assertEquals(2, p.getIntValue("companyId"));
        assertEquals(13, p.getIntValue("departmentId"));
        assertEquals(2, p.getIntValue("costType"));
        // Approver 1 and CC 2 come from the user's defaults, since no one was added on the form.
        assertEquals("[1]", p.getJSONArray("examineUserList").toJSONString());
        assertEquals("[2]", p.getJSONArray("copyUserList").toJSONString());

        AllDetailsActivity detail = FinanceSteps.detail(form, "采购打印纸");
        assertEquals("费用类型：办公费", text(detail, R.id.tv_1));
        assertEquals("是否对公：是", text(detail, R.id.tv_2));
        assertEquals("归属公司：卓智工程有限公司", text(detail, R.id.tv_4));
        assertEquals("归属部门：财务部", text(detail, R.id.tv_5));
        // The 10:30 picked on 2030-03-04 comes back as `2030-3-4 10:30:00`, with month and day
        // unpadded.
        assertEquals("发生日期：2030-3-4 10:30:00", text(detail, R.id.tv_6));
        assertEquals("采购打印纸", text(detail, R.id.tv_7));
        assertEquals("月度办公用品", text(detail, R.id.tv_remark));
    }

    /**
     * A payment against my approved company expense (11: only approved 对公 expenses of mine are offered) and a
     * payment against a contract number (25: the supplier comes before its contract numbers), each with its checks.
     */
    @Test
    public void requestSupplierPayments() {
        // An approved 对公 expense (`payType` 2) that the payment form should offer.
        int expense = ApprovalSteps.submit(stub, 3, 10, "{costType:2,costName:'办公费',payType:2,companyId:1,CompanyName:'卓智科技有限公司',"
                + "departmentId:13,departmentName:'财务部',remark:'购买服务器',costMoney:'8000',costDate:'2030-3-1 9:0:00'}", new int[]{1});
        ApprovalSteps.settle(stub, expense, 3);
        // Settled like the first, but with `payType` 1, so leaving it out of the picker shows that
        // it is filtered on payment type, not on approval.
        int other = ApprovalSteps.submit(stub, 3, 10, "{costType:2,payType:1,remark:'个人垫付',costMoney:'50'}", new int[]{1});
        ApprovalSteps.settle(stub, other, 3);
        // An approved contract by user 4 with a supplier, used later by the contract-payment form.
        int contract = ApprovalSteps.submit(stub, 4, 13, "{contractName:'建材采购合同',contractCode:'HT-2030-01',contractType:1,"
                + "contractTypeNmae:'采购合同',money:'100000',signingDate:'2030-1-5 9:0:00',supplier:1,supplierName:'深圳市鑫达建材有限公司',"
                + "payCompanyId:1,CompanyName:'卓智科技有限公司'}", new int[]{1});
        ApprovalSteps.settle(stub, contract, 3);
        MainActivity main = AppStart.main(stub, FINANCE);
        CorporatePaymentsActivity form = open(main, "付款");
        check(form, "请选择关联费用", () -> {
            RelatedExpensesActivity list = FinanceSteps.choose(form, R.id.ll_relate, RelatedExpensesActivity.class, "购买服务器", R.id.tv_submit);
            assertEquals(null, AppStart.rowWithText(list.findViewById(R.id.recyclerView), "个人垫付"));
        });
        // The relate field shows how many expenses were chosen, here one.
        assertEquals("1个关联费用", text(form, R.id.tv_relate));
        check(form, "请选择关联供应商", () -> FinanceSteps.choose(form, R.id.ll_gys, SearchSupplierActivity.class, "深圳市鑫达建材有限公司", 0));
        check(form, "请填写付款事由", () -> type(form, R.id.edit_payContent, "服务器首付款"));
        check(form, "请填写付款金额", () -> type(form, R.id.edit_project_money, "5000"));
        check(form, "请选择付款方式", () -> FormSteps.pick(form.findViewById(R.id.ll_payType), 0));
        check(form, "请选择付款日期", () -> {
            AppStart.tap(form.findViewById(R.id.ll_date));
            FormSteps.pickTime(2030, 3, 6, 9, 0);
        });
        JSONObject p = FormSteps.submit(stub, form).getJSONObject("params");
        assertEquals(11, p.getIntValue("type"));
        assertEquals(expense, p.getIntValue("costId"));
        assertEquals(1, p.getIntValue("supplier"));

        AllDetailsActivity detail = FinanceSteps.detail(form, "服务器首付款");
        assertEquals("付款方式：银行转账", text(detail, R.id.tv_2));
        assertEquals("供应商：　深圳市鑫达建材有限公司", text(detail, R.id.tv_5));
        // One child in the detail's list, for the one linked expense.
        assertEquals(1, ((android.view.ViewGroup) detail.findViewById(R.id.ll_params)).getChildCount());
        // Both screens are finished, so the next `Screens.next` picks up the contract-payment
        // form.
        detail.finish();
        form.finish();

        CorporatePaymentsActivity pay = open(main, "合同付款");
        AppStart.tap(pay.findViewById(R.id.ll_contractNum));
        // Contract numbers are listed per supplier, so opening them first only shows a toast.
        assertEquals("请选择供应商", Screens.toast());
        check(pay, "请选择关联供应商", () -> FinanceSteps.choose(pay, R.id.ll_gys, SearchSupplierActivity.class, "深圳市鑫达建材有限公司", 0));
        check(pay, "请选择合同编号", () -> {
            // The contract number is picked by its text among the chosen supplier's contracts.
            FormSteps.pick(pay.findViewById(R.id.ll_contractNum), "HT-2030-01");
        });
        check(pay, "请选择归属部门", () -> FormSteps.pick(pay.findViewById(R.id.ll_bumen), 2));
        check(pay, "请填写付款说明", () -> type(pay, R.id.edit_payContent, "建材首期款"));
        check(pay, "请选择费用类型", () -> FormSteps.pick(pay.findViewById(R.id.ll_use_seal), 1));
        check(pay, "请填写付款金额", () -> type(pay, R.id.edit_project_money, "30000"));
        check(pay, "请选择付款方式", () -> FormSteps.pick(pay.findViewById(R.id.ll_payType), 0));
        check(pay, "请选择付款日期", () -> {
            AppStart.tap(pay.findViewById(R.id.ll_date));
            FormSteps.pickTime(2030, 3, 8, 9, 0);
        });
        type(pay, R.id.edit_remark, "按合同约定支付30%");
        p = FormSteps.submit(stub, pay).getJSONObject("params");
        assertEquals(25, p.getIntValue("type"));
        assertEquals("HT-2030-01", p.getString("contractCode"));
        assertEquals(1, p.getIntValue("supplier"));

        detail = FinanceSteps.detail(pay, "合同付款");
        assertEquals("供应商：　深圳市鑫达建材有限公司", text(detail, R.id.tv_5));
        assertEquals("合同编号：HT-2030-01", text(detail, R.id.tv_9));
        // No company is picked on this form, yet the detail shows the company from the chosen
        // contract's data.
        assertEquals("归属公司：卓智科技有限公司", text(detail, R.id.tv_1));
        assertEquals("归属部门：财务部", text(detail, R.id.tv_2));
        assertEquals("建材首期款", text(detail, R.id.tv_12));
    }

    /** A cash advance (借支) with its checks, read back in its detail. */
    @Test
    public void requestACashAdvance() {
        MainActivity main = AppStart.main(stub, FINANCE);
        CorporatePaymentsActivity form = open(main, "借支");
        check(form, "请选择所属公司", () -> FormSteps.pick(form.findViewById(R.id.ll_company), 0));
        check(form, "请选择归属部门", () -> FormSteps.pick(form.findViewById(R.id.ll_bumen), 2));
        check(form, "请选择费用类型", () -> FormSteps.pick(form.findViewById(R.id.ll_use_seal), 0));
        check(form, "请填写借支说明", () -> type(form, R.id.edit_payContent, "北京出差备用金"));
        check(form, "请填写借支金额", () -> type(form, R.id.edit_project_money, "3000"));
        JSONObject p = FormSteps.submit(stub, form).getJSONObject("params");
        assertEquals(28, p.getIntValue("type"));
        // The amount is submitted as the typed string, not as a number.
        assertEquals("3000", p.getString("money"));

        AllDetailsActivity detail = FinanceSteps.detail(form, "北京出差备用金");
        // Cost type index 0 reads back as travel expenses.
        assertEquals("借支类型：差旅费", text(detail, R.id.tv_1));
        assertEquals("所属部门：财务部", text(detail, R.id.tv_2));
        assertEquals("所属公司：卓智科技有限公司", text(detail, R.id.tv_3));
        assertEquals("北京出差备用金", text(detail, R.id.tv_5));
    }

    /** Opens 合同 from the workbench and takes one side in the dialog (SelectExamineDialog). */
    private static CorporatePaymentsActivity contract(MainActivity main, int side, String title) {
        EngineeringSteps.openMenu(main, "合同");
        // The 合同 entry opens a dialog instead of a screen; one of its two buttons is clicked, and
        // the dialog must then be closed.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        Screens.click(dialog.findViewById(side));
        assertEquals(false, dialog.isShowing());
        CorporatePaymentsActivity form = Screens.next(CorporatePaymentsActivity.class);
        FinanceSteps.awaitPeople(form);
        FormSteps.awaitLists(form, "companyList", "departmentList", "mMethodList", "contarcTypeList");
        // The title shows which side was chosen, so a wrong button or side fails here.
        assertEquals(title, text(form, R.id.tv_title));
        return form;
    }

    /**
     * The steps shared by both contract sides, run in their prompt order; amount and signing date
     * are the same for both.
     */
    private static void fillContract(CorporatePaymentsActivity form, String name, String code) {
        check(form, "请填写合同名称", () -> type(form, R.id.edit_contarct_name, name));
        check(form, "请填写合同编号", () -> type(form, R.id.edit_contarct_num, code));
        check(form, "请填写合同金额", () -> type(form, R.id.edit_project_money, "120000"));
        check(form, "请选择签约日期", () -> {
            AppStart.tap(form.findViewById(R.id.ll_date));
            FormSteps.pickTime(2030, 2, 1, 9, 0);
        });
    }

    /** A contract for approval, on the expense side (supplier, contract type) and on the income side (customer company). */
    @Test
    public void submitContractsOfBothSides() {
        MainActivity main = AppStart.main(stub, FINANCE);
        // The right button gives the expense side, which asks for a supplier and a contract type.
        CorporatePaymentsActivity out = contract(main, R.id.tv_btn_right, "合同(支出)");
        check(out, "请选择关联供应商", () -> FinanceSteps.choose(out, R.id.ll_gys, SearchSupplierActivity.class, "广州宏力机械设备有限公司", 0));
        check(out, "请选择所属公司", () -> FormSteps.pick(out.findViewById(R.id.ll_company), 1));
        // Contract type index 1 is submitted as `contractType` 2 and shown as a service contract.
        check(out, "请选择合同类型", () -> FormSteps.pick(out.findViewById(R.id.ll_contractLeixing), 1));
        fillContract(out, "设备维保合同", "HT-2030-07");
        type(out, R.id.edit_remark, "年度维保");
        JSONObject p = FormSteps.submit(stub, out).getJSONObject("params");
        assertEquals(13, p.getIntValue("type"));
        assertEquals(2, p.getIntValue("supplier"));
        assertEquals(2, p.getIntValue("contractType"));
        AllDetailsActivity detail = FinanceSteps.detail(out, "年度维保");
        assertEquals("合同类型：　服务合同", text(detail, R.id.tv_2));
        assertEquals("关联供应商：广州宏力机械设备有限公司", text(detail, R.id.tv_7));
        assertEquals("所属公司：　卓智工程有限公司", text(detail, R.id.tv_1));
        assertEquals("合同编号：　HT-2030-07", text(detail, R.id.tv_4));
        detail.finish();
        out.finish();

        // The left button gives the income side, which asks for a customer company instead of a
        // supplier.
        CorporatePaymentsActivity in = contract(main, R.id.tv_btn_left, "合同(收入)");
        check(in, "请选择所属公司", () -> FormSteps.pick(in.findViewById(R.id.ll_company), 0));
        check(in, "请选择客户公司", () -> {
            FormSteps.pick(in.findViewById(R.id.ll_CustomerCompany), "深圳市城建发展有限公司");
        });
        fillContract(in, "市政照明工程合同", "SR-2030-02");
        type(in, R.id.edit_remark, "照明改造");
        p = FormSteps.submit(stub, in).getJSONObject("params");
        // The income side is sent as `contractModel` 2, and the customer company picked by name as
        // `customerCompanyId` 2.
        assertEquals(2, p.getIntValue("contractModel"));
        assertEquals(2, p.getIntValue("customerCompanyId"));
        detail = FinanceSteps.detail(in, "照明改造");
        assertEquals("所属公司：　卓智科技有限公司", text(detail, R.id.tv_1));
        assertEquals("市政照明工程合同", text(detail, R.id.tv_3));
        assertEquals("合同编号：　SR-2030-02", text(detail, R.id.tv_4));
    }
}
