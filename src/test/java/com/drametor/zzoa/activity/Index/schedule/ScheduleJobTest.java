/*
 * Drives the schedule screens under Robolectric against the test backend, checking views and the
 * stored "schedules" list. One test creates a schedule through the form, sets its date with the
 * platform date picker, then taps days on the CalendarView so the list below it reloads for each
 * day, and opens the detail. The other test submits the form step by step to check that its
 * validations fire in a fixed order. Calendar months go both ways: Calendar and DatePicker count
 * from 0, and `PickSteps.tapDay` receives 1-based months.
 */
package com.drametor.zzoa.activity.Index.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.PickSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/**
 * The schedule calendar, a new schedule with participants on a chosen day, and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobTest extends BackendTest {

    /**
     * Reads a TextView's text as a String.
     */
    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Home → 日程 → 新建 with two participants for tomorrow; it shows on tomorrow, not the day after, and opens. */
    @Test
    public void createScheduleForTomorrowAndOpenIt() {
        // Signs in user 1 and opens the schedule screen from home.
        MainActivity main = AppStart.home(stub, "13800000001");
        Screens.click(main.findViewById(R.id.ll_schedule_list));
        ScheduleActivity schedules = Screens.next(ScheduleActivity.class);

        // The title bar's right button opens the new-schedule form.
        Screens.click(schedules.findViewById(R.id.tv_right));
        AddScheduleActivity add = Screens.next(AddScheduleActivity.class);
        ((EditText) add.findViewById(R.id.ed_title)).setText("项目例会");
        PickSteps.pickPeople(add, add.findViewById(R.id.tv_add_join), "李静", "赵建国");
        // The count label follows the number of picked participants.
        assertEquals("共2人", text(add.findViewById(R.id.tv_people_num)));
        // `today` keeps the month the calendar shows first; `tomorrow` may fall in the next month
        // or year.
        Calendar today = Calendar.getInstance(), tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        Screens.click(add.findViewById(R.id.tv_start_date));
        // The start-date tap opens a DatePickerDialog, which is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar's 0-based month feeds DatePicker, which also counts months from 0.
        picker.getDatePicker().updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        Screens.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // A date one day ahead is labelled as tomorrow, followed by the time.
        assertTrue(text(add.findViewById(R.id.tv_start_date)).startsWith("明天 · "));
        ((EditText) add.findViewById(R.id.ed_address)).setText("三楼会议室");
        ((EditText) add.findViewById(R.id.ed_content)).setText("周进度对齐");
        Screens.click(add.findViewById(R.id.tv_submit));
        // Waits for both the stored schedule and the result dialog, since either can come first.
        TestBackend.await("创建成功", () -> !stub.state().list("schedules").isEmpty() && add.findViewById(R.id.tv_base_dialog_right) != null);
        assertEquals("创建成功", text(add.findViewById(R.id.tv_base_dialog_content)));
        Screens.click(add.findViewById(R.id.tv_base_dialog_right));
        assertTrue(add.isFinishing());
        JSONObject saved = stub.state().list("schedules").getJSONObject(0);
        // Participants are stored by user id: 2 and 4 for the two picked people.
        assertEquals("[2,4]", saved.getJSONArray("joinUser").toJSONString());

        // The schedule screen is still alive under the finished form.
        CalendarView calendar = schedules.findViewById(R.id.calendar);
        RecyclerView list = schedules.findViewById(R.id.recyclerView);
        // `year` and `month` are the month the calendar shows now (1-based), so `tapDay` can page
        // forward if tomorrow falls in the next month.
        int year = today.get(Calendar.YEAR), month = today.get(Calendar.MONTH) + 1;
        PickSteps.tapDay(calendar, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH), year, month);
        AppStart.awaitRows("tomorrow's schedules", list, 1, R.id.tv_content);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("项目例会", text(AppStart.row(list, 0).findViewById(R.id.tv_content)));
        // The row shows only characters 11 to 15 of the stored startTime (the time of day).
        assertEquals(saved.getString("startTime").substring(11, 16), text(AppStart.row(list, 0).findViewById(R.id.tv_time)));

        // After tapping tomorrow, the calendar shows tomorrow's month, which the next tap starts
        // from.
        int shownYear = tomorrow.get(Calendar.YEAR), shownMonth = tomorrow.get(Calendar.MONTH) + 1;
        Screens.click(AppStart.row(list, 0));
        ScheduleInfoActivity info = Screens.next(ScheduleInfoActivity.class);
        TestBackend.await("schedule detail", () -> text(info.findViewById(R.id.tv_theme)).equals("项目例会"));
        // The personnel field shows the creator, the signed-in user.
        assertEquals("陈志远", text(info.findViewById(R.id.tv_personnel)));
        assertEquals("三楼会议室", text(info.findViewById(R.id.tv_address)));
        assertEquals("周进度对齐", text(info.findViewById(R.id.tv_describe)));
        RecyclerView join = info.findViewById(R.id.recycler_join);
        assertEquals(2, join.getAdapter().getItemCount());
        // The participants keep the order they were picked in.
        assertEquals("赵建国", text(AppStart.row(join, 1).findViewById(R.id.tv_name)));

        // The day after tomorrow has no schedules, so the list empties.
        tomorrow.add(Calendar.DATE, 1);
        PickSteps.tapDay(calendar, tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH),
                shownYear, shownMonth);
        TestBackend.await("the next day's schedules", () -> list.getAdapter().getItemCount() == 0);
    }

    /** The new-schedule form's checks, in their order; nothing reaches the stand-in until all pass. */
    @Test
    public void newScheduleFormChecks() {
        TestBackend.signIn(stub, "13800000001");
        AddScheduleActivity add = Robolectric.buildActivity(AddScheduleActivity.class).setup().get();
        // Checks run in this order: title, participants, address, description; the date is not
        // checked.
        Screens.click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入日程", Screens.toast());
        ((EditText) add.findViewById(R.id.ed_title)).setText("项目例会");
        Screens.click(add.findViewById(R.id.tv_submit));
        assertEquals("请添加参与人", Screens.toast());
        PickSteps.pickPeople(add, add.findViewById(R.id.tv_add_join), "李静");
        Screens.click(add.findViewById(R.id.tv_submit));
        assertEquals("请填写地点", Screens.toast());
        ((EditText) add.findViewById(R.id.ed_address)).setText("三楼会议室");
        Screens.click(add.findViewById(R.id.tv_submit));
        assertEquals("请输入描述", Screens.toast());
        // No schedule reaches the backend while any check fails.
        assertTrue(stub.state().list("schedules").isEmpty());
    }
}
