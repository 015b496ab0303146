/*
 * Drives the all-projects, project-detail and my-projects screens of the engineering module
 * against the stub backend, starting from three seeded projects and one payment request. The first
 * test opens the status pages from the main menu and checks which page lists which project. It
 * then walks into a project's detail and its parent/child tree, and finally opens my projects
 * through the new-project form to check the money figures and the 待审批 filter. The second test
 * recreates the status screen and checks that its pages reload and still pass on the roleId they
 * were opened with.
 */
package com.drametor.zzoa.activity.Staging.engineering;

import static com.drametor.zzoa.support.FormSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drametor.zzoa.R;
import com.drametor.zzoa.activity.MainActivity;
import com.drametor.zzoa.activity.Staging.engineering.fragment.AllEngineerFragment;
import com.drametor.zzoa.support.AppStart;
import com.drametor.zzoa.support.EngineeringSteps;
import com.drametor.zzoa.support.Screens;
import com.drametor.zzoa.support.BackendTest;
import com.drametor.zzoa.support.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** All projects by status, my projects, a project's detail and its tree. */
@RunWith(RobolectricTestRunner.class)
public class ALlEngineeringActivityTest extends BackendTest {

    @Before
    public void setUp() {
        // An approved project with an approved payment request (to pay), its approved sub-project (approved, nothing
        // asked) and a project in review, all of 陈志远.
        int top = EngineeringSteps.matter(stub, 1, 1, 3, "{title:'滨海大道改造',superiorId:2,money:300000,remarks:'道路拓宽',attribution:1,projectType:2}");
        // The sub-project is tied to the first one by parents_id set to the id returned above;
        // that link gives the detail screen its two-row tree later on.
        EngineeringSteps.matter(stub, 1, 1, 3, "{title:'一标段',superiorId:2,money:120000,remarks:'K0-K5',parents_id:" + top + "}");
        EngineeringSteps.matter(stub, 1, 1, 1, "{title:'园区绿化',superiorId:1,money:8000,remarks:'草坪',attribution:2,projectType:3}");
        // The 30000 payment request against the top project is where the my-projects row later
        // gets its 待打款 figure.
        EngineeringSteps.matter(stub, 22, 4, 3, "{projectId:" + top + ",projectName:'滨海大道改造',supplierId:2,contractCode:'GC-001',money:30000,payType:1}");
    }

    /**
     * Waits until a row showing the title appears in the list; the title also labels the wait.
     */
    private static void awaitRow(RecyclerView list, String title) {
        TestBackend.await(title, () -> AppStart.rowWithText(list, title) != null);
    }

