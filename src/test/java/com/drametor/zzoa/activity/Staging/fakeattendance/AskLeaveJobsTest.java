/*
 * Tests the AskLeaveActivity forms for leave, trip, go-out and overtime as one staff member, along
 * with each form's history list. Each test waits for the default approvers and CC, then presses
 * submit to check the missing-field messages. It sets times on one fixed day and reads the stored
 * request's type, params and status. Withdrawal is checked through the same record that submit
 * returned, since it changes in place. Other steps cover the draft kept when leaving the overtime
 * form, resubmitting a withdrawn leave from history as a new request, and the ticket page on an
 * approved trip.
 */
package com.drametor.zzoa.activity.Staging.fakeattendance;

import static com.drametor.zzoa.support.FormSteps.text;
import static com.drametor.zzoa.support.FormSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
import org.robolectric.RuntimeEnvironment;

/** Leave, trip / go-out, overtime (AskLeaveActivity) and a form's history list. */
@RunWith(RobolectricTestRunner.class)
public class AskLeaveJobsTest extends BackendTest {
    private static final String STAFF = "13800000006";   // 孙浩: approvers 李静, 陈志远; CC 王芳 (role 人事行政)

    /**
     * Waits for exact row counts rather than for any rows, so a submit cannot go out before every
     * default person has loaded.
     */
    private static void awaitPeople(AskLeaveActivity form, int approvers, int copies) {
        RecyclerView spr = form.findViewById(R.id.recycler_spr), csr = form.findViewById(R.id.recycler_csr);
        TestBackend.await("the default approvers and CC", () -> spr.getAdapter() != null && spr.getAdapter().getItemCount() == approvers
                && csr.getAdapter() != null && csr.getAdapter().getItemCount() == copies);
    }

    /**
     * Picks a start at startHour:00 and an end at endHour:30 on 2030-3-4; for example, 9 and 18
     * give 9:00 to 18:30, stored as duration 9, so the extra half hour is not counted.
     */
    private static void times(AskLeaveActivity form, int startHour, int endHour) {
        AppStart.tap(form.findViewById(R.id.ll_start_date));
        FormSteps.pickTime(2030, 3, 4, startHour, 0);
        AppStart.tap(form.findViewById(R.id.ll_end_date));
        FormSteps.pickTime(2030, 3, 4, endHour, 30);
    }

    /** A leave with its checks, a photo, the default flow; forwarded (WeChat is absent), withdrawn. */
    @Test
    public void applyForLeave() throws Exception {
        // Opens the 请假 form from the main menu as STAFF.
        AskLeaveActivity form = FormSteps.open(stub, STAFF, "请假", AskLeaveActivity.class);
        assertEquals("请假", text(form, R.id.tv_title));
        awaitPeople(form, 2, 1);
        // Each submit stops at the first missing field, in this order: type, reason, start, end.
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择请假类型", Screens.toast());
        // Leave-type index 1 is 事假.
        FormSteps.pick(form.findViewById(R.id.ll_ask_leave), 1);
        assertEquals("事假", text(form, R.id.tv_ask_leave));
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写请假事由", Screens.toast());
        type(form, R.id.edit_remark, "家中有事");
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择开始时间", Screens.toast());
        AppStart.tap(form.findViewById(R.id.ll_start_date));
        FormSteps.pickTime(2030, 3, 4, 9, 0);
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请选择结束时间", Screens.toast());
        AppStart.tap(form.findViewById(R.id.ll_end_date));
        // An end before the start is rejected with a message, and the end field is left empty.
        FormSteps.pickTime(2030, 3, 4, 8, 0);
        assertEquals("结束时间必须大于开始时间", Screens.toast());
        assertEquals("", text(form, R.id.tv_end_date));
        AppStart.tap(form.findViewById(R.id.ll_end_date));
        FormSteps.pickTime(2030, 3, 4, 17, 30);
        // 9:00 to 17:30 is shown as 8小时.
        assertEquals("8小时", text(form, R.id.tv_time));
        FormSteps.attachPhoto(form, "IMG_leave.jpg");

        JSONObject m = FormSteps.submit(stub, form);
        JSONObject p = m.getJSONObject("params");
        // Leave is stored as type 3, and userId 6 is STAFF.
        assertEquals(3, m.getIntValue("type"));
        assertEquals(1, m.getIntValue("status"));
        assertEquals(6, m.getIntValue("userId"));
        assertEquals("事假", p.getString("leaveType"));
        assertEquals("家中有事", p.getString("remark"));
        // Dates are stored without zero padding, so 9:00 becomes 9:0:00.
        assertEquals("2030-3-4 9:0:00", p.getString("startTime"));
        assertEquals(8, p.getIntValue("duration"));
        // Approvers are sent in the order 2, 1, and the CC list as 3.
        assertEquals("[2,1]", p.getJSONArray("examineUserList").toJSONString());
        assertEquals("[3]", p.getJSONArray("copyUserList").toJSONString());
        assertTrue(m.getJSONArray("file").getJSONObject(0).getString("url").startsWith(stub.url() + "files/appImg/android/CardReplacementFile/"));
        // After a successful submit the submit button is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.tv_submit).getVisibility());

        FormSteps.confirm(form, form.findViewById(R.id.tv_zhuanfa), "是否要转发该申请");
        Screens.pass(500);
        // Forwarding starts no activity here.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        FormSteps.confirm(form, form.findViewById(R.id.tv_chehui), "是否要撤回该申请");
        TestBackend.await("the withdrawal", () -> form.findViewById(R.id.tv_submit).getVisibility() == View.VISIBLE);
        // m is the live stored record, so the withdrawal shows up as status 4 without fetching it
        // again.
        assertEquals(4, m.getIntValue("status"));
    }

