/*
 * Checks the payment and collection contract screens that are built from approved matters in the
 * stub backend. `setUp` seeds an approved supplier contract, a project contract with an approved
 * payment, a 5000 pay record, and a CRM deal, and keeps their ids for the intent assertions. The
 * first test browses the tabs, counters and row clicks and opens a contract's detail directly; the
 * second narrows the list with the company and type dropdowns and the search box. `awaitRows` and
 * `filter` absorb the asynchronous replies: they poll until rows or dropdown entries appear before
 * any assertion or tap.
 */
package com.drametor.zzoa.activity.Staging.finance;

import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.EngineerDetailsActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Payment and collection contracts (ContractActivity), derived from the approved matters. */
@RunWith(RobolectricTestRunner.class)
public class ContractActivityTest extends BackendTest {
    /**
     * Ids of the seeded matters, compared later with the `id` extra of the intents that row clicks
     * start.
     */
    private int supplierContract, projectContract, project, deal;

    @Before
    public void setUp() {
        // An approved supplier contract (company 1), a project contract (company 2) with an approved payment of
        // 20000 against it of which finance paid 5000, and a CRM deal (lease, company 1).
        supplierContract = EngineeringSteps.matter(stub, 13, 2, 3, "{contractModel:1,contractName:'钢材采购合同',contractCode:'HT-001',"
                + "contractType:1,money:10000,signingDate:'2024-03-01',supplier:1,supplierName:'深圳市鑫达建材有限公司',payCompanyId:1}");
        projectContract = EngineeringSteps.matter(stub, 24, 4, 3, "{contractName:'一标段施工合同',contractCode:'GC-001',money:50000,"
                + "signingDate:'2024-04-01',supplier:2,supplierName:'广州宏力机械设备有限公司',payCompanyId:2,CompanyName:'卓智工程有限公司'}");
        project = EngineeringSteps.matter(stub, 1, 4, 3, "{title:'滨海大道改造',superiorId:2,money:300000,remarks:'道路',attribution:1,projectType:2}");
        // An approved payment of 20000 against the project contract's code, tied to the seeded
        // project.
        int payment = EngineeringSteps.matter(stub, 22, 4, 3, "{projectId:" + project + ",projectName:'滨海大道改造',supplierId:2,"
                + "contractCode:'GC-001',money:20000,payType:1,payDate:'2024-05-01'}");
        JSONObject paid = new JSONObject();
        paid.put("id", 900);
        paid.put("date", "2024-05-02 10:00:00");
        paid.put("money", 5000);
        paid.put("payUserId", 3);
        paid.put("auditStatus", 2);
        // Appends a pay record of 5000 straight into the stored payment matter, so the contract
        // list shows 5000.00 as paid even though 20000 was approved.
        stub.state().find("matters", payment).getJSONArray("payRecordList").add(paid);
        deal = EngineeringSteps.matter(stub, 29, 5, 3, "{title:'挖掘机租赁',contractType:2,customerId:1,companyId:1,money:80000,"
                + "signTime:'2024-02-01',contractCode:'ZL-001'}");
    }

    /**
     * The contract list on either tab; the helpers below read it again on each call.
     */
    private static RecyclerView list(ContractActivity screen) {
        return screen.findViewById(R.id.recyclerView);
    }

    /** Waits for the list to hold rows (0: the empty view). */
    private static void awaitRows(ContractActivity screen, int rows) {
        // A wait of 1 needs at least one item and a row whose text holds `#`, which every contract
        // code is shown with. A wait of 0 accepts at most one item (the empty view) and no `#`
        // row.
        TestBackend.await(rows + " contract rows", () -> {
            RecyclerView.Adapter<?> a = list(screen).getAdapter();
            return rows == 0 ? a.getItemCount() <= 1 && AppStart.rowWithText(list(screen), "#") == null
                    : a.getItemCount() >= rows && AppStart.rowWithText(list(screen), "#") != null;
        });
    }

    /** Opens the dropdown and taps the entry; the companies come in a reply of their own, so until they are in, a person closes the empty dropdown and opens it again. */
    private static void filter(ContractActivity screen, int opener, String entry) {
        // The dropdown's entries list, shared by the company and type openers.
        RecyclerView entries = screen.findViewById(R.id.recycler_select);
        // Each attempt opens the dropdown and gives it 400 ms. If the entry has not arrived, the
        // second tap closes the empty dropdown, so the next attempt opens it fresh.
        TestBackend.await(entry, () -> {
            AppStart.tap(screen.findViewById(opener));
            Screens.pass(400);
            if (AppStart.rowWithText(entries, entry) != null) return true;
            AppStart.tap(screen.findViewById(opener));
            Screens.pass(400);
            return false;
        });
        // Once the entry is present, the dropdown is still open from the successful attempt, so
        // the entry can be clicked straight away.
        Screens.click(AppStart.rowWithText(entries, entry));
        Screens.pass(400);
    }

