package com.drametor.zzoa.support;

import android.view.View;
import android.widget.TextView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.MyFragment;

import stub.backend.BackendStub;

/**
 * Steps of the My tab's jobs: the app started as a signed-in person with the My tab open, and a tap
 * on one of its views.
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
        AppStart.tap(view(main, id));
    }
}
