/*
 * Drives the transfer and supplier request forms through the app's screens under Robolectric
 * against the stub backend. Each test signs in as a stub user, opens a menu entry and waits for
 * the form's default approvers. It then taps submit repeatedly, asserting each validation toast
 * before filling in the field it names. FormSteps.submit then returns the message the stub
 * recorded, and the assertions check its type, its params and its approver and CC id lists. The
 * third test checks that reopening a withdrawn transfer does not overwrite a draft left earlier
 * with back.
 */
package com.drametor.zzoa.activity.Staging.Order;

import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.ApprovalSteps;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A transfer (调动, 18) and a new supplier (供应商, 20) in CallRequestActivity. */
@RunWith(RobolectricTestRunner.class)
public class CallRequestJobsTest extends BackendTest {

    /**
     * Asserts that the next screen is the form with this title, then blocks until the approver
     * list holds exactly the expected number of rows; the null check keeps the wait from throwing
     * while the adapter is still unset.
     */
    private static CallRequestActivity open(String label, int approvers) {
        CallRequestActivity form = Screens.next(CallRequestActivity.class);
        assertTrue(text(form, R.id.tv_title).startsWith(label));
        RecyclerView spr = form.findViewById(R.id.recycler_spr);
        TestBackend.await("the default approvers", () -> spr.getAdapter() != null && spr.getAdapter().getItemCount() == approvers);
        return form;
    }

    /**
     * Each submit tap reports only the first field still missing, so callers must fill that field
     * before the next expect, keeping the form's check order.
     */
    private static void expect(CallRequestActivity form, String message) {
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals(message, Screens.toast());
    }

