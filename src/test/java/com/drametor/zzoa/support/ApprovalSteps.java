package com.drametor.zzoa.support;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.AllDetailsActivity;
import com.drametor.zzoa.activity.Staging.daka.SearchExamineActivity;
import com.drametor.zzoa.activity.examine_approve.NeedDealtActivity;
import com.drametor.zzoa.activity.fragment.IndexFragment;

import java.util.ArrayList;
import java.util.List;

import stub.backend.BackendStub;
import stub.backend.MatterRoutes;

/**
 * Steps of the approval-processing jobs: matters submitted into the stand-in's store, the 审批记录 hub
 * reached from the home tab's pending card, its tabs and lists, and an item's detail opened from a row.
 */
public final class ApprovalSteps {

    private ApprovalSteps() {
    }

    /** A precondition: person userId submits a matter of this type (params as JSON text) to the approvers in order, copied to cc. */
    public static int submit(BackendStub stub, int userId, int type, String params, int[] approvers, int... cc) {
        JSONObject p = JSON.parseObject(params, Feature.OrderedField);
        JSONArray a = new JSONArray(), c = new JSONArray();
        for (int id : approvers) a.add(id);
        for (int id : cc) c.add(id);
        p.put("companyDepartmentId", 1);
        p.put("examineUserList", a);
        p.put("copyUserList", c);
        return MatterRoutes.open(stub.state(), userId, type, p).getIntValue("id");
    }

    /** A precondition: every approver of the matter has agreed (status 3) or the first has refused (2), or it is withdrawn (4). */
    public static void settle(BackendStub stub, int id, int status) {
        JSONObject m = stub.state().find("matters", id);
        for (Object s : m.getJSONArray("examineList")) {
            ((JSONObject) s).put("examineStatus", status == 3 ? 2 : status == 2 ? 3 : 1);
            if (status == 2) break;
        }
        m.put("status", status);
    }

    /** The app from the launcher as the person with this phone, then the home tab's pending card: the 审批记录 hub. */
    public static NeedDealtActivity records(BackendStub stub, String phone) {
        MainActivity main = AppStart.home(stub, phone);
        AppStart.tap(AppStart.fragment(main, IndexFragment.class).requireView().findViewById(R.id.rl_needdealt));
        return Screens.next(NeedDealtActivity.class);
    }

    /** Taps one of the hub's three tabs (tv_myNeed, tv_myTijiao, tv_myChaosong), then the page tab titled sub. */
    public static void tab(NeedDealtActivity hub, int top, String sub) {
        AppStart.tap(hub.findViewById(top));
        AppStart.tapText(page(hub.findViewById(R.id.view_pager)).requireView().findViewById(R.id.indicator), sub);
    }

    private static Fragment page(ViewPager pager) {
        return AppStart.page(pager, pager.getCurrentItem());
    }

    /** The list of the page the hub shows. */
    public static RecyclerView list(NeedDealtActivity hub) {
        ViewPager inner = page(hub.findViewById(R.id.view_pager)).requireView().findViewById(R.id.viewPager);
        return page(inner).requireView().findViewById(R.id.recyclerView);
    }

    /** The list of the hub's page top, its page tab sub (by position), shown or not. */
    public static RecyclerView list(NeedDealtActivity hub, int top, int sub) {
        ViewPager inner = AppStart.page(hub.findViewById(R.id.view_pager), top).requireView().findViewById(R.id.viewPager);
        return AppStart.page(inner, sub).requireView().findViewById(R.id.recyclerView);
    }

    /** The remark (事由) of each row the list shows. */
    public static List<String> remarks(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView remark = AppStart.row(list, i).findViewById(R.id.tv_remark);
            if (remark != null) out.add(remark.getText().toString());
        }
        return out;
    }

    /** Waits until the list shows exactly these remarks, in order. */
    public static void awaitRemarks(RecyclerView list, String... remarks) {
        List<String> want = java.util.Arrays.asList(remarks);
        try {
            TestBackend.await("rows " + want, () -> remarks(list).equals(want));
            // a reply still on its way (a tab loads more than once) lands before the next step
            long quiet = System.currentTimeMillis() + 300;
            TestBackend.await("quiet", () -> System.currentTimeMillis() > quiet);
            TestBackend.await("rows " + want, () -> remarks(list).equals(want));
        } catch (AssertionError e) {
            throw new AssertionError("expected rows " + want + " but the list shows " + remarks(list));
        }
    }

    /** Taps the row showing the remark and follows it to the detail, once that has loaded. */
    public static AllDetailsActivity open(RecyclerView list, String remark) {
        View row = AppStart.rowWithText(list, remark);
        if (row == null) throw new AssertionError("no row " + remark + " in " + remarks(list));
        AppStart.tap(row);
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the detail", () -> FormSteps.text(detail, R.id.tv_sp_num).startsWith("审批编号"));
        return detail;
    }

    /** records(...), the tabs, then the row showing the remark: the item's detail. */
    public static AllDetailsActivity detail(BackendStub stub, String phone, int top, String sub, String remark) {
        NeedDealtActivity hub = records(stub, phone);
        tab(hub, top, sub);
        awaitRemark(list(hub), remark);
        return open(list(hub), remark);
    }

    /** The app opened from a notification of the item (push payload type 1): its detail. */
    public static AllDetailsActivity pushed(BackendStub stub, String phone, int id) {
        AppStart.launch(stub, phone, "{\"type\":1,\"id\":" + id + "}");
        Screens.next(MainActivity.class);
        AllDetailsActivity detail = Screens.next(AllDetailsActivity.class);
        TestBackend.await("the detail", () -> FormSteps.text(detail, R.id.tv_sp_num).startsWith("审批编号"));
        return detail;
    }

    /** Waits until the list shows a row with the remark. */
    public static void awaitRemark(RecyclerView list, String remark) {
        try {
            TestBackend.await("a row " + remark, () -> remarks(list).contains(remark));
        } catch (AssertionError e) {
            throw new AssertionError("no row " + remark + ": the list shows " + remarks(list));
        }
    }

    /** Waits until the detail has reloaded after an action (its reply shows the new state). */
    public static void awaitShown(android.app.Activity screen, int id, boolean shown) {
        TestBackend.await((shown ? "" : "no ") + screen.getResources().getResourceEntryName(id), () -> shown(screen, id) == shown);
    }

    /** In the person picker the caller started (SearchExamineActivity), taps the person named name; the answer goes back. */
    public static void pickPerson(android.app.Activity caller, String name) {
        SearchExamineActivity picker = Screens.next(SearchExamineActivity.class);
        RecyclerView found = picker.findViewById(R.id.recyclerView);
        TestBackend.await("a person " + name, () -> AppStart.rowWithText(found, name) != null);
        AppStart.tap(AppStart.rowWithText(found, name));
        Screens.returnResult(caller, picker);
    }

    /** A view of the dialog fragment the screen shows under tag (BottomViewDialog, JiaQianDialog). */
    public static View sheet(androidx.fragment.app.FragmentActivity screen, String tag, int id) {
        TestBackend.await(tag, () -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireDialog().findViewById(id);
    }

    /** Whether the view is shown on the screen (it and its parents visible). */
    public static boolean shown(android.app.Activity screen, int id) {
        View v = screen.findViewById(id);
        return v != null && v.isShown();
    }

    /** The texts of the rows of a list inside the screen (flow, CC, remarks, files), by the id of their text view. */
    public static List<String> rows(RecyclerView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View v = AppStart.row(list, i).findViewById(textId);
            if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        }
        return out;
    }
}
