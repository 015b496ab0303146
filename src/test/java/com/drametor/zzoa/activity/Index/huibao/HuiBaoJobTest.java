/*
 * Drives the report screens under Robolectric against the test backend in `stub`, asserting both
 * on the views and on the backend's stored "reports" list. Most tests seed reports straight into
 * that state with `report`, sign in user 1 by phone, and then walk the home, hub, form, list and
 * detail screens. `page` finds one tab's list inside the pager and `shown` reads a view's
 * visibility. Read state is checked through `ReportRoutes.unread`, which takes a stored report and
 * a user id. Form tests also rely on drafts that outlive one activity instance, keyed by the
 * "type" extra.
 */
package com.drametor.zzoa.activity.Index.huibao;

import static com.drametor.zzoa.support.FormSteps.type;
import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.PickSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.backend.ReportRoutes;
import stub.backend.State;

/**
 * Writing a daily or weekly report, and reading received and submitted reports (mark them read, comment),
 * with the checks of their screens.
 */
@RunWith(RobolectricTestRunner.class)
public class HuiBaoJobTest extends BackendTest {

    /** A report already sent: from one person to others, unread for them. */
    private JSONObject report(int from, int type, String work, int... to) {
        // The `true` argument makes fastjson keep insertion order for the keys.
        JSONObject r = new JSONObject(true);
        r.put("userId", from);
        r.put("type", type);
        r.put("todayWork", work);
        // Progress is fixed at 60, which the received list later shows as "60%".
        r.put("todaySchedule", 60);
        r.put("tomorrowPlans", "");
        r.put("information", "");
        // `Arrays.toString` turns the varargs into text such as "[1]" or "[2, 3]" (or "[]" with no
        // ids), which `parseArray` reads back as a JSON array of user ids.
        r.put("reportedPerson", JSONArray.parseArray(java.util.Arrays.toString(to)));
        r.put("createTime", State.now());
        r.put("reviewList", new JSONArray());
        // Only the sender starts out in readIds, so each recipient sees the report as unread.
        r.put("readIds", JSONArray.parseArray("[" + from + "]"));
        // Tests read and change the returned object after the app acts on it, so they rely on it
        // being the stored report itself.
        return stub.state().add("reports", r);
    }

    /** The report list of a HuiBaoListActivity page (0 all, 1 daily, 2 weekly). */
    private static RecyclerView page(HuiBaoListActivity list, int title) {
        // The page is looked up on every call, so a recreated activity yields its own new
        // RecyclerView rather than the old one.
        return AppStart.page(list.findViewById(R.id.view_pager), title).getView().findViewById(R.id.recyclerView);
    }

    private static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    /** Home → 汇报 → 日报, today's work and progress, reported to 李静; it reaches her unread. */
    @Test
    public void writeDailyReportToAColleague() {
        // Signs in user 1 by phone and lands on MainActivity.
        MainActivity main = AppStart.home(stub, "13800000001");
        Screens.click(main.findViewById(R.id.rl_huibao));
        HuiBaoActivity hub = Screens.next(HuiBaoActivity.class);
        Screens.click(hub.findViewById(R.id.rl_huibao_day));
        FillInHuiBaoActivity fill = Screens.next(FillInHuiBaoActivity.class);
        assertEquals("日报", text(fill, R.id.tv_1));
        type(fill, R.id.et_workContent, "完成供应商对账");
        type(fill, R.id.et_wcl, "80");
        type(fill, R.id.et_gzjh, "整理合同归档");
        // The recipient is picked by display name; the label then shows that name.
        PickSteps.pickPeople(fill, fill.findViewById(R.id.tv_people), "李静");
        assertEquals("李静", text(fill, R.id.tv_people));
        Screens.click(fill.findViewById(R.id.tv_confirm));
        // Submission is asynchronous, so the test polls until the result dialog's content view
        // exists.
        TestBackend.await("提交成功", () -> fill.findViewById(R.id.tv_base_dialog_content) != null);
        assertEquals("提交成功", text(fill, R.id.tv_base_dialog_content));
        // Confirming the result dialog closes the form.
        Screens.click(fill.findViewById(R.id.tv_base_dialog_right));
        assertTrue(fill.isFinishing());

        // The store started empty, so the only report is at index 0.
        JSONObject sent = stub.state().list("reports").getJSONObject(0);
        // Type 1 is a daily report, matching the hub button that opened the form.
        assertEquals(1, sent.getIntValue("type"));
        assertEquals(80, sent.getIntValue("todaySchedule"));
        assertEquals("整理合同归档", sent.getString("tomorrowPlans"));
        // The picked colleague is stored by user id, here 2.
        assertEquals("[2]", sent.getJSONArray("reportedPerson").toJSONString());
        // The recipient has not read it yet, while the sender counts as having read it.
        assertTrue(ReportRoutes.unread(sent, 2));
        assertFalse(ReportRoutes.unread(sent, 1));
    }

