/*
 * Drives the EntryActivity form through four HR request kinds from the workbench menu as one
 * signed-in staff member. After each field it fills, it taps submit to check the form's validation
 * messages in order, then reads the request body the backend recorded. open waits for the form's
 * default approvers before returning, and expect, pickDepartment and date are the steps each test
 * chains. Each test reuses one MainActivity for two forms and finishes the first before opening
 * the second. The onboarding request is also followed into its history list and detail screen.
 */
package com.drametor.zzoa.activity.Staging.person_matters;

import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.engineering.ContractListActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.FormSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The HR requests of EntryActivity: onboarding (15), regularization (16), resignation (17), recruitment (23). */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest extends BackendTest {
    /**
     * Phone of the signed-in staff member; regularization and resignation send this person's own
     * department, which the second test expects as 22.
     */
    private static final String STAFF = "13800000006";   // 孙浩, of 工程一组 (卓智工程有限公司)

    /**
     * Opens the menu entry by label and returns the EntryActivity that starts; the title check
     * ties the label to the form shown.
     */
    private static EntryActivity open(MainActivity main, String label) {
        EngineeringSteps.openMenu(main, label);
        EntryActivity form = Screens.next(EntryActivity.class);
        assertEquals(label, text(form, R.id.tv_title));
        RecyclerView spr = form.findViewById(R.id.recycler_spr);
        // Submit is not tapped until the approver list has exactly two rows; a form whose default
        // approver count differs would time out here.
        TestBackend.await("the default approvers", () -> spr.getAdapter() != null && spr.getAdapter().getItemCount() == 2);
        return form;
    }

    /** Taps 提交 and checks the message shown. */
    private static void expect(EntryActivity form, String message) {
        AppStart.tap(form.findViewById(R.id.tv_submit));
        // Each call checks that validation stops at the first empty required field and names it.
        assertEquals(message, Screens.toast());
    }

    /** DepartmentDialog: opens a company, then selects one of its departments. */
    private static void pickDepartment(EntryActivity form, String company, String department) {
        // Waits for companyList to load before opening the dialog, so the company row exists to be
        // found.
        FormSteps.awaitLists(form, "companyList");
        AppStart.tap(form.findViewById(R.id.ll_company));
        // The dialog is looked up by its fragment tag; a null here means the tap on ll_company
        // showed nothing.
        DialogFragment dialog = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("DepartmentDialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        // The company is opened by tapping its name, but the department is chosen through its
        // row's select icon, not its name.
        Screens.click(AppStart.rowWithText(list, company).findViewById(R.id.tv_name));
        Screens.click(AppStart.rowWithText(list, department).findViewById(R.id.img_select));
    }

    /**
     * Picks the first of the given month of 2030 at 09:00; month 4 yields a date sent as
     * "2030-4-1…".
     */
    private static void date(EntryActivity form, int row, int month) {
        AppStart.tap(form.findViewById(row));
        FormSteps.pickTime(2030, month, 1, 9, 0);
    }

    /** Onboarding and recruitment, each through its checks; the onboarding then shows in its history and detail. */
    @Test
    public void onboardAndRecruit() throws Exception {
        MainActivity main = AppStart.main(stub, STAFF);
        EntryActivity entry = open(main, "入职");
        // The order of these expect and fill pairs is the form's check order; moving a fill ahead
        // of its message makes the next expect fail.
        expect(entry, "请选择所属公司");
        pickDepartment(entry, "卓智科技有限公司", "人事行政部");
        // After a pick, tv_company shows the department's name, not the company's.
        assertEquals("人事行政部", text(entry, R.id.tv_company));
        expect(entry, "请填写员工姓名");
        type(entry, R.id.edit_person_name, "吴磊");
        expect(entry, "请填写手机号码");
        type(entry, R.id.edit_phone, "13900001111");
        expect(entry, "请填写岗位名称");
        type(entry, R.id.edit_position_name, "行政专员");
        expect(entry, "请选择入职日期");
        date(entry, R.id.ll_date, 4);
        // submit returns the body the backend received, with type, params and file.
        JSONObject m = FormSteps.submit(stub, entry);
        JSONObject p = m.getJSONObject("params");
        assertEquals(15, m.getIntValue("type"));
        // The picked department's id is sent, not the company's; for 人事行政部 the backend's data
        // gives 12.
        assertEquals(12, p.getIntValue("department"));
        assertEquals("吴磊", p.getString("name"));
        assertEquals("13900001111", p.getString("mobile"));
        // startsWith because the date is unpadded and followed by a time part.
        assertTrue(p.getString("onboardingDate").startsWith("2030-4-1"));

        // img_pic opens this request kind's history, listed in ContractListActivity.
        AppStart.tap(entry.findViewById(R.id.img_pic));
        RecyclerView history = Screens.next(ContractListActivity.class).findViewById(R.id.recyclerView);
        // The history loads asynchronously, so the row is awaited before it is clicked.
        TestBackend.await("my onboarding requests", () -> AppStart.rowWithText(history, "入职") != null);
        Screens.click(AppStart.rowWithText(history, "入职"));
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        // Waiting on tv_1 ensures the detail has loaded before tv_2 and the status are read.
        TestBackend.await("the request", () -> text(detail, R.id.tv_1).endsWith("人事行政部"));
        assertEquals("姓名：　　吴磊", text(detail, R.id.tv_2));
        // The new request is still 审批中 because neither default approver has acted.
        assertEquals("审批中", text(detail, R.id.tv_project_status));
        entry.finish();

        EntryActivity recruit = open(main, "招聘");
        // Recruitment asks for a 招聘公司 and has more required fields than onboarding, including both
        // date rows.
        expect(recruit, "请选择招聘公司");
        pickDepartment(recruit, "卓智工程有限公司", "工程部");
        expect(recruit, "请填写招聘岗位");
        type(recruit, R.id.edit_position_name, "施工员");
        expect(recruit, "请选择招聘日期");
        date(recruit, R.id.ll_date, 5);
        expect(recruit, "请选择拟招聘人数");
        type(recruit, R.id.edit_zp_num, "2");
        expect(recruit, "请选择期望到岗日期");
        date(recruit, R.id.ll_date_zz, 6);
        expect(recruit, "请填写岗位职责");
        type(recruit, R.id.edit_content, "现场施工管理");
        expect(recruit, "请填写任职要求");
        type(recruit, R.id.edit_ask, "两年以上经验");
        // No message precedes the photo, so it is not among the checks; the one attached shows up
        // as the single entry of file.
        FormSteps.attachPhoto(recruit, "IMG_post.jpg");
        JSONObject r = FormSteps.submit(stub, recruit);
        assertEquals(23, r.getIntValue("type"));
        assertEquals(21, r.getJSONObject("params").getIntValue("department"));
        // taskNumber is sent as the typed string "2".
        assertEquals("2", r.getJSONObject("params").getString("taskNumber"));
        assertEquals(1, r.getJSONArray("file").size());
    }

    /** Regularization and resignation send the signed-in person's department; each has its own checks. */
    @Test
    public void becomeRegularAndResign() {
        MainActivity main = AppStart.main(stub, STAFF);
        EntryActivity regular = open(main, "转正");
        expect(regular, "请选择转正日期");
        // Regularization needs only the ll_date_zz date and no department pick.
        date(regular, R.id.ll_date_zz, 7);
        JSONObject m = FormSteps.submit(stub, regular);
        assertEquals(16, m.getIntValue("type"));
        assertEquals(22, m.getJSONObject("params").getIntValue("department"));
        assertTrue(m.getJSONObject("params").getString("becomeDate").startsWith("2030-7-1"));
        regular.finish();

        EntryActivity resign = open(main, "离职");
        expect(resign, "请选择离职日期");
        date(resign, R.id.ll_date_zz, 8);
        expect(resign, "请填写离职原因");
        type(resign, R.id.edit_content, "个人发展");
        // No expect precedes the remark, so it is optional, yet it is still sent when filled.
        type(resign, R.id.edit_remark, "已完成工作交接");
        JSONObject q = FormSteps.submit(stub, resign);
        assertEquals(17, q.getIntValue("type"));
        assertEquals("个人发展", q.getJSONObject("params").getString("reason"));
        assertEquals("已完成工作交接", q.getJSONObject("params").getString("remark"));
        assertEquals(22, q.getJSONObject("params").getIntValue("department"));
    }
}