    @Test
    public void browsePaymentAndCollectionContracts() {
        MainActivity main = AppStart.main(stub, "13800000001");
        EngineeringSteps.openMenu(main, "付款合同");
        ContractActivity screen = Screens.next(ContractActivity.class);
        awaitRows(screen, 1);
        // Tab 未申请: the supplier contract, listed once (no second reply lands); the project contract is being paid.
        long quiet = System.currentTimeMillis() + 500;
        TestBackend.await("later replies", () -> System.currentTimeMillis() > quiet);
        assertEquals(Collections.singletonList("#HT-001"), ApprovalSteps.rows(list(screen), R.id.tv_ContractNum));
        // Counters: one contract not yet applied for, one being paid, none in the third state, and
        // two payment contracts in total, which are the two seeded ones.
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_num1));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_num2));
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_num3));
        assertEquals("2", text(screen.getWindow().getDecorView(), R.id.tv_contractNum));

        Screens.click(screen.findViewById(R.id.ll_btn2));
        TestBackend.await("打款中", () -> AppStart.rowWithText(list(screen), "#GC-001") != null);
        View row = AppStart.rowWithText(list(screen), "#GC-001");
        assertEquals("滨海大道改造", text(row, R.id.tv_gcName));
        // The paid amount shown is the 5000 record added in `setUp`, not the 20000 approved
        // payment.
        assertEquals("5000.00元", text(row, R.id.tv_yiMoney));
        // The project link opens the engineering detail with the project's id, while the row
        // itself opens the contract's approval detail with the contract's id.
        Screens.click(row.findViewById(R.id.rl_look));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EngineerDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(project, opened.getIntExtra("id", 0));
        Screens.pass(1000);
        Screens.click(row);
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AllDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(projectContract, opened.getIntExtra("id", 0));

        // Collection contracts: the CRM deal, still being collected.
        screen.finish();
        // The first screen is finished first, so that `Screens.next` takes the new
        // collection-contract screen.
        EngineeringSteps.openMenu(main, "收款合同");
        ContractActivity income = Screens.next(ContractActivity.class);
        awaitRows(income, 1);
        View dealRow = AppStart.rowWithText(list(income), "#ZL-001");
        assertEquals("挖掘机租赁", text(dealRow, R.id.tv_ContractName));
        assertEquals("1", text(income.getWindow().getDecorView(), R.id.tv_num1));
        Screens.pass(1000);
        Screens.click(dealRow);
        // Clicking the deal row starts a screen whose `id` extra is the CRM deal's id.
        assertEquals(deal, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getIntExtra("id", 0));

        // The contract's own detail, when Android starts it: what finance paid on it.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), ContractDetailsActivity.class)
                .putExtra("id", projectContract).putExtra("type", 1);
        // Builds the contract detail with an intent carrying the project contract's id and `type`
        // 1, as a launch from elsewhere would.
        ContractDetailsActivity detail = Robolectric.buildActivity(ContractDetailsActivity.class, detailIntent).setup().get();
        RecyclerView records = detail.findViewById(R.id.recycler_payRecord);
        // Pay records load asynchronously; the wait ends once a row shows the payer of the seeded
        // record, user 3.
        TestBackend.await("the pay records", () -> AppStart.rowWithText(records, "王芳") != null);
        assertEquals("合同类型：项目合同", text(detail.getWindow().getDecorView(), R.id.tv_contractType));
    }

    /** The company and type filters and the search narrow the payment contracts; "全部公司" lifts the company filter. */
    @Test
    public void companyTypeAndSearchFilters() {
        MainActivity main = AppStart.main(stub, "13800000001");
        EngineeringSteps.openMenu(main, "付款合同");
        ContractActivity screen = Screens.next(ContractActivity.class);
        awaitRows(screen, 1);

        // With only the second company's contracts shown, the first tab is empty and its counter
        // drops to 0, while the project contract still counts as being paid.
        filter(screen, R.id.ll_btn_1, "卓智工程有限公司");
        awaitRows(screen, 0);
        assertEquals("0", text(screen.getWindow().getDecorView(), R.id.tv_num1));
        assertEquals("1", text(screen.getWindow().getDecorView(), R.id.tv_num2));
        // The all-companies entry clears the company filter, so the supplier contract returns.
        filter(screen, R.id.ll_btn_1, "全部公司");
        awaitRows(screen, 1);

        // Only the supplier contract is in the first tab, so the project type empties the list and
        // the ordinary type brings the supplier contract back.
        filter(screen, R.id.ll_btn_2, "项目合同");
        awaitRows(screen, 0);
        filter(screen, R.id.ll_btn_2, "普通合同");
        awaitRows(screen, 1);

        ((EditText) screen.findViewById(R.id.edit_search)).setText("钢筋");
        Screens.pass(600);
        Screens.click(screen.findViewById(R.id.tv_search));
        awaitRows(screen, 0);
        ((EditText) screen.findViewById(R.id.edit_search)).setText("钢材");
        Screens.pass(600);
        Screens.click(screen.findViewById(R.id.tv_search));
        awaitRows(screen, 1);
        // The project contract stays out of the results, since the active tab only ever listed the
        // supplier contract.
        assertNull(AppStart.rowWithText(list(screen), "#GC-001"));
    }
}
