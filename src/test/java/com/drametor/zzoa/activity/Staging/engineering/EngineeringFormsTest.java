/*
 * Submits the engineering request forms as user 13800000004 and checks each stored request's
 * params. Every test starts from an approved project and an approved contract seeded before it
 * runs. The contract test fills a new contract, picking a supplier through the supplier search.
 * The payment test links the seeded project, supplier and contract, then opens the request as
 * approver 13800000001 to check how the entered values are shown. The completion test reuses the
 * payment screen with its payment block hidden and needs only the project and a remark.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.FinanceSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The engineering requests — project contract (24), project payment (22) and project completion (21). */
@RunWith(RobolectricTestRunner.class)
public class EngineeringFormsTest extends BackendTest {
    /**
     * Id of the seeded approved project, checked against the projectId that the payment and
     * completion forms send.
     */
    private int project;

    @Before
    public void setUp() {
        // An approved project and an approved project contract with 广州宏力 (supplier 2).
        project = EngineeringSteps.matter(stub, 1, 4, 3, "{title:'滨海大道改造',superiorId:2,money:300000,remarks:'道路拓宽',attribution:1,projectType:2}");
        // Contract GC-001 with supplier 2 is the one the payment form later lists for that
        // supplier.
        EngineeringSteps.matter(stub, 24, 4, 3, "{contractName:'一标段施工合同',contractCode:'GC-001',money:50000,signingDate:'2024-04-01',"
                + "supplier:2,supplierName:'广州宏力机械设备有限公司',payCompanyId:2}");
    }

    /**
     * Waits until the approver list has an adapter with at least one row, so default approvers are
     * in place before submitting.
     */
    private static void awaitPeople(Activity form) {
        RecyclerView approvers = form.findViewById(R.id.recycler_spr);
        TestBackend.await("approvers", () -> approvers.getAdapter() != null && approvers.getAdapter().getItemCount() > 0);
    }

    @Test
    public void projectContract() {
        MainActivity main = AppStart.main(stub, "13800000004");
        EngineeringSteps.openMenu(main, "工程合同");
        EngineeringContractActivity form = Screens.next(EngineeringContractActivity.class);
        awaitPeople(form);
        ((EditText) form.findViewById(R.id.edit_name)).setText("二标段施工合同");
        ((EditText) form.findViewById(R.id.edit_code)).setText("GC-002");
        ((EditText) form.findViewById(R.id.edit_money)).setText("80000");
        // pickNow fills the date with whatever it picks, so signingDate is checked against the
        // shown text rather than a fixed value.
        FormSteps.pickNow(form.findViewById(R.id.ll_date));
        // Row 0 of the supplier search for 深圳市鑫达建材有限公司 is stored as supplier 1.
        FinanceSteps.choose(form, R.id.ll_supplier, SearchSupplierActivity.class, "深圳市鑫达建材有限公司", 0);
        // Company index 1 is sent as payCompanyId 2.
        FormSteps.pick(form.findViewById(R.id.ll_company), 1);
        JSONObject m = FormSteps.submit(stub, form), p = m.getJSONObject("params");
        assertEquals(1, m.getIntValue("status"));
        assertEquals("二标段施工合同", p.getString("contractName"));
        assertEquals("GC-002", p.getString("contractCode"));
        assertEquals(80000, p.getDoubleValue("money"), 0.01);
        assertEquals(1, p.getIntValue("supplier"));
        assertEquals(2, p.getIntValue("payCompanyId"));
        assertEquals(((TextView) form.findViewById(R.id.tv_date)).getText().toString(), p.getString("signingDate"));
        // The first default approver has examineId 1.
        assertEquals(1, m.getJSONArray("examineList").getJSONObject(0).getIntValue("examineId"));
    }

