/*
 * Processes approval items through AllDetailsActivity under Robolectric, acting as different users
 * against the test backend. Each test creates items ("matters") through `ApprovalSteps.submit`
 * (applicant id, form type, params JSON, approver ids in order, then optional CC ids), may force
 * an item's status with `settle`, and opens the detail as a user from a list tab or a pushed item.
 * The tests then tap through the screen and check both the views and the stored matter:
 * examineList steps, status, payRecordList, reviewList and file. Status codes as used here are 1
 * in review, 2 refused, 3 approved and 4 withdrawn; a step's examineStatus is 1 while waiting and
 * 2 once agreed.
 */
package com.drametor.zzoa.activity.Staging;

import static com.drametor.zzoa.support.ApprovalSteps.awaitShown;
import static com.drametor.zzoa.support.ApprovalSteps.rows;
import static com.drametor.zzoa.support.ApprovalSteps.settle;
import static com.drametor.zzoa.support.ApprovalSteps.shown;
import static com.drametor.zzoa.support.ApprovalSteps.submit;
import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** An item's detail (AllDetailsActivity) reviewed and processed by approvers, the applicant and finance. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalProcessingTest extends BackendTest {
    /**
     * Phones for signing in; each pairs with the user id of the same name below.
     */
    private static final String CHEN_PHONE = "13800000001", LI_PHONE = "13800000002", WANG_PHONE = "13800000003";
    /**
     * ZHAO has no phone here because that user only acts as applicant or added approver and never
     * signs in.
     */
    private static final int CHEN = 1, LI = 2, WANG = 3, ZHAO = 4;
    /**
     * A general-request template whose %s is the remark, the text the list and detail lookups
     * search for.
     */
    private static final String GENERAL = "{departmentId:12,departmentName:'行政部',content:'更换会议室投影仪',remark:'%s'}";

    private static String dialogText(Dialog dialog, int id) {
        return ((android.widget.TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Reads the live stored item, so each call sees the backend's latest state.
     */
    private JSONObject matter(int id) {
        return stub.state().find("matters", id);
    }

    /**
     * One approval step's integer field, such as step(id, 0, "examineStatus") for the first
     * approver's state.
     */
    private int step(int id, int index, String key) {
        return matter(id).getJSONArray("examineList").getJSONObject(index).getIntValue(key);
    }

    /** The item's own file list (the linked rows added to ll_params hold views of the same ids). */
    private static androidx.recyclerview.widget.RecyclerView files(AllDetailsActivity detail) {
        return detail.recycler_file;
    }

    /** Flow, CC, details, the linked expense, the supplier's bank account, the files, and sharing. */
    @Test
    public void reviewItem() {
        // A type-10 expense by LI, approved by CHEN, later settled as approved so the linked row
        // shows it.
        int cost = submit(stub, LI, 10, "{costType:1,costName:'办公费',payType:2,CompanyName:'卓智科技',departmentName:'行政部',"
                + "remark:'采购办公桌椅',costMoney:'1200',costDate:'2024-05-02'}", new int[]{CHEN});
        settle(stub, cost, 3);
        // Both file URLs point at the test backend's files path, so the image and the document can
        // be fetched.
        String files = "[{name:'现场照片.png',size:'74B',url:'" + stub.url() + "files/cover.png'},"
                + "{name:'报价单.pdf',size:'193B',url:'" + stub.url() + "files/contract-GYS-2023-001.pdf'}]";
        // A type-11 payment linked to that expense through costId and relateList, with WANG copied
        // in.
        submit(stub, LI, 11, "{remark:'支付桌椅款',payMoney:'1200',payType:2,payName:'银行转账',payTime:'2024-05-10',supplier:1,"
                + "supplierName:'深圳市鑫达建材有限公司',costId:" + cost + ",relateList:[{id:" + cost + ",title:'采购办公桌椅',money:'1200'}],"
                + "costName:'办公费',file:" + files + "}", new int[]{CHEN}, WANG);

        // Opened as CHEN from the 待处理 tab of the items waiting for him, by the row's remark.
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "支付桌椅款");
        assertEquals("李静提交的付款审批", text(detail, R.id.tv_project_title));
        assertEquals("审批中", text(detail, R.id.tv_project_status));
        // The flow has one approver and the CC list one person, both as submitted.
        assertEquals(Collections.singletonList("陈志远"), rows(detail.findViewById(R.id.recycler_examine), R.id.tv_name));
        assertEquals(Collections.singletonList("王芳"), rows(detail.findViewById(R.id.recycler_copy), R.id.tv_name));
        assertEquals("供应商：　深圳市鑫达建材有限公司", text(detail, R.id.tv_5));
        assertEquals(Arrays.asList("现场照片.png", "报价单.pdf"), rows(files(detail), R.id.tv_name));

        // The linked expense request opens in its own detail.
        AppStart.tap(detail.findViewById(R.id.ll_params).findViewById(R.id.tv_look));
        AllDetailsActivity linked = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the linked expense", () -> text(linked, R.id.tv_project_title).equals("李静提交的费用审批"));
        assertEquals("已通过", text(linked, R.id.tv_project_status));

        // The supplier's bank account is copied.
        ShadowDialog.reset();
        AppStart.tap(detail.findViewById(R.id.tv_gyslook));
        TestBackend.await("the supplier's bank", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_bank) != null);
        Dialog bank = ShadowDialog.getLatestDialog();
        AppStart.tap(bank.findViewById(R.id.tv_copy_bank));
        assertEquals("内容已复制", Screens.toast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the supplier's bank account number.
        assertEquals("755900000000001", clip.getPrimaryClip().getItemAt(0).getText().toString());
        bank.dismiss();

        // An image opens in the viewer, a document downloads.
        AppStart.tap(AppStart.row(files(detail), 0));
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("GPreview"));
        AppStart.tap(AppStart.row(files(detail), 1));
        assertEquals("开始下载", Screens.toast());

        AppStart.tap(detail.findViewById(R.id.img_pic));
        // The share button asks first; `answerPrompt` returns the question and answers it, leaving
        // no prompt open.
        assertEquals("是否要分享到微信", FormSteps.answerPrompt(detail));
        assertEquals(null, FormSteps.prompt(detail));
    }

    /** The first approver agrees with an opinion, the next one in order gets it to do and agrees: it is approved. */
    @Test
    public void approveInOrder() {
        // Two approvers in order: CHEN first, then WANG.
        int id = submit(stub, LI, 27, String.format(GENERAL, "投影仪损坏"), new int[]{CHEN, WANG});
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "投影仪损坏");
        assertTrue(shown(detail, R.id.tv_agreeWith) && shown(detail, R.id.tv_refuse));
        assertFalse(shown(detail, R.id.tv_withdraw));
        // rl_opinion_1 opens the opinion editor, and view_opinion leaves it, so the bottom 同意 is
        // used with the typed opinion.
        AppStart.tap(detail.findViewById(R.id.rl_opinion_1));
        ((EditText) detail.findViewById(R.id.et_opinion_1)).setText("同意更换");
        AppStart.tap(detail.findViewById(R.id.view_opinion));
        AppStart.tap(detail.findViewById(R.id.tv_agreeWith));
        // Once the user has acted, the buttons hide; the item stays in review because WANG's step
        // still waits.
        awaitShown(detail, R.id.tv_agreeWith, false);
        assertEquals("审批中", text(detail, R.id.tv_project_status));
        // examineStatus 2 marks the first step as agreed, and its opinion is stored on that step.
        assertEquals(2, step(id, 0, "examineStatus"));
        assertEquals("同意更换", matter(id).getJSONArray("examineList").getJSONObject(0).getString("examineContent"));

        // The next approver sends the opinion with 同意 inside the open opinion editor.
        AllDetailsActivity next = ApprovalSteps.detail(stub, WANG_PHONE, R.id.tv_myNeed, "待处理", "投影仪损坏");
        AppStart.tap(next.findViewById(R.id.rl_opinion_1));
        ((EditText) next.findViewById(R.id.et_opinion_1)).setText("尽快采购");
        // tv_agreeWith_1 sends the opinion from inside the open editor.
        AppStart.tap(next.findViewById(R.id.tv_agreeWith_1));
        TestBackend.await("approved", () -> text(next, R.id.tv_project_status).equals("已通过"));
        assertFalse(shown(next, R.id.ll_bottom_layout));
        // The last step's agreement moves the item to status 3, approved.
        assertEquals(3, matter(id).getIntValue("status"));
        assertEquals("尽快采购", matter(id).getJSONArray("examineList").getJSONObject(1).getString("examineContent"));
    }

    /** With a commission, approving a deal (成交归档) asks for the salesman's commission first. */
    @Test
    public void dealApprovalAsksCommission() {
        // A type-29 deal by user 5, with customer 1 shown by name on the detail.
        int id = submit(stub, 5, 29, "{title:'挖掘机销售',contractType:1,customerId:1,deviceId:1,specsId:1,companyId:1,number:'1',"
                + "money:'80000',signTime:'2024-05-01',deliverTime:'2024-05-20',contractCode:'XS-001',remark:'首付三成'}", new int[]{CHEN});
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "首付三成");
        assertEquals("客户名称：深圳市安居建设有限公司", text(detail, R.id.tv_4));
        ShadowDialog.reset();
        AppStart.tap(detail.findViewById(R.id.tv_agreeWith));
        Dialog commission = ShadowDialog.getLatestDialog();
        // An empty commission is refused with a toast, and nothing is approved yet.
        AppStart.tap(commission.findViewById(R.id.tv_submit));
        assertEquals("请输入业务员提成金额", Screens.toast());
        ((EditText) commission.findViewById(R.id.et_money)).setText("800");
        AppStart.tap(commission.findViewById(R.id.tv_submit));
        TestBackend.await("approved", () -> text(detail, R.id.tv_project_status).equals("已通过"));
        // The typed commission is stored as the number 800, and the dialog closes.
        assertEquals(800, matter(id).getDoubleValue("commissionMoney"), 0.001);
        assertFalse(commission.isShowing());
    }

    /** 转审 hands my step to 王芳; 加签 before me puts 赵建国 first, and I act after him. */
    @Test
    public void transferAndCountersign() {
        // Two single-approver items: one to transfer, one to countersign.
        int moved = submit(stub, LI, 27, String.format(GENERAL, "会议室改造"), new int[]{CHEN});
        int signed = submit(stub, LI, 27, String.format(GENERAL, "工地安全检查"), new int[]{CHEN});
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "会议室改造");
        // ll_zs starts a transfer; after a person is picked, a prompt asks for confirmation.
        AppStart.tap(detail.findViewById(R.id.ll_zs));
        ApprovalSteps.pickPerson(detail, "王芳");
        assertEquals("是否确认将审批权限转给王芳", FormSteps.answerPrompt(detail));
        awaitShown(detail, R.id.tv_agreeWith, false);
        // The transfer replaces the approver on the same step instead of adding one.
        assertEquals(WANG, step(moved, 0, "examineId"));

        AllDetailsActivity other = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "工地安全检查");
        // ll_jiaqian adds an approver; the JiaQianDialog sheet's ll_front places the new one
        // before the current user.
        AppStart.tap(other.findViewById(R.id.ll_jiaqian));
        ApprovalSteps.pickPerson(other, "赵建国");
        assertEquals("是否确认将赵建国添加为审批人", FormSteps.answerPrompt(other));
        AppStart.tap(ApprovalSteps.sheet(other, "JiaQianDialog", R.id.ll_front));
        awaitShown(other, R.id.tv_agreeWith, false);
        // The added approver takes step 0 and CHEN moves to step 1, so CHEN's buttons hide until
        // then.
        assertEquals(Arrays.asList("赵建国", "陈志远"), rows(other.findViewById(R.id.recycler_examine), R.id.tv_name));
        assertEquals(ZHAO, step(signed, 0, "examineId"));
        assertEquals(CHEN, step(signed, 1, "examineId"));
    }

    /** The applicant withdraws her item in review, then resubmits it from the pre-filled form: a new item in review. */
    @Test
    public void withdrawAndResubmit() {
        // LI's item with WANG in copy, opened by LI from the list of items she submitted.
        int id = submit(stub, LI, 27, String.format(GENERAL, "更换投影仪"), new int[]{CHEN}, WANG);
        AllDetailsActivity detail = ApprovalSteps.detail(stub, LI_PHONE, R.id.tv_myTijiao, "待处理", "更换投影仪");
        // Resubmit is offered only after the item has left review.
        assertFalse(shown(detail, R.id.tv_again_submit));
        AppStart.tap(detail.findViewById(R.id.tv_withdraw));
        TestBackend.await("withdrawn", () -> text(detail, R.id.tv_project_status).equals("已撤回"));
        assertEquals("取消成功", Screens.toast());
        // Withdrawing stores status 4 and removes the withdraw button.
        assertEquals(4, matter(id).getIntValue("status"));
        assertFalse(shown(detail, R.id.tv_withdraw));

        // Resubmit opens the general form filled from the old params: remark into ed_content,
        // content into ed_subject_matter.
        AppStart.tap(detail.findViewById(R.id.tv_again_submit));
        com.drametor.zzoa.activity.examine_approve.GeneralApprovalActivity form =
                Screens.next(com.drametor.zzoa.activity.examine_approve.GeneralApprovalActivity.class);
        TestBackend.await("the form filled in", () -> text(form, R.id.ed_content).equals("更换投影仪"));
        assertEquals("更换会议室投影仪", text(form, R.id.ed_subject_matter));
        assertEquals("行政部", text(form, R.id.tv_department));
        AppStart.tap(form.findViewById(R.id.tv_submit));
        // Resubmitting adds a new item rather than reopening the old one.
        TestBackend.await("a new item", () -> stub.state().list("matters").size() == 2);
        // The new item's id is taken as the next one after the withdrawn item.
        JSONObject again = matter(id + 1);
        assertEquals(1, again.getIntValue("status"));
        assertEquals("更换会议室投影仪", again.getJSONObject("params").getString("content"));
        assertEquals("更换投影仪", again.getJSONObject("params").getString("remark"));
        // The new item keeps the same approver and starts in review.
        assertEquals(CHEN, step(id + 1, 0, "examineId"));
    }

    /** A remark (not an empty one) is added and deleted; two photos are appended to the item's file, each once. */
    @Test
    public void remarksAndAppendedFile() throws java.io.IOException {
        // One file is already attached, so the two appended photos make three.
        int id = submit(stub, LI, 27, "{departmentId:12,departmentName:'行政部',content:'更换会议室投影仪',remark:'采购投影幕布',"
                + "file:[{name:'报价单.pdf',size:'193B',url:'" + stub.url() + "files/contract-GYS-2023-001.pdf'}]}", new int[]{CHEN});
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "采购投影幕布");
        ShadowDialog.reset();
        AppStart.tap(detail.findViewById(R.id.img_write));
        Dialog remark = ShadowDialog.getLatestDialog();
        // An empty remark is refused with a toast, and its dialog stays open.
        AppStart.tap(remark.findViewById(R.id.tv_btn_right));
        assertEquals("请输入备注", Screens.toast());
        assertTrue(remark.isShowing());
        ((EditText) remark.findViewById(R.id.ed_content)).setText("请附上报价单");
        AppStart.tap(remark.findViewById(R.id.tv_btn_right));
        TestBackend.await("the remark", () -> rows(detail.findViewById(R.id.recycler_remark), R.id.tv_remark).equals(
                Collections.singletonList("请附上报价单")));
        assertEquals("添加成功", Screens.toast());
        // Deleting the single remark leaves reviewList empty in the backend.
        AppStart.tap(AppStart.row(detail.findViewById(R.id.recycler_remark), 0).findViewById(R.id.tv_del));
        TestBackend.await("deleted", () -> "删除成功".equals(Screens.toast()));
        assertTrue(matter(id).getJSONArray("reviewList").isEmpty());

        // Granting the camera permission lets the photo picker open with no permission request.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        AppStart.tap(detail.findViewById(R.id.tv_add_file));
        // Taps the first option in the BottomViewDialog sheet's ll_parm list.
        AppStart.tap(((android.view.ViewGroup) ApprovalSteps.sheet(detail, "BottomViewDialog", R.id.ll_parm)).getChildAt(0));
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        // Returns two photo paths to the detail under "select_result", as the picker would.
        org.robolectric.Shadows.shadowOf(detail).receiveResult(picker, android.app.Activity.RESULT_OK, new android.content.Intent()
                .putStringArrayListExtra("select_result", new java.util.ArrayList<>(Arrays.asList(FormSteps.photo("现场一.jpg"), FormSteps.photo("现场二.jpg")))));
        // Waits for both the stored file list and the screen's list to reach three entries.
        TestBackend.await("the appended photos", () -> matter(id).getJSONArray("file").size() >= 3 && files(detail).getAdapter().getItemCount() == 3);
        // The extra half second gives any duplicate upload time to appear before counting.
        Screens.pass(500);
        assertEquals(new java.util.HashSet<>(Arrays.asList("报价单.pdf", "现场一.jpg", "现场二.jpg")), new java.util.HashSet<>(rows(files(detail), R.id.tv_name)));
        assertEquals(3, matter(id).getJSONArray("file").size());
        // The appended photo's URL points at the backend's files path, so it was uploaded.
        assertTrue(matter(id).getJSONArray("file").getJSONObject(2).getString("url").startsWith(stub.url() + "files/"));
    }

    /** Finance pays part of an approved payment (打款), the payout waits for 陈志远's confirmation (核准打款), he confirms it. */
    @Test
    public void financePaysOutAndPayoutIsConfirmed() {
        // A type-11 payment of 5000 to supplier 1, approved by CHEN and then settled as approved.
        int id = submit(stub, LI, 11, "{remark:'支付钢材款',payMoney:'5000',payType:2,payName:'银行转账',payTime:'2024-05-10',supplier:1,"
                + "supplierName:'深圳市鑫达建材有限公司',costName:'材料费'}", new int[]{CHEN});
        settle(stub, id, 3);
        // WANG, copied on payments, finds it under the 待付 tab of her CC list.
        AllDetailsActivity detail = ApprovalSteps.detail(stub, WANG_PHONE, R.id.tv_myChaosong, "待付", "支付钢材款");
        assertEquals("未付款", text(detail, R.id.tv_pay_status));
        ShadowDialog.reset();
        AppStart.tap(detail.findViewById(R.id.tv_finance_btn2));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The pay dialog shows the supplier's bank account.
        assertEquals("755900000000001", dialogText(pay, R.id.tv_bankNum));
        // An empty amount is refused with a toast; the dialog is then opened again for the real
        // attempt.
        AppStart.tap(pay.findViewById(R.id.tv_submit));
        TestBackend.await("the refusal", () -> "请输入打款金额".equals(Screens.toast()));
        ShadowDialog.reset();
        AppStart.tap(detail.findViewById(R.id.tv_finance_btn2));
        pay = ShadowDialog.getLatestDialog();
        ((EditText) pay.findViewById(R.id.et_money)).setText("2000");
        AppStart.tap(pay.findViewById(R.id.tv_submit));
        TestBackend.await("paid", () -> "打款成功".equals(Screens.toast()));
        // The amount left is what remains of the total: 5000 - 2000 = 3000.
        TestBackend.await("what is left", () -> text(detail, R.id.tv_dzfMoney).startsWith("待支付金额：3000"));
        JSONObject payout = matter(id).getJSONArray("payRecordList").getJSONObject(0);
        assertEquals(2000, payout.getDoubleValue("money"), 0.001);
        // auditStatus 1 means the payout waits for confirmation; it becomes 2 once confirmed.
        assertEquals(1, payout.getIntValue("auditStatus"));

        // CHEN finds the payout under 待确认 in his CC list, with the confirmation bar shown.
        AllDetailsActivity audit = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myChaosong, "待确认", "支付钢材款");
        assertTrue(shown(audit, R.id.rl_accounting));
        AppStart.tap(audit.findViewById(R.id.tv_accounting_btn2));
        TestBackend.await("confirmed", () -> "确认成功".equals(Screens.toast()));
        awaitShown(audit, R.id.rl_accounting, false);
        // `payout` is read again here, so it must be the stored record the backend updates.
        assertEquals(2, payout.getIntValue("auditStatus"));
    }

    /** By department and for a project: each department's amount is asked for; a project payment is paid in full. */
    @Test
    public void departmentAndProjectPayouts() {
        // A type-14 purchase split between two departments, with items worth 1000 + 2000 = 3000.
        int buy = submit(stub, LI, 14, "{remark:'办公耗材采购',deliveryDate:'2024-05-12',payType:1,payName:'对公',"
                + "departmentFeeList:[{companyId:1,companyName:'卓智科技',departmentId:12,departmentName:'行政部'},"
                + "{companyId:1,companyName:'卓智科技',departmentId:13,departmentName:'财务部'}],"
                + "procureList:[{procureModel:'A4',procureTitle:'打印纸',procureMoney:'1000',procureNumber:'10',procureRemark:''},"
                + "{procureModel:'HP',procureTitle:'硒鼓',procureMoney:'2000',procureNumber:'4',procureRemark:''}]}", new int[]{CHEN});
        settle(stub, buy, 3);
        // A type-1 project of 300000 by ZHAO; the type-22 part payment of 20000 against it copies
        // WANG.
        int project = submit(stub, ZHAO, 1, "{title:'滨海大道改造',superiorId:2,money:300000,remarks:'道路',attribution:1,projectType:2}", new int[]{CHEN});
        settle(stub, project, 3);
        int part = submit(stub, ZHAO, 22, "{projectId:" + project + ",projectName:'滨海大道改造',supplierId:2,supplierName:'广州宏力机械设备有限公司',"
                + "contractCode:'GC-001',money:20000,payType:1,payDate:'2024-05-01',remark:'一期进度款'}", new int[]{CHEN}, WANG);
        settle(stub, part, 3);

        AllDetailsActivity detail = ApprovalSteps.detail(stub, WANG_PHONE, R.id.tv_myChaosong, "待付", "办公耗材采购");
        // One row per department, each labelled with the department's name followed by 金额.
        androidx.recyclerview.widget.RecyclerView departments = detail.recycler_finance;
        assertEquals(Arrays.asList("行政部金额", "财务部金额"), rows(departments, R.id.tv_name));
        AppStart.tap(detail.findViewById(R.id.tv_submit_finance));
        // Empty department amounts are refused in row order, numbered from 1.
        assertEquals("请输入部门1打款金额", Screens.toast());
        ((EditText) AppStart.row(departments, 0).findViewById(R.id.et_money)).setText("1200");
        AppStart.tap(detail.findViewById(R.id.tv_submit_finance));
        assertEquals("请输入部门2打款金额", Screens.toast());
        ((EditText) AppStart.row(departments, 1).findViewById(R.id.et_money)).setText("1800");
        AppStart.tap(detail.findViewById(R.id.tv_submit_finance));
        TestBackend.await("paid", () -> "打款成功".equals(Screens.toast()));
        JSONObject payout = matter(buy).getJSONArray("payRecordList").getJSONObject(0);
        // The payout totals the department amounts (1200 + 1800 = 3000), and each department's
        // amount is stored as a string.
        assertEquals(3000, payout.getDoubleValue("money"), 0.001);
        assertEquals("1800", payout.getJSONArray("departmentFeeList").getJSONObject(1).getString("money"));

        // The project payment copied to her is paid in full (全部) through the project's route.
        AllDetailsActivity projectPay = ApprovalSteps.detail(stub, WANG_PHONE, R.id.tv_myChaosong, "未读", "一期进度款");
        ShadowDialog.reset();
        AppStart.tap(projectPay.findViewById(R.id.tv_finance_btn2));
        Dialog pay = ShadowDialog.getLatestDialog();
        // The 20000 quota is shown in units of 万 as "2万 ", with a trailing space.
        assertEquals("当前付款额度2万 ", dialogText(pay, R.id.tv_erdu));
        // tv_allBtn fills in the whole quota as the amount.
        AppStart.tap(pay.findViewById(R.id.tv_allBtn));
        // Clearing toasts drops the earlier 打款成功, so the wait below can only succeed on this
        // payout's own toast.
        org.robolectric.shadows.ShadowToast.reset();
        AppStart.tap(pay.findViewById(R.id.tv_submit));
        TestBackend.await("the project paid", () -> "打款成功".equals(Screens.toast()));
        assertEquals(20000, matter(part).getJSONArray("payRecordList").getJSONObject(0).getDoubleValue("money"), 0.001);
    }

    /** A refusal ends the flow: the item is refused and the later approver never gets it to do. */
    @Test
    public void refusalEndsTheFlow() {
        // Two approvers; CHEN refuses first.
        int id = submit(stub, LI, 27, String.format(GENERAL, "购买新投影仪"), new int[]{CHEN, WANG});
        AllDetailsActivity detail = ApprovalSteps.detail(stub, CHEN_PHONE, R.id.tv_myNeed, "待处理", "购买新投影仪");
        AppStart.tap(detail.findViewById(R.id.rl_opinion_1));
        ((EditText) detail.findViewById(R.id.et_opinion_1)).setText("预算不足");
        AppStart.tap(detail.findViewById(R.id.view_opinion));
        AppStart.tap(detail.findViewById(R.id.tv_refuse));
        TestBackend.await("refused", () -> text(detail, R.id.tv_project_status).equals("已拒绝"));
        assertFalse(shown(detail, R.id.ll_bottom_layout));
        // Status 2 is refused, and CHEN's opinion is stored on his step.
        assertEquals(2, matter(id).getIntValue("status"));
        assertEquals("预算不足", matter(id).getJSONArray("examineList").getJSONObject(0).getString("examineContent"));
        // WANG's step stays waiting (1), because the refusal ends the flow before it.
        assertEquals(1, step(id, 1, "examineStatus"));

        // WANG's records screen is loaded and checked through ApprovalSteps.awaitRemarks.
        com.drametor.zzoa.activity.examine_approve.NeedDealtActivity hub = ApprovalSteps.records(stub, WANG_PHONE);
        ApprovalSteps.awaitRemarks(ApprovalSteps.list(hub));
    }

    /**
     * Only the approver whose turn it is gets 同意/拒绝 (a later one sees no buttons, a stale screen is refused), and only
     * the applicant may withdraw, while the item is in review.
     */
    @Test
    public void onlyTheCurrentApproverActsAndOnlyTheApplicantWithdraws() {
        // An item waiting on CHEN then WANG, and a second item settled as approved.
        int id = submit(stub, LI, 27, String.format(GENERAL, "维修空调"), new int[]{CHEN, WANG});
        int done = submit(stub, LI, 27, String.format(GENERAL, "更换门锁"), new int[]{CHEN});
        settle(stub, done, 3);

        // WANG comes later in the flow, so the bottom bar is hidden.
        AllDetailsActivity later = ApprovalSteps.pushed(stub, WANG_PHONE, id);
        assertFalse(shown(later, R.id.ll_bottom_layout));
        // The applicant may withdraw but gets neither the approval buttons nor transfer.
        AllDetailsActivity applicant = ApprovalSteps.pushed(stub, LI_PHONE, id);
        assertTrue(shown(applicant, R.id.tv_withdraw));
        assertFalse(shown(applicant, R.id.tv_agreeWith) || shown(applicant, R.id.ll_zs));
        // Once approved, the item shows no bottom bar even to its applicant.
        AllDetailsActivity approved = ApprovalSteps.pushed(stub, LI_PHONE, done);
        assertFalse(shown(approved, R.id.ll_bottom_layout));

        AllDetailsActivity current = ApprovalSteps.pushed(stub, CHEN_PHONE, id);
        assertTrue(shown(current, R.id.tv_agreeWith) && shown(current, R.id.ll_zs));
        assertFalse(shown(current, R.id.tv_withdraw));
        // The item is withdrawn behind CHEN's open screen, so his buttons are stale.
        settle(stub, id, 4);   // meanwhile the applicant withdraws it
        AppStart.tap(current.findViewById(R.id.tv_agreeWith));
        // The backend refuses the action, and the step stays waiting (1).
        TestBackend.await("the refusal", () -> "当前不是您的审批节点".equals(Screens.toast()));
        assertEquals(1, step(id, 0, "examineStatus"));
    }
}
