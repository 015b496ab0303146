package com.drametor.zzoa.support;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.fragment.StagingChildFragment;
import com.drametor.zzoa.activity.fragment.StagingFragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stub.backend.BackendStub;
import stub.backend.State;

/**
 * Steps of the engineering and contract jobs: a matter in the stand-in's store as a precondition, and
 * opening a workbench menu entry.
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
                View row = AppStart.rowWithText(f.getView().findViewById(R.id.recyclerView), label);
                if (row != null) {
                    Screens.click(row);
                    return;
                }
            }
        }
        throw new AssertionError("no workbench entry " + label);
    }
}
