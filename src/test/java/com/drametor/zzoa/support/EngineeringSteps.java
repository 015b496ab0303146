package com.drametor.zzoa.support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.StagingChildFragment;
import com.drametor.zzoa.activity.fragment.StagingFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendStub;
import stub.backend.State;

/**
 * Steps of the engineering and contract jobs: opening a workbench menu entry, confirming a picker
 * wheel or the date dialog, and finding a row by its text.
 */
public final class EngineeringSteps {

    private EngineeringSteps() {
    }

    /**
     * A precondition: a matter in the stand-in's store as MatterRoutes keeps it, submitted by person userId with the
     * params given (JSON), status 1 in review (赵建国 to approve) or 3 approved by him; returns its id.
     */
    public static int matter(BackendStub stub, int type, int userId, int status, String params) {
        JSONObject m = new JSONObject(true), step = new JSONObject(true), copy = new JSONObject(true);
        m.put("type", type);
        m.put("userId", userId);
        m.put("companyId", 1);
        m.put("status", status);
        m.put("createTime", State.now());
        m.put("codeNumber", "");
        m.put("params", JSON.parseObject(params));
        step.put("id", 1);
        step.put("examineId", 4);
        step.put("examineStatus", status == 3 ? 2 : 1);
        step.put("examineContent", "");
        step.put("examineTime", status == 3 ? State.now() : "");
        copy.put("id", 1);
        copy.put("examineId", 3);
        copy.put("readStatus", 1);
        m.put("examineList", new JSONArray(java.util.Collections.singletonList(step)));
        m.put("copyList", new JSONArray(java.util.Collections.singletonList(copy)));
        m.put("file", new JSONArray());
        m.put("reviewList", new JSONArray());
        m.put("payRecordList", new JSONArray());
        return stub.state().add("matters", m).getIntValue("id");
    }

    /** The workbench tab, then the role page that holds the entry labelled label, then the entry. */
    public static void openMenu(MainActivity main, String label) {
        Screens.click(main.findViewById(R.id.ll_staging));
        StagingFragment staging = AppStart.fragment(main, StagingFragment.class);
        ViewPager pages = staging.getView().findViewById(R.id.viewPager);
        TestBackend.await("the workbench menus", () -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        for (int i = 0; i < pages.getAdapter().getCount(); i++) {
            pages.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : staging.getChildFragmentManager().getFragments()) {
                if (!(f instanceof StagingChildFragment) || f.getView() == null) continue;
                View row = rowWithText(f.getView().findViewById(R.id.recyclerView), label);
                if (row != null) {
                    Screens.click(row);
                    return;
                }
            }
        }
        throw new AssertionError("no workbench entry " + label);
    }

    /** The row of a list showing text, or null. */
    public static View rowWithText(RecyclerView list, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        return null;
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** Taps the trigger until its picker shows: the picker has nothing to offer before its list arrives. */
    public static void openPicker(View trigger) {
        TestBackend.await("a picker", () -> {
            AppStart.tap(trigger);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.findViewById(android.R.id.content), NumberPicker.class) != null;
        });
    }

    /** Turns the wheel of the picker dialog now showing to row and confirms. */
    public static void pick(int row) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no picker shown", dialog);
        ViewGroup root = (ViewGroup) dialog.findViewById(android.R.id.content);
        NumberPicker wheel = find(root, NumberPicker.class);
        wheel.setValue(row);
        ViewGroup bar = (ViewGroup) wheel.getParent().getParent();
        Screens.click(((ViewGroup) bar.getChildAt(0)).getChildAt(2));
    }

    /** Confirms the date dialog now showing (it starts at today). */
    public static void pickDate() {
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