    /** The transfer's checks; picking each department fills its head as the supervisor. */
    @Test
    public void requestATransfer() {
        MainActivity main = AppStart.main(stub, "13800000002");   // 李静 of 人事行政部: her approver is 陈志远
        EngineeringSteps.openMenu(main, "调动");
        CallRequestActivity form = open("调动", 1);
        // Waits for the department list to load, so the later picks find their options.
        FormSteps.awaitLists(form, "DepartmentList");
        expect(form, "请选择调动类型");
        FormSteps.pick(form.findViewById(R.id.ll_call_type), "晋升");
        expect(form, "请选择调动日期");
        // The date is chosen by position, and only its format is asserted below, so the exact day
        // does not matter.
        FormSteps.pick(form.findViewById(R.id.ll_dateTime), 3);
        expect(form, "请选择原部门");
        FormSteps.pick(form.findViewById(R.id.ll_original_department), "人事行政部");
        // The supervisor is filled in after the department is picked, so the test waits for it;
        // its id is asserted below as oldSuperior 2.
        TestBackend.await("the old supervisor", () -> text(form, R.id.tv_old_supervisor).equals("李静"));
        type(form, R.id.edit_old_position, "行政经理");
        expect(form, "请选择新部门");
        FormSteps.pick(form.findViewById(R.id.ll_new_supervisor), "财务部");
        TestBackend.await("the new supervisor", () -> text(form, R.id.tv_new_supervisor).equals("王芳"));
        type(form, R.id.edit_new_position, "财务主管");
        // The recorded message carries the request type at top level and the form fields under
        // params.
        JSONObject m = FormSteps.submit(stub, form);
        JSONObject p = m.getJSONObject("params");
        assertEquals(18, m.getIntValue("type"));
        assertEquals("晋升", p.getString("mobilizeType"));
        assertEquals(12, p.getIntValue("oldDepartment"));
        assertEquals(2, p.getIntValue("oldSuperior"));
        assertEquals(13, p.getIntValue("newDepartment"));
        assertEquals(3, p.getIntValue("newSuperior"));
        assertEquals("财务主管", p.getString("newPosition"));
        // The single default approver awaited in open is sent as a one-id JSON array.
        assertEquals("[1]", p.getJSONArray("examineUserList").toJSONString());
        // The picked date depends on the current day, so only the pattern is checked, with seconds
        // always 00.
        assertTrue(p.getString("applyDate").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
    }

    /** The supplier's ten checks with the licence photo, and the CC that 李静's role does not give her. */
    @Test
    public void registerASupplier() throws Exception {
        MainActivity main = AppStart.main(stub, "13800000002");
        EngineeringSteps.openMenu(main, "供应商");
        // This form loads two default approvers, which come back below as examineUserList [3,1].
        CallRequestActivity form = open("供应商", 2);
        FormSteps.awaitLists(form, "CallTypeList");
        expect(form, "请选择供应商类型");
        FormSteps.pick(form.findViewById(R.id.ll_call_type), "设备供应商");
        // Each row holds the expected toast, the view id name and the text to type; the rows must
        // follow the form's check order.
        String[][] fields = {{"请填写供应商名称", "edit_gsyName", "佛山市顺达机械有限公司"}, {"请填写供应商地址", "edit_gsyAddress", "佛山市顺德区大良街道"},
                {"请填写联系人", "edit_gsyPerson", "陈刚"}, {"请填写联系人电话", "edit_gsyPhone", "0757-22220000"}};
        for (String[] f : fields) {
            expect(form, f[0]);
            // The id is looked up by name at run time; a mistyped name yields 0, and the lookup of
            // the view then fails.
            type(form, form.getResources().getIdentifier(f[1], "id", form.getPackageName()), f[2]);
        }
        expect(form, "请上传营业执照");
        AppStart.tap(form.findViewById(R.id.rl_addimg));
        // The stub's file count is taken before answering the picker, so the wait below can tell
        // when the upload has arrived.
        int before = stub.state().files.size();
        FormSteps.answerPicker(form, FormSteps.photo("IMG_licence.jpg"));
        // String.valueOf turns a field that is still null into "null", so the check just fails and
        // the wait repeats instead of throwing.
        TestBackend.await("the licence", () -> stub.state().files.size() > before && String.valueOf(AppStart.field(form, "imgYyzz")).startsWith("http"));
        expect(form, "请填写执照号码");
        type(form, R.id.edit_gsyzzNum, "91440606MA5D000003");
        expect(form, "请选择客户状态");
        // This tap sets the status that is asserted as 1 below.
        AppStart.tap(form.findViewById(R.id.tv_open));
        expect(form, "请填写银行账号");
        type(form, R.id.edit_gsyBankNum, "6222000000000003");
        expect(form, "请填写开户行");
        type(form, R.id.edit_gsyBankType, "中国银行佛山分行");
        expect(form, "请选择抄送人");
        FormSteps.addPerson(form, form.findViewById(R.id.img_addcsr), "王芳");
        JSONObject m = FormSteps.submit(stub, form);
        JSONObject p = m.getJSONObject("params");
        assertEquals(20, m.getIntValue("type"));
        assertEquals(2, p.getIntValue("typeId"));
        assertEquals("设备供应商", p.getString("typeName"));
        assertEquals(1, p.getIntValue("status"));
        assertTrue(p.getString("businessPhoto").startsWith(stub.url() + "files/"));
        assertEquals("[3,1]", p.getJSONArray("examineUserList").toJSONString());
        assertEquals("[3]", p.getJSONArray("copyUserList").toJSONString());
    }

    /** A withdrawn transfer reopened by 重新提交 and left with back keeps the unsent draft of a new transfer. */
    @Test
    public void reopeningAWithdrawnTransferKeepsTheDraft() {
        // Submits a transfer straight to the stub, without the UI, and returns its record id; the
        // remark is the marker used to find it later.
        int id = ApprovalSteps.submit(stub, 2, 18, "{mobilizeType:'晋升',applyDate:'2030-03-04 09:00:00',oldDepartment:12,oldSuperior:2,"
                + "oldPosition:'行政经理',newDepartment:13,newSuperior:3,newPosition:'财务主管',remark:'调往财务部'}", new int[]{1});
        // After this settle call, the record is expected under the 已撤回 tab.
        ApprovalSteps.settle(stub, id, 4);
        MainActivity main = AppStart.home(stub, "13800000002");
        EngineeringSteps.openMenu(main, "调动");
        CallRequestActivity draft = open("调动", 1);
        // A remark typed and then left with back is the draft that the last assertion expects to
        // find.
        type(draft, R.id.edit_remark, "调往销售部");
        AppStart.tap(draft.findViewById(R.id.img_back));

        AppStart.tap(AppStart.fragment(main, IndexFragment.class).requireView().findViewById(R.id.rl_needdealt));
        NeedDealtActivity hub = Screens.next(NeedDealtActivity.class);
        ApprovalSteps.tab(hub, R.id.tv_myTijiao, "已撤回");
        // The record list loads asynchronously, so the test waits for the marker remark before
        // opening the record.
        ApprovalSteps.awaitRemark(ApprovalSteps.list(hub), "调往财务部");
        AllDetailsActivity detail = ApprovalSteps.open(ApprovalSteps.list(hub), "调往财务部");
        AppStart.tap(detail.findViewById(R.id.tv_again_submit));
        CallRequestActivity reopened = Screens.next(CallRequestActivity.class);
        // Waiting for the refill proves it ran before the test leaves; without the wait the final
        // check could pass with no refill at all.
        TestBackend.await("the transfer filled in", () -> text(reopened, R.id.edit_remark).equals("调往财务部"));
        AppStart.tap(reopened.findViewById(R.id.img_back));

        EngineeringSteps.openMenu(main, "调动");
        // A new form opened from the menu shows the draft's remark, not the reopened record's.
        assertEquals("调往销售部", text(open("调动", 1), R.id.edit_remark));
    }
}
