package com.drametor.zzoa.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drametor.common.utils.KVUtils;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.StartActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stub.backend.BackendStub;

/**
 * Starts the app from the launcher as a signed-in person, taps as a person does, and finds what a
 * person looks at: a tab's fragment, the rows of a list, a view by its text.
 */
public final class AppStart {

    private AppStart() {
    }

    /** Signs the phone in, starts StartActivity (with the push payload json, or none) and waits for the next screen. */
    public static void launch(BackendStub stub, String phone, String json) {
        TestBackend.signIn(stub, phone);
        KVUtils.get().putBoolean("YSXY", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        if (json != null) intent.putExtra("JSON", json);
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        Screens.pass(1000);
        Screens.pass(1000);
        TestBackend.await("the version check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** launch without a payload, then the main screen. */
    public static MainActivity main(BackendStub stub, String phone) {
        launch(stub, phone, null);
        return Screens.next(MainActivity.class);
    }

    /** main(...), once the home tab has its gethome reply: its taps on 汇报, 打卡 and the other cards read that reply. */
    public static MainActivity home(BackendStub stub, String phone) {
        MainActivity main = main(stub, phone);
        IndexFragment index = fragment(main, IndexFragment.class);
        TestBackend.await("home data", () -> field(index, "indexDataList") != null);
        return main;
    }

    /** Taps a view as a person does, a moment after the last tap (the app ignores taps within 500 ms). */
    public static void tap(View view) {
        Screens.pass(600);
        Screens.click(view);
    }

    /** The activity's fragment of this type (the tabs of MainActivity, the pages of a pager). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName() + " in " + activity);
    }

    /** The fragment a pager's adapter holds at position; after a recreate, the one Android restored once it is shown. */
    public static Fragment page(ViewPager pager, int position) {
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The row at position of a list, after a layout pass (the looper does not run: the list stays as it is). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }

    /** Waits until the list shows at least rows rows of the app's adapter (their layout holds rowViewId, not the empty view). */
    public static void awaitRows(String what, RecyclerView list, int rows, int rowViewId) {
        TestBackend.await(what, () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows
                && row(list, rows - 1).findViewById(rowViewId) != null);
    }

    /** The row of a list showing text somewhere, or null (also while the list has no adapter yet). */
    public static View rowWithText(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        return null;
    }

    /** The first text view under root whose text holds text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the view under root whose text holds text. */
    public static void tapText(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("nothing reads " + text);
        tap(v);
    }

    /** A private field of the app's object (what a screen holds once its reply arrived). */
    public static Object field(Object owner, String name) {
        try {
            for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields())
                    if (f.getName().equals(name)) {
                        f.setAccessible(true);
                        return f.get(owner);
                    }
            throw new AssertionError("no field " + name + " in " + owner.getClass());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