    /** The report form's checks, and its drafts: kept on back, one for daily and one for weekly reports. */
    @Test
    public void reportFormChecksAndDrafts() {
        TestBackend.signIn(stub, "13800000001");
        // A "type" of 2 opens the form as a weekly report; 1 would open it as a daily one.
        Intent weekly = new Intent(RuntimeEnvironment.getApplication(), FillInHuiBaoActivity.class).putExtra("type", 2);
        FillInHuiBaoActivity fill = Robolectric.buildActivity(FillInHuiBaoActivity.class, weekly).setup().get();
        assertEquals("周报", text(fill, R.id.tv_1));
        // The checks run in order: work content first, then the recipient, each refused with a
        // toast.
        Screens.click(fill.findViewById(R.id.tv_confirm));
        assertEquals("请输入今日工作", Screens.toast());
        type(fill, R.id.et_workContent, "本周完成三个项目验收");
        Screens.click(fill.findViewById(R.id.tv_confirm));
        assertEquals("请选择汇报人", Screens.toast());
        // Leaving by back with text typed keeps a draft and sends nothing to the backend.
        Screens.click(fill.findViewById(R.id.img_back));
        assertTrue(fill.isFinishing());
        assertTrue(stub.state().list("reports").isEmpty());

        // A new form with the same weekly intent restores the draft typed before.
        FillInHuiBaoActivity again = Robolectric.buildActivity(FillInHuiBaoActivity.class, weekly).setup().get();
        assertEquals("本周完成三个项目验收", text(again, R.id.et_workContent));
        Intent daily = new Intent(RuntimeEnvironment.getApplication(), FillInHuiBaoActivity.class).putExtra("type", 1);
        // The daily draft is kept apart from the weekly one, so it is still empty.
        assertEquals("", text(Robolectric.buildActivity(FillInHuiBaoActivity.class, daily).setup().get(), R.id.et_workContent));

        // A daily report sent meanwhile leaves the weekly draft as it was.
        FillInHuiBaoActivity day = Robolectric.buildActivity(FillInHuiBaoActivity.class, daily).setup().get();
        // Progress is left empty here, and the submit still succeeds.
        type(day, R.id.et_workContent, "完成供应商对账");
        PickSteps.pickPeople(day, day.findViewById(R.id.tv_people), "李静");
        Screens.click(day.findViewById(R.id.tv_confirm));
        TestBackend.await("提交成功", () -> day.findViewById(R.id.tv_base_dialog_content) != null);
        Screens.click(day.findViewById(R.id.tv_base_dialog_right));
        // Exactly one report, the daily one: the weekly draft was never sent.
        assertEquals(1, stub.state().list("reports").size());
        // Submitting the daily report leaves the weekly draft in place.
        assertEquals("本周完成三个项目验收", text(Robolectric.buildActivity(FillInHuiBaoActivity.class, weekly).setup().get(), R.id.et_workContent));
    }

