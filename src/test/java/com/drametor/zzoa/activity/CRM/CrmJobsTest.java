/*
 * Runs the CRM screens end to end under Robolectric. Each test seeds the backend state through
 * stub with deals, trips, people or payment requests, then signs in and opens the CRM dashboard or
 * icon. It taps through the screens and asserts both what the views show and what the backend
 * stored. Lists and loaded fields fill asynchronously, so each check on them first waits through
 * AppStart.awaitRows or TestBackend.await. The private helpers pick a region, walk the category
 * sheet, fill the customer form and switch pool tabs; several tests share them, and each takes the
 * activity it acts on as an argument.
 */
package com.drametor.zzoa.activity.CRM;

import static com.drametor.zzoa.support.AppStart.tap;
import static com.drametor.zzoa.support.FormSteps.type;
import static com.drametor.zzoa.support.CrmSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.support.CrmSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/**
 * From the app's start as the sales manager 刘洋 (13800000005, salesmanStatus 2, tag 0,
 * leader of 周敏), plus the checks these screens make.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmJobsTest extends BackendTest {
    /**
     * Phone number the manager signs in with. The backend holds this user as id 5, which is the
     * salesmanId the customer-entry test expects.
     */
    private static final String MANAGER = "13800000005";

    /**
     * Reads the text of the view with the given id inside the list row at that position. Callers
     * wait for the rows before using it.
     */
    private static String row(RecyclerView list, int position, int id) {
        return text(AppStart.row(list, position).findViewById(id));
    }

    /** The dashboard's figures and its four reports, computed from deals, the team and travel orders. */
    @Test
    public void dashboardAndReports() {
        // Two deals: 8000 with an 800 commission for the manager (user 5) and 1500 with 150 for
        // the team member (user 7). So the team total below is 8000 + 1500 = 9500, while the
        // manager's own figures hold only 8000 and 800.
        CrmSteps.deal(stub, 5, 1, 3, "8000", 800);
        CrmSteps.deal(stub, 7, 2, 3, "1500", 150);
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        // Gives the dashboard's requests time to fill its counters before they are read.
        Screens.pass(1500);
        // The manager has one customer, signed through the deal above, so the unsigned count is 0.
        assertEquals("我的客户(1)", text(crm.findViewById(R.id.tv_customerNum)));
        assertEquals("已签约(1)", text(crm.findViewById(R.id.tv_yqyNum)));
        assertEquals("待签约(0)", text(crm.findViewById(R.id.tv_wqyNum)));
        assertEquals("团队已增至1人", text(crm.findViewById(R.id.tv_td2)));
        // startsWith leaves whatever follows the two-decimal amount out of the check.
        assertTrue(text(crm.findViewById(R.id.tv_mymoney)).startsWith("8000.00"));
        assertTrue(text(crm.findViewById(R.id.tv_allmoney)).startsWith("9500.00"));
        assertTrue(text(crm.findViewById(R.id.tv_tcmoney)).startsWith("800.00"));
        assertTrue(text(crm.findViewById(R.id.tv_money_cl)).startsWith("951.50"));

        // Each report is opened by tapping the same dashboard object again, so the test never
        // navigates back between reports.
        tap(crm.findViewById(R.id.rl_td));
        RecyclerView team = Screens.next(MyTeamActivity.class).findViewById(R.id.recyclerView);
        // The team has one member, whose single signed customer comes from the second deal.
        AppStart.awaitRows("team", team, 1, R.id.tv_position);
        assertEquals("周敏", row(team, 0, R.id.tv_position));
        assertEquals("已签约数量 1", row(team, 0, R.id.tv_qianyueNum));

        tap(crm.findViewById(R.id.rl_tc));
        RecyclerView commission = Screens.next(CommissionDetailsActivity.class).findViewById(R.id.recyclerView);
        // The commission list holds the manager's own 800 from the first deal, not the member's
        // 150.
        AppStart.awaitRows("commission", commission, 1, R.id.tv_explain);
        assertEquals("合同提成", row(commission, 0, R.id.tv_explain));
        assertTrue(row(commission, 0, R.id.tv_balance).startsWith("800.00"));

        tap(crm.findViewById(R.id.rl_all));
        RecyclerView teamMoney = Screens.next(MoneyDetailsActivity.class).findViewById(R.id.recyclerView);
        // Waits for two rows: row 0 carries the member's name and row 1 the signed customer.
        AppStart.awaitRows("team money", teamMoney, 2, R.id.tv_customerName);
        assertEquals("周敏", row(teamMoney, 0, R.id.tv_name));
        assertEquals("客户：深圳市安居建设有限公司", row(teamMoney, 1, R.id.tv_customerName));

        tap(crm.findViewById(R.id.rl_travel));
        RecyclerView travel = Screens.next(TravelExpensesActivity.class).findViewById(R.id.recyclerView);
        // This test adds no travel orders, so the three rows come from the backend's existing
        // state. Row 0 is still awaiting confirmation.
        AppStart.awaitRows("travel", travel, 3, R.id.tv_explain);
        assertEquals("打车", row(travel, 0, R.id.tv_explain));
        assertEquals("确认中", row(travel, 0, R.id.tv_status));
    }

    /** The list of the pool's tab (0 全部, 1 可报备, 2 报备中, 3 已签约), once it shows rows. */
    private static RecyclerView poolTab(HignSeasCustomersActivity pool, int tab, int rows) {
        ViewPager pager = pool.findViewById(R.id.view_pager);
        // Switching the tab first makes the pager show that page, so AppStart.page can return its
        // fragment with a view.
        pager.setCurrentItem(tab);
        // Runs the main looper for 100 ms so the tab switch and the page's first load get under
        // way before the list is looked up.
        Screens.pass(100);
        RecyclerView list = AppStart.page(pager, tab).getView().findViewById(R.id.recyclerView);
        // Waiting on tv_status means the rows have bound the status text the tabs filter on.
        AppStart.awaitRows("pool tab " + tab, list, rows, R.id.tv_status);
        return list;
    }

    /** The public pool's tabs filter by the derived status, also once recreated (a rotation); a row opens the customer's home page. */
    @Test
    public void publicPoolAndHomePage() {
        // A single deal on customer 1 gives the pool one signed customer next to the reporting and
        // open ones. Hence three rows on the first tab, in that order.
        CrmSteps.deal(stub, 5, 1, 1, "8000", 0);
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        tap(crm.findViewById(R.id.rl_bb));
        // Unlike Screens.next, the controller keeps the handle needed to recreate the activity.
        ActivityController<HignSeasCustomersActivity> screen = Screens.nextController(HignSeasCustomersActivity.class);
        RecyclerView all = poolTab(screen.get(), 0, 3);
        assertEquals("惠州市路桥工程有限公司", row(all, 0, R.id.tv_name));
        assertEquals("报备中", row(all, 1, R.id.tv_status));
        assertEquals("已签约", row(all, 2, R.id.tv_status));
        // Recreate replaces the activity, so the pool is fetched again from the controller. The
        // lists read before it are not used afterwards.
        screen.recreate();
        HignSeasCustomersActivity pool = screen.get();
        RecyclerView signed = poolTab(pool, 3, 1);
        assertEquals("深圳市安居建设有限公司", row(signed, 0, R.id.tv_name));
        // Tab 1 holds only the open customer. Its home page says it can be reported and shows
        // img_go.
        RecyclerView open = poolTab(pool, 1, 1);
        tap(AppStart.row(open, 0));
        CustomerHomePageActivity home = Screens.next(CustomerHomePageActivity.class);
        TestBackend.await("customer", () -> text(home.findViewById(R.id.tv_name)).equals("林先生"));
        assertEquals("可报备", text(home.findViewById(R.id.tv_status)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.img_go).getVisibility());
    }

    private static void pickRegion() {
        // Confirms the region picker with the choice it starts on. The entry test asserts that
        // choice as the address text and the stored district.
        AppStart.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    /** Opens the category sheet and walks its tree: 建筑业 / 房建施工. */
    private static void pickCategory(CRMCustomerInputActivity form) {
        tap(form.findViewById(R.id.rl_type));
        // The sheet is a DialogFragment that is found only once it exists, so the lookup waits for
        // its tag before reading the dialog's list.
        TestBackend.await("categories", () -> form.getSupportFragmentManager().findFragmentByTag("CustomerTypeDialog") != null);
        RecyclerView tree = ((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("CustomerTypeDialog"))
                .getDialog().findViewById(R.id.recyclerView);
        // The first tap opens the first top-level category. The second tap hits row 0 again, which
        // picks the entry below it, giving the two-level path and categoryId 11 asserted in the
        // entry test.
        tap(AppStart.row(tree, 0).findViewById(R.id.rl_1));
        tap(AppStart.row(tree, 0).findViewById(R.id.rl_1));
    }

    /** Fills every field but the name (region and category through their pickers) and the first tag. */
    private static void fillCustomer(CRMCustomerInputActivity form, String address, String tag) {
        // Opens the region picker, which pickRegion then confirms from the latest dialog.
        tap(form.findViewById(R.id.rl_address));
        pickRegion();
        type(form, R.id.et_details, address);
        pickCategory(form);
        type(form, R.id.et_contactsName, "王经理");
        type(form, R.id.et_phone, "13911112222");
        type(form, R.id.et_ContactsPosition, "设备主管");
        // After this field, the first tag is typed straight into the EditText of ll_params' first
        // child, the tag row the form starts with.
        type(form, R.id.et_ContactsProduct, "3000");
        ((EditText) ((ViewGroup) form.findViewById(R.id.ll_params)).getChildAt(0).findViewById(R.id.ed_content)).setText(tag);
    }

    /** Enter a customer (type 1), claim a pool customer (type 2), edit one of mine (type 3). */
    @Test
    public void enterClaimAndEditCustomers() {
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        tap(crm.findViewById(R.id.rl_bb));
        HignSeasCustomersActivity pool = Screens.next(HignSeasCustomersActivity.class);
        // The pool's right-hand button opens the form blank, for a new customer. The same form
        // opens prefilled from a home page to claim a customer and from a list row to edit one.
        tap(pool.findViewById(R.id.tv_right));
        CRMCustomerInputActivity entry = Screens.next(CRMCustomerInputActivity.class);
        type(entry, R.id.et_name, "北京城建机械有限公司");
        fillCustomer(entry, "王府井大街1号", "老客户推荐");
        assertEquals("北京 北京市 东城区", text(entry.findViewById(R.id.tv_address)));
        assertEquals("建筑业/房建施工", text(entry.findViewById(R.id.tv_Type)));
        tap(entry.findViewById(R.id.tv_submit));
        // answerPrompt both answers the success prompt and returns its message.
        assertEquals("提交成功", FormSteps.answerPrompt(entry));
        // Three customers exist before this, so the one just entered gets id 4. It is assigned to
        // the signed-in manager (user 5) with the picked district and category, and the tag is
        // stored as a one-element array.
        JSONObject entered = stub.state().find("customers", 4);
        assertEquals(5, entered.getIntValue("salesmanId"));
        assertEquals("110101", entered.getString("district"));
        assertEquals(11, entered.getIntValue("categoryId"));
        assertEquals("[\"老客户推荐\"]", entered.getJSONArray("tag").toJSONString());

        // The pool object from before the form is reused; its open tab still lists one customer.
        RecyclerView open = poolTab(pool, 1, 1);
        tap(AppStart.row(open, 0));
        CustomerHomePageActivity home = Screens.next(CustomerHomePageActivity.class);
        TestBackend.await("customer", () -> text(home.findViewById(R.id.tv_name)).equals("林先生"));
        assertEquals("可报备", text(home.findViewById(R.id.tv_status)));
        // Tapping the status block of an open customer opens the form in claim mode, prefilled
        // with the customer's name.
        tap(home.findViewById(R.id.ll_status));
        CRMCustomerInputActivity claim = Screens.next(CRMCustomerInputActivity.class);
        assertEquals("惠州市路桥工程有限公司", text(claim.findViewById(R.id.et_name)));
        fillCustomer(claim, "江北文明一路3号", "路桥");
        tap(claim.findViewById(R.id.tv_submit));
        assertEquals("添加成功", FormSteps.answerPrompt(claim));
        // Claiming assigns customer 3 to the manager. The form-checks test refuses the same claim
        // by giving that record to user 7 first.
        assertEquals(5, stub.state().find("customers", 3).getIntValue("salesmanId"));

        tap(crm.findViewById(R.id.rl_wqy));
        RecyclerView unsigned = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        // The manager's unsigned list now holds three customers with the new entry in row 0, which
        // is the one edited.
        AppStart.awaitRows("my unsigned customers", unsigned, 3, R.id.tv_name);
        assertEquals("北京城建机械有限公司", row(unsigned, 0, R.id.tv_name));
        tap(AppStart.row(unsigned, 0).findViewById(R.id.tv_update_info));
        CRMCustomerInputActivity edit = Screens.next(CRMCustomerInputActivity.class);
        // Edit mode loads the customer's saved fields, so the test waits for the region text
        // before trusting any field.
        TestBackend.await("customer info", () -> text(edit.findViewById(R.id.tv_address)).equals("北京 北京市 东城区"));
        // The saved tag comes back in the first tag row.
        assertEquals("老客户推荐", text(((ViewGroup) edit.findViewById(R.id.ll_params)).getChildAt(0).findViewById(R.id.ed_content)));
        type(edit, R.id.et_details, "长安街8号");
        tap(edit.findViewById(R.id.tv_submit));
        assertEquals("修改成功", FormSteps.answerPrompt(edit));
        // Only the detail address changed, and it is stored on the same record, id 4, rather than
        // as a new customer.
        assertEquals("长安街8号", stub.state().find("customers", 4).getString("address"));
    }

    /** My signed customers and a deal's signing details; a team member's unsigned customers and a home page. */
    @Test
    public void signedAndTeamCustomers() {
        // Gives the manager one signed customer with a contract for the signing details screen.
        CrmSteps.deal(stub, 5, 1, 3, "8000", 800);
        // A second sales person under 刘洋, 吴磊.
        JSONObject second = (JSONObject) stub.state().person(7).clone();
        // Cloning person 7 keeps that person's other fields. Only the name and phone differ, and
        // the search below tells the two apart by name.
        second.put("name", "吴磊");
        second.put("phone", "13800000008");
        stub.state().add("people", second);
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        // Signed customers open from the signed block; a row tap leads to that deal's signing
        // details.
        tap(crm.findViewById(R.id.rl_qy));
        RecyclerView signed = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("my signed customers", signed, 1, R.id.tv_name);
        assertEquals("深圳市安居建设有限公司", row(signed, 0, R.id.tv_name));
        tap(AppStart.row(signed, 0));
        SigningDetailsActivity details = Screens.next(SigningDetailsActivity.class);
        RecyclerView contracts = details.findViewById(R.id.recyclerView);
        // The contract list loads apart from the header, so the wait is on its contract-number
        // field.
        AppStart.awaitRows("contracts", contracts, 1, R.id.tv_CodeNum);
        assertEquals("业务员：刘洋", text(details.findViewById(R.id.tv_salesman)));
        assertEquals("合同编号：HT-1", row(contracts, 0, R.id.tv_CodeNum));
        assertEquals("规格数量：标准型;2台", row(contracts, 0, R.id.tv_number));
        assertEquals("设备名称：履带式挖掘机", row(contracts, 0, R.id.tv_deviceTitle));

        tap(crm.findViewById(R.id.rl_td));
        MyTeamActivity teamScreen = Screens.next(MyTeamActivity.class);
        RecyclerView team = teamScreen.findViewById(R.id.recyclerView);
        // With two members present, awaiting one row only needs the list to have loaded.
        AppStart.awaitRows("team", team, 1, R.id.tv_baobeiNum);
        assertEquals("报备数量 1", row(team, 0, R.id.tv_baobeiNum));
        // A search for 周 keeps only 周敏, also after a pull to refresh.
        assertNotNull(AppStart.rowWithText(team, "吴磊"));
        // Typing alone filters the list; there is no submit step.
        type(teamScreen, R.id.et_search, "周");
        TestBackend.await("the search", () -> AppStart.rowWithText(team, "吴磊") == null);
        // onRefresh is called directly, as a pull would. The check after the spinner stops shows
        // the reload keeps the search text as its filter.
        teamScreen.onRefresh();
        TestBackend.await("the refresh", () -> !((SwipeRefreshLayout) teamScreen.findViewById(R.id.refresh)).isRefreshing());
        assertNull(AppStart.rowWithText(team, "吴磊"));
        assertEquals("周敏", row(team, 0, R.id.tv_position));
        // The member's reported-count field opens that member's unsigned customers in the same
        // ContractedCustomerActivity, with the salesman line naming the member.
        tap(AppStart.row(team, 0).findViewById(R.id.tv_baobeiNum));
        RecyclerView reporting = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("周敏's unsigned customers", reporting, 1, R.id.tv_name);
        assertEquals("业务员：周敏", row(reporting, 0, R.id.tv_salesman));
        tap(AppStart.row(reporting, 0));
        CustomerHomePageActivity home = Screens.next(CustomerHomePageActivity.class);
        TestBackend.await("customer", () -> text(home.findViewById(R.id.tv_name)).equals("何女士"));
        assertEquals("报备中", text(home.findViewById(R.id.tv_status)));
    }

    /** 签约 on an unsigned customer archives a deal (type 29) that makes the customer signed with its contract. */
    @Test
    public void archiveDeal() {
        // No deal is seeded here, so the customer the other tests sign is still on the unsigned
        // list.
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        tap(crm.findViewById(R.id.rl_wqy));
        ContractedCustomerActivity unsigned = Screens.next(ContractedCustomerActivity.class);
        RecyclerView list = unsigned.findViewById(R.id.recyclerView);
        AppStart.awaitRows("my unsigned customers", list, 1, R.id.tv_name);
        // The sign button on the row opens the deal filing form for that customer.
        tap(AppStart.row(list, 0).findViewById(R.id.rl_qy));
        TransactionFilingActivity filing = Screens.next(TransactionFilingActivity.class);
        type(filing, R.id.et_contaractName, "挖掘机销售合同");
        // FormSteps.pick chooses by position in each picker list. Equipment position 1 is stored
        // below as deviceId 2.
        FormSteps.pick(filing.findViewById(R.id.rl_company), 0);
        FormSteps.pick(filing.findViewById(R.id.rl_contaractType), 0);
        FormSteps.pick(filing.findViewById(R.id.rl_equipment), 1);
        FormSteps.pick(filing.findViewById(R.id.rl_specifications), 0);
        type(filing, R.id.et_Number, "3");
        type(filing, R.id.et_Money, "6800");
        // Both contract dates are taken at the value the date picker offers.
        FormSteps.pickNow(filing.findViewById(R.id.rl_startTime));
        FormSteps.pickNow(filing.findViewById(R.id.rl_endTime));
        type(filing, R.id.tv_contaract_number, "HT-2024-09");
        type(filing, R.id.et_remark, "含一年保修");
        // The first submit stops on the missing approver before anything is sent.
        tap(filing.findViewById(R.id.tv_submit));
        assertEquals("请选择审批人", Screens.toast());
        // One approver and one copy recipient are added through the person pickers.
        FormSteps.addPerson(filing, filing.findViewById(R.id.img_addspr), "陈志远");
        FormSteps.addPerson(filing, filing.findViewById(R.id.img_addcsr), "王芳");
        tap(filing.findViewById(R.id.tv_submit));
        // The submit button's text changing to 转发 marks that the filing was accepted.
        TestBackend.await("the deal", () -> text(filing.findViewById(R.id.tv_submit)).equals("转发"));

        // The filing is the first stored matter, with the form's customer and device in its
        // params.
        JSONObject deal = stub.state().list("matters").getJSONObject(0);
        assertEquals(29, deal.getIntValue("type"));
        assertEquals(1, deal.getJSONObject("params").getIntValue("customerId"));
        assertEquals(2, deal.getJSONObject("params").getIntValue("deviceId"));
        // Back on the unsigned list, the customer just signed has left it.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(unsigned);
        TestBackend.await("the unsigned list, reloaded", () -> AppStart.rowWithText(list, "深圳市安居建设有限公司") == null);
        tap(crm.findViewById(R.id.rl_qy));
        RecyclerView signed = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("my signed customers", signed, 1, R.id.tv_name);
        assertEquals("深圳市安居建设有限公司", row(signed, 0, R.id.tv_name));
        // The signed row shows the filed amount of 6800.
        assertTrue(row(signed, 0, R.id.tv_signiing_money).startsWith("6800.00"));
    }

    /**
     * Grants the camera permission and allows the all-files access app-op for this app's uid,
     * before the visit photo tap.
     */
    private static void grantCameraAndFiles() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** A visit photo and a booking on an approved trip, a payment request (the dialog checks nothing), the leader confirming and refusing requests. */
    @Test
    public void followUpVisitsAndPayments() throws IOException {
        // The deal is kept to check the contractId of the request made below. The trip gives the
        // timeline its first row.
        JSONObject deal = CrmSteps.deal(stub, 5, 1, 3, "8000", 800);
        JSONObject trip = CrmSteps.trip(stub, 5, 1, 3);
        // approved a minute ago: the timeline orders by the second, and a visit in the trip's second would sort below it
        trip.put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 60_000)));
        // The member's deal gets two waiting requests of 500 and 300. They take indexes 0 and 1 in
        // customerPayments, so the request made in this test becomes index 2.
        JSONObject theirDeal = CrmSteps.deal(stub, 7, 2, 3, "1500", 150);
        paymentRequest(7, theirDeal, 500);
        paymentRequest(7, theirDeal, 300);
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        tap(crm.findViewById(R.id.rl_qy));
        RecyclerView signed = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("my signed customers", signed, 1, R.id.tv_name);
        tap(AppStart.row(signed, 0).findViewById(R.id.tv_submit));
        VisitRecordsActivity records = Screens.next(VisitRecordsActivity.class);
        RecyclerView timeline = records.findViewById(R.id.recyclerView);
        AppStart.awaitRows("the trip", timeline, 1, R.id.tv_btn1);
        // The bar is the second child of the timeline's parent. Its tv_btn2 opens the payment
        // request dialog used later.
        View bar = ((ViewGroup) timeline.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, bar.getVisibility());

        // The trip row's second button starts the booking page. The started Intent is read back
        // from the shadow application and carries the backend URL with the trip's id.
        tap(AppStart.row(timeline, 0).findViewById(R.id.tv_btn2));
        TestBackend.await("booking page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent booking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(stub.url() + "ctrip/" + trip.getIntValue("id"), booking.getStringExtra("URL"));

        // The row's first button opens the visit form for the trip.
        tap(AppStart.row(timeline, 0).findViewById(R.id.tv_btn1));
        VisitActivity visit = Screens.next(VisitActivity.class);
        type(visit, R.id.content, "与采购经理面谈");
        tap(visit.findViewById(R.id.tv_submit));
        // Submitting with text but no photo stops on the photo check.
        assertEquals("请拍照打卡", Screens.toast());
        grantCameraAndFiles();
        tap(visit.findViewById(R.id.img_visit));
        // The picker is answered with a generated photo. The upload counts as done once a file
        // appears under the visiting-image path in the backend's files.
        FormSteps.answerPicker(visit, FormSteps.photo("IMG_visit.jpg"));
        TestBackend.await("the photo", () -> stub.state().files.keySet().stream().anyMatch(k -> k.startsWith("appImg/android/visitingImg")));
        Screens.pass(600);
        // With the photo present, clearing the text shows the note check comes after the photo
        // check.
        type(visit, R.id.content, "");
        tap(visit.findViewById(R.id.tv_submit));
        assertEquals("请填写说明", Screens.toast());
        type(visit, R.id.content, "与采购经理面谈");
        tap(visit.findViewById(R.id.tv_submit));
        // A successful submit finishes the visit activity. Its result is handed back to the
        // records screen, which then reloads.
        TestBackend.await("the visit", () -> visit.isFinishing());
        Screens.returnResult(records, visit);
        // The visit lists above the trip because the trip's createTime is a minute earlier.
        AppStart.awaitRows("the visit", timeline, 2, R.id.tv_content);
        assertEquals("刘洋提交拜访拍照", row(timeline, 0, R.id.tv_content));

        tap(bar.findViewById(R.id.tv_btn2));
        // Submitting the payment dialog with no contract chosen gives the refusal toast. The
        // dialog is then reopened for the real request.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        TestBackend.await("the refusal", () -> "请选择合同".equals(Screens.toast()));
        tap(bar.findViewById(R.id.tv_btn2));
        Dialog pay = ShadowDialog.getLatestDialog();
        FormSteps.pick(pay.findViewById(R.id.rl_select), 0);
        ((EditText) pay.findViewById(R.id.et_money)).setText("3000");
        ((EditText) pay.findViewById(R.id.et_remark)).setText("首付款");
        tap(pay.findViewById(R.id.tv_submit));
        TestBackend.await("the request", () -> "申请成功".equals(Screens.toast()));
        // The new request is linked to the manager's deal and starts in status 1, the same status
        // as the two waiting requests.
        JSONObject request = stub.state().list("customerPayments").getJSONObject(2);
        assertEquals(deal.getIntValue("id"), request.getIntValue("contractId"));
        assertEquals(1, request.getIntValue("status"));

        // As leader, the manager goes from the team list to the member's signed customers and then
        // to that customer's records. There each waiting request has a confirm (tv_btn2) and a
        // refuse (tv_btn1) button.
        tap(crm.findViewById(R.id.rl_td));
        RecyclerView team = Screens.next(MyTeamActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("team", team, 1, R.id.tv_qianyueNum);
        tap(AppStart.row(team, 0).findViewById(R.id.tv_qianyueNum));
        RecyclerView theirs = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("their signed customers", theirs, 1, R.id.tv_submit);
        tap(AppStart.row(theirs, 0).findViewById(R.id.tv_submit));
        VisitRecordsActivity leader = Screens.next(VisitRecordsActivity.class);
        RecyclerView requests = leader.findViewById(R.id.recyclerView);
        AppStart.awaitRows("requests", requests, 2, R.id.tv_btn2);
        // Row 0 is the newer 300 request. Confirming adds a record on top, which moves that
        // request to row 1 and the 500 request to row 2.
        tap(AppStart.row(requests, 0).findViewById(R.id.tv_btn2));
        assertEquals("是否确定收到该款项", FormSteps.answerPrompt(leader));
        TestBackend.await("confirmed", () -> "收款成功".equals(Screens.toast()));
        AppStart.awaitRows("the confirmation", requests, 3, R.id.tv_content);
        assertEquals("周敏提交打款申请300.00元", row(requests, 1, R.id.tv_content));
        tap(AppStart.row(requests, 2).findViewById(R.id.tv_btn1));
        assertEquals("是否确定驳回该款项", FormSteps.answerPrompt(leader));
        TestBackend.await("refused", () -> "驳回成功".equals(Screens.toast()));
        // The 300 request (index 1) ends in status 2 after the confirm, and the 500 request (index
        // 0) ends in status 3 after the refusal.
        assertEquals(2, stub.state().list("customerPayments").getJSONObject(1).getIntValue("status"));
        assertEquals(3, stub.state().list("customerPayments").getJSONObject(0).getIntValue("status"));
        // Each answer adds its own record, giving four rows.
        AppStart.awaitRows("the refusal", requests, 4, R.id.tv_content);
        assertTrue(AppStart.rowWithText(requests, "刘洋已确认了打款金额") != null);
        assertTrue(AppStart.rowWithText(requests, "刘洋将打款申请驳回") != null);
    }

    /** A payment request of the person on the customer's contract, waiting for confirmation. */
    private JSONObject paymentRequest(int userId, JSONObject deal, int money) {
        // The ordered fastjson constructor keeps the fields in the order they are put.
        JSONObject p = new JSONObject(true);
        // The request points at the same customer and contract as the given deal.
        p.put("customerId", deal.getJSONObject("params").getIntValue("customerId"));
        p.put("contractId", deal.getIntValue("id"));
        p.put("money", money);
        p.put("content", "货款");
        p.put("userId", userId);
        p.put("status", 1);
        // The day in createTime grows with the list size, so the first request gets day 1 and the
        // second day 2 and sorts as newer.
        p.put("createTime", "2024-02-0" + (stub.state().list("customerPayments").size() + 1) + " 10:00:00");
        // Returns what State.add returns for the stored request.
        return stub.state().add("customerPayments", p);
    }

    /** A sales user with a tag goes from the CRM icon straight to the signed customers. */
    @Test
    public void taggedSalesmanOpensSignedCustomers() {
        CrmSteps.deal(stub, 5, 1, 3, "8000", 800);
        // crmIcon signs in and taps the CRM icon. For this user no dashboard opens, and the next
        // screen is the signed customers list.
        CrmSteps.crmIcon(stub, "13800000007");
        RecyclerView signed = Screens.next(ContractedCustomerActivity.class).findViewById(R.id.recyclerView);
        AppStart.awaitRows("signed customers", signed, 1, R.id.tv_name);
        assertEquals("深圳市安居建设有限公司", row(signed, 0, R.id.tv_name));
    }

    /** Taps submit and returns the toast it gives. */
    private static String submit(Activity form) {
        // Clearing earlier toasts makes the returned text the one this tap produced.
        ShadowToast.reset();
        tap(form.findViewById(R.id.tv_submit));
        return Screens.toast();
    }

    /** The customer form's empty-field messages in order and its tag limit; a 400 on a claim drops the saved draft. */
    @Test
    public void customerFormChecksAndRefusedClaim() {
        CRMIndexActivity crm = CrmSteps.dashboard(stub, MANAGER);
        tap(crm.findViewById(R.id.rl_bb));
        HignSeasCustomersActivity pool = Screens.next(HignSeasCustomersActivity.class);
        tap(pool.findViewById(R.id.tv_right));
        CRMCustomerInputActivity form = Screens.next(CRMCustomerInputActivity.class);
        // Each submit shows only the first failing check. Every field is filled just before the
        // next submit, so the messages come out in the form's checking order.
        assertEquals("请输入客户名称", submit(form));
        type(form, R.id.et_name, "佛山市顺德重工有限公司");
        assertEquals("请选择客户地区", submit(form));
        tap(form.findViewById(R.id.rl_address));
        pickRegion();
        assertEquals("请输入详细地址", submit(form));
        type(form, R.id.et_details, "大良街道1号");
        assertEquals("请选择客户类型", submit(form));
        pickCategory(form);
        assertEquals("请输入联系人姓名", submit(form));
        type(form, R.id.et_contactsName, "梁先生");
        // A seven-digit phone passes the empty check but fails the format check; the eleven-digit
        // one below passes.
        type(form, R.id.et_phone, "1391111");
        assertEquals("请输入正确的联系人手机号", submit(form));
        type(form, R.id.et_phone, "13911113333");
        assertEquals("请输入联系人职位", submit(form));
        type(form, R.id.et_ContactsPosition, "厂长");
        assertEquals("请输入年产量", submit(form));
        type(form, R.id.et_ContactsProduct, "800");
        assertEquals("请选输入客户标签1", submit(form));
        // The first two taps add tag rows two and three. The third tap hits the limit of three and
        // only shows the toast.
        tap(form.findViewById(R.id.tv_add_layout));
        tap(form.findViewById(R.id.tv_add_layout));
        tap(form.findViewById(R.id.tv_add_layout));
        assertEquals("最多只能添加三个标签", Screens.toast());
        ViewGroup tags = form.findViewById(R.id.ll_params);
        ((EditText) tags.getChildAt(0).findViewById(R.id.ed_content)).setText("制造");
        // With tag 1 filled and the added tag 2 empty, the check moves on to tag 2.
        assertEquals("请选输入客户标签2", submit(form));
        // None of the failed submits reached the backend, so there are still three customers.
        assertEquals(3, stub.state().list("customers").size());
        // Leaves the unsaved form so the pool is on top again.
        form.onBackPressed();

        RecyclerView open = poolTab(pool, 1, 1);
        tap(AppStart.row(open, 0));
        CustomerHomePageActivity home = Screens.next(CustomerHomePageActivity.class);
        TestBackend.await("customer", () -> text(home.findViewById(R.id.tv_name)).equals("林先生"));
        assertEquals("可报备", text(home.findViewById(R.id.tv_status)));
        tap(home.findViewById(R.id.ll_status));
        CRMCustomerInputActivity claim = Screens.next(CRMCustomerInputActivity.class);
        fillCustomer(claim, "江北文明一路3号", "路桥");
        // Giving customer 3 to user 7 in the backend just before the submit makes the claim be
        // refused.
        stub.state().find("customers", 3).put("salesmanId", 7);
        tap(claim.findViewById(R.id.tv_submit));
        // The refusal comes as a prompt, and the customer stays with user 7.
        assertEquals("该客户已被报备", FormSteps.answerPrompt(claim));
        assertEquals(7, stub.state().find("customers", 3).getIntValue("salesmanId"));
        // A new entry form opened after the refusal starts with an empty name field.
        tap(pool.findViewById(R.id.tv_right));
        assertEquals("", text(Screens.next(CRMCustomerInputActivity.class).findViewById(R.id.et_name)));
    }
}