    /** A trip (出差) and a go-out (外出), with their own empty-field messages; an approved trip books tickets. */
    @Test
    public void applyForTripOrGoingOut() throws Exception {
        MainActivity main = AppStart.main(stub, STAFF);
        for (String label : new String[]{"出差", "外出"}) {
            EngineeringSteps.openMenu(main, label);
            AskLeaveActivity form = Screens.next(AskLeaveActivity.class);
            awaitPeople(form, 2, 1);
            AppStart.tap(form.findViewById(R.id.tv_submit));
            // Trip and go-out messages are built from the label, with the reason checked before
            // the place.
            assertEquals("请填写" + label + "事由", Screens.toast());
            type(form, R.id.edit_remark_cc, "拜访客户");
            AppStart.tap(form.findViewById(R.id.tv_submit));
            assertEquals("请填写" + label + "地点", Screens.toast());
            type(form, R.id.edit_address, "广州");
            times(form, 9, 18);
            JSONObject m = FormSteps.submit(stub, form);
            // A trip is stored as type 2 and a go-out as type 4.
            assertEquals(label.equals("出差") ? 2 : 4, m.getIntValue("type"));
            assertEquals("广州", m.getJSONObject("params").getString("location"));
            // 9:00 to 18:30 gives 9 hours.
            assertEquals(9, m.getJSONObject("params").getIntValue("duration"));
            form.finish();
        }
        // Matter 1 is taken as the trip and approved in place by setting every step to
        // examineStatus 2 and the matter to status 3.
        JSONObject trip = stub.state().find("matters", 1);
        for (Object s : trip.getJSONArray("examineList")) ((JSONObject) s).put("examineStatus", 2);
        trip.put("status", 3);

        EngineeringSteps.openMenu(main, "出差");
        AskLeaveActivity form = Screens.next(AskLeaveActivity.class);
        // The form's history icon opens ContractListActivity for this kind of request.
        AppStart.tap(form.findViewById(R.id.img_pic));
        ContractListActivity history = Screens.next(ContractListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        TestBackend.await("my trips", () -> AppStart.rowWithText(list, "拜访客户") != null);
        Screens.click(AppStart.rowWithText(list, "拜访客户"));
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the trip", () -> text(detail, R.id.tv_project_status).equals("已通过"));
        // The booking button shows on the approved trip.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_dingpiao).getVisibility());
        AppStart.tap(detail.findViewById(R.id.tv_dingpiao));
        // Waits until an activity has been started, then takes it and checks the URL it was given.
        TestBackend.await("the booking page", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(stub.url() + "files/train/1.html", web.getStringExtra("URL"));
    }

    /** An overtime form keeps what was typed when left, until submitted; withdrawn and reopened, it is sent again with its hours. */
    @Test
    public void applyForOvertimeKeepingTheDraft() throws Exception {
        MainActivity main = AppStart.main(stub, STAFF);
        EngineeringSteps.openMenu(main, "加班");
        AskLeaveActivity form = Screens.next(AskLeaveActivity.class);
        awaitPeople(form, 2, 1);
        AppStart.tap(form.findViewById(R.id.tv_submit));
        assertEquals("请填写加班事由", Screens.toast());
        type(form, R.id.edit_remark_cc, "月底结账");
        times(form, 18, 21);
        // Leaving through the back icon finishes the form but keeps what was typed.
        AppStart.tap(form.findViewById(R.id.img_back));
        assertTrue(form.isFinishing());

        EngineeringSteps.openMenu(main, "加班");
        AskLeaveActivity again = Screens.next(AskLeaveActivity.class);
        // The draft comes back on reopening: the reason and 18:00 to 21:30 shown as 3小时.
        assertEquals("月底结账", text(again, R.id.edit_remark_cc));
        assertEquals("3小时", text(again, R.id.tv_time));
        awaitPeople(again, 2, 1);
        // Deleting row 0 twice removes both default approvers, because the second moves up to row
        // 0 after the first is removed.
        AppStart.tap(AppStart.row(again.findViewById(R.id.recycler_spr), 0).findViewById(R.id.iv_delete));
        AppStart.tap(AppStart.row(again.findViewById(R.id.recycler_spr), 0).findViewById(R.id.iv_delete));
        AppStart.tap(again.findViewById(R.id.tv_submit));
        // With no approver left, submit stops with this message.
        assertEquals("请选择审批人", Screens.toast());
        FormSteps.addPerson(again, again.findViewById(R.id.img_addspr), "赵建国");
        FormSteps.attachPhoto(again, "加班审批单.jpg");
        JSONObject m = FormSteps.submit(stub, again);
        assertEquals("加班审批单.jpg", m.getJSONArray("file").getJSONObject(0).getString("name"));
        assertEquals(5, m.getIntValue("type"));
        // The only approver sent is 4, 赵建国, who was added by hand.
        assertEquals("[4]", m.getJSONObject("params").getJSONArray("examineUserList").toJSONString());
        assertEquals("2030-3-4 18:0:00", m.getJSONObject("params").getString("startTime"));
        assertEquals(3, m.getJSONObject("params").getIntValue("duration"));

        // Withdraws the submitted overtime and reopens it from history by its reason, filled in
        // again.
        AskLeaveActivity resubmit = FormSteps.withdrawAndReopen(again, m, "月底结账", AskLeaveActivity.class);
        TestBackend.await("the overtime filled in", () -> text(resubmit, R.id.tv_time).equals("3小时"));
        assertEquals(3, FormSteps.submit(stub, resubmit).getJSONObject("params").getIntValue("duration"));
    }

    /** Withdraw and resubmit: the history list opens my withdrawn leave; 重新提交 reopens it filled in. */
    @Test
    public void historyOpensAnItemAndResubmits() {
        MainActivity main = AppStart.main(stub, STAFF);
        EngineeringSteps.openMenu(main, "请假");
        AskLeaveActivity form = Screens.next(AskLeaveActivity.class);
        awaitPeople(form, 2, 1);
        // Leave-type index 2 is 病假.
        FormSteps.pick(form.findViewById(R.id.ll_ask_leave), 2);
        type(form, R.id.edit_remark, "感冒发烧");
        times(form, 9, 12);
        JSONObject first = FormSteps.submit(stub, form);
        FormSteps.confirm(form, form.findViewById(R.id.tv_chehui), "是否要撤回该申请");
        // first is the live record, so waiting on its status sees the withdrawal.
        TestBackend.await("the withdrawal", () -> first.getIntValue("status") == 4);

        AppStart.tap(form.findViewById(R.id.img_pic));
        ContractListActivity history = Screens.next(ContractListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        TestBackend.await("my leaves", () -> AppStart.rowWithText(list, "感冒发烧") != null);
        View row = AppStart.rowWithText(list, "感冒发烧");
        assertEquals("已撤回", ((android.widget.TextView) row.findViewById(R.id.tv_status)).getText().toString());
        Screens.click(row);
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the leave", () -> text(detail, R.id.tv_project_title).equals("孙浩提交的请假审批"));
        assertEquals("已撤回", text(detail, R.id.tv_project_status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_again_submit).getVisibility());
        AppStart.tap(detail.findViewById(R.id.tv_again_submit));
        AskLeaveActivity resubmit = Screens.next(AskLeaveActivity.class);
        TestBackend.await("the leave filled in", () -> text(resubmit, R.id.edit_remark).equals("感冒发烧"));
        assertEquals("病假", text(resubmit, R.id.tv_ask_leave));
        assertEquals("3小时", text(resubmit, R.id.tv_time));
        JSONObject second = FormSteps.submit(stub, resubmit);
        // Resubmitting stores a new request with the next id and status 1, instead of changing the
        // withdrawn one.
        assertEquals(first.getIntValue("id") + 1, second.getIntValue("id"));
        assertEquals("病假", second.getJSONObject("params").getString("leaveType"));
        assertEquals(3, second.getJSONObject("params").getIntValue("duration"));
        assertEquals(1, second.getIntValue("status"));
    }
}