    /** 李静's report shows unread on home and in 收到的; opening it reads it; a comment is kept. */
    @Test
    public void readAndCommentAReceivedReport() {
        // A daily report from user 2 to user 1, unread for user 1.
        JSONObject sent = report(2, 1, "完成供应商对账", 1);
        MainActivity main = AppStart.home(stub, "13800000001");
        // The home counter counts received reports that are still unread.
        assertEquals("1条待处理", text(main, R.id.tv_huibao_num));
        Screens.click(main.findViewById(R.id.rl_huibao));
        HuiBaoActivity hub = Screens.next(HuiBaoActivity.class);
        assertEquals("1条待处理", text(hub, R.id.tv_huibao_num));
        // This entry opens the list on the received tab, with page 0 holding all types.
        Screens.click(hub.findViewById(R.id.rl_huibao_tongji));
        HuiBaoListActivity list = Screens.next(HuiBaoListActivity.class);
        RecyclerView all = page(list, 0);
        // Rows load asynchronously; this waits for one row showing tv_work.
        AppStart.awaitRows("received reports", all, 1, R.id.tv_work);
        View row = AppStart.row(all, 0);
        assertEquals("完成供应商对账", ((TextView) row.findViewById(R.id.tv_work)).getText().toString());
        assertEquals("60%", ((TextView) row.findViewById(R.id.tv_jilv)).getText().toString());
        // An unread report shows the row dot, the tab badge and the mark-all-read button.
        assertTrue(shown(row.findViewById(R.id.view_status)));
        assertTrue(shown(list.findViewById(R.id.view_reddime1)));
        assertTrue(shown(list.findViewById(R.id.tv_allRead)));
        assertEquals("共1条", text(list, R.id.tv_num));

        Screens.click(row);
        HuiBaoDetailActivity detail = Screens.next(HuiBaoDetailActivity.class);
        // Detail data loads asynchronously, so the test waits for the work text.
        TestBackend.await("report detail", () -> text(detail, R.id.tv_workContent).equals("完成供应商对账"));
        assertEquals("李静", text(detail, R.id.tv_name));
        // The recipients line names the signed-in user, to whom the report was sent.
        assertEquals("汇报给：陈志远", text(detail, R.id.tv_people));
        // Opening the detail is enough to mark the report read for user 1.
        assertFalse(ReportRoutes.unread(sent, 1));
        // Tapping the comment field opens the writer; an empty comment is refused with a toast.
        Screens.click(detail.findViewById(R.id.et_content));
        Screens.click(detail.findViewById(R.id.tv_confirm));
        assertEquals("请输入内容", Screens.toast());
        type(detail, R.id.et_content_write, "收到，辛苦");
        Screens.click(detail.findViewById(R.id.tv_confirm));
        RecyclerView reviews = detail.findViewById(R.id.recyclerView);
        // The comment list refreshes asynchronously after a send.
        AppStart.awaitRows("the comment", reviews, 1, R.id.tv_content);
        assertEquals("发送成功", Screens.toast());
        assertEquals("收到，辛苦", ((TextView) AppStart.row(reviews, 0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("陈志远", ((TextView) AppStart.row(reviews, 0).findViewById(R.id.tv_name)).getText().toString());
        // A new comment makes the report unread again for its sender, user 2.
        assertTrue(ReportRoutes.unread(sent, 2));

        // The list activity is still alive under the detail; switching to the daily tab reloads
        // that page.
        Screens.click(list.findViewById(R.id.rl_day));
        RecyclerView daily = page(list, 1);
        TestBackend.await("daily reports, read", () -> !shown(AppStart.row(daily, 0).findViewById(R.id.view_status)));
        // With nothing unread, both the tab badge and the mark-all-read button are hidden.
        assertFalse(shown(list.findViewById(R.id.view_reddime2)));
        assertFalse(shown(list.findViewById(R.id.tv_allRead)));
    }

    /** 全部已读 on 收到的 and on 我提交的 (where a colleague's comment made my report unread). */
    @Test
    public void markAllReadInBothLists() {
        // Two reports received by user 1 (daily from user 2, weekly from user 4) and one sent by
        // user 1 to user 2.
        report(2, 1, "日报：完成对账", 1);
        report(4, 2, "周报：三个项目验收", 1);
        JSONObject mine = report(1, 1, "我的日报", 2);
        JSONObject comment = new JSONObject();
        comment.put("id", 1);
        comment.put("userId", 2);
        comment.put("content", "已阅");
        comment.put("createTime", State.now());
        // User 2's comment on user 1's report, with readIds set to [2] only, makes that report
        // unread for user 1 on the submitted tab.
        mine.getJSONArray("reviewList").add(comment);
        mine.put("readIds", JSONArray.parseArray("[2]"));
        TestBackend.signIn(stub, "13800000001");
        // Built directly, without passing through the home screen.
        HuiBaoListActivity list = Robolectric.buildActivity(HuiBaoListActivity.class).setup().get();

        RecyclerView received = page(list, 0);
        AppStart.awaitRows("received reports", received, 2, R.id.tv_work);
        assertTrue(shown(AppStart.row(received, 1).findViewById(R.id.view_status)));
        // Mark-all-read first asks for confirmation; the dialog's right button confirms it.
        Screens.click(list.findViewById(R.id.tv_allRead));
        assertEquals("是否全部已读", text(list, R.id.tv_base_dialog_content));
        Screens.click(list.findViewById(R.id.tv_base_dialog_right));
        // The button hides once the backend has marked everything read.
        TestBackend.await("all read", () -> !shown(list.findViewById(R.id.tv_allRead)));
        assertFalse(shown(AppStart.row(received, 0).findViewById(R.id.view_status)));
        assertFalse(shown(AppStart.row(received, 1).findViewById(R.id.view_status)));
        assertFalse(shown(list.findViewById(R.id.view_reddime1)));
        // Marking the received tab read leaves user 1's own submitted report unread: each tab is
        // marked on its own.
        assertTrue(ReportRoutes.unread(mine, 1));

        // tv_tijiao switches the list to submitted reports, again shown on page 0.
        Screens.click(list.findViewById(R.id.tv_tijiao));
        RecyclerView submitted = page(list, 0);
        AppStart.awaitRows("submitted reports", submitted, 1, R.id.tv_work);
        assertEquals("我的日报", ((TextView) AppStart.row(submitted, 0).findViewById(R.id.tv_work)).getText().toString());
        // There is no second row with a work text: only one report was sent by user 1.
        assertEquals(null, AppStart.row(submitted, 1).findViewById(R.id.tv_work));
        assertTrue(shown(AppStart.row(submitted, 0).findViewById(R.id.view_status)));
        Screens.click(list.findViewById(R.id.tv_allRead));
        Screens.click(list.findViewById(R.id.tv_base_dialog_right));
        // Mark-all-read on the submitted tab clears the unread state of user 1's own report.
        TestBackend.await("all read", () -> !shown(AppStart.row(submitted, 0).findViewById(R.id.view_status)));
        assertFalse(ReportRoutes.unread(mine, 1));
    }

    /** Recreated (a rotation), the received daily page lists the received daily reports again. */
    @Test
    public void receivedPagesSurviveARecreate() {
        // One received daily report, one received weekly report and one daily report sent by user
        // 1.
        report(2, 1, "日报：完成对账", 1);
        report(4, 2, "周报：三个项目验收", 1);
        report(1, 1, "我的日报", 2);
        TestBackend.signIn(stub, "13800000001");
        ActivityController<HuiBaoListActivity> list = Robolectric.buildActivity(HuiBaoListActivity.class).setup();
        // The first load must finish before recreating, so the test then checks a reload and not
        // the first fill.
        AppStart.awaitRows("received daily reports", page(list.get(), 1), 1, R.id.tv_work);

        // Recreate destroys the activity and builds a new one, as a rotation does.
        list.recreate();
        // The page is fetched from the new activity, because the old views belonged to the
        // destroyed one.
        RecyclerView daily = page(list.get(), 1);
        AppStart.awaitRows("received daily reports", daily, 1, R.id.tv_work);
        assertEquals("日报：完成对账", text(AppStart.row(daily, 0), R.id.tv_work));
        // Neither the weekly report nor user 1's own daily report may show on the received daily
        // page.
        assertNull(AppStart.rowWithText(daily, "周报"));
        assertNull(AppStart.rowWithText(daily, "我的日报"));
    }
}