    @Test
    public void browseAllAndMyProjectsAndTheTree() {
        MainActivity main = AppStart.main(stub, "13800000001");
        EngineeringSteps.openMenu(main, "全部工程");
        ALlEngineeringActivity all = Screens.next(ALlEngineeringActivity.class);
        List<RecyclerView> pages = new ArrayList<>();
        // Collects each AllEngineerFragment's list in the fragment manager's order, and the page
        // indexes used below depend on that order.
        for (Fragment f : all.getSupportFragmentManager().getFragments())
            if (f instanceof AllEngineerFragment) pages.add(f.getView().findViewById(R.id.recyclerView));
        assertEquals(5, pages.size());
        // Page 0 holds the in-review project, page 1 the approved sub-project with nothing asked,
        // and page 2 the project with an approved payment request; the two assertNull checks show
        // the top project is absent from pages 0 and 3.
        awaitRow(pages.get(0), "园区绿化");
        awaitRow(pages.get(1), "一标段");
        awaitRow(pages.get(2), "滨海大道改造");
        assertNull(AppStart.rowWithText(pages.get(0), "滨海大道改造"));
        assertNull(AppStart.rowWithText(pages.get(3), "滨海大道改造"));

        Screens.click(AppStart.rowWithText(pages.get(2), "滨海大道改造"));
        EngineerDetailsActivity detail = Screens.next(EngineerDetailsActivity.class);
        LinearLayout tree = detail.findViewById(R.id.ll_params);
        // The tree has two children, the parent row and 一标段, so waiting on the count makes sure
        // the detail has loaded before its labels are read.
        TestBackend.await("the project", () -> tree.getChildCount() == 2);
        assertEquals("工程名称：滨海大道改造", text(detail.getWindow().getDecorView(), R.id.tv_project_name));
        assertEquals("已通过", text(detail.getWindow().getDecorView(), R.id.tv_project_status));
        // attribution 1 from the seed is shown as 自营.
        assertEquals("工程归属：自营", text(detail.getWindow().getDecorView(), R.id.tv_attribution));
        assertEquals("一标段", text(tree.getChildAt(1), R.id.tv_project));
        // Clicking a tree row reloads this same detail screen for the sub-project rather than
        // opening a new one, which is why the wait below reads from detail.
        Screens.click(tree.getChildAt(1).findViewById(R.id.ll_project));
        TestBackend.await("the sub-project", () -> text(detail.getWindow().getDecorView(), R.id.tv_project_name).endsWith("一标段"));
        // 市政工程 is read after switching to 一标段, even though its seeded params carry no projectType.
        assertEquals("工程类型：市政工程", text(detail.getWindow().getDecorView(), R.id.tv_projectType));
        assertEquals("滨海大道改造", text(tree.getChildAt(0), R.id.tv_project));

        // My projects (from the new-project form's history icon), filtered to those in review.
        detail.finish();
        all.finish();
        EngineeringSteps.openMenu(main, "新建工程");
        AddEngineerActivity form = Screens.next(AddEngineerActivity.class);
        Screens.pass(600);
        Screens.click(form.findViewById(R.id.img_pic));
        MyEngineeringActivity mine = Screens.next(MyEngineeringActivity.class);
        RecyclerView list = mine.findViewById(R.id.recyclerView);
        awaitRow(list, "园区绿化");
        assertNotNull(AppStart.rowWithText(list, "滨海大道改造"));
        // 滨海大道改造 has 30000 approved to pay and nothing paid yet: 已打款 0, 待打款 30000, and its bar at 0%.
        Screens.pass(1100);
        View toPay = AppStart.rowWithText(list, "滨海大道改造");
        assertEquals("已打款", text(toPay, R.id.tv_1));
        assertEquals("0.00元", text(toPay, R.id.tv_kyMoney));
        assertEquals("待打款", text(toPay, R.id.tv_2));
        // 30000 is shown in 万 as 3万, while the zero paid amount keeps two decimals as 0.00元.
        assertEquals("3万", text(toPay, R.id.tv_syMoney));
        assertEquals("0%", text(toPay, R.id.tv_bfb));
        Screens.pass(600);
        // ll_btn_1 opens the status choices in recycler_select, and choosing 待审批 reloads the list
        // with only projects in review.
        Screens.click(mine.findViewById(R.id.ll_btn_1));
        Screens.click(AppStart.rowWithText(mine.findViewById(R.id.recycler_select), "待审批"));
        // Both conditions are waited on together, so a list that has not been filtered yet cannot
        // pass.
        TestBackend.await("in review only", () -> AppStart.rowWithText(list, "滨海大道改造") == null
                && AppStart.rowWithText(list, "园区绿化") != null);
        assertNotNull(AppStart.rowWithText(list, "园区绿化"));
    }

    /** Recreated (a rotation), the status pages list their own projects again, for the role they were opened with. */
    @Test
    public void statusPagesSurviveARecreate() {
        EngineeringSteps.openMenu(AppStart.main(stub, "13800000001"), "全部工程");
        // A controller, not the bare activity, is needed so the same screen can be recreated
        // below.
        ActivityController<ALlEngineeringActivity> all = Screens.nextController(ALlEngineeringActivity.class);
        // roleId as first launched, with 0 when the extra is absent.
        int roleId = all.get().getIntent().getIntExtra("roleId", 0);
        awaitRow(page(all.get(), 0), "园区绿化");

        all.recreate();
        // After recreate, all.get() returns the new activity, so the pages are looked up again;
        // views taken before belong to the destroyed instance.
        RecyclerView inReview = page(all.get(), 0), approved = page(all.get(), 2);
        awaitRow(inReview, "园区绿化");
        awaitRow(approved, "滨海大道改造");
        assertNull(AppStart.rowWithText(inReview, "滨海大道改造"));
        AppStart.tap(AppStart.rowWithText(approved, "滨海大道改造"));
        // The default of -1 differs from the 0 used above, so an extra that was dropped cannot
        // match by accident.
        assertEquals(roleId, Screens.next(EngineerDetailsActivity.class).getIntent().getIntExtra("roleId", -1));
    }

    /**
     * Gets the fragment at a ViewPager position and returns the list inside its view.
     */
    private static RecyclerView page(ALlEngineeringActivity all, int position) {
        return AppStart.page(all.findViewById(R.id.view_pager), position).getView().findViewById(R.id.recyclerView);
    }
}
