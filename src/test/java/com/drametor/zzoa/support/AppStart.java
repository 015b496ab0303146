package com.drametor.zzoa.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.common.utils.KVUtils;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.StartActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendStub;

/**
 * Starts the app from the launcher as a signed-in person, and finds what a person looks at on the
 * tabs: a tab's fragment and the rows of a list.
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

    /** The row at position of a list, after a layout pass. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        return holder.itemView;
    }
}
