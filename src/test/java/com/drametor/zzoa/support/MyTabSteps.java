package com.drametor.zzoa.support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.MyFragment;
import com.haibin.calendarview.CalendarView;

import org.robolectric.shadows.ShadowActivity;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import stub.backend.BackendStub;

/**
 * Steps of the My tab's jobs: the app started as a signed-in person with the My tab open, a tap on
 * one of its views, the button of a screen's prompt (DialogView), a list row, a screen's result
 * handed back, a day tapped on a calendar.
 */
public final class MyTabSteps {

    private MyTabSteps() {
    }

    /** Launches the app as the person with this phone and opens the My tab once the profile shows. */
    public static MainActivity open(BackendStub stub, String phone) {
        MainActivity main = AppStart.main(stub, phone);
        Screens.click(main.findViewById(R.id.ll_my));
        TestBackend.await("my profile", () -> text(main, R.id.tv_name).length() > 0);
        return main;
    }

    /** A view of the My tab. */
    public static View view(MainActivity main, int id) {
        return AppStart.fragment(main, MyFragment.class).requireView().findViewById(id);
    }

    public static String text(MainActivity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /** Taps a view of the My tab, a moment after the previous tap (the app ignores taps 500 ms apart). */
    public static void tap(MainActivity main, int id) {
        Screens.pass(600);
        Screens.click(view(main, id));
    }

    /** The text of the screen's prompt. */
    public static String prompt(Activity screen) {
        View root = screen.findViewById(R.id.tv_base_dialog_content);
        return root == null || !root.isShown() ? null : ((TextView) root).getText().toString();
    }

    /** Taps the right-hand button of the screen's prompt. */
    public static void confirm(Activity screen) {
        Screens.click(screen.findViewById(R.id.tv_base_dialog_right));
    }

    /** The view of a list row, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Hands the result of a screen started for a result back to its caller, as Android does. */
    public static void back(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a day in the grid of the month the calendar shows (six weeks from the Sunday before the 1st). */
    public static void tapDay(CalendarView calendar, LocalDate day, int shownYear, int shownMonth) {
        LocalDate first = LocalDate.of(shownYear, shownMonth, 1);
        LocalDate gridStart = first.minusDays(first.getDayOfWeek() == DayOfWeek.SUNDAY ? 0 : first.getDayOfWeek().getValue());
        int days = (int) ChronoUnit.DAYS.between(gridStart, day);
        View week = calendar.getChildAt(1 + days / 7);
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