    @Test
    public void projectPayment() {
        MainActivity main = AppStart.main(stub, "13800000004");
        EngineeringSteps.openMenu(main, "工程款支出");
        EngineeringPaymentActivity form = Screens.next(EngineeringPaymentActivity.class);
        awaitPeople(form);
        // The project is chosen through the RelatedEngineeringActivity search screen, taking row 0
        // for 滨海大道改造.
        FinanceSteps.choose(form, R.id.ll_project, RelatedEngineeringActivity.class, "滨海大道改造", 0);
        FinanceSteps.choose(form, R.id.ll_supplier, SearchSupplierActivity.class, "广州宏力机械设备有限公司", 0);
        // The contract picker has entries only after the chosen supplier's contracts arrive in
        // contractList, so the pick waits for that field.
        TestBackend.await("the supplier's contracts", () -> AppStart.field(form, "contractList") != null);
        // Contract index 0 is the seeded GC-001.
        FormSteps.pick(form.findViewById(R.id.ll_contract), 0);
        ((EditText) form.findViewById(R.id.edit_money)).setText("20000");
        // Pay type index 0 is sent as payType 1, which the approver's detail shows as 银行转账.
        FormSteps.pick(form.findViewById(R.id.ll_pay_type), 0);
        FormSteps.pickNow(form.findViewById(R.id.ll_date));
        ((EditText) form.findViewById(R.id.edit_remark)).setText("一期进度款");
        JSONObject p = FormSteps.submit(stub, form).getJSONObject("params");
        assertEquals(project, p.getIntValue("projectId"));
        assertEquals("滨海大道改造", p.getString("projectName"));
        assertEquals(2, p.getIntValue("supplierId"));
        assertEquals("GC-001", p.getString("contractCode"));
        assertEquals(20000, p.getDoubleValue("money"), 0.01);
        assertEquals(1, p.getIntValue("payType"));

        // The approver's detail shows what was entered, under the payment method's and the contract's names.
        AllDetailsActivity detail = ApprovalSteps.detail(stub, "13800000001", R.id.tv_myNeed, "待处理", "一期进度款");
        assertEquals(View.GONE, detail.findViewById(R.id.rl_1).getVisibility());
        assertEquals("供应商：　广州宏力机械设备有限公司", shownText(detail, R.id.tv_1));
        // 20000 is shown as 2万, and the full-width spaces align the label.
        assertEquals("金额：　　2万", shownText(detail, R.id.tv_2));
        assertEquals("付款方式：银行转账", shownText(detail, R.id.tv_3));
        assertEquals("合同编号：GC-001", shownText(detail, R.id.tv_4));
        assertEquals("合同名称：一标段施工合同", shownText(detail, R.id.tv_5));
    }

    /**
     * Asserts the view is actually shown before reading it, so a hidden view holding the right
     * text still fails.
     */
    private static String shownText(Activity screen, int id) {
        assertTrue(screen.findViewById(id).isShown());
        return FormSteps.text(screen, id);
    }

    @Test
    public void projectCompletion() {
        MainActivity main = AppStart.main(stub, "13800000004");
        EngineeringSteps.openMenu(main, "工程完结");
        // Completion opens the same EngineeringPaymentActivity as payments, with the payment block
        // hidden.
        EngineeringPaymentActivity form = Screens.next(EngineeringPaymentActivity.class);
        assertEquals(View.GONE, form.findViewById(R.id.ll_payment).getVisibility());
        awaitPeople(form);
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择关联工程", Screens.toast());
        FinanceSteps.choose(form, R.id.ll_project, RelatedEngineeringActivity.class, "滨海大道改造", 0);
        ((EditText) form.findViewById(R.id.edit_remark)).setText("已竣工验收");
        // Only the project and a remark are filled, and the remark is sent as projectRemark.
        JSONObject p = FormSteps.submit(stub, form).getJSONObject("params");
        assertEquals(project, p.getIntValue("projectId"));
        assertEquals("已竣工验收", p.getString("projectRemark"));
    }
}
