package com.drametor.zzoa.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.Index.schedule.ParticipantsActivity;
import com.haibin.calendarview.CalendarView;

import java.util.GregorianCalendar;

/**
 * Steps shared by the schedule, report and My-tab jobs: picking people in ParticipantsActivity and
 * bringing its answer back, tapping a day of the calendar.
 */
public final class PickSteps {

    private PickSteps() {
    }

    /** Taps the view that opens ParticipantsActivity, searches and picks each name, confirms, and returns. */
    public static void pickPeople(Activity caller, View opener, String... names) {
        Screens.click(opener);
        ParticipantsActivity picker = Screens.next(ParticipantsActivity.class);
        RecyclerView found = picker.findViewById(R.id.recyclerView);
        for (String name : names) {
            ((EditText) picker.findViewById(R.id.ed_title)).setText(name);
            AppStart.awaitRows("people named " + name, found, 1, R.id.tv_name);
            TestBackend.await("people named " + name, () -> ((TextView) AppStart.row(found, 0).findViewById(R.id.tv_name))
                    .getText().toString().contains(name));
            Screens.click(AppStart.row(found, 0));
        }
        Screens.click(picker.findViewById(R.id.tv_submit));
        Screens.returnResult(caller, picker);
    }

    /** Taps a day of the month the calendar shows (or a day of the weeks around it in its grid). */
    public static void tapDay(CalendarView calendar, int year, int month, int day, int shownYear, int shownMonth) {
        GregorianCalendar first = new GregorianCalendar(shownYear, shownMonth - 1, 1);
        GregorianCalendar gridStart = (GregorianCalendar) first.clone();
        gridStart.add(java.util.Calendar.DATE, 1 - first.get(java.util.Calendar.DAY_OF_WEEK));
        long days = (new GregorianCalendar(year, month - 1, day).getTimeInMillis() - gridStart.getTimeInMillis() + 3_600_000L * 12) / 86_400_000L;
        View week = calendar.getChildAt(1 + (int) days / 7);
        if (week.getWidth() == 0) {
            calendar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            calendar.layout(0, 0, 1080, calendar.getMeasuredHeight());
        }
        float x = (days % 7 + 0.5f) * week.getWidth() / 7f;
        long t = SystemClock.uptimeMillis();
        week.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        week.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
